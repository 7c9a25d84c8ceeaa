/* Stand-in for XCL-Charts' AnchorDataPoint (org.xclcharts.renderer.info), which is not served here:
   a ring marker pinned to one data item (item index) of one series (series index). */
package org.xclcharts.renderer.info;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class AnchorDataPoint {
    private final int mDataSeriesID;
    private final int mDataChildID;
    private final float mRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnchorDataPoint(int dataSeriesID, int dataChildID) {
        mDataSeriesID = dataSeriesID;
        mDataChildID = dataChildID;
        float density = Resources.getSystem().getDisplayMetrics().density;
        mRadius = 6f * density;
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f * density);
    }

    public int getDataSeriesID() {
        return mDataSeriesID;
    }

    public int getDataChildID() {
        return mDataChildID;
    }

    /** Draws the ring around (x, y), at least minRadius wide. */
    public void render(Canvas canvas, float x, float y, float minRadius) {
        canvas.drawCircle(x, y, Math.max(mRadius, minRadius), mPaint);
    }
}
