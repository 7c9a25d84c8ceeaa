/*
 * Holds one driver's count for one behavior type: the driver id, the type as a string and how many
 * times it occurred.
 */
package com.braratra.captain.ui.main.entity;

/**
 * 驾驶员行为
 */

public class BhvVosInfo {

    /**
     * bhvNum is a primitive int, so a value that was never set reads as 0 rather than null.
     */
    private int bhvNum;
    private String bhvType;
    private String drvId;

    public int getBhvNum() {
        return bhvNum;
    }

    public void setBhvNum(int bhvNum) {
        this.bhvNum = bhvNum;
    }

    public String getBhvType() {
        return bhvType;
    }

    public void setBhvType(String bhvType) {
        this.bhvType = bhvType;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }
}
