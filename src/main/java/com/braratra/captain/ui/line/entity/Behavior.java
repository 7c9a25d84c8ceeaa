/*
 * Holds one driving-behaviour event as a Serializable bean. It records who and where (driver, car,
 * line, organisation, stations, coordinates), the behaviour with its time window and media links,
 * and the later handling and rectification outcome. All values pass through the setters unchanged,
 * and every getter except getLineName returns its field directly, so null and empty strings reach
 * callers as they are. Primitive fields read 0, 0.0 or false when never set. No serialVersionUID
 * is declared, so changing the field set changes the derived one and breaks reading earlier
 * serialized forms.
 */
package com.braratra.captain.ui.line.entity;

import com.braratra.captain.utils.CommonUtil;

import java.io.Serializable;

// 行为分析
public class Behavior implements Serializable {

    /**
     * happenPlace, address and happenlocation are three separate strings; none is derived from
     * another, so each must be set on its own.
     */
    private String happenPlace ;

    /**
     * As ints, reservedField1 and reservedField2 read 0 when never set, which cannot be told apart
     * from an explicit 0.
     */
    private int  reservedField1;

    private int  reservedField2;

    private String drvId;

    /**
     * isDeal, dealType, dealWay, dealStatus and dealId are independent strings, and the class
     * enforces no agreement among them, so any combination of values can be stored together.
     */
    private String isDeal;

    private String eqmtCode;

    private String drvName;

    private String lineName;

    private String organName;

    private String carType;

    private String carId;

    private String organId;

    /**
     * picUrl and vidUrl are returned exactly as stored; nothing here checks that either is present
     * or well formed.
     */
    private String picUrl;

    private String vidUrl;

    /**
     * duration is stored as given and is not computed from sctBhvBeginTime and sctBhvEndTime.
     */
    private String duration;

    private String address;

    private String happenlocation;

    private String dealType;

    private String dealId;

    private String lineId;

    private String genTime;

    private String dealStatus;

    private String dealWay;

    private String bhvDetail;

    private String rcrdTime;

    private String corpId;

    private String rcrdId;

    private String carInCd;

    private String licPltNo;

    private String beginLoDrc;

    private String endLoDrc;

    private String drvSctBhv;

    /**
     * The start and end times are separate strings with no ordering check, so an end earlier than
     * the start is kept as it is.
     */
    private String sctBhvBeginTime;

    private String sctBhvEndTime;

    /**
     * nextStnNo, prvsStnNo and upDn are kept as strings, and nothing here checks them against
     * lineId.
     */
    private  String nextStnNo;

    private String  prvsStnNo;

    private String upDn;

    /**
     * The four coordinate doubles default to 0.0, so a point that was never set reads as 0.0, 0.0
     * and looks like a real position; whether coordinates were supplied cannot be learned from
     * these fields alone.
     */
    private double  beginLoLgt;

    private double  beginLoLtt;

    private double  endLoLgt;

    private double  endLoLtt;

    private String dealDesc;

    /**
     * Starts false on every new instance, and nothing else in the class changes it apart from
     * setCheck.
     */
    private boolean IsCheck;

    //整改情况
    private String reviseStatus;//整改状态
    /**
     * These three fields and reviseStatus are filled through their setters and stay null until
     * then.
     */
    private String interviewId;//面谈id
    private String reviseUser;//整改人
    private String reviseTime;//整改时间

    //处理结果
    private String dealUser;
    /**
     * dealTime, station and dealPlatform, together with dealUser, hold the handling result, and no
     * method here links them to genTime or rcrdTime.
     */
    private String dealTime;
    private String station;
    private String dealPlatform;

    public String getDealWay() {
        return dealWay;
    }

    public void setDealWay(String dealWay) {
        this.dealWay = dealWay;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealPlatform() {
        return dealPlatform;
    }

    public void setDealPlatform(String dealPlatform) {
        this.dealPlatform = dealPlatform;
    }

    public String getStation() {
        return station;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getReviseStatus() {
        return reviseStatus;
    }

    public void setReviseStatus(String reviseStatus) {
        this.reviseStatus = reviseStatus;
    }

    /**
     * Tools that follow the boolean bean convention see this pair as the property check, because
     * the getter is isCheck and the setter is setCheck, not the field name IsCheck.
     */
    public boolean isCheck() {
        return IsCheck;
    }

    public void setCheck(boolean check) {
        IsCheck = check;
    }

    public String getHappenPlace() {
        return happenPlace;
    }

    public void setHappenPlace(String happenPlace) {
        this.happenPlace = happenPlace;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    public String getDealStatus() {
        return dealStatus;
    }

    public void setDealStatus(String dealStatus) {
        this.dealStatus = dealStatus;
    }

    public String getBhvDetail() {
        return bhvDetail;
    }

    public void setBhvDetail(String bhvDetail) {
        this.bhvDetail = bhvDetail;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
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

    public String getEqmtCode() {
        return eqmtCode;
    }

    public void setEqmtCode(String eqmtCode) {
        this.eqmtCode = eqmtCode;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getDrvSctBhv() {
        return drvSctBhv;
    }

    public void setDrvSctBhv(String drvSctBhv) {
        this.drvSctBhv = drvSctBhv;
    }

    public String getSctBhvBeginTime() {
        return sctBhvBeginTime;
    }

    public void setSctBhvBeginTime(String sctBhvBeginTime) {
        this.sctBhvBeginTime = sctBhvBeginTime;
    }

    public String getSctBhvEndTime() {
        return sctBhvEndTime;
    }

    public void setSctBhvEndTime(String sctBhvEndTime) {
        this.sctBhvEndTime = sctBhvEndTime;
    }

    public String getUpDn() {
        return upDn;
    }

    public void setUpDn(String upDn) {
        this.upDn = upDn;
    }

    public String getPrvsStnNo() {
        return prvsStnNo;
    }

    public void setPrvsStnNo(String prvsStnNo) {
        this.prvsStnNo = prvsStnNo;
    }

    public String getNextStnNo() {
        return nextStnNo;
    }

    public void setNextStnNo(String nextStnNo) {
        this.nextStnNo = nextStnNo;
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

    public double getEndLoLgt() {
        return endLoLgt;
    }

    public void setEndLoLgt(double endLoLgt) {
        this.endLoLgt = endLoLgt;
    }

    public double getEndLoLtt() {
        return endLoLtt;
    }

    public void setEndLoLtt(double endLoLtt) {
        this.endLoLtt = endLoLtt;
    }

    public String getGenTime() {
        return genTime;
    }

    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    public String getBeginLoDrc() {
        return beginLoDrc;
    }

    public void setBeginLoDrc(String beginLoDrc) {
        this.beginLoDrc = beginLoDrc;
    }

    public String getEndLoDrc() {
        return endLoDrc;
    }

    public void setEndLoDrc(String endLoDrc) {
        this.endLoDrc = endLoDrc;
    }

    public int getReservedField1() {
        return reservedField1;
    }

    public void setReservedField1(int reservedField1) {
        this.reservedField1 = reservedField1;
    }

    public int getReservedField2() {
        return reservedField2;
    }

    public void setReservedField2(int reservedField2) {
        this.reservedField2 = reservedField2;
    }

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    /**
     * The only getter that passes its value through CommonUtil.stringToEmpty instead of returning
     * the field directly. What it yields for a null or empty lineName is decided there, and it may
     * differ from the stored value.
     */
    public String getLineName() {
        return CommonUtil.stringToEmpty(lineName);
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

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHappenlocation() {
        return happenlocation;
    }

    public void setHappenlocation(String happenlocation) {
        this.happenlocation = happenlocation;
    }

    /**
     * Returns the text as stored with no boolean conversion, so callers compare the string
     * themselves.
     */
    public String getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVidUrl() {
        return vidUrl;
    }

    public void setVidUrl(String vidUrl) {
        this.vidUrl = vidUrl;
    }

    public String getCarInCd() {
        return carInCd;
    }

    public void setCarInCd(String carInCd) {
        this.carInCd = carInCd;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    public String getInterviewId() {
        return interviewId;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public String getReviseUser() {
        return reviseUser;
    }

    public void setReviseUser(String reviseUser) {
        this.reviseUser = reviseUser;
    }

    /**
     * Like the other time fields, reviseTime is a raw string with no parsing or format check.
     */
    public String getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(String reviseTime) {
        this.reviseTime = reviseTime;
    }
}
