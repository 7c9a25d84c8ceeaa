/* Stand-in for XCL-Charts' CustomLineData (org.xclcharts.chart), which is not served here: a
   horizontal reference line at a value of the data axis, with a label and an optional start cap. */
package org.xclcharts.chart;

import android.content.res.Resources;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class CustomLineData {
    private final String mLabel;
    private final double mValue;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLineLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private XEnum.DotStyle mCap = null;
    private XEnum.VerticalAlign mLabelVerticalAlign = XEnum.VerticalAlign.TOP;
    private float mLabelOffset = 0f;
    private XEnum.LineStyle mLineStyle = XEnum.LineStyle.SOLID;

    public CustomLineData(String label, Double value, int color, int lineWidth) {
        mLabel = label == null ? "" : label;
        mValue = value == null ? 0d : value;
        mLinePaint.setColor(color);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(Math.max(1, lineWidth));
        mLineLabelPaint.setColor(color);
        mLineLabelPaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    /** Marker drawn at the left end of the line. */
    public void setCustomLineCap(XEnum.DotStyle cap) {
        mCap = cap;
    }

    /** Label above (TOP) or below (BOTTOM) the line. */
    public void setLabelVerticalAlign(XEnum.VerticalAlign align) {
        if (align != null) mLabelVerticalAlign = align;
    }

    /** Extra distance in px between the line and its label. */
    public void setLabelOffset(int offset) {
        mLabelOffset = offset;
    }

    public Paint getLineLabelPaint() {
        return mLineLabelPaint;
    }

    public void setLineStyle(XEnum.LineStyle style) {
        if (style != null) mLineStyle = style;
    }

    String getLabel() {
        return mLabel;
    }

    double getValue() {
        return mValue;
    }

    Paint getLinePaint() {
        return mLinePaint;
    }

    XEnum.DotStyle getCap() {
        return mCap;
    }

    XEnum.VerticalAlign getLabelVerticalAlign() {
        return mLabelVerticalAlign;
    }

    float getLabelOffset() {
        return mLabelOffset;
    }

    XEnum.LineStyle getLineStyle() {
        return mLineStyle;
    }
}
