/*
 * Holds the state of one vehicle record: identifiers, driver and contact text, position and
 * direction as doubles, timing and description strings, and an int speed. Further fields, marked
 * by inline comments, hold vehicle type, charge level and remaining mileage, each with a getter
 * and setter. It implements Serializable rather than Parcelable, so Java serialization writes
 * every non-transient field and no manual ordering has to be kept. No serialVersionUID is
 * declared, so the runtime derives one from the class structure. Adding, removing or retyping a
 * field changes that value and makes copies serialized before the change fail to deserialize.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

public class CarInfoBean implements Serializable {

    private String bhvId;
    private String carId;
    private String mftId;
    private String drvId;
    private String ctcWay;
    private String licPltNo;
    private String mftTypeName;
    private String drvName;
    /**
     * loLgt, loLtt and loDrc are primitive doubles. An unset value reads as 0.0, which can't be
     * told apart from a real zero.
     */
    private double loLgt;
    private double loLtt;
    private double loDrc;
    private String upDn;
    private String mftOccurTime;
    private String bhvDsc;
    private String sctBhvBeginTime;
    private String carSt;

    public String getCarSt() {
        return carSt;
    }

    public void setCarSt(String carSt) {
        this.carSt = carSt;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getCtcWay() {
        return ctcWay;
    }

    public void setCtcWay(String ctcWay) {
        this.ctcWay = ctcWay;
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


    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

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

    public double getLoDrc() {
        return loDrc;
    }

    public void setLoDrc(double loDrc) {
        this.loDrc = loDrc;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    public String getMftOccurTime() {
        return mftOccurTime;
    }

    public void setMftOccurTime(String mftOccurTime) {
        this.mftOccurTime = mftOccurTime;
    }

    public String getMftTypeName() {
        return mftTypeName;
    }

    public void setMftTypeName(String mftTypeName) {
        this.mftTypeName = mftTypeName;
    }

    public String getBhvDsc() {
        return bhvDsc;
    }

    public void setBhvDsc(String bhvDsc) {
        this.bhvDsc = bhvDsc;
    }

    public String getSctBhvBeginTime() {
        return sctBhvBeginTime;
    }

    public void setSctBhvBeginTime(String sctBhvBeginTime) {
        this.sctBhvBeginTime = sctBhvBeginTime;
    }

    public int getSpdOfMotVhi() {
        return spdOfMotVhi;
    }

    public void setSpdOfMotVhi(int spdOfMotVhi) {
        this.spdOfMotVhi = spdOfMotVhi;
    }

    /**
     * Declared after its accessors, which Java allows. As an int it defaults to 0 and holds no
     * fractional part, unlike the double position fields.
     */
    private int spdOfMotVhi;

    private String carType;//车辆类型
    /**
     * soc is text while enduranceMile is a double, so the two need different handling when shown
     * or compared. An unset soc is null, but an unset enduranceMile is 0.0.
     */
    private String soc;//电量
    private double enduranceMile;//剩余里程
    public String getCarType() {
        return carType;
    }
    public void setCarType(String carType) {
        this.carType = carType;
    }
    public String getSoc() {
        return soc;
    }
    public void setSoc(String soc) {
        this.soc = soc;
    }
    public double getEnduranceMile() {
        return enduranceMile;
    }
    public void setEnduranceMile(double enduranceMile) {
        this.enduranceMile = enduranceMile;
    }
    public String getBhvId() {
        return bhvId;
    }
    public void setBhvId(String bhvId) {
        this.bhvId = bhvId;
    }
    public String getMftId() {
        return mftId;
    }
    public void setMftId(String mftId) {
        this.mftId = mftId;
    }
}
