/*
 * Holds one dated row: a rcrdDate string with two numeric readings, rngOprtDuraTr and rngMile,
 * stored as doubles.
 */
package com.braratra.captain.ui.line.entity;

public class MileageReport {

    //日期
    private String rcrdDate;
    /**
     * Primitive doubles default to 0.0, so an unset reading cannot be told apart from a real zero.
     */
    private double rngOprtDuraTr;
    private double rngMile;

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    public double getRngOprtDuraTr() {
        return rngOprtDuraTr;
    }

    public void setRngOprtDuraTr(double rngOprtDuraTr) {
        this.rngOprtDuraTr = rngOprtDuraTr;
    }

    public double getRngMile() {
        return rngMile;
    }

    public void setRngMile(double rngMile) {
        this.rngMile = rngMile;
    }
}
