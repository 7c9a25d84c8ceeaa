/*
 * Draws a ring in the largest square that fits inside the padding: a full background circle, then
 * a clockwise arc starting at 12 o'clock for the progress / max fraction. setMax and setProgress
 * clamp their values, are synchronized and redraw through postInvalidate, so they may be called
 * from a worker thread. The color and width setters use invalidate and belong on the UI thread.
 */
package com.braratra.captain.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条：灰色底环上从 12 点方向顺时针画出 progress / max 的弧
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int roundColor = Color.parseColor("#E6EBF2");
    private int roundProgressColor = Color.parseColor("#1491FF");
    /**
     * Stroke width in pixels; the constructor sets it to 4 dp.
     */
    private float roundWidth;
    private int max = 100;
    private int progress = 0;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels; at density 3 that is 12 px.
        roundWidth = 4 * getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the arc rounded ends, each reaching half the stroke width beyond the
        // sweep.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // A negative max becomes 0. Progress above the new max is pulled down, so max 50 with
        // progress 80 leaves progress at 50.
        this.max = Math.max(max, 0);
        if (progress > this.max) {
            progress = this.max;
        }
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**超出 0..max 的值按边界计*/
    public synchronized void setProgress(int progress) {
        // With max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        invalidate();
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
        invalidate();
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the smaller content dimension, so a non-square view draws a centered circle.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Pulling in by half the stroke keeps the stroke inside the content square; size 100 with
        // stroke 12 gives radius 44, so the outer edge sits at 50.
        float radius = size / 2f - roundWidth / 2f;
        mPaint.setStrokeWidth(roundWidth);
        mPaint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, mPaint);
        // Skipping max 0 avoids dividing by zero, and skipping progress 0 avoids drawing a
        // round-cap dot at 12 o'clock.
        if (max > 0 && progress > 0) {
            mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
            mPaint.setColor(roundProgressColor);
            // -90 degrees is 12 o'clock; 25 out of 100 sweeps 90 degrees clockwise.
            canvas.drawArc(mOval, -90, 360f * progress / max, false, mPaint);
        }
    }
}
