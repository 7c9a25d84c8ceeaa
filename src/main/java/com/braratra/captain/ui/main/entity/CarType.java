/*
 * Holds one status string. Callers compare it themselves, since the class has no logic.
 */
package com.braratra.captain.ui.main.entity;

/**
 * Whether the user's organisation distinguishes car types (getCarType).
 */
public class CarType {

    private String status;//1 显示车辆类型筛选

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
