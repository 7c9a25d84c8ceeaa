/*
 * Describes one high-incidence spot for a line's home view. It holds an address name, a spot
 * number, a centre position, peak periods, a line id and a danger source, all set through plain
 * accessors.
 */
package com.braratra.captain.ui.line.entity;

public class LineHomeBlackVos {

    private String addressName;
    private String blackNum;
    /**
     * Centre coordinates are primitive doubles that default to 0.0, so an unset spot reads as 0,0.
     */
    private double centLoLgt;
    private double centLoLtt;
    /**
     * Peak periods are a single String, and this class does not split or check them.
     */
    private String highPeriods;
    private String lineId;
    private String dangerR;

    /**
     * The dangerR accessors come first, but they work the same way as the others.
     */
    public String getDangerR() {
        return dangerR;
    }

    public void setDangerR(String dangerR) {
        this.dangerR = dangerR;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getBlackNum() {
        return blackNum;
    }

    public void setBlackNum(String blackNum) {
        this.blackNum = blackNum;
    }

    public double getCentLoLgt() {
        return centLoLgt;
    }

    public void setCentLoLgt(double centLoLgt) {
        this.centLoLgt = centLoLgt;
    }

    public double getCentLoLtt() {
        return centLoLtt;
    }

    public void setCentLoLtt(double centLoLtt) {
        this.centLoLtt = centLoLtt;
    }

    public String getHighPeriods() {
        return highPeriods;
    }

    public void setHighPeriods(String highPeriods) {
        this.highPeriods = highPeriods;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
}
