/*
 * Mutable bean of 25 properties, each stored and returned exactly as set, with no checks,
 * conversion or defaults. Numeric and flag values use boxed Integer, Double and Boolean, so an
 * absent value stays null instead of becoming 0 or false. The other properties, including mile and
 * soc, are Strings and are never parsed here.
 */
package com.braratra.captain.ui.maintenance.entity;

public class CarDetailInfo {

    private String carId;
    private String licPltNo;
    private String lineId;
    private String lineName;
    /**
     * Boxed, so an unset value reads as null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer canSpeed;
    private String typeName;
    private String organName;
    /**
     * loLgt, loLtt and loDrc are Double for the same reason, and all three start as null.
     */
    private Double loLgt;
    private String soc;
    private String rcrdTime;
    private String stnName;
    /**
     * Boolean rather than boolean, so there are three possible states: true, false, and null when
     * never set.
     */
    private Boolean hadasEqmt;
    private String warnType;
    private String carSt;
    private String mile;
    private String carInCd;
    private String mftCode;
    private Double loLtt;
    private Double loDrc;
    private String upDn;
    private String drvName;
    private String drvId;
    private String drvTel;
    private String organId;
    private String rcrdId;

    /**
     * Returns the stored Integer, which may be null. Comparing boxed values with == compares
     * references, so use equals, or unbox after a null check.
     */
    public Integer getCanSpeed() {
        return canSpeed;
    }

    public void setCanSpeed(Integer canSpeed) {
        this.canSpeed = canSpeed;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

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

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getDrvTel() {
        return drvTel;
    }

    public void setDrvTel(String drvTel) {
        this.drvTel = drvTel;
    }

    /**
     * May return null; using it directly as an if condition unboxes it and throws
     * NullPointerException when unset.
     */
    public Boolean getHadasEqmt() {
        return hadasEqmt;
    }

    public void setHadasEqmt(Boolean hadasEqmt) {
        this.hadasEqmt = hadasEqmt;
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

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    /**
     * Returns null until setLoDrc is called with a value, and the same holds for the other two
     * Double getters.
     */
    public Double getLoDrc() {
        return loDrc;
    }

    public void setLoDrc(Double loDrc) {
        this.loDrc = loDrc;
    }

    public Double getLoLgt() {
        return loLgt;
    }

    public void setLoLgt(Double loLgt) {
        this.loLgt = loLgt;
    }

    public Double getLoLtt() {
        return loLtt;
    }

    public void setLoLtt(Double loLtt) {
        this.loLtt = loLtt;
    }

    public String getMftCode() {
        return mftCode;
    }

    public void setMftCode(String mftCode) {
        this.mftCode = mftCode;
    }

    public String getMile() {
        return mile;
    }

    public void setMile(String mile) {
        this.mile = mile;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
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

    public String getStnName() {
        return stnName;
    }

    public void setStnName(String stnName) {
        this.stnName = stnName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }
}
