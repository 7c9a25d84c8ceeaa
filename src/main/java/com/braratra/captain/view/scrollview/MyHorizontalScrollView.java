/*
 * Reports when a horizontal scroll view reaches either end of its content: after the framework
 * handles each scroll change, the new x offset is checked and the one registered listener, if any,
 * is told.
 */
package com.braratra.captain.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {


    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private OnScrollChangedListener listener;

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            if (x == 0) {
                listener.onScrollToLeft();
            } else if (x + getWidth() - getPaddingLeft()- getPaddingRight() == getChildAt(0).getWidth()) {
                listener.onScrollToRight();
            }
        }
    }

    public interface OnScrollChangedListener {
        void onScrollToRight();
        void onScrollToLeft();
    }
}
