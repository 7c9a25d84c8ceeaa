/* Stand-in for XCL-Charts' ArcPosition (org.xclcharts.event.click), which is not served here:
   one drawn pie/donut slice (centre, radii, start angle and sweep in degrees), used to find the
   slice under a touch. */
package org.xclcharts.event.click;

import android.graphics.PointF;

public class ArcPosition extends PositionRecord {
    private final PointF mCenter;
    private final float mInnerRadius;
    private final float mRadius;
    private final float mStartAngle;
    private final float mSweepAngle;

    public ArcPosition(int dataID, float cx, float cy, float innerRadius, float radius,
                       float startAngle, float sweepAngle) {
        super(dataID, 0);
        mCenter = new PointF(cx, cy);
        mInnerRadius = innerRadius;
        mRadius = radius;
        mStartAngle = startAngle;
        mSweepAngle = sweepAngle;
    }

    /** True when (x, y) lies inside this slice's ring segment. */
    public boolean contains(float x, float y) {
        float dx = x - mCenter.x, dy = y - mCenter.y;
        double dist = Math.sqrt(dx * dx + dy * dy);
        if (dist < mInnerRadius || dist > mRadius || mSweepAngle <= 0f) return false;
        double angle = Math.toDegrees(Math.atan2(dy, dx));
        double rel = ((angle - mStartAngle) % 360d + 360d) % 360d;
        return rel <= mSweepAngle;
    }
}
