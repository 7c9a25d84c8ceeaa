/*
 * Each length carries a dialog index, a minute count and a label. getPlayTimeByIndex scans all
 * constants for the index, e.g. 3 gives TEN_MINUTE with 10 minutes.
 */
package com.braratra.captain.enumerate;

/**
 * Video play lengths offered in the choice dialog, in index order.
 */
public enum PlayTime {
    ONE_MINUTE(0, 1, "1分钟"),
    THREE_MINUTE(1, 3, "3分钟"),
    FIVE_MINUTE(2, 5, "5分钟"),
    TEN_MINUTE(3, 10, "10分钟"),
    FIFTEEN_MINUTE(4, 15, "15分钟"),
    TWENTY_MINUTE(5, 20, "20分钟"),
    THIRTY_MINUTE(6, 30, "30分钟");

    private final int index;
    /**
     * Length in minutes. The label in time is written separately, so the two must be kept in step
     * by hand.
     */
    private final int min;
    private final String time;

    PlayTime(int index, int min, String time) {
        this.index = index;
        this.min = min;
        this.time = time;
    }

    /**
     * An index out of range gives ONE_MINUTE.
     */
    public static PlayTime getPlayTimeByIndex(int index) {
        // Linear scan over seven constants. The index fields run from 0 to 6 without gaps, so each
        // in-range index finds exactly one constant.
        for (PlayTime playTime : values()) {
            if (playTime.index == index) {
                return playTime;
            }
        }
        return ONE_MINUTE;
    }

    public int getIndex() {
        return index;
    }

    public int getMin() {
        return min;
    }

    public String getTime() {
        return time;
    }
}
