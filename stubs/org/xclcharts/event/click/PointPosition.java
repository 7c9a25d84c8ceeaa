/* Stand-in for XCL-Charts' PointPosition (org.xclcharts.event.click), which is not served here:
   a drawn line/spline point: its screen position and dot radius. */
package org.xclcharts.event.click;

import android.graphics.PointF;

public class PointPosition extends PositionRecord {
    private final PointF mPosition;
    private final float mRadius;

    public PointPosition(int dataID, int dataChildID, float x, float y, float radius) {
        super(dataID, dataChildID);
        mPosition = new PointF(x, y);
        mRadius = radius;
    }

    /** Screen position of the point (pan offset included). */
    public PointF getPosition() {
        return new PointF(mPosition.x, mPosition.y);
    }

    public float getRadius() {
        return mRadius;
    }
}
