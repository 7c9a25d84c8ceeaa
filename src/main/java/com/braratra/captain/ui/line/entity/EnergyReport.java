/*
 * Holds one date's energy use split into oil, gas and electricity values, each kept as a primitive
 * double.
 */
package com.braratra.captain.ui.line.entity;

public class EnergyReport {

    private String rcrdDate;
    /**
     * Primitive doubles default to 0.0, so a value that was never set cannot be told apart from a
     * real zero.
     */
    private double oilEnerCons;
    private double gasEnerCons;
    private double eleEnerCons;

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }

    public double getOilEnerCons() {
        return oilEnerCons;
    }

    public void setOilEnerCons(double oilEnerCons) {
        this.oilEnerCons = oilEnerCons;
    }

    public double getGasEnerCons() {
        return gasEnerCons;
    }

    public void setGasEnerCons(double gasEnerCons) {
        this.gasEnerCons = gasEnerCons;
    }

    public double getEleEnerCons() {
        return eleEnerCons;
    }

    public void setEleEnerCons(double eleEnerCons) {
        this.eleEnerCons = eleEnerCons;
    }
}
