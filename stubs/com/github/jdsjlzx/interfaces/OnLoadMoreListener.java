/* Stand-in for LRecyclerView's OnLoadMoreListener (com.github.jdsjlzx.interfaces), which is not served here:
   called by LuRecyclerView when the user has scrolled to the end of the list and load more is on. */
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
