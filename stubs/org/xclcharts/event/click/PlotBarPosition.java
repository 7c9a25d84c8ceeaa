/* Stand-in for XCL-Charts' PlotBarPosition (org.xclcharts.event.click), which is not served here:
   the screen rectangle of one drawn bar. */
package org.xclcharts.event.click;

import android.graphics.RectF;

public class PlotBarPosition extends PositionRecord {
    private final RectF mRect;

    public PlotBarPosition(int dataID, int dataChildID, float left, float top, float right, float bottom) {
        super(dataID, dataChildID);
        mRect = new RectF(Math.min(left, right), Math.min(top, bottom), Math.max(left, right), Math.max(top, bottom));
    }

    public RectF getRectF() {
        return new RectF(mRect);
    }
}
