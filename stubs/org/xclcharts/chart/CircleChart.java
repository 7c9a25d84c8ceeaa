/* Stand-in for XCL-Charts' CircleChart (org.xclcharts.chart), which is not served here: a gauge
   showing one percentage as a coloured arc over a background ring (full circle, upper half or,
   as the project added, lower half), with the value label and an info text in the middle. */
package org.xclcharts.chart;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XChart;
import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class CircleChart extends XChart {
    /** Inner (fill) circle radius as a share of the outer radius. */
    private static final float INNER_RATIO = 0.8f;

    private XEnum.CircleType mCircleType = XEnum.CircleType.FULL;
    private List<PieData> mDataSet = new ArrayList<>();
    private String mAttributeInfo = "";
    private final Paint mBgCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDataInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public CircleChart() {
        super();
        float scaled = Resources.getSystem().getDisplayMetrics().scaledDensity;
        mBgCirclePaint.setColor(Color.LTGRAY);
        mFillCirclePaint.setColor(Color.WHITE);
        mLabelPaint.setColor(Color.BLACK);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(16f * scaled);
        mDataInfoPaint.setColor(Color.DKGRAY);
        mDataInfoPaint.setTextAlign(Paint.Align.CENTER);
        mDataInfoPaint.setTextSize(12f * scaled);
    }

    @Override
    public XEnum.ChartType getType() {
        return XEnum.ChartType.CIRCLE;
    }

    public void setCircleType(XEnum.CircleType type) {
        if (type != null) mCircleType = type;
    }

    /** The first slice is shown: its percentage (clamped to 0..100), colour and label. */
    public void setDataSource(List<PieData> dataSet) {
        mDataSet = dataSet == null ? new ArrayList<PieData>() : dataSet;
    }

    /** Paint of the background ring (the part the arc has not reached). */
    public Paint getBgCirclePaint() {
        return mBgCirclePaint;
    }

    /** Paint of the inner disc the texts stand on. */
    public Paint getFillCirclePaint() {
        return mFillCirclePaint;
    }

    /** Paint of the value label (the slice label). */
    public Paint getLabelPaint() {
        return mLabelPaint;
    }

    /** Paint of the info text. */
    public Paint getDataInfoPaint() {
        return mDataInfoPaint;
    }

    /** Info text shown with the value, e.g. what is measured. */
    public void setAttributeInfo(String info) {
        mAttributeInfo = info == null ? "" : info;
    }

    private static float baselineCentred(Paint p, float centreY) {
        Paint.FontMetrics fm = p.getFontMetrics();
        return centreY - (fm.ascent + fm.descent) / 2f;
    }

    @Override
    protected boolean postRender(Canvas canvas) {
        float left = plotArea.getLeft(), right = plotArea.getVisibleRight();
        float top = plotArea.getTop(), bottom = plotArea.getBottom();
        float cx = (left + right) / 2f;
        float width = right - left, height = bottom - top;
        PieData d = mDataSet.isEmpty() ? null : mDataSet.get(0);
        double pct = d == null ? 0d : Math.max(0d, Math.min(100d, d.getPercentage()));
        if (d != null) mArcPaint.setColor(d.getSliceColor());
        String label = d == null || d.getLabel() == null ? "" : d.getLabel();

        float cy, radius, bgStart, bgSweep, arcStart, arcSweep, labelY, infoY;
        switch (mCircleType) {
            case HALF:
                radius = Math.min(width / 2f, height);
                cy = bottom;
                bgStart = 180f;
                bgSweep = 180f;
                arcStart = 180f;
                arcSweep = (float) (pct * 1.8d);
                infoY = cy - radius * 0.55f;
                labelY = cy - radius * 0.22f;
                break;
            case REVERSE_HALF:
                radius = Math.min(width / 2f, height);
                cy = top;
                bgStart = 0f;
                bgSweep = 180f;
                arcStart = 180f;
                arcSweep = (float) (-pct * 1.8d);
                labelY = cy + radius * 0.22f;
                infoY = cy + radius * 0.55f;
                break;
            default:
                radius = Math.min(width, height) / 2f;
                cy = (top + bottom) / 2f;
                bgStart = 0f;
                bgSweep = 360f;
                arcStart = -90f;
                arcSweep = (float) (pct * 3.6d);
                labelY = cy - radius * 0.12f;
                infoY = cy + radius * 0.3f;
                break;
        }
        if (radius <= 0f) return false;
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mOval, bgStart, bgSweep, true, mBgCirclePaint);
        if (arcSweep != 0f) canvas.drawArc(mOval, arcStart, arcSweep, true, mArcPaint);
        float inner = radius * INNER_RATIO;
        mOval.set(cx - inner, cy - inner, cx + inner, cy + inner);
        canvas.drawArc(mOval, bgStart, bgSweep, true, mFillCirclePaint);
        if (label.length() > 0) canvas.drawText(label, cx, baselineCentred(mLabelPaint, labelY), mLabelPaint);
        if (mAttributeInfo.length() > 0) {
            canvas.drawText(mAttributeInfo, cx, baselineCentred(mDataInfoPaint, infoY), mDataInfoPaint);
        }
        return true;
    }
}
