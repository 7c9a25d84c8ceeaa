/*
 * Holds the basic identity of one vehicle for the per-vehicle battery overview: internal code, id,
 * line, plate, fleet name and vehicle type. All values are plain strings with no parsing or
 * checks, and each getter returns null until its setter is called.
 */
package com.braratra.captain.ui.main.entity;

/**
 * 单车电池总览(车辆的基本信息)
 */

public class BatteryCarInfo {


    /**
     carId		车辆ID
     carInCd		车内码
     lineId		线路Id
     lineName	线路名称
     licPltNo 	车牌
     organName 	车队名称
     carType	 车型*/

    private String carInCd;
    private String carId;
    /**
     * lineId and lineName are stored separately and nothing keeps them consistent, so set both
     * together when the line changes.
     */
    private String lineId;
    private String lineName;
    private String licPltNo;
    private String organName;
    private String carType;

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }
}
