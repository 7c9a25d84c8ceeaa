/*
 * A ViewPager whose swipe paging can be turned off; it starts with paging off because isScroll
 * defaults to false, and setScroll switches it. Both touch methods pass events to ViewPager only
 * while isScroll is true.
 */
package com.braratra.captain.ui.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    boolean isScroll ;
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isScroll) {
            return super.onInterceptTouchEvent(ev);
        }else {
            // Returning false leaves touches with the child pages, so their own clicks still work.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if(isScroll) {
            return super.onTouchEvent(ev);
        }else {
            // Returning true consumes the touch without paging; pages can still be changed in
            // code.
            return true;
        }
    }

    public void setScroll(boolean scroll){
        isScroll = scroll;
    }
}
