/* Stand-in for XCL-Charts' PositionRecord (org.xclcharts.event.click), which is not served here:
   what a chart remembers about one drawn item (series index and item index) for click lookup. */
package org.xclcharts.event.click;

public class PositionRecord {
    private final int mDataID;
    private final int mDataChildID;

    public PositionRecord(int dataID, int dataChildID) {
        mDataID = dataID;
        mDataChildID = dataChildID;
    }

    /** Index of the series (or of the slice, for pie charts). */
    public int getDataID() {
        return mDataID;
    }

    /** Index of the item inside its series. */
    public int getDataChildID() {
        return mDataChildID;
    }
}
