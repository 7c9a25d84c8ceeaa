/* Stand-in for XCL-Charts' BarChart (org.xclcharts.chart), which is not served here: vertical bars,
   one group per category and one bar per series, over a value axis. Also carries the project's
   additions: fixed bar width, square-topped bars, and rounded column backgrounds per category. */
package org.xclcharts.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.event.click.PlotBarPosition;
import org.xclcharts.event.click.PositionRecord;
import org.xclcharts.renderer.AxesChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.bar.Bar;
import org.xclcharts.renderer.bar.FlatBar;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends AxesChart {
    private final FlatBar mFlatBar = new FlatBar();
    private List<BarData> mDataSet = new ArrayList<>();

    /** Bar width in px set by setBarDefultWidth; 0 means the width comes from the slot. */
    protected float barDefaultWidth = 0f;
    /** With ROUNDBAR, draw the bar tops square (only the bottom corners rounded). */
    protected boolean isTopRect = false;

    private final Paint mVerticalBarBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowVerticalBarBg = false;
    private float mVerticalBarBgMargin = 0f;
    private final RectF mRect = new RectF();

    public BarChart() {
        super();
        mVerticalBarBgPaint.setColor(Color.rgb(0xED, 0xF6, 0xFF));
        mVerticalBarBgPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.BAR;
    }

    public Bar getBar() {
        return mFlatBar;
    }

    /** The list itself is kept, so later changes to it show on the next draw. */
    public void setDataSource(List<BarData> dataSet) {
        mDataSet = dataSet == null ? new ArrayList<BarData>() : dataSet;
    }

    public List<BarData> getDataSource() {
        return mDataSet;
    }

    /** Every bar gets this width in px. */
    public void setBarDefultWidth(Context context, int width) {
        barDefaultWidth = Math.max(0, width);
    }

    public void setTopRect(boolean topRect) {
        isTopRect = topRect;
    }

    public Paint getVerticalBarBgPaint() {
        return mVerticalBarBgPaint;
    }

    /** Shows a full-height rounded column behind each category's bars. */
    public void showVerticalBarBackground(Context context, boolean show) {
        mShowVerticalBarBg = show;
    }

    /** Gap in px between two neighbouring column backgrounds. */
    public void setVerticalBarBgMargin(int margin) {
        mVerticalBarBgMargin = Math.max(0, margin);
    }

    /** The bar under (x, y) from the last draw, or null; it becomes the focused bar. */
    public PlotBarPosition getPositionRecord(float x, float y) {
        for (PositionRecord record : getPositionRecordset()) {
            if (record instanceof PlotBarPosition && ((PlotBarPosition) record).getRectF().contains(x, y)) {
                mFocusDataID = record.getDataID();
                mFocusChildID = record.getDataChildID();
                return (PlotBarPosition) record;
            }
        }
        return null;
    }

    /** Sets paint to colors[index] when there is one, else to defaultColor. */
    protected void setBarDataColor(Paint paint, List<Integer> colors, int index, int defaultColor) {
        if (colors != null && index >= 0 && index < colors.size() && colors.get(index) != null) {
            paint.setColor(colors.get(index));
        } else {
            paint.setColor(defaultColor);
        }
    }

    /** Records a drawn bar (screen coordinates) for click lookup. */
    protected void saveBarRectFRecord(int dataID, int childID, float left, float top, float right, float bottom) {
        saveRecord(new PlotBarPosition(dataID, childID, left, top, right, bottom));
    }

    private int seriesCount() {
        int count = 0;
        for (BarData d : mDataSet) if (d != null && d.getDataSet() != null) count++;
        return Math.max(1, count);
    }

    /** {bar width, width of the sub-slot each series' bar sits in} for a category slot. */
    private float[] barWidths(float slot, int series) {
        Bar bar = getBar();
        float fixed = barDefaultWidth > 0f ? barDefaultWidth : bar.getBorderWidth();
        float barWidth, sub;
        if (fixed > 0f) {
            barWidth = fixed;
            sub = fixed / (1f - bar.getInnerMargin());
        } else {
            sub = slot * bar.getBarTickSpacePercent() / series;
            barWidth = sub * (1f - bar.getInnerMargin());
            float max = bar.getBarMaxPxWidth();
            if (max > 0f && barWidth > max) barWidth = max;
        }
        return new float[]{barWidth, series == 1 ? barWidth : sub};
    }

    @Override
    protected float[] getCategoryPositions() {
        int n = categoryAxis.getDataSet().size();
        float[] xs = new float[n];
        for (int i = 0; i < n; i++) xs[i] = slotX(i);
        return xs;
    }

    @Override
    protected void renderPlotBackground(Canvas canvas) {
        if (!mShowVerticalBarBg) return;
        int n = categoryAxis.getDataSet().size();
        if (n == 0) return;
        float slot = getVerticalXSteps(getCateTickCount());
        float[] w = barWidths(slot, seriesCount());
        float group = w[1] * seriesCount();
        float bgWidth = Math.min(slot, Math.max(slot - mVerticalBarBgMargin, group));
        Bar bar = getBar();
        float radius = bar.getBarStyle() == XEnum.BarStyle.ROUNDBAR
                ? Math.min(bgWidth / 2f, bar.getBarRoundRadius()) : 0f;
        for (int i = 0; i < n; i++) {
            float x = slotX(i);
            mRect.set(x - bgWidth / 2f, plotArea.getTop(), x + bgWidth / 2f, plotArea.getBottom());
            canvas.drawRoundRect(mRect, radius, radius, mVerticalBarBgPaint);
        }
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {
        return renderVerticalBar(canvas);
    }

    /** Draws the bars: category i's group centred on its slot, series j's bar at position j. */
    protected boolean renderVerticalBar(Canvas canvas) {
        List<String> labels = categoryAxis.getDataSet();
        if (labels == null || mDataSet == null) return false;
        float slot = getVerticalXSteps(getCateTickCount());
        int series = seriesCount();
        float[] w = barWidths(slot, series);
        float barWidth = w[0], sub = w[1];
        float bottom = plotArea.getBottom();
        float labelGap = 4f * Resources.getSystem().getDisplayMetrics().density;
        Paint paint = mFlatBar.getBarPaint();

        for (int i = 0; i < labels.size(); i++) {
            float x0 = slotX(i);
            int j = -1;
            int pos = -1;
            for (BarData bd : mDataSet) {
                j++;
                if (bd == null || bd.getDataSet() == null) continue;
                pos++;
                if (i >= bd.getDataSet().size()) continue;
                Double v = bd.getDataSet().get(i);
                if (v == null) continue;
                float cx = x0 - sub * series / 2f + (pos + 0.5f) * sub;
                float left = cx - barWidth / 2f, right = cx + barWidth / 2f;
                float top = valueToY(v);
                setBarDataColor(paint, bd.getDataColor(), i, bd.getColor());
                mFlatBar.renderBar(left, bottom, right, top, canvas);
                if (isTopRect && mFlatBar.getBarStyle() == XEnum.BarStyle.ROUNDBAR && top < bottom) {
                    // Square the top corners: cover the upper rounding with a plain rectangle.
                    float r = Math.min(barWidth / 2f, (bottom - top) / 2f);
                    canvas.drawRect(left, top, right, top + r, paint);
                }
                saveBarRectFRecord(j, i, left + mMoveX, top + mMoveY, right + mMoveX, bottom + mMoveY);
                drawFocusRect(canvas, j, i, left, top, right, bottom);
                drawAnchor(getAnchorDataPoint(), j, i, canvas, cx, (top + bottom) / 2f, 0f);
                mFlatBar.renderBarItemLabel(getFormatterItemLabel(v), cx, Math.min(top, bottom) - labelGap, canvas);
            }
        }
        return true;
    }
}
