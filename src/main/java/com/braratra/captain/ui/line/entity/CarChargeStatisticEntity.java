/*
 * Plain holder for per-vehicle charging statistics. It has organName, licPltNo, lineName, carType
 * and bteryMaterialType text, plus three count values, each with a getter and setter. It
 * implements neither Parcelable nor Serializable, so it can't be put into an Intent or Bundle as
 * is.
 */
package com.braratra.captain.ui.line.entity;

public class CarChargeStatisticEntity {

    private String organName;
    private String licPltNo;
    private String lineName;
    private String carType;
    private String bteryMaterialType;
    /**
     * The three counts are kept as strings exactly as set. Summing or comparing them requires
     * parsing first, and a null or non-numeric value must be handled at that point.
     */
    private String chargeCount;
    private String chargeInCount;
    private String chargeOutCount;

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getBteryMaterialType() {
        return bteryMaterialType;
    }

    public void setBteryMaterialType(String bteryMaterialType) {
        this.bteryMaterialType = bteryMaterialType;
    }

    public String getChargeCount() {
        return chargeCount;
    }

    public void setChargeCount(String chargeCount) {
        this.chargeCount = chargeCount;
    }

    public String getChargeInCount() {
        return chargeInCount;
    }

    public void setChargeInCount(String chargeInCount) {
        this.chargeInCount = chargeInCount;
    }

    public String getChargeOutCount() {
        return chargeOutCount;
    }

    public void setChargeOutCount(String chargeOutCount) {
        this.chargeOutCount = chargeOutCount;
    }
}
