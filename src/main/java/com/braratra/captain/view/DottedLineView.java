/*
 * Draws one dashed line through the middle of the view, vertical when the view is taller than wide
 * and horizontal otherwise. setLineAttribute converts the dp width and dash lengths to pixels on
 * the paint, and onDraw rebuilds the path from the current size on every draw.
 */
package com.braratra.captain.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：高大于宽时画竖线，否则画横线。线宽和虚线间隔以 dp 计。
 */
public class DottedLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DottedLineView(Context context) {
        this(context, null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        setLineAttribute(Color.parseColor("#D0DEEB"), 1f, new float[]{4f, 2f});
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * @param color 线的颜色
     * @param width 线宽（dp）
     * @param dash  实线段与空白段的长度（dp），交替
     */
    public void setLineAttribute(int color, float width, float[] dash) {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width * density);
        // Null or a single value turns dashing off and draws a solid line.
        if (dash != null && dash.length >= 2) {
            // DashPathEffect needs an even number of intervals, so an odd array is padded by
            // repeating from its start; e.g. {4, 2, 1} becomes {4, 2, 1, 4} before scaling.
            float[] intervals = new float[dash.length % 2 == 0 ? dash.length : dash.length + 1];
            for (int i = 0; i < intervals.length; i++) {
                intervals[i] = dash[i % dash.length] * density;
            }
            mPaint.setPathEffect(new DashPathEffect(intervals, 0));
        } else {
            mPaint.setPathEffect(null);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        int w = getWidth();
        int h = getHeight();
        // A square view counts as horizontal.
        if (h > w) {
            mPath.moveTo(w / 2f, 0);
            mPath.lineTo(w / 2f, h);
        } else {
            mPath.moveTo(0, h / 2f);
            mPath.lineTo(w, h / 2f);
        }
        canvas.drawPath(mPath, mPaint);
    }
}
