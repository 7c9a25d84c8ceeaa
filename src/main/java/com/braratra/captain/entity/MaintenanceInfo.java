/*
 * Holds fleet counters: total cars, cars online and running, online but stopped, offline, mftCount
 * and charging cars, each an int read and written through plain accessors.
 */
package com.braratra.captain.entity;

public class MaintenanceInfo {
    /**
     * All counters default to 0; nothing here checks that the online, offline and charging counts
     * add up to carTotal.
     */
    private int carTotal;
    private int carOnlineRun;
    private int carOnlineNoRun;
    private int carOffline;
    private int mftCount;
    private int chargingCarCount;

    public int getChargingCarCount() {
        return chargingCarCount;
    }

    public void setChargingCarCount(int chargingCarCount) {
        this.chargingCarCount = chargingCarCount;
    }

    public int getCarTotal() {
        return carTotal;
    }

    public void setCarTotal(int carTotal) {
        this.carTotal = carTotal;
    }

    public int getCarOnlineRun() {
        return carOnlineRun;
    }

    public void setCarOnlineRun(int carOnlineRun) {
        this.carOnlineRun = carOnlineRun;
    }

    public int getCarOnlineNoRun() {
        return carOnlineNoRun;
    }

    public void setCarOnlineNoRun(int carOnlineNoRun) {
        this.carOnlineNoRun = carOnlineNoRun;
    }

    public int getCarOffline() {
        return carOffline;
    }

    public void setCarOffline(int carOffline) {
        this.carOffline = carOffline;
    }

    public int getMftCount() {
        return mftCount;
    }

    public void setMftCount(int mftCount) {
        this.mftCount = mftCount;
    }


}
