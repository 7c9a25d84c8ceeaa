/* Stand-in for OnTwoLevelListener (com.scwang.smartrefresh.layout.api), which is not served here:
   called by TwoLevelHeader when a pull past its second-floor threshold is released. */
package com.scwang.smartrefresh.layout.api;

public interface OnTwoLevelListener {
    /** Returns true to open the second floor, false to let the content spring back. */
    boolean onTwoLevel(RefreshLayout refreshLayout);
}
