/* Stand-in for XCL-Charts' RadarChart (org.xclcharts.chart), which is not served here: a web of
   rings (circles or polygons) and spokes, one spoke per category, with each series drawn as an
   area whose corners sit at value / axis max along the spokes. Also carries the project's
   additions: banded ring colours, fixed ring count, area paint and rich-text spoke labels. */
package org.xclcharts.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.line.PlotDot;

import java.util.ArrayList;
import java.util.List;

public class RadarChart extends XChart {
    private final DataAxis mDataAxis = new DataAxis();
    private List<String> mCategories = new ArrayList<>();
    private List<CharSequence> mLabelData;
    private List<RadarData> mDataSet = new ArrayList<>();
    private XEnum.RadarChartType mChartType = XEnum.RadarChartType.POLYGON;
    private boolean mChartColor = false;
    private int mTickCount = 0;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mLabelTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEvenNumbersPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnEvenNumbersPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRaAreaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTickLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mLabelGap;

    public RadarChart() {
        super();
        float density = Resources.getSystem().getDisplayMetrics().density;
        float scaled = Resources.getSystem().getDisplayMetrics().scaledDensity;
        mLabelGap = 6f * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(1f);
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(12f * scaled);
        mLabelTextPaint.setColor(Color.DKGRAY);
        mLabelTextPaint.setTextSize(12f * scaled);
        mEvenNumbersPaint.setColor(Color.rgb(0xF7, 0xF8, 0xFA));
        mUnEvenNumbersPaint.setColor(Color.WHITE);
        mRaAreaPaint.setStyle(Paint.Style.FILL);
        mRaAreaPaint.setColor(Color.TRANSPARENT);
        mTickLabelPaint.setColor(Color.GRAY);
        mTickLabelPaint.setTextSize(10f * scaled);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.RADAR;
    }

    /** Scale of the spokes: axis min at the centre, axis max at the outer ring. */
    public DataAxis getDataAxis() {
        return mDataAxis;
    }

    /** One spoke per category; the list itself is kept. */
    public void setCategories(List<String> categories) {
        mCategories = categories == null ? new ArrayList<String>() : categories;
    }

    /** Spoke labels with styling (spans); used instead of the category texts where given. */
    public void setLabelData(List<CharSequence> labels, Context context) {
        mLabelData = labels;
    }

    public void setDataSource(List<RadarData> dataSet) {
        mDataSet = dataSet == null ? new ArrayList<RadarData>() : dataSet;
    }

    public void setChartType(XEnum.RadarChartType type) {
        if (type != null) mChartType = type;
    }

    /** With true the bands between rings are filled, alternating the even/uneven paints. */
    public void setChartColor(boolean color) {
        mChartColor = color;
    }

    /** Number of rings; 0 (default) takes (max - min) / steps of the data axis. */
    public void setTickCount(int count) {
        mTickCount = Math.max(0, count);
    }

    /** Paint of rings and spokes. */
    public Paint getLinePaint() {
        return mLinePaint;
    }

    /** Paint of plain (category) spoke labels. */
    public Paint getLabelPaint() {
        return mLabelPaint;
    }

    /** Paint of styled spoke labels (setLabelData). */
    public Paint getLabelTextPaint() {
        return mLabelTextPaint;
    }

    public Paint getEvenNumbersPaint() {
        return mEvenNumbersPaint;
    }

    public Paint getUnEvenNumbersPaint() {
        return mUnEvenNumbersPaint;
    }

    /**
     * Fill of FILL-style data areas. While its colour is left fully transparent, each area is
     * filled with its series colour at alpha 100.
     */
    public Paint getRaAreaPaint() {
        return mRaAreaPaint;
    }

    private int ringCount() {
        if (mTickCount > 0) return mTickCount;
        double range = mDataAxis.getAxisRange();
        double steps = mDataAxis.getAxisSteps();
        if (!(range > 0d) || !(steps > 0d)) return 1;
        return Math.max(1, Math.min(50, (int) Math.round(range / steps)));
    }

    private void shapePath(float cx, float cy, float r, int n) {
        mPath.reset();
        if (mChartType == XEnum.RadarChartType.ROUND || n < 3) {
            mPath.addCircle(cx, cy, r, Path.Direction.CW);
            return;
        }
        for (int i = 0; i < n; i++) {
            double a = angleOf(i, n);
            float x = cx + (float) Math.cos(a) * r, y = cy + (float) Math.sin(a) * r;
            if (i == 0) mPath.moveTo(x, y);
            else mPath.lineTo(x, y);
        }
        mPath.close();
    }

    private static double angleOf(int i, int n) {
        return Math.toRadians(-90d + 360d * i / n);
    }

    @Override
    protected boolean postRender(Canvas canvas) {
        int n = mCategories.size();
        float cx = (plotArea.getLeft() + plotArea.getVisibleRight()) / 2f;
        float cy = (plotArea.getTop() + plotArea.getBottom()) / 2f;
        float radius = Math.min(plotArea.getVisibleRight() - plotArea.getLeft(), plotArea.getHeight()) / 2f;
        if (radius <= 0f) return false;
        int rings = ringCount();

        if (mChartColor) {
            for (int k = rings; k >= 1; k--) {
                shapePath(cx, cy, radius * k / rings, n);
                canvas.drawPath(mPath, k % 2 == 0 ? mEvenNumbersPaint : mUnEvenNumbersPaint);
            }
        }
        for (int k = 1; k <= rings; k++) {
            shapePath(cx, cy, radius * k / rings, n);
            canvas.drawPath(mPath, mLinePaint);
        }
        for (int i = 0; i < n; i++) {
            double a = angleOf(i, n);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * radius, cy + (float) Math.sin(a) * radius, mLinePaint);
        }

        // Ring values along the first spoke.
        if (mDataAxis.isShowTickMarks() || mDataAxis.isShowAxisLabels()) {
            double min = mDataAxis.getAxisMin(), range = mDataAxis.getAxisRange();
            for (int k = 1; k <= rings; k++) {
                float y = cy - radius * k / rings;
                if (mDataAxis.isShowTickMarks()) canvas.drawLine(cx - 4f, y, cx + 4f, y, mLinePaint);
                if (mDataAxis.isShowAxisLabels()) {
                    double v = min + range * k / rings;
                    canvas.drawText(formatValue(v), cx + 6f, y, mTickLabelPaint);
                }
            }
        }

        float range = mDataAxis.getAxisRange();
        for (RadarData data : mDataSet) {
            if (data == null || data.getLinePoint() == null || n == 0 || !(range > 0f)) continue;
            List<Double> values = data.getLinePoint();
            int count = Math.min(values.size(), n);
            float[] xs = new float[count], ys = new float[count];
            mPath.reset();
            for (int i = 0; i < count; i++) {
                double v = values.get(i) == null ? mDataAxis.getAxisMin() : values.get(i);
                float r = (float) Math.max(0d, (v - mDataAxis.getAxisMin()) / range) * radius;
                double a = angleOf(i, n);
                xs[i] = cx + (float) Math.cos(a) * r;
                ys[i] = cy + (float) Math.sin(a) * r;
                if (i == 0) mPath.moveTo(xs[i], ys[i]);
                else mPath.lineTo(xs[i], ys[i]);
            }
            mPath.close();
            if (data.getAreaStyle() == XEnum.DataAreaStyle.FILL) {
                if (mRaAreaPaint.getColor() == Color.TRANSPARENT) {
                    Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
                    fill.setColor(data.getLineColor());
                    fill.setAlpha(100);
                    canvas.drawPath(mPath, fill);
                } else {
                    canvas.drawPath(mPath, mRaAreaPaint);
                }
            }
            Paint linePaint = data.getLinePaint();
            Paint.Style old = linePaint.getStyle();
            linePaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mPath, linePaint);
            linePaint.setStyle(old);
            PlotDot dot = data.getPlotLine().getPlotDot();
            for (int i = 0; i < count; i++) {
                if (dot.getDotRadius() > 0f) dot.renderDot(canvas, xs[i], ys[i], dot.getDotRadius(), data.getDotPaint());
                if (data.getLabelVisible() && values.get(i) != null) {
                    canvas.drawText(formatValue(values.get(i)), xs[i], ys[i] - dot.getDotRadius() - 4f,
                            data.getPlotLine().getLabelPaint());
                }
            }
        }

        for (int i = 0; i < n; i++) {
            CharSequence text = mLabelData != null && i < mLabelData.size() && mLabelData.get(i) != null
                    ? mLabelData.get(i) : mCategories.get(i);
            if (text == null) continue;
            drawSpokeLabel(canvas, text, mLabelData != null && i < mLabelData.size(),
                    cx, cy, radius + mLabelGap, angleOf(i, n));
        }
        return true;
    }

    private String formatValue(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(v);
    }

    /** Places a label beside the end of a spoke, on the outer side. */
    private void drawSpokeLabel(Canvas canvas, CharSequence text, boolean styled,
                                float cx, float cy, float r, double angle) {
        float ax = cx + (float) Math.cos(angle) * r;
        float ay = cy + (float) Math.sin(angle) * r;
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        TextPaint paint = styled ? mLabelTextPaint : new TextPaint(mLabelPaint);
        float w = Layout.getDesiredWidth(text, paint);
        StaticLayout layout = new StaticLayout(text, paint, (int) Math.ceil(w) + 1,
                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        float h = layout.getHeight();
        float left = cos > 0.1f ? ax : (cos < -0.1f ? ax - w : ax - w / 2f);
        float top = sin > 0.1f ? ay : (sin < -0.1f ? ay - h : ay - h / 2f);
        canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restore();
    }
}
