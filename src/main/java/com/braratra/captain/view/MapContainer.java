/*
 * Stops a surrounding ScrollView from taking gestures that start on the map: while a touch is down
 * or moving it blocks interception, and on lift or cancel it allows it again.
 */
package com.braratra.captain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

/**
 * 包住地图的容器：手指在地图上时不让外层 ScrollView 拦截触摸，地图才能拖动和缩放
 */
public class MapContainer extends RelativeLayout {

    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without setScrollView the container leaves interception unchanged.
        if (scrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Returning false leaves every event to the children, so the map still receives the
        // gesture.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches no child handled, so the rest of that gesture keeps coming here.
        return true;
    }
}
