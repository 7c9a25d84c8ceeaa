/* Stand-in for XCL-Charts' AxesChart (org.xclcharts.renderer), which is not served here: base of
   charts with a data (value) axis and a category axis. Lays out categories, draws grid lines,
   axes, axis title, and the plot content (moved by panning and clipped to the plot area). */
package org.xclcharts.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.renderer.axis.CategoryAxis;
import org.xclcharts.renderer.axis.DataAxis;
import org.xclcharts.renderer.info.AnchorDataPoint;
import org.xclcharts.renderer.plot.AxisTitle;
import org.xclcharts.renderer.plot.PlotGrid;

import java.math.BigDecimal;
import java.util.List;

public abstract class AxesChart extends XChart {
    protected DataAxis dataAxis = new DataAxis();
    protected CategoryAxis categoryAxis = new CategoryAxis();

    private final PlotGrid mPlotGrid = new PlotGrid();
    private final AxisTitle mAxisTitle = new AxisTitle();
    private final ClipExt mClipExt = new ClipExt();
    private final Paint mClosedAxesPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private XEnum.AxisLocation mDataAxisLocation = XEnum.AxisLocation.LEFT;
    private float mXTickMarksOffsetMargin = 0f;
    private boolean mAxesClosed = false;
    private IFormatterDoubleCallBack mItemLabelFormatter;
    private XEnum.BarCenterStyle mBarCenterStyle = XEnum.BarCenterStyle.TICKMARKS;
    private List<AnchorDataPoint> mAnchorSet;
    private boolean mHighPrecision = true;
    private boolean mDyLineVisible = true;

    /** How far past the plot area (px) drawing may reach while the plot is clipped for panning. */
    public class ClipExt {
        private float mExtLeft, mExtTop, mExtRight;

        ClipExt() {
            float density = Resources.getSystem().getDisplayMetrics().density;
            mExtLeft = 5f * density;
            mExtTop = 20f * density;
            mExtRight = 5f * density;
        }

        public void setExtTop(float top) {
            mExtTop = top;
        }
    }

    protected AxesChart() {
        super();
        mClosedAxesPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        mClosedAxesPaint.setStrokeWidth(1.5f);
    }

    public DataAxis getDataAxis() {
        return dataAxis;
    }

    public CategoryAxis getCategoryAxis() {
        return categoryAxis;
    }

    public PlotGrid getPlotGrid() {
        return mPlotGrid;
    }

    public AxisTitle getAxisTitle() {
        return mAxisTitle;
    }

    public ClipExt getClipExt() {
        return mClipExt;
    }

    /** Category labels; the list itself is kept, so later changes to it show on the next draw. */
    public void setCategories(List<String> categories) {
        categoryAxis.setDataBuilding(categories);
    }

    public void setDataAxisLocation(XEnum.AxisLocation location) {
        if (location != null) mDataAxisLocation = location;
    }

    /** Insets the first and last category from the plot edges by margin px. */
    public void setXTickMarksOffsetMargin(float margin) {
        mXTickMarksOffsetMargin = Math.max(0f, margin);
    }

    /** With true a top line and a line on the side opposite the data axis close the plot box. */
    public void setAxesClosed(boolean closed) {
        mAxesClosed = closed;
    }

    public void setItemLabelFormatter(IFormatterDoubleCallBack callBack) {
        mItemLabelFormatter = callBack;
    }

    public void setBarCenterStyle(XEnum.BarCenterStyle style) {
        if (style != null) mBarCenterStyle = style;
    }

    public XEnum.BarCenterStyle getBarCenterStyle() {
        return mBarCenterStyle;
    }

    public void setAnchorDataPoint(List<AnchorDataPoint> anchors) {
        mAnchorSet = anchors;
    }

    public List<AnchorDataPoint> getAnchorDataPoint() {
        return mAnchorSet;
    }

    /** Switches the coordinate helpers (add/sub/mul/div) from decimal to plain float arithmetic. */
    public void disableHighPrecision() {
        mHighPrecision = false;
    }

    /** The stand-in draws no cross-hair line; this only records the setting. */
    public void hideDyLine() {
        mDyLineVisible = false;
    }

    // ---- helpers for subclasses --------------------------------------------------------------

    /** Item label text for a value, through the item label formatter when one is set. */
    protected String getFormatterItemLabel(double value) {
        if (mItemLabelFormatter == null) return Double.toString(value);
        String s = mItemLabelFormatter.doubleFormatter(value);
        return s == null ? "" : s;
    }

    /** Width of one of tickCount equal parts of the plot width (offset margins excluded). */
    protected float getVerticalXSteps(int tickCount) {
        if (tickCount <= 0) return 0f;
        return (plotArea.getWidth() - 2f * mXTickMarksOffsetMargin) / tickCount;
    }

    /** Parts the plot width is cut into: n categories, or n + 1 with TICKMARKS centring. */
    protected int getCateTickCount() {
        int n = categoryAxis.getDataSet().size();
        return mBarCenterStyle == XEnum.BarCenterStyle.SPACE ? n : n + 1;
    }

    protected float getAxisScreenHeight() {
        return plotArea.getHeight();
    }

    /** x of category i in the slot layout (same rule as the bars use). */
    protected float slotX(int i) {
        float step = getVerticalXSteps(getCateTickCount());
        float x = plotArea.getLeft() + mXTickMarksOffsetMargin + (i + 1) * step;
        if (mBarCenterStyle == XEnum.BarCenterStyle.SPACE) x -= step / 2f;
        return x;
    }

    /** x of item i of n spread from the left to the right edge of the plot (offset margins kept). */
    protected float edgeX(double i, double n) {
        float left = plotArea.getLeft() + mXTickMarksOffsetMargin;
        float width = plotArea.getWidth() - 2f * mXTickMarksOffsetMargin;
        if (n <= 1d) return left;
        return (float) (left + i * width / (n - 1d));
    }

    /** Screen y of value v on the data axis. */
    protected float valueToY(double v) {
        return dataAxis.valueToY(v, plotArea.getTop(), plotArea.getBottom());
    }

    protected void drawAnchor(List<AnchorDataPoint> anchors, int dataID, int childID, Canvas canvas,
                              float x, float y, float radius) {
        if (anchors == null) return;
        for (AnchorDataPoint a : anchors) {
            if (a != null && a.getDataSeriesID() == dataID && a.getDataChildID() == childID) {
                a.render(canvas, x, y, radius);
            }
        }
    }

    protected float add(float v1, float v2) {
        if (!mHighPrecision) return v1 + v2;
        return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).floatValue();
    }

    protected float sub(float v1, float v2) {
        if (!mHighPrecision) return v1 - v2;
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
    }

    protected float mul(float v1, float v2) {
        if (!mHighPrecision) return v1 * v2;
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).floatValue();
    }

    protected float div(float v1, float v2) {
        if (v2 == 0f) return 0f;
        if (!mHighPrecision) return v1 / v2;
        return new BigDecimal(Float.toString(v1))
                .divide(new BigDecimal(Float.toString(v2)), 6, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    // ---- rendering ---------------------------------------------------------------------------

    /** x of each category label, in plot coordinates (before panning). */
    protected abstract float[] getCategoryPositions();

    /** Draws what lies under the grid (e.g. bar column backgrounds); moved with the plot. */
    protected void renderPlotBackground(Canvas canvas) {
    }

    /** Draws the data; moved with the plot. */
    protected abstract boolean renderPlot(Canvas canvas);

    private void beginPlotLayer(Canvas canvas) {
        canvas.save();
        if (getPanModeStatus()) {
            canvas.clipRect(plotArea.getLeft() - mClipExt.mExtLeft, plotArea.getTop() - mClipExt.mExtTop,
                    plotArea.getVisibleRight() + mClipExt.mExtRight, getChartBottom());
        }
        canvas.translate(mMoveX, mMoveY);
    }

    @Override
    protected boolean postRender(Canvas canvas) {
        float left = plotArea.getLeft();
        float top = plotArea.getTop();
        float bottom = plotArea.getBottom();
        float visibleRight = plotArea.getVisibleRight();

        beginPlotLayer(canvas);
        renderPlotBackground(canvas);
        canvas.restore();

        if (mPlotGrid.isHorizontalLinesVisible()) {
            Paint gridPaint = mPlotGrid.getHorizontalLinePaint();
            int count = dataAxis.getTickCount();
            for (int k = 0; k < count; k++) {
                if (mPlotGrid.isLargeHorizontalLinesOnly() && !dataAxis.isMajorTick(k)) continue;
                float y = valueToY(dataAxis.getTickValue(k));
                canvas.drawLine(left, y, visibleRight, y, gridPaint);
            }
        }

        beginPlotLayer(canvas);
        boolean ok = renderPlot(canvas);
        categoryAxis.render(canvas, getCategoryPositions(), left, plotArea.getRight(), bottom);
        canvas.restore();

        boolean right = mDataAxisLocation == XEnum.AxisLocation.RIGHT;
        dataAxis.render(canvas, right ? visibleRight : left, top, bottom, right);
        if (mAxesClosed) {
            canvas.drawLine(left, top, visibleRight, top, mClosedAxesPaint);
            float x = right ? left : visibleRight;
            canvas.drawLine(x, top, x, bottom, mClosedAxesPaint);
        }
        mAxisTitle.render(canvas, getChartLeft(), top, bottom);
        return ok;
    }
}
