/* Stand-in for XCL-Charts' SplineChart (org.xclcharts.chart), which is not served here: curves
   through (x, y) points, x measured on a numeric category axis [min, max] whose labels are spread
   evenly over that range. */
package org.xclcharts.chart;

import android.graphics.Canvas;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class SplineChart extends LnChart {
    private List<SplineData> mDataSet = new ArrayList<>();
    private double mCategoryAxisMax = 0d;
    private double mCategoryAxisMin = 0d;
    private XEnum.CrurveLineStyle mCurveStyle = XEnum.CrurveLineStyle.BEZIERCURVE;

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.SPLINE;
    }

    /** The list itself is kept, so later changes to it show on the next draw. */
    public void setDataSource(List<SplineData> dataSet) {
        mDataSet = dataSet == null ? new ArrayList<SplineData>() : dataSet;
    }

    public void setCategoryAxisMax(double max) {
        mCategoryAxisMax = max;
    }

    public void setCategoryAxisMin(double min) {
        mCategoryAxisMin = min;
    }

    /** BEELINE: straight segments; BEZIERCURVE (default): smooth curve. */
    public void setCrurveLineStyle(XEnum.CrurveLineStyle style) {
        if (style != null) mCurveStyle = style;
    }

    /** Screen x of category value x (before panning). */
    private float xToScreen(double x) {
        double range = mCategoryAxisMax - mCategoryAxisMin;
        if (!(range > 0d)) return edgeX(0, 1);
        return edgeX((x - mCategoryAxisMin) / range, 2);
    }

    @Override
    protected float[] getCategoryPositions() {
        int n = categoryAxis.getDataSet().size();
        float[] xs = new float[n];
        double range = mCategoryAxisMax - mCategoryAxisMin;
        for (int i = 0; i < n; i++) {
            // Label i stands for value min + i * range / (n - 1); a single label stands for max.
            double value = n > 1 ? mCategoryAxisMin + i * range / (n - 1) : mCategoryAxisMax;
            xs[i] = xToScreen(value);
        }
        return xs;
    }

    @Override
    protected boolean renderPlot(Canvas canvas) {
        boolean smooth = mCurveStyle == XEnum.CrurveLineStyle.BEZIERCURVE;
        for (int j = 0; j < mDataSet.size(); j++) {
            SplineData data = mDataSet.get(j);
            if (data == null || data.getLineDataSet() == null) continue;
            List<PointD> points = data.getLineDataSet();
            int count = points.size();
            float[] xs = new float[count];
            float[] ys = new float[count];
            Double[] values = new Double[count];
            for (int i = 0; i < count; i++) {
                PointD p = points.get(i);
                if (p == null) continue;
                values[i] = p.y;
                xs[i] = xToScreen(p.x);
                ys[i] = valueToY(p.y);
            }
            renderSeries(canvas, j, data, xs, ys, values, smooth, Double.NEGATIVE_INFINITY);
        }
        return true;
    }
}
