/* Stand-in for XCL-Charts' DountChart (org.xclcharts.chart), which is not served here: a pie with
   a hole (filled with the inner paint) and a text, possibly of several lines, in the centre. */
package org.xclcharts.chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

public class DountChart extends PieChart {
    private float mInnerRadius = 0.6f;
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCenterTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mCenterText = "";
    private boolean mIrregular = false;

    public DountChart() {
        super();
        mInnerPaint.setColor(Color.WHITE);
        mInnerPaint.setStyle(Paint.Style.FILL);
        mCenterTextPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mCenterTextPaint.setTextSize(14f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.DOUNT;
    }

    /** Paint of the hole. */
    public Paint getInnerPaint() {
        return mInnerPaint;
    }

    /** Hole radius as a share (0..1) of the radius. */
    public void setInnerRadius(float ratio) {
        mInnerRadius = ratio;
    }

    /** Centre text; "\n" starts a new line. */
    public void setCenterText(String text) {
        mCenterText = text == null ? "" : text;
    }

    public Paint getCenterTextPaint() {
        return mCenterTextPaint;
    }

    /** Draws each slice ring thinner than the one before it (cycle of four widths). */
    public void showIrregular() {
        mIrregular = true;
    }

    @Override
    protected float getInnerRadiusRatio() {
        return mInnerRadius;
    }

    @Override
    protected float getSliceOuterRadius(int index, float innerRadius, float radius) {
        if (!mIrregular) return radius;
        float ring = radius - innerRadius;
        return innerRadius + ring * (1f - 0.2f * (index % 4));
    }

    @Override
    protected void renderHole(Canvas canvas, float cx, float cy, float innerRadius) {
        if (innerRadius > 0f) canvas.drawCircle(cx, cy, innerRadius, mInnerPaint);
    }

    @Override
    protected void renderCenter(Canvas canvas, float cx, float cy, float innerRadius, float radius) {
        if (mCenterText.length() == 0) return;
        String[] lines = mCenterText.split("\n");
        Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float y = cy - lineHeight * lines.length / 2f - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line, cx, y, mCenterTextPaint);
            y += lineHeight;
        }
    }
}
