/*
 * Holds the data for a driving-behaviour chart as two lists that share the same row type:
 * drvBhvList for a driver and totalDrvBhvList for the totals. Each ListBean row carries a level, a
 * count, a driver id and name, and a report date.
 */
package com.braratra.captain.ui.driver.entity;

import java.util.List;

public class DriverBevChartData {

    private List<ListBean> drvBhvList;
    private List<ListBean> totalDrvBhvList;

    public List<ListBean> getDrvBhvList() {
        return drvBhvList;
    }

    public void setDrvBhvList(List<ListBean> drvBhvList) {
        this.drvBhvList = drvBhvList;
    }

    public List<ListBean> getTotalDrvBhvList() {
        return totalDrvBhvList;
    }

    public void setTotalDrvBhvList(List<ListBean> totalDrvBhvList) {
        this.totalDrvBhvList = totalDrvBhvList;
    }

    public static class ListBean {

        private String bhvLevel;
        /**
         * Stored as a double, but setBhvNum takes an int, so values set through it are whole
         * numbers. For example, 7 reads back as 7.0.
         */
        private double bhvNum;
        private String drvId;
        private String drvName;
        /**
         * The report date is kept as an unparsed string.
         */
        private String reportDate;

        public String getBhvLevel() {
            return bhvLevel;
        }

        public void setBhvLevel(String bhvLevel) {
            this.bhvLevel = bhvLevel;
        }

        public double getBhvNum() {
            return bhvNum;
        }

        public void setBhvNum(int bhvNum) {
            this.bhvNum = bhvNum;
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

        public String getReportDate() {
            return reportDate;
        }

        public void setReportDate(String reportDate) {
            this.reportDate = reportDate;
        }

    }
}
