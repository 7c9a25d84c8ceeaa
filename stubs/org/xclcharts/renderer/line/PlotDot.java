/* Stand-in for XCL-Charts' PlotDot (org.xclcharts.renderer.line), which is not served here: the
   marker drawn on a data point (dot, ring or triangle) with its radius and colours. */
package org.xclcharts.renderer.line;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.xclcharts.renderer.XEnum;

public class PlotDot {
    private XEnum.DotStyle mDotStyle = XEnum.DotStyle.DOT;
    private float mRadius;
    private int mRingInnerColor = Color.WHITE;
    private int mColor = Color.rgb(0x1D, 0xA7, 0xFF);
    private final Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public PlotDot() {
        mRadius = 3f * Resources.getSystem().getDisplayMetrics().density;
    }

    public void setDotStyle(XEnum.DotStyle style) {
        if (style != null) mDotStyle = style;
    }

    public XEnum.DotStyle getDotStyle() {
        return mDotStyle;
    }

    public void setDotRadius(float radius) {
        mRadius = Math.max(0f, radius);
    }

    public float getDotRadius() {
        return mRadius;
    }

    /** Colour of the hole of a RING marker. */
    public void setRingInnerColor(int color) {
        mRingInnerColor = color;
    }

    /** Colour used when the marker is drawn on its own (e.g. in a tool tip). */
    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    /** Draws the marker centred on (x, y) with radius r, filled with paint's colour. */
    public void renderDot(Canvas canvas, float x, float y, float r, Paint paint) {
        Paint.Style old = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        switch (mDotStyle) {
            case RING:
                canvas.drawCircle(x, y, r, paint);
                mInnerPaint.setColor(mRingInnerColor);
                canvas.drawCircle(x, y, r * 0.55f, mInnerPaint);
                break;
            case TRIANGLE:
                mPath.reset();
                mPath.moveTo(x, y - r);
                mPath.lineTo(x + r, y + r * 0.8f);
                mPath.lineTo(x - r, y + r * 0.8f);
                mPath.close();
                canvas.drawPath(mPath, paint);
                break;
            default:
                canvas.drawCircle(x, y, r, paint);
                break;
        }
        paint.setStyle(old);
    }
}
