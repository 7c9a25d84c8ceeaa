/* Stand-in for RefreshHeader (com.scwang.smartrefresh.layout.api), which is not served here:
   a view SmartRefreshLayout shows above the content when it is pulled down. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
