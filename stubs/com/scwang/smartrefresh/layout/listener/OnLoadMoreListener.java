/* Stand-in for OnLoadMoreListener (com.scwang.smartrefresh.layout.listener), which is not served here:
   called when the user releases a pull-up past the footer. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
