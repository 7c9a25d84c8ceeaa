/*
 * Each layout carries an int flag from 1 to 5 in declaration order, returned by getFlag;
 * DASHBOARD_TYPE_3 carries 3.
 */
package com.braratra.captain.enumerate;

/**
 * Dashboard layout chosen from the car kind.
 */
public enum DashboardType {
    DASHBOARD_TYPE_1(1), //传统车
    DASHBOARD_TYPE_2(2), //纯电动车
    DASHBOARD_TYPE_3(3), //混合动力车
    DASHBOARD_TYPE_4(4), //双路BMS车
    DASHBOARD_TYPE_5(5); //氢燃料车

    private final int flag;

    DashboardType(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
