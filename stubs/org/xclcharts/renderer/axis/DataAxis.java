/* Stand-in for XCL-Charts' DataAxis (org.xclcharts.renderer.axis), which is not served here: the
   value axis (min, max, step), its ticks and labels, and an optional unit text above it. */
package org.xclcharts.renderer.axis;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.math.BigDecimal;

public class DataAxis extends Axis {
    private double mMax = 100d;
    private double mMin = 0d;
    private double mSteps = 10d;
    private int mDetailModeSteps = 1;
    private String mUnit = "";
    private final Paint mUnitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataAxis() {
        super();
        mTickLabelPaint.setTextAlign(Paint.Align.RIGHT);
        mUnitPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mUnitPaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public void setAxisMax(double max) {
        mMax = max;
    }

    public void setAxisMin(double min) {
        mMin = min;
    }

    /** Distance between two ticks. */
    public void setAxisSteps(double steps) {
        mSteps = steps;
    }

    /** Every steps-th tick is a major tick: only major ticks get a label (and a "large" grid line). */
    public void setDetailModeSteps(double steps) {
        mDetailModeSteps = Math.max(1, (int) Math.round(steps));
    }

    public float getAxisMax() {
        return (float) mMax;
    }

    public float getAxisMin() {
        return (float) mMin;
    }

    public double getAxisSteps() {
        return mSteps;
    }

    /** max - min. */
    public float getAxisRange() {
        return (float) (mMax - mMin);
    }

    /** Unit text drawn above the top of the axis. */
    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
    }

    public Paint getUnitPaint() {
        return mUnitPaint;
    }

    /** Number of ticks from min to max (both included when max falls on a step). */
    public int getTickCount() {
        if (!(mSteps > 0d) || !(mMax > mMin)) return 2;
        int n = (int) Math.floor((mMax - mMin) / mSteps + 1e-9) + 1;
        return Math.max(2, Math.min(n, 1000));
    }

    /** Value of tick k, computed in decimal so that e.g. 3 * 3.6 is 10.8 and not 10.799999. */
    public double getTickValue(int k) {
        if (!(mSteps > 0d) || !(mMax > mMin)) return k == 0 ? mMin : mMax;
        return new BigDecimal(Double.toString(mMin))
                .add(new BigDecimal(Double.toString(mSteps)).multiply(BigDecimal.valueOf(k)))
                .doubleValue();
    }

    public boolean isMajorTick(int k) {
        return k % mDetailModeSteps == 0;
    }

    /** Tick label text for tick k (formatter applied); the raw text is plain decimal, e.g. "10.8". */
    public String getTickLabel(int k) {
        return formatLabel(new BigDecimal(Double.toString(getTickValue(k))).toPlainString());
    }

    /** Screen y of value v for a plot spanning [top, bottom]. */
    public float valueToY(double v, float top, float bottom) {
        double range = mMax - mMin;
        if (!(range > 0d)) return bottom;
        return (float) (bottom - (v - mMin) / range * (bottom - top));
    }

    /**
     * Draws the axis line, tick marks, labels and unit at axisX. rightSide says the axis stands
     * on the right of the plot (tick marks point right).
     */
    public void render(Canvas canvas, float axisX, float top, float bottom, boolean rightSide) {
        if (!mVisible) return;
        if (mAxisLineVisible) canvas.drawLine(axisX, top, axisX, bottom, mAxisPaint);
        int count = getTickCount();
        float dir = rightSide ? 1f : -1f;
        if (mTickMarksVisible) {
            for (int k = 0; k < count; k++) {
                float y = valueToY(getTickValue(k), top, bottom);
                canvas.drawLine(axisX, y, axisX + dir * mTickMarksLength, y, mTickMarksPaint);
            }
        }
        if (mTickLabelVisible) {
            String[] labels = new String[count];
            float maxW = 0f;
            for (int k = 0; k < count; k++) {
                if (!isMajorTick(k)) continue;
                labels[k] = getTickLabel(k);
                maxW = Math.max(maxW, mTickLabelPaint.measureText(labels[k]));
            }
            // Labels form a column beside the axis; the paint's own alignment decides how the
            // labels line up inside that column.
            float anchorX;
            Paint.Align textAlign = mTickLabelPaint.getTextAlign();
            if (mHorizontalTickAlign == Paint.Align.CENTER) {
                anchorX = axisX;
            } else {
                float colLeft = mHorizontalTickAlign == Paint.Align.LEFT
                        ? axisX - mTickLabelMargin - maxW : axisX + mTickLabelMargin;
                if (textAlign == Paint.Align.LEFT) anchorX = colLeft;
                else if (textAlign == Paint.Align.CENTER) anchorX = colLeft + maxW / 2f;
                else anchorX = colLeft + maxW;
            }
            Paint.FontMetrics fm = mTickLabelPaint.getFontMetrics();
            float shift = -(fm.ascent + fm.descent) / 2f;
            for (int k = 0; k < count; k++) {
                if (labels[k] == null) continue;
                float y = valueToY(getTickValue(k), top, bottom);
                canvas.drawText(labels[k], anchorX, y + shift, mTickLabelPaint);
            }
        }
        if (mUnit.length() > 0) {
            Paint.FontMetrics fm = mUnitPaint.getFontMetrics();
            Paint.Align old = mUnitPaint.getTextAlign();
            mUnitPaint.setTextAlign(rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(mUnit, axisX, top - fm.descent - mTickLabelMargin, mUnitPaint);
            mUnitPaint.setTextAlign(old);
        }
    }
}
