/* Stand-in for LRecyclerView's ILoadMoreFooter (com.github.jdsjlzx.interfaces), which is not served here:
   the load-more footer that LuRecyclerView shows under its rows and switches between its states. */
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface ILoadMoreFooter {
    /** Normal (idle) state: shown before any load and again after setNoMore(false). */
    void reset();

    /** A load has started (the OnLoadMoreListener was just called). */
    void onLoading();

    /** The load has finished and more pages may follow. */
    void onComplete();

    /** There is nothing more to load. */
    void onNoMore();

    /** The view placed as the list's last row (a View footer returns itself). */
    View getFootView();
}
