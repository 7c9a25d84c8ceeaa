/*
 * Describes one vehicle: its unique identifier and separate car id, operating status, driver name,
 * line, engine maker, model and type, and whether a camera is fitted. All values are Strings held
 * as given, with no checks. Serializable lets the object be written with Java serialization, and
 * this works because every field is a String.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;

/**
 汽车信息
 */
public class CarInfo implements Serializable {
    private String carInCd;//车辆唯一标识
    private String carSt; //车辆运营状态
    private String drvName;// 驾驶员姓名
    private String engiFacty;//发动机厂商
    private String engiModel;//发动机型号
    private String engiType;// 发动机类型
    private String lineId;//线路

    /**
     * carId is kept apart from carInCd, so the two identifiers can differ, and neither is derived
     * from the other.
     */
    private String carId;//车辆id

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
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

    public String getCarSt() {
        return carSt;
    }

    public void setCarSt(String carSt) {
        this.carSt = carSt;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getEngiModel() {
        return engiModel;
    }

    public void setEngiModel(String engiModel) {
        this.engiModel = engiModel;
    }

    public String getEngiType() {
        return engiType;
    }

    public void setEngiType(String engiType) {
        this.engiType = engiType;
    }
    public String getEngiFacty() {
        return engiFacty;
    }

    public void setEngiFacty(String engiFacty) {
        this.engiFacty = engiFacty;
    }

    /**
     * 是否有摄像头设备，0.没有设备  1.有设备
     */
    private String isVideoSetting;

    /**
     * isVideoSetting holds "0" or "1" as text, so a test is written as
     * "1".equals(getIsVideoSetting()), which also yields false when the value is null.
     */
    public String getIsVideoSetting() {
        return isVideoSetting;
    }

    public void setIsVideoSetting(String isVideoSetting) {
        this.isVideoSetting = isVideoSetting;
    }

}
