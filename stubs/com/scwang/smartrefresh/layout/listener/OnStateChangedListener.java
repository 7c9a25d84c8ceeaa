/* Stand-in for OnStateChangedListener (com.scwang.smartrefresh.layout.listener), which is not served here:
   told each time a SmartRefreshLayout changes its RefreshState. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface OnStateChangedListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
