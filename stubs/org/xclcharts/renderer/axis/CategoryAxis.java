/* Stand-in for XCL-Charts' CategoryAxis (org.xclcharts.renderer.axis), which is not served here:
   the label axis under the plot area (axis line, tick marks, optionally shortened/rotated labels). */
package org.xclcharts.renderer.axis;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class CategoryAxis extends Axis {
    private List<String> mDataSet = new ArrayList<>();
    private boolean mEllipsize = false;
    private int mEllipsizeLength = 0;

    public CategoryAxis() {
        super();
        mTickLabelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Keeps the caller's list itself, so later changes to it show on the next draw. */
    public void setDataBuilding(List<String> labels) {
        mDataSet = labels == null ? new ArrayList<String>() : labels;
    }

    public List<String> getDataSet() {
        return mDataSet;
    }

    /** When enabled, labels longer than maxLength characters are cut to maxLength plus "…". */
    public void setLabelEllipsize(Context context, boolean enabled, int maxLength) {
        mEllipsize = enabled;
        mEllipsizeLength = Math.max(0, maxLength);
    }

    /** Draws the axis line from left to right at y=bottom, and labels/tick marks at each x. */
    public void render(Canvas canvas, float[] xs, float left, float right, float bottom) {
        if (!mVisible) return;
        if (mAxisLineVisible) canvas.drawLine(left, bottom, right, bottom, mAxisPaint);
        int n = Math.min(xs.length, mDataSet.size());
        for (int i = 0; i < n; i++) {
            float x = xs[i];
            if (mTickMarksVisible) canvas.drawLine(x, bottom, x, bottom + mTickMarksLength, mTickMarksPaint);
            if (!mTickLabelVisible) continue;
            String label = mDataSet.get(i);
            if (label == null) continue;
            if (mEllipsize && label.length() > mEllipsizeLength) {
                label = label.substring(0, mEllipsizeLength) + "\u2026";
            }
            label = formatLabel(label);
            float y = bottom + mTickLabelMargin;
            if (mTickLabelRotateAngle != 0f) {
                canvas.save();
                canvas.rotate(mTickLabelRotateAngle, x, y);
                canvas.drawText(label, x, y, mTickLabelPaint);
                canvas.restore();
            } else {
                canvas.drawText(label, x, y, mTickLabelPaint);
            }
        }
    }
}
