/* Stand-in for XCL-Charts' ToolTip (org.xclcharts.renderer.info), which is not served here: a box
   of text lines (each optionally led by a marker) drawn at a point of the chart. Lines added after
   the box was drawn start a new box; the box stays on screen until then. */
package org.xclcharts.renderer.info;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.line.PlotDot;

import java.util.ArrayList;
import java.util.List;

public class ToolTip {
    private static class Line {
        final PlotDot dot;
        final String text;
        final Paint paint;

        Line(PlotDot dot, String text, Paint paint) {
            this.dot = dot;
            this.text = text;
            this.paint = paint;
        }
    }

    private final List<Line> mLines = new ArrayList<>();
    private boolean mRendered = false;
    private float mX, mY;
    private Paint.Align mAlign = Paint.Align.CENTER;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mShowBorder = true;
    private float mRoundX, mRoundY, mMargin;

    public ToolTip() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(Color.argb(200, 0x4A, 0x4A, 0x4A));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.DKGRAY);
        mBorderPaint.setStrokeWidth(1f);
        mRoundX = mRoundY = 4f * density;
        mMargin = 5f * density;
    }

    public void hideBorder() {
        mShowBorder = false;
    }

    /** CENTER: box centred on the point; LEFT: box to the left of it; RIGHT: box to its right. */
    public void setAlign(Paint.Align align) {
        if (align != null) mAlign = align;
    }

    public Paint getBackgroundPaint() {
        return mBackgroundPaint;
    }

    public void setRoundRectX(float x) {
        mRoundX = x;
    }

    public void setRoundRectY(float y) {
        mRoundY = y;
    }

    /** Space in px between the box edge and its text. */
    public void setMargin(float margin) {
        mMargin = margin;
    }

    /** Point the box points at; the box's bottom edge sits on it. */
    public void setCurrentXY(float x, float y) {
        mX = x;
        mY = y;
    }

    public void addToolTip(String text, Paint paint) {
        addToolTip(null, text, paint);
    }

    public void addToolTip(PlotDot dot, String text, Paint paint) {
        if (mRendered) {
            mLines.clear();
            mRendered = false;
        }
        if (text == null || paint == null) return;
        mLines.add(new Line(dot, text, paint));
    }

    /** Draws the box if it has lines. */
    public void render(Canvas canvas) {
        if (mLines.isEmpty()) return;
        float width = 0f, height = 0f;
        float[] lineHeights = new float[mLines.size()];
        float[] dotSizes = new float[mLines.size()];
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            Paint.FontMetrics fm = line.paint.getFontMetrics();
            lineHeights[i] = fm.descent - fm.ascent;
            float w = line.paint.measureText(line.text);
            if (line.dot != null) {
                dotSizes[i] = Math.min(line.dot.getDotRadius(), lineHeights[i] / 3f);
                w += dotSizes[i] * 2f + mMargin / 2f;
            }
            width = Math.max(width, w);
            height += lineHeights[i];
        }
        width += mMargin * 2f;
        height += mMargin * 2f;
        float left;
        if (mAlign == Paint.Align.LEFT) left = mX - width;
        else if (mAlign == Paint.Align.RIGHT) left = mX;
        else left = mX - width / 2f;
        RectF box = new RectF(left, mY - height, left + width, mY);
        canvas.drawRoundRect(box, mRoundX, mRoundY, mBackgroundPaint);
        if (mShowBorder) canvas.drawRoundRect(box, mRoundX, mRoundY, mBorderPaint);
        float y = box.top + mMargin;
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            Paint.FontMetrics fm = line.paint.getFontMetrics();
            float x = box.left + mMargin;
            if (line.dot != null) {
                mDotPaint.setColor(line.dot.getColor());
                line.dot.renderDot(canvas, x + dotSizes[i], y + lineHeights[i] / 2f, dotSizes[i], mDotPaint);
                x += dotSizes[i] * 2f + mMargin / 2f;
            }
            Paint.Align old = line.paint.getTextAlign();
            line.paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(line.text, x, y - fm.ascent, line.paint);
            line.paint.setTextAlign(old);
            y += lineHeights[i];
        }
        mRendered = true;
    }
}
