/* Stand-in for XCL-Charts' AxisTitle (org.xclcharts.renderer.plot), which is not served here: a
   title written vertically along the left edge of the chart. */
package org.xclcharts.renderer.plot;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class AxisTitle {
    private String mLeftTitle = "";
    private final Paint mLeftTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisTitle() {
        mLeftTitlePaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        mLeftTitlePaint.setTextAlign(Paint.Align.CENTER);
        mLeftTitlePaint.setTextSize(12f * Resources.getSystem().getDisplayMetrics().scaledDensity);
    }

    public void setLeftTitle(String title) {
        mLeftTitle = title == null ? "" : title;
    }

    /** Draws the left title rotated by -90 degrees, centred on [top, bottom], against chartLeft. */
    public void render(Canvas canvas, float chartLeft, float top, float bottom) {
        if (mLeftTitle.length() == 0) return;
        Paint.FontMetrics fm = mLeftTitlePaint.getFontMetrics();
        float x = chartLeft - fm.ascent;
        float y = (top + bottom) / 2f;
        canvas.save();
        canvas.rotate(-90f, x, y);
        canvas.drawText(mLeftTitle, x, y, mLeftTitlePaint);
        canvas.restore();
    }
}
