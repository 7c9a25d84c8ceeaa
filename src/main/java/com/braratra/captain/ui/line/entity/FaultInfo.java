/*
 * Describes a single vehicle fault for display. It holds the line and company, the plate, the
 * driver, the fault grade, type and time, a rated and an actual speed, a handled status, and a
 * starting position with a street description. Coordinates are primitive doubles and every other
 * field is a String, all set and read through plain accessors with no checks.
 */
package com.braratra.captain.ui.line.entity;

public class FaultInfo {

    private String lineName;//线路名
    private String organName;//企业名
    /**
     * Both coordinates default to 0.0 when they are not set, so a missing position reads as 0,0
     * rather than as absent. Callers that draw it on a map should treat that case themselves.
     */
    private double beginLoLgt;//经度
    private double beginLoLtt;//纬度
    private String detailLocate;//马路名

    private String ecuMftName;//车型
    private String licPltNo;//车牌号
    private String mftGradeName;//故障等级
    /**
     * The fault time is kept as text in whatever format the source sends, and nothing here parses
     * or checks it.
     */
    private String mftOccurTime;//故障时间
    private String mftTypeName;//故障类型
    /**
     * Both speeds are Strings, so comparing rated against actual speed needs parsing first, and
     * either one may be null.
     */
    private String rtteSpd;//额定车速
    private String spdOfMotVhi;//实际车速
    /**
     * The handled state is free text, not a boolean or enum, so callers must match the exact
     * values the source uses.
     */
    private String status;//已处理/未处理
    private String drvName;//司机

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public double getBeginLoLgt() {
        return beginLoLgt;
    }

    public void setBeginLoLgt(double beginLoLgt) {
        this.beginLoLgt = beginLoLgt;
    }

    public double getBeginLoLtt() {
        return beginLoLtt;
    }

    public void setBeginLoLtt(double beginLoLtt) {
        this.beginLoLtt = beginLoLtt;
    }

    public String getDetailLocate() {
        return detailLocate;
    }

    public void setDetailLocate(String detailLocate) {
        this.detailLocate = detailLocate;
    }

    public String getEcuMftName() {
        return ecuMftName;
    }

    public void setEcuMftName(String ecuMftName) {
        this.ecuMftName = ecuMftName;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getMftGradeName() {
        return mftGradeName;
    }

    public void setMftGradeName(String mftGradeName) {
        this.mftGradeName = mftGradeName;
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

    public String getRtteSpd() {
        return rtteSpd;
    }

    public void setRtteSpd(String rtteSpd) {
        this.rtteSpd = rtteSpd;
    }

    public String getSpdOfMotVhi() {
        return spdOfMotVhi;
    }

    public void setSpdOfMotVhi(String spdOfMotVhi) {
        this.spdOfMotVhi = spdOfMotVhi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }
}
