/*
 * Holds three message counts for a line's home view, an AI count, a battery count and a fault
 * count, as plain ints.
 */
package com.braratra.captain.ui.line.entity;

public class LineHomeMessage {

    /**
     * Each count defaults to 0 and is set on its own. The class keeps no total, so callers add
     * them up themselves.
     */
    private int aiMessageNum;
    private int rowBatteryMessageNum;
    private int mftMessageNum;

    public int getAiMessageNum() {
        return aiMessageNum;
    }

    public void setAiMessageNum(int aiMessageNum) {
        this.aiMessageNum = aiMessageNum;
    }

    public int getRowBatteryMessageNum() {
        return rowBatteryMessageNum;
    }

    public void setRowBatteryMessageNum(int rowBatteryMessageNum) {
        this.rowBatteryMessageNum = rowBatteryMessageNum;
    }

    public int getMftMessageNum() {
        return mftMessageNum;
    }

    public void setMftMessageNum(int mftMessageNum) {
        this.mftMessageNum = mftMessageNum;
    }
}
