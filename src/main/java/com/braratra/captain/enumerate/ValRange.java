/*
 * Each constant holds one scale end as a double, paired MIN and MAX per gauge, e.g. CAR_SPEED_MIN
 * 0 and CAR_SPEED_MAX 120.
 */
package com.braratra.captain.enumerate;

/**
 * Scale ends of the dashboard gauges.
 */
public enum ValRange {
    PERCENT_MIN(0),          //百分比 %
    PERCENT_MAX(100),
    TEMPERATURE_MIN(0),      //温度 ℃
    TEMPERATURE_MAX(120),
    BATTERY_VOLTAGE_MIN(0),  //蓄电池电压 v
    BATTERY_VOLTAGE_MAX(36),
    ROTA_SPEED_MIN(0),       //转速, in 1000 r/min
    /**
     * Given the scale unit of 1000 r/min, 3 here means 3000 r/min.
     */
    ROTA_SPEED_MAX(3),
    OIL_PRESSURE_MIN(0),     //机油压力 mpa
    OIL_PRESSURE_MAX(1),
    CAR_SPEED_MIN(0),        //车速 km/h
    CAR_SPEED_MAX(120);

    private final double flag;

    ValRange(double flag) {
        this.flag = flag;
    }

    public double getFlag() {
        return flag;
    }
}
