/*
 * One playback point. Position, heading and speed are primitive doubles, while the time and the
 * speed limit stay text. Because the class is Serializable, a point or a list of points can be
 * passed between screens as a whole.
 */
package com.braratra.captain.ui.car.entity;

import java.io.Serializable;

/**
 * 轨迹回放中的一个轨迹点
 */
public class DriveTrajectory implements Serializable {

    /**
     * A missing longitude reads as 0.0 rather than null, because the field is a primitive double.
     * A point sent without coordinates therefore sits at longitude 0, latitude 0.
     */
    private double loLgt;//经度
    private double loLtt;//纬度
    private String rcrdTime;//上报时间
    private String speedLimit;//限速
    private double spdOfMotVhi;//车辆行驶速度
    private double loDrc;//车辆行驶主方向(00~359)0为正北
    /**
     * Starts null until set. It is part of the serialized form, so a filled address travels with
     * the point.
     */
    private String address;//地址，点击列表时逆地理编码后填入

    public double getLoLgt() {
        return loLgt;
    }

    public void setLoLgt(double loLgt) {
        this.loLgt = loLgt;
    }

    public double getLoLtt() {
        return loLtt;
    }

    public void setLoLtt(double loLtt) {
        this.loLtt = loLtt;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(String speedLimit) {
        this.speedLimit = speedLimit;
    }

    public double getSpdOfMotVhi() {
        return spdOfMotVhi;
    }

    public void setSpdOfMotVhi(double spdOfMotVhi) {
        this.spdOfMotVhi = spdOfMotVhi;
    }

    public double getLoDrc() {
        return loDrc;
    }

    public void setLoDrc(double loDrc) {
        this.loDrc = loDrc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
