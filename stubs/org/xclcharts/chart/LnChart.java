/* Stand-in for XCL-Charts' line-chart base (org.xclcharts.chart), which is not served here: draws
   one series as a polyline or smooth curve with point markers and labels, records the points for
   click lookup, and finds the point under a touch. */
package org.xclcharts.chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.event.click.PlotPointPosition;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.event.click.PositionRecord;
import org.xclcharts.renderer.AxesChart;
import org.xclcharts.renderer.line.PlotDot;

public abstract class LnChart extends AxesChart {
    private float mExtPointClickRange = 0f;
    private final Path mPath = new Path();

    /** Widens the touch area around each point by range px. */
    public void extPointClickRange(int range) {
        mExtPointClickRange = Math.max(0, range);
    }

    /** The point under (x, y) from the last draw, or null. */
    public PointPosition getPositionRecord(float x, float y) {
        for (PositionRecord record : getPositionRecordset()) {
            if (record instanceof PlotPointPosition && ((PlotPointPosition) record).getRectF().contains(x, y)) {
                mFocusDataID = record.getDataID();
                mFocusChildID = record.getDataChildID();
                return (PointPosition) record;
            }
        }
        return null;
    }

    /**
     * Draws series dataID through (xs[i], ys[i]) for the entries where values[i] is not null.
     * smooth: Bezier curve instead of straight segments. noDotAtOrBelow: no marker (and no
     * record) for points whose value is at or below it (use NEGATIVE_INFINITY for none).
     */
    protected void renderSeries(Canvas canvas, int dataID, LnData data, float[] xs, float[] ys,
                                Double[] values, boolean smooth, double noDotAtOrBelow) {
        Paint linePaint = data.getLinePaint();
        mPath.reset();
        boolean open = false;
        float px = 0f, py = 0f;
        for (int i = 0; i < xs.length; i++) {
            if (values[i] == null) {
                open = false;
                continue;
            }
            if (!open) {
                mPath.moveTo(xs[i], ys[i]);
                open = true;
            } else if (smooth) {
                float mx = (px + xs[i]) / 2f;
                mPath.cubicTo(mx, py, mx, ys[i], xs[i], ys[i]);
            } else {
                mPath.lineTo(xs[i], ys[i]);
            }
            px = xs[i];
            py = ys[i];
        }
        Paint.Style oldStyle = linePaint.getStyle();
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, linePaint);
        linePaint.setStyle(oldStyle);

        PlotDot dot = data.getPlotLine().getPlotDot();
        float r = dot.getDotRadius();
        float gap = 4f * Resources.getSystem().getDisplayMetrics().density;
        Paint labelPaint = data.getPlotLine().getLabelPaint();
        for (int i = 0; i < xs.length; i++) {
            if (values[i] == null) continue;
            if (values[i] > noDotAtOrBelow) {
                if (r > 0f) dot.renderDot(canvas, xs[i], ys[i], r, data.getDotPaint());
                saveRecord(new PlotPointPosition(dataID, i, xs[i] + mMoveX, ys[i] + mMoveY, r,
                        r + mExtPointClickRange));
            }
            drawAnchor(getAnchorDataPoint(), dataID, i, canvas, xs[i], ys[i], r);
            if (data.getLabelVisible()) {
                canvas.drawText(getFormatterItemLabel(values[i]), xs[i], ys[i] - r - gap, labelPaint);
            }
        }
    }
}
