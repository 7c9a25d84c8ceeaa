/*
 * Describes one high-incidence spot on a map. It holds a name, a number, a radius, a centre
 * position, and text for the cause, danger source, date range, frequent vehicle, frequent driver,
 * peak periods and a suggestion. The accessors are plain with no validation, and the dangerR
 * accessors sit at the end of the class rather than beside the other getters.
 */
package com.braratra.captain.ui.line.entity;

public class HighBlackBean {

    private String blackName;//位置名称
    private String blackNum;//点位序号
    /**
     * A primitive int, so an unset radius reads as 0. The unit is not stated in this code.
     */
    private int blackRadius;//点位半径
    private String blackRes;//疲劳驾驶，超速驾驶等
    /**
     * Centre coordinates are primitive doubles defaulting to 0.0, so an unset spot would sit at
     * 0,0.
     */
    private double centLoLgt;//点位经度
    private double centLoLtt;//点位纬度
    private String dangerR;//危险源
    /**
     * The date range and peak periods are single strings, and nothing here splits or parses them.
     */
    private String dateRange;//时间段
    private String highCar;//高发车辆
    private String highDrv;//高发司机
    private String highPeriods;//高发时间段
    private String suggestion;//建议

    public String getBlackName() {
        return blackName;
    }

    public void setBlackName(String blackName) {
        this.blackName = blackName;
    }

    public String getBlackNum() {
        return blackNum;
    }

    public void setBlackNum(String blackNum) {
        this.blackNum = blackNum;
    }

    public int getBlackRadius() {
        return blackRadius;
    }

    public void setBlackRadius(int blackRadius) {
        this.blackRadius = blackRadius;
    }

    public String getBlackRes() {
        return blackRes;
    }

    public void setBlackRes(String blackRes) {
        this.blackRes = blackRes;
    }

    public double getCentLoLgt() {
        return centLoLgt;
    }

    public void setCentLoLgt(double centLoLgt) {
        this.centLoLgt = centLoLgt;
    }

    public double getCentLoLtt() {
        return centLoLtt;
    }

    public void setCentLoLtt(double centLoLtt) {
        this.centLoLtt = centLoLtt;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public String getHighCar() {
        return highCar;
    }

    public void setHighCar(String highCar) {
        this.highCar = highCar;
    }

    public String getHighDrv() {
        return highDrv;
    }

    public void setHighDrv(String highDrv) {
        this.highDrv = highDrv;
    }

    public String getHighPeriods() {
        return highPeriods;
    }

    public void setHighPeriods(String highPeriods) {
        this.highPeriods = highPeriods;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * dangerR is declared with the other fields but its accessors come last. They work the same
     * way as the rest.
     */
    public String getDangerR() {
        return dangerR;
    }

    public void setDangerR(String dangerR) {
        this.dangerR = dangerR;
    }
}
