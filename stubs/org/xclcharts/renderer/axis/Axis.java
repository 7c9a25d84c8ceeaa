/* Stand-in for XCL-Charts' axis base class (org.xclcharts.renderer.axis), which is not served here:
   paints and visibility switches shared by the data axis and the category axis. */
package org.xclcharts.renderer.axis;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.IFormatterTextCallBack;

public class Axis {
    protected final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTickMarksPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected float mTickLabelMargin;
    protected float mTickLabelRotateAngle = 0f;
    protected float mTickMarksLength;

    protected boolean mVisible = true;
    protected boolean mAxisLineVisible = true;
    protected boolean mTickMarksVisible = true;
    protected boolean mTickLabelVisible = true;

    protected Paint.Align mHorizontalTickAlign = Paint.Align.LEFT;
    protected IFormatterTextCallBack mLabelFormatter;

    protected Axis() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        float scaled = Resources.getSystem().getDisplayMetrics().scaledDensity;
        mTickLabelPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mTickLabelPaint.setTextSize(12f * scaled);
        mTickMarksPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mTickMarksPaint.setStrokeWidth(1f);
        mAxisPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mAxisPaint.setStrokeWidth(1.5f);
        mTickLabelMargin = 5f * density;
        mTickMarksLength = 4f * density;
    }

    public Paint getTickLabelPaint() {
        return mTickLabelPaint;
    }

    public Paint getTickMarksPaint() {
        return mTickMarksPaint;
    }

    /** Distance in px between the axis line and its tick labels. */
    public void setTickLabelMargin(int margin) {
        mTickLabelMargin = margin;
    }

    /** Rotates each tick label by angle degrees around its anchor. */
    public void setTickLabelRotateAngle(float angle) {
        mTickLabelRotateAngle = angle;
    }

    public void hideAxisLine() {
        mAxisLineVisible = false;
    }

    public void hideTickMarks() {
        mTickMarksVisible = false;
    }

    public void hideAxisLabels() {
        mTickLabelVisible = false;
    }

    /** Hides the whole axis (line, tick marks and labels); it still scales the data. */
    public void hide() {
        mVisible = false;
    }

    /** Side of the axis line the labels go on: LEFT, RIGHT, or CENTER (on the line). */
    public void setHorizontalTickAlign(Paint.Align align) {
        if (align != null) mHorizontalTickAlign = align;
    }

    /** Formats tick labels; receives the tick value as text. */
    public void setLabelFormatter(IFormatterTextCallBack callBack) {
        mLabelFormatter = callBack;
    }

    public boolean isShow() {
        return mVisible;
    }

    public boolean isShowTickMarks() {
        return mVisible && mTickMarksVisible;
    }

    public boolean isShowAxisLabels() {
        return mVisible && mTickLabelVisible;
    }

    /** Label text for a raw tick text, through the formatter when one is set. */
    protected String formatLabel(String raw) {
        if (mLabelFormatter == null) return raw;
        String s = mLabelFormatter.textFormatter(raw);
        return s == null ? "" : s;
    }
}
