/* Stand-in for XCL-Charts' ChartView (org.xclcharts.view), which is not served here: a
   GraphicalView that lets the user drag (pan) the charts bound to it with bindTouch. It consumes
   every touch so that subclasses receive whole gestures. */
package org.xclcharts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import org.xclcharts.renderer.XChart;

import java.util.ArrayList;
import java.util.List;

public class ChartView extends GraphicalView {
    private final List<XChart> mCharts = new ArrayList<>();
    private final List<View> mTargets = new ArrayList<>();
    private float mLastX, mLastY;

    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Drags on this view pan chart (when its pan mode is on) and redraw view. */
    public void bindTouch(View view, XChart chart) {
        if (chart == null) return;
        mCharts.add(chart);
        mTargets.add(view == null ? this : view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getX() - mLastX, dy = event.getY() - mLastY;
                mLastX = event.getX();
                mLastY = event.getY();
                boolean moved = false;
                for (int i = 0; i < mCharts.size(); i++) {
                    if (mCharts.get(i).panBy(dx, dy)) {
                        moved = true;
                        mTargets.get(i).invalidate();
                    }
                }
                if (moved && Math.abs(dx) > Math.abs(dy)) {
                    ViewParent parent = getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            default:
                break;
        }
        return true;
    }
}
