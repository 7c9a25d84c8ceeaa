/*
 * Plain holder of four handling-statistics values, each kept as the server's text with no parsing
 * or unit.
 */
package com.braratra.captain.ui.line.entity;

/**
 * 处理统计概要: totals shown above the handling-statistics tables. The server sends each value as
 * text; the screen adds the unit ("次" or "%").
 */
public class DealStatistics {

    /**
     * All four fields are Strings, so a value the server leaves out stays null here, not "0".
     */
    private String totalCnt;    //预警总数
    private String dealCnt;     //已处理数量
    private String perVal;      //处理率
    private String dayDealCnt;  //当日处理数量

    public String getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(String totalCnt) {
        this.totalCnt = totalCnt;
    }

    public String getDealCnt() {
        return dealCnt;
    }

    public void setDealCnt(String dealCnt) {
        this.dealCnt = dealCnt;
    }

    public String getPerVal() {
        return perVal;
    }

    public void setPerVal(String perVal) {
        this.perVal = perVal;
    }

    public String getDayDealCnt() {
        return dayDealCnt;
    }

    public void setDayDealCnt(String dayDealCnt) {
        this.dayDealCnt = dayDealCnt;
    }
}
