/*
 * Holds one vehicle's charge analysis record as plain strings. Getters for the plate number and
 * the six d/n charge fields return "-" for null or empty values, so display code can show them
 * directly. The remaining getters return exactly what was stored.
 */
package com.braratra.captain.ui.line.entity;

import android.text.TextUtils;

/**
 * Setters never transform their input, so a field keeps a null or empty string and only the getter
 * output differs. A caller reading a getter therefore cannot tell an unset field from one
 * explicitly set to "-".
 */
public class AnalysisData {

    private String carId;
    private String licPltNo;
    private String rcrdTime;
    private String soc;
    private String beforeCarSoc;
    private String rngMile;
    private String lowBatteryReminder;
    private String dChargeDura;
    private String dChargeSoc;
    private String dChargeNum;
    private String nChargeDura;
    private String nChargeSoc;
    private String nChaegeNum;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLicPltNo() {
        // TextUtils.isEmpty is true for both null and zero-length strings, so setLicPltNo(null)
        // and setLicPltNo("") each give "-", while a single space is returned unchanged.
        return !TextUtils.isEmpty(licPltNo)?licPltNo:"-";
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

    /**
     * Unlike the charge fields below, soc, beforeCarSoc, rngMile and lowBatteryReminder have no
     * placeholder and may come back null.
     */
    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getBeforeCarSoc() {
        return beforeCarSoc;
    }

    public void setBeforeCarSoc(String beforeCarSoc) {
        this.beforeCarSoc = beforeCarSoc;
    }

    public String getRngMile() {
        return rngMile;
    }

    public void setRngMile(String rngMile) {
        this.rngMile = rngMile;
    }

    public String getLowBatteryReminder() {
        return lowBatteryReminder;
    }

    public void setLowBatteryReminder(String lowBatteryReminder) {
        this.lowBatteryReminder = lowBatteryReminder;
    }

    /**
     * Same rule as getLicPltNo: after setdChargeDura("") this returns "-", after
     * setdChargeDura("0") it returns "0", because only emptiness is tested, not the value.
     */
    public String getdChargeDura() {
        return !TextUtils.isEmpty(dChargeDura)?dChargeDura:"-";
    }

    public void setdChargeDura(String dChargeDura) {
        this.dChargeDura = dChargeDura;
    }

    public String getdChargeSoc() {
        return !TextUtils.isEmpty(dChargeSoc)?dChargeSoc:"-";
    }

    public void setdChargeSoc(String dChargeSoc) {
        this.dChargeSoc = dChargeSoc;
    }

    public String getdChargeNum() {
        return !TextUtils.isEmpty(dChargeNum)?dChargeNum:"-";
    }

    public void setdChargeNum(String dChargeNum) {
        this.dChargeNum = dChargeNum;
    }

    public String getnChargeDura() {
        return !TextUtils.isEmpty(nChargeDura)?nChargeDura:"-";
    }

    public void setnChargeDura(String nChargeDura) {
        this.nChargeDura = nChargeDura;
    }

    public String getnChargeSoc() {
        return !TextUtils.isEmpty(nChargeSoc)?nChargeSoc:"-";
    }

    public void setnChargeSoc(String nChargeSoc) {
        this.nChargeSoc = nChargeSoc;
    }

    public String getnChaegeNum() {
        return !TextUtils.isEmpty(nChaegeNum)?nChaegeNum:"-";
    }

    public void setnChaegeNum(String nChaegeNum) {
        this.nChaegeNum = nChaegeNum;
    }
}
