/* Stand-in for XCL-Charts' PlotLine (org.xclcharts.renderer.line), which is not served here: the
   paints of one data line (line, point markers, value labels) and its marker. */
package org.xclcharts.renderer.line;

import android.content.res.Resources;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class PlotLine {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PlotDot mPlotDot = new PlotDot();

    public PlotLine() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2f * density);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mDotPaint.setStyle(Paint.Style.FILL);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public Paint getLinePaint() {
        return mLinePaint;
    }

    public Paint getDotPaint() {
        return mDotPaint;
    }

    public Paint getLabelPaint() {
        return mLabelPaint;
    }

    public PlotDot getPlotDot() {
        return mPlotDot;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mPlotDot.setDotStyle(style);
    }
}
