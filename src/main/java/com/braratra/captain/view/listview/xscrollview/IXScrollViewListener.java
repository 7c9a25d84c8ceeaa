/*
 * Callbacks that a scroll view's owner implements for refresh and load-more requests.
 */
package com.braratra.captain.view.listview.xscrollview;

/**
 * XScrollView 的刷新和加载更多回调
 */
public interface IXScrollViewListener {
    void onScrollViewRefresh();

    void onScrollViewLoadMore();
}
