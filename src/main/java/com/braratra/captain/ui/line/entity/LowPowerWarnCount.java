/*
 * Wraps a single integer count, lowPower, behind a getter and setter.
 */
package com.braratra.captain.ui.line.entity;

public class LowPowerWarnCount {
    private int lowPower;

    public int getLowPower() {
        return lowPower;
    }

    public void setLowPower(int lowPower) {
        this.lowPower = lowPower;
    }
}
