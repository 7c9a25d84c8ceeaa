/*
 * Carries the identifying details of one vehicle record (driver, plate, line, organisation and
 * timestamps) as Serializable strings. Every getter returns its field unchanged, so unlike
 * AnalysisData a missing plate number reads as null rather than "-".
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * renaming a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class BaseInfo implements Serializable {

    private String time;
    private String carId;
    private String drvName;
    private String licPltNo;
    private String carInCd;
    private String lineName;
    private String organName;
    /**
     * time, rcrdTime and rcrdTimeStr are independent fields with no conversion between them here,
     * so setting one leaves the others untouched.
     */
    private String rcrdTime;
    private String rcrdTimeStr;
    private String drvId;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getRcrdTimeStr() {
        return rcrdTimeStr;
    }

    public void setRcrdTimeStr(String rcrdTimeStr) {
        this.rcrdTimeStr = rcrdTimeStr;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }
}
