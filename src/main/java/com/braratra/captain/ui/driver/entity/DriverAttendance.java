/*
 * Serializable record of one attendance: sign-in and sign-out times, time worked, the plate
 * number, the driver's name, the line name and an employee number, each kept as a plain field with
 * a getter and a setter.
 */
package com.braratra.captain.ui.driver.entity;

import java.io.Serializable;

public class DriverAttendance implements Serializable {
    /**
     * Times are stored as strings, and nothing here parses or checks them.
     */
    private String signInTime;
    private String signOutTime;
    /**
     * Time worked is held twice, as whole seconds and as a ready-made string. Nothing here keeps
     * the two in step.
     */
    private int workSecond;
    private String workHour;
    private String licPltNo;
    private String drvName;
    private String lineName;
    private String workEmpeEmpno;

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    public int getWorkSecond() {
        return workSecond;
    }

    public void setWorkSecond(int workSecond) {
        this.workSecond = workSecond;
    }

    public String getWorkHour() {
        return workHour;
    }

    public void setWorkHour(String workHour) {
        this.workHour = workHour;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getWorkEmpeEmpno() {
        return workEmpeEmpno;
    }

    public void setWorkEmpeEmpno(String workEmpeEmpno) {
        this.workEmpeEmpno = workEmpeEmpno;
    }
}
