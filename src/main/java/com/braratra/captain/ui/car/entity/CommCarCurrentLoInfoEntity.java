/*
 * Carries the latest reported position of one vehicle: record key, company, department, line, car,
 * driver, equipment and plate identifiers as Strings, and position, heading and speeds as
 * BigDecimal. BigDecimal keeps the exact decimal digits it was given, so a coordinate such as
 * 121.473701 is not rounded the way a double could round it. All fields start null and are set and
 * read independently.
 */
package com.braratra.captain.ui.car.entity;

import java.math.BigDecimal;

/**
 * @Desc 用来封装汽车的位置信息
 */
public class CommCarCurrentLoInfoEntity {

    private String carInCd;//车辆唯一标识
    private String rcrdId;//主键
    private String corpId;//公司id
    private String organId;//营运部门id
    private String lineId;//线路id
    private String carId; //车辆id
    private String drvId;//驾驶员id
    private String rcrdTime;//上报空间位置时间
    private String eqmtCode;//设备编号
    private String upDn;//上下行方向
    /**
     * BigDecimal.equals also compares scale, so 120.5 and 120.50 are unequal under equals, while
     * compareTo returns 0 for them; use compareTo when checking whether a position changed.
     */
    private BigDecimal loLgt;//空间位置经度
    private BigDecimal loLtt;//空间位置纬度
    /**
     * The setter stores any heading unchanged, including a negative value or 360, so the
     * documented range holds only if the producer of the data keeps it.
     */
    private BigDecimal loDrc;//车辆行驶主方向(00~359)0为正北
    /**
     * igniSwtc is a String, so "1" and "0" are compared as text, and a null value counts as
     * neither on nor off.
     */
    private String igniSwtc;//点火开关(点火：1,熄火：0)
    private BigDecimal spdOfMotVhi;//车辆行驶速度
    private String licPltNo; //车牌号
    /**
     * gpsSpdOfMotVhi sits beside spdOfMotVhi as a separate reading; neither is derived from the
     * other, so they can disagree for the same record.
     */
    private BigDecimal gpsSpdOfMotVhi;//车辆行驶速度(GPS)

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getCorpId() {
        return corpId;
    }

    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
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

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getEqmtCode() {
        return eqmtCode;
    }

    public void setEqmtCode(String eqmtCode) {
        this.eqmtCode = eqmtCode;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    public BigDecimal getLoLgt() {
        return loLgt;
    }

    public void setLoLgt(BigDecimal loLgt) {
        this.loLgt = loLgt;
    }

    public BigDecimal getLoLtt() {
        return loLtt;
    }

    public void setLoLtt(BigDecimal loLtt) {
        this.loLtt = loLtt;
    }

    public BigDecimal getLoDrc() {
        return loDrc;
    }

    public void setLoDrc(BigDecimal loDrc) {
        this.loDrc = loDrc;
    }

    public String getIgniSwtc() {
        return igniSwtc;
    }

    public void setIgniSwtc(String igniSwtc) {
        this.igniSwtc = igniSwtc;
    }

    public BigDecimal getSpdOfMotVhi() {
        return spdOfMotVhi;
    }

    public void setSpdOfMotVhi(BigDecimal spdOfMotVhi) {
        this.spdOfMotVhi = spdOfMotVhi;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public BigDecimal getGpsSpdOfMotVhi() {
        return gpsSpdOfMotVhi;
    }

    public void setGpsSpdOfMotVhi(BigDecimal gpsSpdOfMotVhi) {
        this.gpsSpdOfMotVhi = gpsSpdOfMotVhi;
    }
}
