/* Stand-in for XCL-Charts' XChart (org.xclcharts.renderer), which is not served here: base of all
   charts. Holds the chart range and padding (which give the plot area), background, pan state,
   click records, focus marker and tool tip, and runs a render pass. */
package org.xclcharts.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import org.xclcharts.event.click.PositionRecord;
import org.xclcharts.renderer.info.ToolTip;
import org.xclcharts.renderer.plot.PlotArea;
import org.xclcharts.renderer.plot.PlotLegend;

import java.util.ArrayList;
import java.util.List;

public abstract class XChart {
    protected PlotArea plotArea = new PlotArea();
    /** Pan offset applied to the plot content in the current render pass. */
    protected float mMoveX = 0f;
    protected float mMoveY = 0f;

    private float mLeft, mTop, mWidth, mHeight;
    private float mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom;

    private boolean mApplyBackgroundColor = false;
    private final Paint mBackgroundPaint = new Paint();
    private final PlotLegend mPlotLegend = new PlotLegend();

    private boolean mPanEnabled = true;
    private XEnum.PanMode mPanMode = XEnum.PanMode.FREE;
    private boolean mControlPanRange = false;
    private boolean mScaleEnabled = true;
    private float mTranslateX = 0f, mTranslateY = 0f;

    private boolean mListenItemClick = false;
    private boolean mShowClickedFocus = false;
    private final Paint mFocusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PointF mFocusPoint;
    private float mFocusRadius;
    /** Series / item index of the last item hit through getPositionRecord (bars use it). */
    protected int mFocusDataID = -1;
    protected int mFocusChildID = -1;

    private final List<PositionRecord> mRecordset = new ArrayList<>();
    private final ToolTip mToolTip = new ToolTip();

    protected XChart() {
        mBackgroundPaint.setColor(Color.WHITE);
        mFocusPaint.setStyle(Paint.Style.STROKE);
        mFocusPaint.setStrokeWidth(3f);
        mFocusPaint.setColor(Color.argb(160, 0xFF, 0x8C, 0x00));
    }

    public abstract XEnum.ChartType getType();

    // ---- range and padding -------------------------------------------------------------

    public void setChartRange(float width, float height) {
        setChartRange(0f, 0f, width, height);
    }

    public void setChartRange(float startX, float startY, float width, float height) {
        mLeft = startX;
        mTop = startY;
        mWidth = Math.max(0f, width);
        mHeight = Math.max(0f, height);
    }

    /** Space in px between the chart range and the plot area, per side. */
    public void setPadding(float left, float top, float right, float bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public float getPaddingLeft() {
        return mPaddingLeft;
    }

    public float getPaddingRight() {
        return mPaddingRight;
    }

    protected float getChartLeft() {
        return mLeft;
    }

    protected float getChartTop() {
        return mTop;
    }

    protected float getChartBottom() {
        return mTop + mHeight;
    }

    public PlotArea getPlotArea() {
        return plotArea;
    }

    public PlotLegend getPlotLegend() {
        return mPlotLegend;
    }

    /** With true the whole chart range is first filled with the background colour. */
    public void setApplyBackgroundColor(boolean apply) {
        mApplyBackgroundColor = apply;
    }

    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
    }

    // ---- panning -----------------------------------------------------------------------

    /** Stops dragging; the plot is drawn unmoved while panning is off. */
    public void disablePanMode() {
        mPanEnabled = false;
    }

    public void enablePanMode() {
        mPanEnabled = true;
    }

    public boolean getPanModeStatus() {
        return mPanEnabled;
    }

    public void setPlotPanMode(XEnum.PanMode mode) {
        if (mode != null) mPanMode = mode;
    }

    /** Keeps dragging inside the widened plot area (see PlotArea.extWidth). */
    public void enabledCtlPanRange() {
        mControlPanRange = true;
    }

    /** Pinch zoom is not offered by the stand-in; this only records the setting. */
    public void disableScale() {
        mScaleEnabled = false;
    }

    public void setTranslateXY(float x, float y) {
        mTranslateX = x;
        mTranslateY = y;
        clampTranslate();
    }

    /** Moves the plot by a drag of (dx, dy); returns false when panning is off. Used by ChartView. */
    public boolean panBy(float dx, float dy) {
        if (!mPanEnabled) return false;
        mTranslateX += dx;
        if (mPanMode == XEnum.PanMode.FREE) mTranslateY += dy;
        clampTranslate();
        return true;
    }

    private void clampTranslate() {
        if (mPanMode == XEnum.PanMode.HORIZONTAL) mTranslateY = 0f;
        if (mControlPanRange) {
            float ext = plotArea.getExtWidth();
            mTranslateX = Math.max(-ext, Math.min(0f, mTranslateX));
            mTranslateY = 0f;
        }
    }

    // ---- clicks, focus and tool tip ---------------------------------------------------------

    public void ActiveListenItemClick() {
        mListenItemClick = true;
    }

    public boolean getListenItemClickStatus() {
        return mListenItemClick;
    }

    /** Lets the chart draw the focus marker of the clicked item. */
    public void showClikedFocus() {
        mShowClickedFocus = true;
    }

    protected boolean isShowClickedFocus() {
        return mShowClickedFocus;
    }

    /** Draws a focus circle of the given radius at point (screen coordinates) from now on. */
    public void showFocusPointF(PointF point, float radius) {
        mFocusPoint = point == null ? null : new PointF(point.x, point.y);
        mFocusRadius = radius;
    }

    public Paint getFocusPaint() {
        return mFocusPaint;
    }

    /** Positions of the items drawn by the last render pass, in drawing order. */
    public List<PositionRecord> getPositionRecordset() {
        return mRecordset;
    }

    protected void saveRecord(PositionRecord record) {
        mRecordset.add(record);
    }

    public ToolTip getToolTip() {
        return mToolTip;
    }

    /** Outlines the bar (dataID, childID) with the focus paint when it is the clicked one. */
    protected void drawFocusRect(Canvas canvas, int dataID, int childID,
                                 float left, float top, float right, float bottom) {
        if (!mShowClickedFocus || dataID != mFocusDataID || childID != mFocusChildID) return;
        canvas.drawRect(Math.min(left, right), Math.min(top, bottom),
                Math.max(left, right), Math.max(top, bottom), mFocusPaint);
    }

    // ---- rendering ---------------------------------------------------------------------

    public boolean render(Canvas canvas) {
        if (canvas == null) return false;
        plotArea.setFrame(mLeft + mPaddingLeft, mTop + mPaddingTop,
                mLeft + mWidth - mPaddingRight, mTop + mHeight - mPaddingBottom);
        clampTranslate();
        if (mPanEnabled) {
            mMoveX = mTranslateX;
            mMoveY = mTranslateY;
        } else {
            mMoveX = 0f;
            mMoveY = 0f;
        }
        if (mApplyBackgroundColor) {
            canvas.drawRect(mLeft, mTop, mLeft + mWidth, mTop + mHeight, mBackgroundPaint);
        }
        mRecordset.clear();
        boolean ok = postRender(canvas);
        if (mShowClickedFocus && mFocusPoint != null) {
            canvas.drawCircle(mFocusPoint.x, mFocusPoint.y, mFocusRadius, mFocusPaint);
        }
        mToolTip.render(canvas);
        return ok;
    }

    /** Draws the chart itself into the plot area computed by render. */
    protected abstract boolean postRender(Canvas canvas);
}
