/* Stand-in for XCL-Charts' LineChart (org.xclcharts.chart), which is not served here: line series
   over categories, with point markers, optional value labels and horizontal reference lines. */
package org.xclcharts.chart;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends LnChart {
    private List<LineData> mDataSet = new ArrayList<>();
    private List<CustomLineData> mCustomLines;
    private boolean mLineAxisIntersectVisible = true;
    private boolean mXCoordFirstTickmarksBegin = false;
    private final Path mCapPath = new Path();

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.LINE;
    }

    /** The list itself is kept, so later changes to it show on the next draw. */
    public void setDataSource(List<LineData> dataSet) {
        mDataSet = dataSet == null ? new ArrayList<LineData>() : dataSet;
    }

    public void setCustomLines(List<CustomLineData> lines) {
        mCustomLines = lines;
    }

    /** With false, points lying on the category axis (value at or below the axis minimum) get no marker. */
    public void setLineAxisIntersectVisible(boolean visible) {
        mLineAxisIntersectVisible = visible;
    }

    /**
     * With true the points sit where a bar chart puts its bars (slot layout, see BarCenterStyle);
     * otherwise they spread from the left to the right edge of the plot.
     */
    public void setXCoordFirstTickmarksBegin(boolean begin) {
        mXCoordFirstTickmarksBegin = begin;
    }

    private float pointX(int i, int n) {
        return mXCoordFirstTickmarksBegin ? slotX(i) : edgeX(i, n);
    }

    @Override
    protected float[] getCategoryPositions() {
        int n = categoryAxis.getDataSet().size();
        float[] xs = new float[n];
        for (int i = 0; i < n; i++) xs[i] = pointX(i, n);
        return xs;
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {
        int categories = categoryAxis.getDataSet().size();
        for (int j = 0; j < mDataSet.size(); j++) {
            LineData data = mDataSet.get(j);
            if (data == null || data.getLinePoint() == null) continue;
            List<Double> points = data.getLinePoint();
            int count = points.size();
            int n = categories > 0 ? categories : count;
            float[] xs = new float[count];
            float[] ys = new float[count];
            Double[] values = new Double[count];
            for (int i = 0; i < count; i++) {
                values[i] = points.get(i);
                xs[i] = pointX(i, n);
                ys[i] = values[i] == null ? 0f : valueToY(values[i]);
            }
            renderSeries(canvas, j, data, xs, ys, values, false,
                    mLineAxisIntersectVisible ? Double.NEGATIVE_INFINITY : dataAxis.getAxisMin());
        }
        renderCustomLines(canvas);
        return true;
    }

    private void renderCustomLines(Canvas canvas) {
        if (mCustomLines == null) return;
        float left = plotArea.getLeft(), right = plotArea.getRight();
        for (CustomLineData line : mCustomLines) {
            if (line == null) continue;
            float y = valueToY(line.getValue());
            Paint paint = line.getLinePaint();
            PathEffect oldEffect = paint.getPathEffect();
            if (line.getLineStyle() == XEnum.LineStyle.DASH) {
                float w = Math.max(2f, paint.getStrokeWidth());
                paint.setPathEffect(new DashPathEffect(new float[]{w * 4f, w * 2f}, 0f));
            }
            canvas.drawLine(left, y, right, y, paint);
            paint.setPathEffect(oldEffect);

            float capSize = Math.max(6f, paint.getStrokeWidth() * 3f);
            float textX = left + 2f;
            if (line.getCap() != null) {
                Paint.Style oldStyle = paint.getStyle();
                paint.setStyle(Paint.Style.FILL);
                if (line.getCap() == XEnum.DotStyle.TRIANGLE) {
                    mCapPath.reset();
                    mCapPath.moveTo(left + capSize, y);
                    mCapPath.lineTo(left, y - capSize / 2f);
                    mCapPath.lineTo(left, y + capSize / 2f);
                    mCapPath.close();
                    canvas.drawPath(mCapPath, paint);
                } else {
                    canvas.drawCircle(left + capSize / 2f, y, capSize / 2f, paint);
                }
                paint.setStyle(oldStyle);
                textX = left + capSize + 4f;
            }
            Paint labelPaint = line.getLineLabelPaint();
            Paint.FontMetrics fm = labelPaint.getFontMetrics();
            float baseline = line.getLabelVerticalAlign() == XEnum.VerticalAlign.BOTTOM
                    ? y + line.getLabelOffset() - fm.ascent
                    : y - line.getLabelOffset() - fm.descent;
            canvas.drawText(line.getLabel(), textX, baseline, labelPaint);
        }
    }
}
