/* Stand-in for RefreshFooter (com.scwang.smartrefresh.layout.api), which is not served here:
   a view SmartRefreshLayout shows below the content when it is pulled up to load more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Told when there is (or is again) more data to load; returns whether the footer shows that state. */
    default boolean setNoMoreData(boolean noMoreData) {
        return false;
    }
}
