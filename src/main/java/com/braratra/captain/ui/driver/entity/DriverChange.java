/*
 * Plain holder for a behaviour change: its description, its type and a dimension name, all as
 * strings.
 */
package com.braratra.captain.ui.driver.entity;

public class DriverChange {
    private String bhvDesc;
    private String bhvType;
    private String dimsOneName;

    public String getBhvDesc() {
        return bhvDesc;
    }

    public void setBhvDesc(String bhvDesc) {
        this.bhvDesc = bhvDesc;
    }

    public String getBhvType() {
        return bhvType;
    }

    public void setBhvType(String bhvType) {
        this.bhvType = bhvType;
    }

    public String getDimsOneName() {
        return dimsOneName;
    }

    public void setDimsOneName(String dimsOneName) {
        this.dimsOneName = dimsOneName;
    }

}
