/*
 * Holds the online car count, the total car count, a ready-made rate string and the list of online
 * cars, each set and read through plain accessors.
 */
package com.braratra.captain.ui.line.entity;

import java.util.List;

public class LineHomeOnlineRate {
    private int onlineCarNum;
    private int allCarNum;
    /**
     * Kept as text as supplied; nothing here derives it from onlineCarNum and allCarNum, so the
     * three can disagree if set separately.
     */
    private String onlineRate;
    private List<OnLineCar> onlineCarList;
    public int getOnlineCarNum() {
        return onlineCarNum;
    }

    public void setOnlineCarNum(int onlineCarNum) {
        this.onlineCarNum = onlineCarNum;
    }

    public int getAllCarNum() {
        return allCarNum;
    }

    public void setAllCarNum(int allCarNum) {
        this.allCarNum = allCarNum;
    }

    public String getOnlineRate() {
        return onlineRate;
    }

    public void setOnlineRate(String onlineRate) {
        this.onlineRate = onlineRate;
    }

    public List<OnLineCar> getOnlineCarList() {
        return onlineCarList;
    }

    public void setOnlineCarList(List<OnLineCar> onlineCarList) {
        this.onlineCarList = onlineCarList;
    }
}
