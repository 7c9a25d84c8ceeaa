/*
 * Holds the period string unparsed. The range text is never split or validated here, so any format
 * the server uses passes through intact.
 */
package com.braratra.captain.ui.driver.entity;

/**
 * One assessment period of a driver, e.g. a month or week range as the server writes it. It is
 * sent back unchanged as the "dateRange" parameter of the portrait and analysis requests.
 */
public class DriverDateRange {
    private String dateRange;

    public String getDateRange() {
        return dateRange;
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
    }
}
