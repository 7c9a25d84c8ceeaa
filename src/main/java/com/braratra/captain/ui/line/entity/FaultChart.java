/*
 * Holds one chart point made of a record date, a chart time string and an integer total.
 */
package com.braratra.captain.ui.line.entity;

public class FaultChart {

    private String rcrdDate;
    private String chartTime;
    /**
     * A primitive int, so an unset total reads as 0 rather than null.
     */
    private int total;

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    public String getChartTime() {
        return chartTime;
    }

    public void setChartTime(String chartTime) {
        this.chartTime = chartTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
