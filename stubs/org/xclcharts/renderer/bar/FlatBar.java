/* Stand-in for XCL-Charts' FlatBar (org.xclcharts.renderer.bar), which is not served here: draws
   one flat bar (plain or rounded rectangle) and its value label. */
package org.xclcharts.renderer.bar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.xclcharts.renderer.XEnum;

public class FlatBar extends Bar {
    private final RectF mRect = new RectF();

    /** Draws the bar between the two x and the two y values (either order) with getBarPaint(). */
    public boolean renderBar(float x1, float y1, float x2, float y2, Canvas canvas) {
        mRect.set(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
        if (mRect.width() <= 0f) return false;
        if (mBarStyle == XEnum.BarStyle.ROUNDBAR) {
            float radius = Math.min(mBarRoundRadius, mRect.width() / 2f);
            canvas.drawRoundRect(mRect, radius, radius, mBarPaint);
        } else {
            canvas.drawRect(mRect, mBarPaint);
        }
        return true;
    }

    /** Draws text centred on x with its baseline at y, when item labels are visible. */
    public void renderBarItemLabel(String text, float x, float y, Canvas canvas) {
        if (!mItemLabelVisible || text == null || text.length() == 0) return;
        Paint.Align old = mItemLabelPaint.getTextAlign();
        mItemLabelPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, x, y, mItemLabelPaint);
        mItemLabelPaint.setTextAlign(old);
    }
}
