/* Stand-in for RefreshState (com.scwang.smartrefresh.layout.constant), which is not served here:
   the states a SmartRefreshLayout goes through while pulling, refreshing, loading and opening its second floor. */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has PullDownCanceled and PullUpCanceled.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    ReleaseToTwoLevel,
    TwoLevelReleased,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    TwoLevel,
    RefreshFinish,
    LoadFinish,
    TwoLevelFinish
}
