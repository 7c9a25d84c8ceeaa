/* Stand-in for OnRefreshListener (com.scwang.smartrefresh.layout.listener), which is not served here:
   called when the user releases a pull-down past the header (or autoRefresh() starts a refresh). */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
