/*
 * Mutable row for one engine parameter. The value stays text, while maxValue is a double that
 * serves as the full scale.
 */
package com.braratra.captain.ui.car.entity;

/**
 * 发动机参数：名称、实时值、最大值(用作进度条刻度)和单位
 */
public class EngineParamInfo {

    private String paramName;//参数名称
    private String paramValue;//参数值
    /**
     * Defaults to 0.0 until set, so it must be set before it serves as a scale end. For example,
     * with a max of 100, a value of "50" stands at half of the scale.
     */
    private double maxValue;//最大值
    private String unit;//单位

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
