/*
 * Passes every scroll change to one registered listener, along with this view and the new vertical
 * offset; the horizontal and old offsets are dropped.
 */
package com.braratra.captain.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {


    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    private OnScrollChangedListener listener;

    @Override
    protected void onScrollChanged(int x, int y, int oldx,int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (listener != null) {
            // Only the new y is passed, so listeners that need the scroll direction must keep the
            // previous value themselves.
            listener.onScrollChanged(this,y);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(View view, int y);
    }
}
