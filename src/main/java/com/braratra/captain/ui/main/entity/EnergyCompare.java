/*
 * Holds before and after consumption values for three energy kinds, fuel, power and gas, as
 * strings for an effect comparison. Unlike BehaviorCompare, no getter substitutes a placeholder,
 * so any unset value comes back null.
 */
package com.braratra.captain.ui.main.entity;

/**
 * 效果对比
 */

public class EnergyCompare {

    private String befFuelConsumption;
    private String aftFuelConsumption;


    private String befPowerConsumption;
    private String aftPowerConsumption;

    public String getBefGasConsumption() {
        return befGasConsumption;
    }

    public void setBefGasConsumption(String befGasConsumption) {
        this.befGasConsumption = befGasConsumption;
    }

    public String getAftGasConsumption() {
        return aftGasConsumption;
    }

    public void setAftGasConsumption(String aftGasConsumption) {
        this.aftGasConsumption = aftGasConsumption;
    }

    /**
     * The gas fields are declared after their accessors; Java resolves fields anywhere in the
     * class body, so this order has no effect.
     */
    private String befGasConsumption;

    private String aftGasConsumption;


    public String getBefPowerConsumption() {
        return befPowerConsumption;
    }

    public void setBefPowerConsumption(String befPowerConsumption) {
        this.befPowerConsumption = befPowerConsumption;
    }

    public String getAftPowerConsumption() {
        return aftPowerConsumption;
    }

    public void setAftPowerConsumption(String aftPowerConsumption) {
        this.aftPowerConsumption = aftPowerConsumption;
    }

    public String getBefFuelConsumption() {
        return befFuelConsumption;
    }

    public void setBefFuelConsumption(String befFuelConsumption) {
        this.befFuelConsumption = befFuelConsumption;
    }

    public String getAftFuelConsumption() {
        return aftFuelConsumption;
    }

    public void setAftFuelConsumption(String aftFuelConsumption) {
        this.aftFuelConsumption = aftFuelConsumption;
    }


}
