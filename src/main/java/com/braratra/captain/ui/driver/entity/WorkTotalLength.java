/*
 * Wraps one double, totalLength, which starts at 0.0. The attendance screen requests it inside an
 * ObjectResponse.
 */
package com.braratra.captain.ui.driver.entity;

public class WorkTotalLength {
    private double totalLength;

    public double getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(double totalLength) {
        this.totalLength = totalLength;
    }
}
