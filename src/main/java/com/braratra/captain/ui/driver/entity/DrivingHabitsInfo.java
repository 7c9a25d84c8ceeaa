/*
 * Holds two text values, bhvDesc and dimsTwoName, each stored and returned unchanged by its setter
 * and getter, and null until set.
 */
package com.braratra.captain.ui.driver.entity;

public class DrivingHabitsInfo {

    private String bhvDesc;
    private String dimsTwoName;

    public String getBhvDesc() {
        return bhvDesc;
    }

    public void setBhvDesc(String bhvDesc) {
        this.bhvDesc = bhvDesc;
    }

    public String getDimsTwoName() {
        return dimsTwoName;
    }

    public void setDimsTwoName(String dimsTwoName) {
        this.dimsTwoName = dimsTwoName;
    }
}
