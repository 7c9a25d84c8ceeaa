/* Stand-in for XCL-Charts' PlotGrid (org.xclcharts.renderer.plot), which is not served here:
   horizontal grid lines at the data axis ticks (all ticks, or only the labelled "large" ones). */
package org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

public class PlotGrid {
    private boolean mHorizontalVisible = false;
    private boolean mLargeOnly = false;
    private final Paint mHorizontalLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlotGrid() {
        mHorizontalLinePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mHorizontalLinePaint.setStyle(Paint.Style.STROKE);
        mHorizontalLinePaint.setStrokeWidth(1f);
    }

    public void showHorizontalLines() {
        mHorizontalVisible = true;
    }

    /** Draw lines only at the labelled (major) data axis ticks, see DataAxis.setDetailModeSteps. */
    public void showLargeHorizontalLines() {
        mLargeOnly = true;
    }

    public Paint getHorizontalLinePaint() {
        return mHorizontalLinePaint;
    }

    public boolean isHorizontalLinesVisible() {
        return mHorizontalVisible;
    }

    public boolean isLargeHorizontalLinesOnly() {
        return mLargeOnly;
    }
}
