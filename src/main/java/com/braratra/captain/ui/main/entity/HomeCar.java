/*
 * Holds one vehicle's summary for the home screen: identity and plate, range mileage and energy
 * use, a fuel type flag, its line and department, and two per-mile consumption figures. Every
 * value, including the numeric ones, is kept as a string, so callers must parse before comparing
 * or summing and must handle null for anything not set.
 */
package com.braratra.captain.ui.main.entity;

public class HomeCar {
    //车辆编号
    private String carId ;
    //车牌号
    private String licPltNo ;
    //续航里程
    private String rngMile ;
    //能耗
    private String rngEnerCons ;
    //燃料类型标志
    private String fuelTypeFlag ;
    //线路ID
    private String lineId;
    private String lineName ;
    //部门ID
    private String organId;

    /**
     * The vehicle's and the line's per-mile figures are separate fields; neither is derived from
     * the other or from rngEnerCons here.
     */
    private String enerConsMile ;
    private String lineEnerConsMile ;
    /**
     * carNum is a string like the rest and separate from carId; no code here relates the two.
     */
    private String carNum;

    /**
     * The explicit empty constructor means instances start with every field null and are filled
     * through setters.
     */
    public HomeCar() {

    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }


    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getRngMile() {
        return rngMile;
    }

    public void setRngMile(String rngMile) {
        this.rngMile = rngMile;
    }

    public String getRngEnerCons() {
        return rngEnerCons;
    }

    public void setRngEnerCons(String rngEnerCons) {
        this.rngEnerCons = rngEnerCons;
    }

    public String getFuelTypeFlag() {
        return fuelTypeFlag;
    }

    public void setFuelTypeFlag(String fuelTypeFlag) {
        this.fuelTypeFlag = fuelTypeFlag;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getEnerConsMile() {
        return enerConsMile;
    }

    public void setEnerConsMile(String enerConsMile) {
        this.enerConsMile = enerConsMile;
    }

    public String getLineEnerConsMile() {
        return lineEnerConsMile;
    }

    public void setLineEnerConsMile(String lineEnerConsMile) {
        this.lineEnerConsMile = lineEnerConsMile;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }
}
