/* Stand-in for OnRefreshLoadMoreListener (com.scwang.smartrefresh.layout.listener), which is not served here:
   one listener for both refresh and load-more. */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
