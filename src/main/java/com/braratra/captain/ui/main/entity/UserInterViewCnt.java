/*
 * Holds two int counts, assignedCount and crtCount, behind plain accessors; both read 0 until set,
 * and no relation between them is enforced.
 */
package com.braratra.captain.ui.main.entity;

public class UserInterViewCnt {

    private int assignedCount;
    private int crtCount;

    public int getAssignedCount() {
        return assignedCount;
    }

    public void setAssignedCount(int assignedCount) {
        this.assignedCount = assignedCount;
    }

    public int getCrtCount() {
        return crtCount;
    }

    public void setCrtCount(int crtCount) {
        this.crtCount = crtCount;
    }
}
