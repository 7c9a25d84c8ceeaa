/*
 * Fires onScrollViewLoadMore once when a downward scroll brings the bottom of the first child into
 * view. mLoading then blocks further calls until the owner calls stopLoadMore. Nothing fires when
 * there is no child, no listener, or a load is already pending.
 */
package com.braratra.captain.view.listview.xscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滚动到底部时加载更多的 ScrollView：到底时回调 onScrollViewLoadMore，加载结束后调用 stopLoadMore 才会再次触发
 */
public class XScrollView extends ScrollView {

    private IXScrollViewListener mListener;
    /**
     * Set when load-more fires and cleared only by stopLoadMore, so a load that never calls it
     * blocks every later trigger.
     */
    private boolean mLoading;

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setIXScrollViewListener(IXScrollViewListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // t <= oldt skips upward and unchanged scrolls, so scrolling back up while near the bottom
        // never triggers a load.
        if (child == null || mLoading || mListener == null || t <= oldt) {
            return;
        }
        // The bottom is reached when the scroll offset plus the view height covers the child. For
        // example, t=1200 with height 800 and a child of 2000 gives 2000 >= 2000, so it fires.
        if (t + getHeight() >= child.getMeasuredHeight()) {
            mLoading = true;
            mListener.onScrollViewLoadMore();
        }
    }

    /**加载更多结束*/
    public void stopLoadMore() {
        mLoading = false;
    }
}
