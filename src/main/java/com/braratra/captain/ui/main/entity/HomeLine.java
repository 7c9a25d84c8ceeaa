/*
 * Plain JSON-filled holder with no logic: three counts of different behaviour kinds plus a
 * per-distance rate, keyed by line id and labelled by line and organisation names.
 */
package com.braratra.captain.ui.main.entity;

/**
 * A line's behaviour counts of last week, for the home line chart.
 */
public class HomeLine {

    private String lineId;
    private String lineName;
    private String organName;
    /**
     * The three counts are ints and read 0 when absent, so a line with no data plots as zero
     * instead of failing.
     */
    private int notStandardBhvCount;//不规范行为数
    private int deviantBhvCount;//违规行为数
    private int dangerBhvCount;//危险行为数
    /**
     * Kept as a String, unlike the counts, so it must be parsed before it is plotted or compared,
     * and it may be null.
     */
    private String bhvConsMile;//上周千公里行为数

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getLineName() {
        return lineName;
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

    public int getNotStandardBhvCount() {
        return notStandardBhvCount;
    }

    public void setNotStandardBhvCount(int notStandardBhvCount) {
        this.notStandardBhvCount = notStandardBhvCount;
    }

    public int getDeviantBhvCount() {
        return deviantBhvCount;
    }

    public void setDeviantBhvCount(int deviantBhvCount) {
        this.deviantBhvCount = deviantBhvCount;
    }

    public int getDangerBhvCount() {
        return dangerBhvCount;
    }

    public void setDangerBhvCount(int dangerBhvCount) {
        this.dangerBhvCount = dangerBhvCount;
    }

    public String getBhvConsMile() {
        return bhvConsMile;
    }

    public void setBhvConsMile(String bhvConsMile) {
        this.bhvConsMile = bhvConsMile;
    }
}
