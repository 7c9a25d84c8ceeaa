/*
 * Pairs a car id with its online state. Both are kept as strings exactly as set, with nothing
 * parsed or checked.
 */
package com.braratra.captain.ui.main.entity;

/**
 * The online state of one car.
 */
public class CarStatus {

    private String carId;
    private String online;//在线状态

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
