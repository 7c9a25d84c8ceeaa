/*
 * Two-field contact holder. The no-argument constructor suits parsers, and the two-argument one
 * builds an entry directly; either field may be null.
 */
package com.braratra.captain.ui.main.entity;

/**
 * A contact of the phone book.
 */
public class PhoneData {

    private String name;//姓名
    private String telPhone;//电话

    public PhoneData() {
    }

    public PhoneData(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }
}
