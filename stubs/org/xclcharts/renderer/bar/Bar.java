/* Stand-in for XCL-Charts' Bar (org.xclcharts.renderer.bar), which is not served here: the look
   of the bars of a bar chart (paint, style, corner radius, widths, value labels). */
package org.xclcharts.renderer.bar;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class Bar {
    protected final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mItemLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected XEnum.BarStyle mBarStyle = XEnum.BarStyle.FILL;
    protected float mBarRoundRadius = 0f;
    protected float mBorderWidth = 0f;
    protected boolean mItemLabelVisible = false;
    /** Share of one bar's sub-slot left empty between the bars of one category. */
    protected float mBarInnerMargin = 0.2f;
    /** Share of a category slot that the group of bars takes. */
    protected float mBarTickSpacePercent = 0.7f;
    protected float mBarMaxPxWidth = 0f;

    public Bar() {
        mBarPaint.setColor(Color.rgb(0x1D, 0xA7, 0xFF));
        mBarPaint.setStyle(Paint.Style.FILL);
        mItemLabelPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mItemLabelPaint.setTextAlign(Paint.Align.CENTER);
        mItemLabelPaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public Paint getBarPaint() {
        return mBarPaint;
    }

    public Paint getItemLabelPaint() {
        return mItemLabelPaint;
    }

    public void setItemLabelVisible(boolean visible) {
        mItemLabelVisible = visible;
    }

    public void setBarStyle(XEnum.BarStyle style) {
        if (style != null) mBarStyle = style;
    }

    public XEnum.BarStyle getBarStyle() {
        return mBarStyle;
    }

    /** Corner radius in px for ROUNDBAR bars (limited to half the bar width). */
    public void setBarRoundRadius(int radius) {
        mBarRoundRadius = Math.max(0, radius);
    }

    public float getBarRoundRadius() {
        return mBarRoundRadius;
    }

    /**
     * Bar width in px that the chart uses when it has no default bar width of its own
     * (BarChart.setBarDefultWidth); the project uses it as "柱子的宽度". 0: width from the slot.
     */
    public void setBorderWidth(int width) {
        mBorderWidth = Math.max(0, width);
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public void setBarInnerMargin(float margin) {
        if (margin >= 0f && margin < 1f) mBarInnerMargin = margin;
    }

    public float getInnerMargin() {
        return mBarInnerMargin;
    }

    public void setBarTickSpacePercent(float percent) {
        if (percent > 0f && percent <= 1f) mBarTickSpacePercent = percent;
    }

    public float getBarTickSpacePercent() {
        return mBarTickSpacePercent;
    }

    /** Largest bar width in px; 0 means no limit. */
    public float getBarMaxPxWidth() {
        return mBarMaxPxWidth;
    }
}
