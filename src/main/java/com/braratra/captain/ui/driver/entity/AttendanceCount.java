/*
 * As a primitive int, faceCount reads 0 whether the server sends 0 or leaves the field out, so the
 * two cases look the same.
 */
package com.braratra.captain.ui.driver.entity;

/**
 * Attendance count of a driver over the last two months. faceCount is the number of face
 * recognition records; 0 when none (or unset) means the driver signs in on a device.
 */
public class AttendanceCount {
    private int faceCount;

    public int getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }
}
