/* Stand-in for XCL-Charts' line-series base (org.xclcharts.chart), which is not served here: key,
   colour, paints/marker (PlotLine) and label switch shared by line, spline and radar series. */
package org.xclcharts.chart;

import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotLine;

public class LnData {
    private final String mLineKey;
    private final int mLineColor;
    private final PlotLine mPlotLine = new PlotLine();
    private boolean mLabelVisible = false;

    protected LnData(String key, int color) {
        mLineKey = key;
        mLineColor = color;
        mPlotLine.getLinePaint().setColor(color);
        mPlotLine.getDotPaint().setColor(color);
        mPlotLine.getLabelPaint().setColor(color);
    }

    public String getLineKey() {
        return mLineKey;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public PlotLine getPlotLine() {
        return mPlotLine;
    }

    public Paint getLinePaint() {
        return mPlotLine.getLinePaint();
    }

    public Paint getDotPaint() {
        return mPlotLine.getDotPaint();
    }

    public void setDotStyle(XEnum.DotStyle style) {
        mPlotLine.setDotStyle(style);
    }

    /** Whether each point's value is written above it (off by default). */
    public void setLabelVisible(boolean visible) {
        mLabelVisible = visible;
    }

    boolean getLabelVisible() {
        return mLabelVisible;
    }
}
