/*
 * Holds three period counts as plain strings. Each is null until set, and nothing checks that they
 * are numbers or that they relate to each other, e.g. weekCount "2" with monthCount "5".
 */
package com.braratra.captain.ui.driver.entity;

/**
 * Interview counts of one driver for the last week, the last month and this year. The counts
 * are kept as text because they are shown as they come.
 */
public class TalkRecord {
    /**
     * A count that was never set reads as null, not as "0", so the reader must handle null before
     * showing it.
     */
    private String weekCount;
    private String monthCount;
    private String yearCount;

    public String getWeekCount() {
        return weekCount;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public String getYearCount() {
        return yearCount;
    }

    public void setYearCount(String yearCount) {
        this.yearCount = yearCount;
    }
}
