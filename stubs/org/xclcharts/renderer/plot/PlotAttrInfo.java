/* Stand-in for XCL-Charts' PlotAttrInfo (org.xclcharts.renderer.plot), which is not served here:
   extra texts drawn above or below a pie/donut centre, at a fraction of the radius. */
package org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.xclcharts.renderer.XEnum;

import java.util.ArrayList;
import java.util.List;

public class PlotAttrInfo {
    private static class Info {
        final XEnum.Location location;
        final String text;
        final float radiusRatio;
        final Paint paint;

        Info(XEnum.Location location, String text, float radiusRatio, Paint paint) {
            this.location = location;
            this.text = text;
            this.radiusRatio = radiusRatio;
            this.paint = paint;
        }
    }

    private final List<Info> mInfos = new ArrayList<>();

    public void clearPlotAttrInfo() {
        mInfos.clear();
    }

    /** text goes below (BOTTOM) or above (TOP) the centre, radiusRatio * radius away from it. */
    public void addAttributeInfo(XEnum.Location location, String text, float radiusRatio, Paint paint) {
        if (text == null || paint == null) return;
        mInfos.add(new Info(location, text, radiusRatio, paint));
    }

    public void render(Canvas canvas, float cx, float cy, float radius) {
        for (Info info : mInfos) {
            Paint.FontMetrics fm = info.paint.getFontMetrics();
            float offset = info.radiusRatio * radius;
            float baseline = info.location == XEnum.Location.TOP
                    ? cy - offset - fm.descent
                    : cy + offset - fm.ascent;
            canvas.drawText(info.text, cx, baseline, info.paint);
        }
    }
}
