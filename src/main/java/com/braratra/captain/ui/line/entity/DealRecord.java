/*
 * Carries one record of how a vehicle event was dealt with. It holds the car and plate, the time
 * range, the behaviour id and count, warning fields, who handled the event, where and how, and a
 * remark. Every field except orgIds is a String, so counts, flags and times stay as text and
 * callers must parse and check them. The accessors are plain with no validation, and fields that
 * were never set read as null.
 */
package com.braratra.captain.ui.line.entity;

import java.util.List;

public class DealRecord {

    /**
     * beginTime and endTime are independent strings. Nothing here checks their format or that the
     * start comes before the end.
     */
    private String beginTime;
    /**
     * The count is text, so a caller wanting a number has to parse it and handle null or
     * non-numeric input.
     */
    private String bhvCount;
    private String bhvId;
    private String carId;
    private String dealDesc;
    private String dealPlatform;
    private String dealUser;
    private String endTime;
    /**
     * This is a String, not a boolean, so callers compare against whatever values the source
     * sends. An unset record gives null rather than false.
     */
    private String isDeal;
    private String licPltNo;
    private String organPid;
    private String rcrdId;
    private String rcrdTime;
    private String selectType;
    private String type;
    private String userId;
    private String warn;
    private String warnType;
    /**
     * The element type is a wildcard, so callers reading items get Object and must cast. Code
     * outside this class decides what the list holds.
     */
    private List<?> orgIds;
    private String dealTime;
    private String dealWayName;
    private String remark;

    public String getDealWayName() {
        return dealWayName;
    }

    public void setDealWayName(String dealWayName) {
        this.dealWayName = dealWayName;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBhvCount() {
        return bhvCount;
    }

    public void setBhvCount(String bhvCount) {
        this.bhvCount = bhvCount;
    }

    public String getBhvId() {
        return bhvId;
    }

    public void setBhvId(String bhvId) {
        this.bhvId = bhvId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getDealDesc() {
        return dealDesc;
    }

    public void setDealDesc(String dealDesc) {
        this.dealDesc = dealDesc;
    }

    public String getDealPlatform() {
        return dealPlatform;
    }

    public void setDealPlatform(String dealPlatform) {
        this.dealPlatform = dealPlatform;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    public String getOrganPid() {
        return organPid;
    }

    public void setOrganPid(String organPid) {
        this.organPid = organPid;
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

    public String getSelectType() {
        return selectType;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWarn() {
        return warn;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    /**
     * Returns the same list reference that was stored, so a caller changing the list changes this
     * record's contents.
     */
    public List<?> getOrgIds() {
        return orgIds;
    }

    /**
     * Keeps the caller's list reference as it is, with no copy or null check. Later changes made
     * through the caller's reference show up here.
     */
    public void setOrgIds(List<?> orgIds) {
        this.orgIds = orgIds;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
