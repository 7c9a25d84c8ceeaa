/*
 * Carries fault counts for display, an all-time total and a current-month figure, together with a
 * fault grade code. The counts are doubles that read 0.0 until set. The grade is a String such as
 * "3", so it is matched as text rather than as a number.
 */
package com.braratra.captain.ui.car.entity;

public class CarFaultStatistics {
    /**
     * 全部故障
     */
    private double allFaultStatistics;
    /**
     * 本月
     */
    private double faultStatistics;
    /**
     *  1：一般问题
     *　 2：需要维修
     *　 3：需要抢修
     *　 4：停止运营
     */
    private String mftGradeCode;//故障等级


    public double getAllFaultStatistics() {
        return allFaultStatistics;
    }

    public void setAllFaultStatistics(double allFaultStatistics) {
        this.allFaultStatistics = allFaultStatistics;
    }

    public double getFaultStatistics() {
        return faultStatistics;
    }

    public void setFaultStatistics(double faultStatistics) {
        this.faultStatistics = faultStatistics;
    }

    public String getMftGradeCode() {
        return mftGradeCode;
    }

    public void setMftGradeCode(String mftGradeCode) {
        this.mftGradeCode = mftGradeCode;
    }
}
