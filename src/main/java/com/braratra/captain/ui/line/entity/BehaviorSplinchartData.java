/*
 * Holds one point of a chart series, a count and a date label, both stored as strings with plain
 * accessors and Java serialization support.
 */
package com.braratra.captain.ui.line.entity;

import java.io.Serializable;

public class  BehaviorSplinchartData implements Serializable {
    /**
     * bhvCount : 0
     * rcrdDate : 01
     */

    private String bhvCount;
    private String rcrdDate;

    public String getBhvCount() {
        return bhvCount;
    }

    public void setBhvCount(String bhvCount) {
        this.bhvCount = bhvCount;
    }

    public String getRcrdDate() {
        return rcrdDate;
    }

    public void setRcrdDate(String rcrdDate) {
        this.rcrdDate = rcrdDate;
    }



}
