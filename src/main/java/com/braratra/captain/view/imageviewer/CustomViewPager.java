/*
 * Wraps ViewPager's touch handling and turns an IllegalArgumentException into a false result
 * instead of a crash.
 */
package com.braratra.captain.view.imageviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片浏览用的 ViewPager：子视图（如缩放中的图片）多点触控时 ViewPager 可能抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉该异常
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False from interception leaves the event to the children, and false from
            // onTouchEvent marks the event as unhandled.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
