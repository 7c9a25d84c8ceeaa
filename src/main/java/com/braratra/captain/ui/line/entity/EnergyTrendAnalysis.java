/*
 * Holds three range values for oil, gas and electricity energy use, each kept as text with plain
 * accessors.
 */
package com.braratra.captain.ui.line.entity;

public class EnergyTrendAnalysis {

    /**
     * Unlike EnergyReport's doubles these are Strings, so an unset value reads as null, and
     * callers must parse the text.
     */
    private String rngOilEnerCons;
    private String rngGasEnerCons;
    private String rngEleEnerCons;

    public String getRngOilEnerCons() {
        return rngOilEnerCons;
    }

    public void setRngOilEnerCons(String rngOilEnerCons) {
        this.rngOilEnerCons = rngOilEnerCons;
    }

    public String getRngGasEnerCons() {
        return rngGasEnerCons;
    }

    public void setRngGasEnerCons(String rngGasEnerCons) {
        this.rngGasEnerCons = rngGasEnerCons;
    }

    public String getRngEleEnerCons() {
        return rngEleEnerCons;
    }

    public void setRngEleEnerCons(String rngEleEnerCons) {
        this.rngEleEnerCons = rngEleEnerCons;
    }
}
