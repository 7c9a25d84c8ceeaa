/*
 * Each constant carries an int flag; CAR_STATUS_1 is the only one and carries 0.
 */
package com.braratra.captain.enumerate;

/**
 * Car operating state as the server sends it (status / carSt parsed to int).
 */
public enum CarState {
    /**
     * 离线(非营运)
     */
    CAR_STATUS_1(0);

    private final int flag;

    CarState(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
