/*
 * Wraps a single integer fault count, which is 0 until it is set.
 */
package com.braratra.captain.ui.line.entity;

public class FaultTotal {

    private int faultTotal;

    public int getFaultTotal() {
        return faultTotal;
    }

    public void setFaultTotal(int faultTotal) {
        this.faultTotal = faultTotal;
    }
}
