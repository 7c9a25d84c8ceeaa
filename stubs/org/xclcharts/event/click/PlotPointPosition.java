/* Stand-in for XCL-Charts' PlotPointPosition (org.xclcharts.event.click), which is not served here:
   a drawn point together with the rectangle that counts as a hit on it. */
package org.xclcharts.event.click;

import android.graphics.RectF;

public class PlotPointPosition extends PointPosition {
    private final RectF mRect;

    public PlotPointPosition(int dataID, int dataChildID, float x, float y, float radius, float hitRadius) {
        super(dataID, dataChildID, x, y, radius);
        mRect = new RectF(x - hitRadius, y - hitRadius, x + hitRadius, y + hitRadius);
    }

    public RectF getRectF() {
        return new RectF(mRect);
    }
}
