/*
 * Holds one driver notice record: the statistics date range and period, flags for warning sound
 * and app push, creation and last-change audit fields, and driver counts. It is Serializable, and
 * every field is a String or an int, so the whole record serializes without extra handling. Every
 * field starts null or 0, and nothing here validates values or links one field to another.
 */
package com.braratra.captain.ui.main.entity;

import java.io.Serializable;

public class DriverNotice implements Serializable {
    private String dateRange ; //统计数据的日期范围
    private String staticPeriod ; //统计周期
    /**
     * The sign fields are free strings; which values they may hold is not enforced here.
     */
    private String warnSoundSign ; //预警声音标志
    private String appPushSign ; //APP推送标志
    private String crtUser ; //创建人
    private String crtTime ; //创建时间
    private String updateUser ; //最后修改人
    private String updateTime ; //最后修改时间
    private String rcrdId ;
    private String userId ;
    /**
     * fallDrvNum and totalDrvNum are primitive ints, so absent values read as 0, and nothing
     * checks that fallDrvNum stays at or below totalDrvNum.
     */
    private int fallDrvNum ;
    private int totalDrvNum ;
    /**
     * pushedDateRange is a separate field from dateRange, so the two can hold different ranges.
     */
    private String pushedDateRange ;
    private String rankSign ;

    /**
     * The explicit no-argument constructor leaves every field at its default, so the object can be
     * built empty and filled through setters.
     */
    public DriverNotice() {
    }



    public String getAppPushSign() {
        return appPushSign;
    }

    public void setAppPushSign(String appPushSign) {
        this.appPushSign = appPushSign;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getCrtUser() {
        return crtUser;
    }

    public void setCrtUser(String crtUser) {
        this.crtUser = crtUser;
    }

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }

    public int getFallDrvNum() {
        return fallDrvNum;
    }

    public void setFallDrvNum(int fallDrvNum) {
        this.fallDrvNum = fallDrvNum;
    }

    public String getPushedDateRange() {
        return pushedDateRange;
    }

    public void setPushedDateRange(String pushedDateRange) {
        this.pushedDateRange = pushedDateRange;
    }

    public String getRankSign() {
        return rankSign;
    }

    public void setRankSign(String rankSign) {
        this.rankSign = rankSign;
    }

    public String getRcrdId() {
        return rcrdId;
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getStaticPeriod() {
        return staticPeriod;
    }

    public void setStaticPeriod(String staticPeriod) {
        this.staticPeriod = staticPeriod;
    }

    public int getTotalDrvNum() {
        return totalDrvNum;
    }

    public void setTotalDrvNum(int totalDrvNum) {
        this.totalDrvNum = totalDrvNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getWarnSoundSign() {
        return warnSoundSign;
    }

    public void setWarnSoundSign(String warnSoundSign) {
        this.warnSoundSign = warnSoundSign;
    }
}
