/* Stand-in for RefreshKernel (com.scwang.smartrefresh.layout.api), which is not served here:
   what SmartRefreshLayout lets its header drive (state changes and the second floor). */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);

    /** After a two-level release: open slides the content down the whole layout (state TwoLevel); otherwise it springs back. */
    RefreshKernel startTwoLevel(boolean open);

    /** Closes the second floor: the content slides back and the state returns to None. */
    RefreshKernel finishTwoLevel();
}
