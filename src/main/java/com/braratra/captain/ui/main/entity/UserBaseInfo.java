/*
 * Holds summary counts as strings and a list of car-type strings behind plain accessors. Every
 * field stays null until it is set. setCarType keeps the caller's list reference and getCarType
 * returns that same list, so a change made by either side is seen by both.
 */
package com.braratra.captain.ui.main.entity;

import java.util.List;

public class UserBaseInfo {


    private String bhvEneDrvNum;
    private List<String> carType;
    private String drvNum;
    private String lineNum;
    private String carNum;

    public List<String> getCarType() {
        return carType;
    }

    public void setCarType(List<String> carType) {
        this.carType = carType;
    }

    public String getLineNum() {
        return lineNum;
    }

    public void setLineNum(String lineNum) {
        this.lineNum = lineNum;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getDrvNum() {
        return drvNum;
    }

    public void setDrvNum(String drvNum) {
        this.drvNum = drvNum;
    }

    public String getBhvEneDrvNum() {
        return bhvEneDrvNum;
    }

    public void setBhvEneDrvNum(String bhvEneDrvNum) {
        this.bhvEneDrvNum = bhvEneDrvNum;
    }
}
