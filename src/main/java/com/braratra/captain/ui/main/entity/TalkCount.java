/*
 * Holds a count of interviews together with the time of the latest one and the ctcWay value, with
 * plain accessors and no logic.
 */
package com.braratra.captain.ui.main.entity;

public class TalkCount {
    /**
     * Defaults to 0 if never set.
     */
    private int interviewCount;
    private String lastTimeInterviewTime;
    private String ctcWay;

    public int getInterviewCount() {
        return interviewCount;
    }

    public void setInterviewCount(int interviewCount) {
        this.interviewCount = interviewCount;
    }

    public String getLastTimeInterviewTime() {
        return lastTimeInterviewTime;
    }

    public void setLastTimeInterviewTime(String lastTimeInterviewTime) {
        this.lastTimeInterviewTime = lastTimeInterviewTime;
    }

    public String getCtcWay() {
        return ctcWay;
    }

    public void setCtcWay(String ctcWay) {
        this.ctcWay = ctcWay;
    }
}
