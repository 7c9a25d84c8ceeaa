/*
 * Horizontal row scroller that passes its position to the list stored in its tag, but only while
 * it is the view touched most recently. A static weak reference records that view on every
 * ACTION_DOWN, whether it is seen while intercepting or while handling touches. When the list then
 * moves the other rows, their own onScrollChanged calls return early, so they never feed back.
 */
package com.braratra.captain.view.tableRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.lang.ref.WeakReference;

/**
 * 表格一行里可横向滚动的部分。tag 为所在的列表（StickyRecyclerView 或 FreeRecyclerView）：
 * 用户拖动（或拖动后惯性滚动）某一行时，列表让其余可见行和表头滚到同一位置。
 * 只有最近一次被按下的那一行带动其它行，被带动的行不会反过来带动。
 */
public class AnimateStickyScrollView extends HorizontalScrollView {

    /**
     * Weak so that a row that has left the screen can still be collected; shared by all instances.
     */
    private static WeakReference<AnimateStickyScrollView> sDriver = new WeakReference<>(null);

    public AnimateStickyScrollView(Context context) {
        super(context);
    }

    public AnimateStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateStickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Also recorded here, because when a child takes the press, onTouchEvent may never see
            // it.
            sDriver = new WeakReference<>(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            sDriver = new WeakReference<>(this);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (sDriver.get() != this) {
            return;
        }
        Object tag = getTag();
        if (tag instanceof StickyRecyclerView) {
            ((StickyRecyclerView) tag).scrollTo(l);
        } else if (tag instanceof FreeRecyclerView) {
            ((FreeRecyclerView) tag).scrollTo(l);
        }
    }
}
