/*
 * Carries two totals, rngOprtDuraTrTotal and rngMileTotal, as strings, so any number formatting is
 * left to whoever produces or displays them.
 */
package com.braratra.captain.ui.line.entity;

public class Mileage {

    private String rngOprtDuraTrTotal;
    private String rngMileTotal;

    public String getRngOprtDuraTrTotal() {
        return rngOprtDuraTrTotal;
    }

    public void setRngOprtDuraTrTotal(String rngOprtDuraTrTotal) {
        this.rngOprtDuraTrTotal = rngOprtDuraTrTotal;
    }

    public String getRngMileTotal() {
        return rngMileTotal;
    }

    public void setRngMileTotal(String rngMileTotal) {
        this.rngMileTotal = rngMileTotal;
    }
}
