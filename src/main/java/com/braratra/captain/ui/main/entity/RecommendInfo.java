/*
 * Groups summary values that are returned together: a fault device count, a published notice
 * record, the rankSign value and several int counts. Each is stored as given, with plain
 * accessors.
 */
package com.braratra.captain.ui.main.entity;

public class RecommendInfo {
    /**
     * This count is a String, unlike the int counts below, so it needs parsing before any
     * arithmetic or comparison.
     */
    private String errorEqmtCount;//故障设备数量
    private DriverNotice driverNotice;//已发布的通知记录
    private String rankSign;//红绿灯
    /**
     * These int counts default to 0 when never set, so an absent value cannot be told apart from a
     * real zero.
     */
    private int interviewCount;//已发布的谈话的数量
    private int feChangeCount;
    private int uncheckedFeCount;

    public String getErrorEqmtCount() {
        return errorEqmtCount;
    }

    public void setErrorEqmtCount(String errorEqmtCount) {
        this.errorEqmtCount = errorEqmtCount;
    }

    public DriverNotice getDriverNotice() {
        return driverNotice;
    }

    public void setDriverNotice(DriverNotice driverNotice) {
        this.driverNotice = driverNotice;
    }

    public String getRankSign() {
        return rankSign;
    }

    public void setRankSign(String rankSign) {
        this.rankSign = rankSign;
    }

    public int getInterviewCount() {
        return interviewCount;
    }

    public void setInterviewCount(int interviewCount) {
        this.interviewCount = interviewCount;
    }

    public int getFeChangeCount() {
        return feChangeCount;
    }

    public void setFeChangeCount(int feChangeCount) {
        this.feChangeCount = feChangeCount;
    }

    public int getUncheckedFeCount() {
        return uncheckedFeCount;
    }

    public void setUncheckedFeCount(int uncheckedFeCount) {
        this.uncheckedFeCount = uncheckedFeCount;
    }
}
