/* Stand-in for DefaultCenterDecoration (org.jaaksi.pickerview.widget), which is not served here: the two lines
 * that PickerView draws above and below its centre (selected) row. Width is in dp; the statics are read per instance. */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DefaultCenterDecoration {
    /** Line width in dp. */
    public static float sDefaultLineWidth = 1f;
    public static int sDefaultLineColor = 0xFFE5E5E5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DefaultCenterDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(sDefaultLineColor);
        mPaint.setStrokeWidth(Math.max(1f, sDefaultLineWidth * density));
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /** Draws a line along the top and the bottom of the centre row (left, top, right, bottom in px). */
    public void drawDecoration(Canvas canvas, float left, float top, float right, float bottom) {
        float half = mPaint.getStrokeWidth() / 2f;
        canvas.drawLine(left, top + half, right, top + half, mPaint);
        canvas.drawLine(left, bottom - half, right, bottom - half, mPaint);
    }
}
