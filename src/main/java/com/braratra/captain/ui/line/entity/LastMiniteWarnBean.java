/*
 * Carries one recent warning for a vehicle, with plate, record time, warning type, a sign string,
 * car id, and a start position and direction. It implements Serializable, so default Java
 * serialization writes every non-transient field. The accessors are plain with no checks.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so Java computes one from the class shape.
 */
public class LastMiniteWarnBean implements Serializable{
    private String licPltNo;
    private String rcrdTime;
    private String warnType;
    /**
     * sign is kept as an opaque String, and nothing in this class gives it meaning.
     */
    private String sign;
    private String carId;
    //纬度
    private double beginLoLtt;
    //经度
    private double beginLoLgt;
    //方向
    private double beginLoDrc;

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public double getBeginLoLtt() {
        return beginLoLtt;
    }

    public void setBeginLoLtt(double beginLoLtt) {
        this.beginLoLtt = beginLoLtt;
    }

    public double getBeginLoLgt() {
        return beginLoLgt;
    }

    public void setBeginLoLgt(double beginLoLgt) {
        this.beginLoLgt = beginLoLgt;
    }

    /**
     * The direction is returned as stored. No range such as 0 to 360 is enforced here.
     */
    public double getBeginLoDrc() {
        return beginLoDrc;
    }

    public void setBeginLoDrc(double beginLoDrc) {
        this.beginLoDrc = beginLoDrc;
    }
}
