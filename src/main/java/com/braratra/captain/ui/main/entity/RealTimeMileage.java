/*
 * Carries one reading for a vehicle: the current remaining charge, whether topping up is needed,
 * the chagreSoc amount, remaining range and energy use per hundred kilometres. It has plain
 * accessors and no logic.
 */
package com.braratra.captain.ui.main.entity;

public class RealTimeMileage {
    private String carId;//车辆id
    private String rcrdTime;//记录时间
    /**
     * soc is kept as a String while chagreSoc is a double, so the two cannot be compared without
     * parsing soc first.
     */
    private String soc;//当前余电量
    /**
     * If never set, this int defaults to 0 and so reads as normal.
     */
    private int needCharge;//0 正常 1需要补电
    private double chagreSoc;//补充电量
    private double mileLeft;//剩余里程
    private double ene100km;//百公里能耗


    public double getEne100km() {
        return ene100km;
    }

    public void setEne100km(double ene100km) {
        this.ene100km = ene100km;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public int getNeedCharge() {
        return needCharge;
    }

    public void setNeedCharge(int needCharge) {
        this.needCharge = needCharge;
    }

    public double getChagreSoc() {
        return chagreSoc;
    }

    public void setChagreSoc(double chagreSoc) {
        this.chagreSoc = chagreSoc;
    }

    public double getMileLeft() {
        return mileLeft;
    }

    public void setMileLeft(double mileLeft) {
        this.mileLeft = mileLeft;
    }

}
