/* Stand-in for XCL-Charts' PieChart (org.xclcharts.chart), which is not served here: slices of a
   circle, each PieData percentage taking that share of 360 degrees (shares are scaled down when
   they add up to more than 100). Selected slices are pulled out, focused ones drawn larger. */
package org.xclcharts.chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.xclcharts.event.click.ArcPosition;
import org.xclcharts.event.click.PositionRecord;
import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.plot.PlotAttrInfo;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends XChart {
    private List<PieData> mDataSet = new ArrayList<>();
    private float mInitialAngle = 0f;
    private XEnum.SliceLabelStyle mLabelStyle = XEnum.SliceLabelStyle.INSIDE;
    private XEnum.LabelSaveType mLabelSaveType;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final PlotAttrInfo mPlotAttrInfo = new PlotAttrInfo();
    private final Path mPath = new Path();
    private final RectF mOuter = new RectF();
    private final RectF mInner = new RectF();

    public PieChart() {
        super();
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().scaledDensity);
        mArcBorderPaint.setStyle(Paint.Style.STROKE);
        mArcBorderPaint.setStrokeWidth(1.5f);
        mArcBorderPaint.setColor(Color.WHITE);
        mSlicePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.PIE;
    }

    /** The list itself is kept, so later changes to it (e.g. selection) show on the next draw. */
    public void setDataSource(List<PieData> dataSet) {
        mDataSet = dataSet == null ? new ArrayList<PieData>() : dataSet;
    }

    /** Angle in degrees (0 = 3 o'clock, clockwise) where the first slice starts. */
    public void setInitialAngle(float angle) {
        mInitialAngle = angle;
    }

    public void setLabelStyle(XEnum.SliceLabelStyle style) {
        if (style != null) mLabelStyle = style;
    }

    public Paint getLabelPaint() {
        return mLabelPaint;
    }

    /** Outline drawn around every slice. */
    public Paint getArcBorderPaint() {
        return mArcBorderPaint;
    }

    /** Labels are laid out afresh on every draw; this only records the setting. */
    public void saveLabelsPosition(XEnum.LabelSaveType type) {
        mLabelSaveType = type;
    }

    public PlotAttrInfo getPlotAttrInfo() {
        return mPlotAttrInfo;
    }

    /** The slice under (x, y) from the last draw, or null. */
    public ArcPosition getPositionRecord(float x, float y) {
        for (PositionRecord record : getPositionRecordset()) {
            if (record instanceof ArcPosition && ((ArcPosition) record).contains(x, y)) {
                mFocusDataID = record.getDataID();
                return (ArcPosition) record;
            }
        }
        return null;
    }

    /** Hole size as a share of the radius (0 for a full pie). */
    protected float getInnerRadiusRatio() {
        return 0f;
    }

    /** Outer radius of slice index, for a slice ring spanning [innerRadius, radius]. */
    protected float getSliceOuterRadius(int index, float innerRadius, float radius) {
        return radius;
    }

    /** Draws what goes inside the hole before the slices (donut). */
    protected void renderHole(Canvas canvas, float cx, float cy, float innerRadius) {
    }

    /** Draws what goes over the centre after the slices (donut centre text). */
    protected void renderCenter(Canvas canvas, float cx, float cy, float innerRadius, float radius) {
    }

    @Override
    protected boolean postRender(Canvas canvas) {
        float cx = (plotArea.getLeft() + plotArea.getVisibleRight()) / 2f;
        float cy = (plotArea.getTop() + plotArea.getBottom()) / 2f;
        float maxRadius = Math.min(plotArea.getVisibleRight() - plotArea.getLeft(), plotArea.getHeight()) / 2f;
        if (maxRadius <= 0f) return false;
        // Leave a tenth of the radius free for pulled-out and enlarged slices.
        float radius = maxRadius * 0.9f;
        float innerRadius = radius * Math.max(0f, Math.min(getInnerRadiusRatio(), 0.95f));
        renderHole(canvas, cx, cy, innerRadius);

        double total = 0d;
        for (PieData d : mDataSet) if (d != null && d.getPercentage() > 0d) total += d.getPercentage();
        double degreesPerUnit = total > 100.0001d ? 360d / total : 3.6d;

        float angle = mInitialAngle;
        for (int i = 0; i < mDataSet.size(); i++) {
            PieData d = mDataSet.get(i);
            if (d == null) continue;
            float sweep = (float) (Math.max(0d, d.getPercentage()) * degreesPerUnit);
            if (sweep <= 0f) continue;
            float outer = getSliceOuterRadius(i, innerRadius, radius);
            if (d.getSelectedFocus()) outer = Math.min(maxRadius, outer + radius * 0.1f);
            double mid = Math.toRadians(angle + sweep / 2f);
            float ox = cx, oy = cy;
            if (d.getSelected()) {
                ox += (float) (Math.cos(mid) * radius * 0.08f);
                oy += (float) (Math.sin(mid) * radius * 0.08f);
            }
            mOuter.set(ox - outer, oy - outer, ox + outer, oy + outer);
            mPath.reset();
            if (innerRadius > 0f) {
                mInner.set(ox - innerRadius, oy - innerRadius, ox + innerRadius, oy + innerRadius);
                if (sweep >= 360f) {
                    mPath.addCircle(ox, oy, outer, Path.Direction.CW);
                    mPath.addCircle(ox, oy, innerRadius, Path.Direction.CCW);
                } else {
                    mPath.arcTo(mOuter, angle, sweep, true);
                    mPath.arcTo(mInner, angle + sweep, -sweep, false);
                    mPath.close();
                }
            } else if (sweep >= 360f) {
                mPath.addCircle(ox, oy, outer, Path.Direction.CW);
            } else {
                mPath.moveTo(ox, oy);
                mPath.arcTo(mOuter, angle, sweep, false);
                mPath.close();
            }
            mSlicePaint.setColor(d.getSliceColor());
            canvas.drawPath(mPath, mSlicePaint);
            canvas.drawPath(mPath, mArcBorderPaint);
            saveRecord(new ArcPosition(i, ox, oy, innerRadius, outer, angle, sweep));

            if (mLabelStyle == XEnum.SliceLabelStyle.INSIDE && d.getLabel() != null) {
                float lr = (innerRadius + outer) / 2f;
                if (innerRadius <= 0f) lr = outer * 0.6f;
                Paint.FontMetrics fm = mLabelPaint.getFontMetrics();
                canvas.drawText(d.getLabel(), ox + (float) Math.cos(mid) * lr,
                        oy + (float) Math.sin(mid) * lr - (fm.ascent + fm.descent) / 2f, mLabelPaint);
            }
            angle += sweep;
        }
        renderCenter(canvas, cx, cy, innerRadius, radius);
        mPlotAttrInfo.render(canvas, cx, cy, radius);
        return true;
    }
}
