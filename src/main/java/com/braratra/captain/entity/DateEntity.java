/*
 * Mutable bean for a time range, with a no-argument constructor and setters next to the full
 * constructor. Being Serializable with only String fields lets it travel whole in an Intent extra.
 */
package com.braratra.captain.entity;

import java.io.Serializable;

/**
 * A named time range used by the date selectors (e.g. "昨天", "近七天"), passed between screens as the
 * "selectedDate" extra. Begin and end are texts in the yyyy-MM-dd HH:mm:ss form; timeType is the
 * code the server and the AI answers use for the range.
 */
public class DateEntity implements Serializable {
    private String name;
    private String timeType;
    private String beginTime;
    private String endTime;

    public DateEntity() {
    }

    /**
     * The values are stored as given; nothing checks that beginTime precedes endTime or that the
     * texts follow the date-time form.
     */
    public DateEntity(String name, String timeType, String beginTime, String endTime) {
        this.name = name;
        this.timeType = timeType;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeType() {
        return timeType;
    }

    public void setTimeType(String timeType) {
        this.timeType = timeType;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
