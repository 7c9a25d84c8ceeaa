/*
 * Lets a horizontal list live inside a vertical scrolling parent. On touch down it blocks parent
 * interception. On each move it keeps the block only while horizontal travel is at least vertical
 * travel. On up or cancel it lifts the block.
 */
package com.braratra.captain.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * 横向滑动的列表：横向拖动时不让外层的竖向滚动控件拦截触摸
 */
public class HorizontalRecycleview extends LuRecyclerView {

    private float mDownX;
    private float mDownY;

    public HorizontalRecycleview(Context context) {
        super(context);
    }

    public HorizontalRecycleview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Blocked from the start so the parent cannot take the gesture before the first
                // move is judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // 竖向为主时交还给外层
                getParent().requestDisallowInterceptTouchEvent(dx >= dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
