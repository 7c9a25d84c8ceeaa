/*
 * Holds one battery reading: when it was recorded, the remaining charge and a display color, all
 * kept as strings exactly as set.
 */
package com.braratra.captain.ui.main.entity;

/**
 * 电池状态
 */

public class BatteryStatus {


    /**
     * rcrdTime	记录时间
     * color	颜色
     * soc	剩余电量
     */

    private String rcrdTime;
    /**
     * soc stays a string, so any numeric use must parse it and handle null.
     */
    private String soc;
    private String color;

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public String getSoc() {
        return soc;
    }

    public void setSoc(String soc) {
        this.soc = soc;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
