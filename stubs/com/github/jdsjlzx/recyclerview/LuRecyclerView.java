/* Stand-in for LRecyclerView's LuRecyclerView (com.github.jdsjlzx.recyclerview), which is not served here:
   a RecyclerView that, with a LuRecyclerViewAdapter, shows a load-more footer and asks for the next page at the end. */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;

public class LuRecyclerView extends RecyclerView {
    private LuRecyclerViewAdapter mWrapAdapter;
    private ILoadMoreFooter mLoadMoreFooter;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    /** True from the moment the listener is called until refreshComplete / setNoMore. */
    private boolean mLoading;
    private boolean mNoMore;

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (mWrapAdapter != null && mWrapAdapter != adapter) {
            mWrapAdapter.setFooterView(null);
        }
        mWrapAdapter = adapter instanceof LuRecyclerViewAdapter ? (LuRecyclerViewAdapter) adapter : null;
        super.setAdapter(adapter);
        syncFooter();
    }

    /**
     * Sets the footer shown under the rows while load more is on.
     *
     * @param isCustom true for a footer built by the caller (the only kind this stand-in has);
     *                 the footer is used as given either way
     */
    public void setLoadMoreFooter(ILoadMoreFooter loadMoreFooter, boolean isCustom) {
        mLoadMoreFooter = loadMoreFooter;
        showFooterState();
        syncFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** Turns load more on or off; off also removes the footer row. */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoading = false;
        }
        syncFooter();
    }

    /** Marks whether the last page has been loaded. Also ends a running load. */
    public void setNoMore(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        showFooterState();
    }

    /**
     * Ends the running load (or refresh); the footer shows "no more" if setNoMore(true) was called.
     * The callers decide the last page themselves through setNoMore, so pageSize changes nothing here.
     */
    public void refreshComplete(int pageSize) {
        mLoading = false;
        if (mLoadMoreFooter == null) {
            return;
        }
        if (mNoMore) {
            mLoadMoreFooter.onNoMore();
        } else {
            mLoadMoreFooter.onComplete();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only a move toward the end counts; the (0, 0) call after a layout does not.
        if (dx > 0 || dy > 0) {
            checkLoadMore();
        }
    }

    private void showFooterState() {
        if (mLoadMoreFooter == null) {
            return;
        }
        if (mNoMore) {
            mLoadMoreFooter.onNoMore();
        } else if (mLoading) {
            mLoadMoreFooter.onLoading();
        } else {
            mLoadMoreFooter.reset();
        }
    }

    /** Puts the footer row into the wrapper adapter when load more is on, and takes it out otherwise. */
    private void syncFooter() {
        if (mWrapAdapter == null) {
            return;
        }
        View footerView = mLoadMoreEnabled && mLoadMoreFooter != null ? mLoadMoreFooter.getFootView() : null;
        mWrapAdapter.setFooterView(footerView);
    }

    private void checkLoadMore() {
        if (!mLoadMoreEnabled || mLoadMoreListener == null || mLoading || mNoMore) {
            return;
        }
        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }
        int dataCount = mWrapAdapter != null ? mWrapAdapter.getInnerItemCount() : adapter.getItemCount();
        if (dataCount == 0) {
            return;
        }
        int lastVisible = findLastVisiblePosition(layoutManager);
        if (lastVisible == NO_POSITION || lastVisible < dataCount - 1) {
            return;
        }
        mLoading = true;
        if (mLoadMoreFooter != null) {
            mLoadMoreFooter.onLoading();
        }
        // Called after the current scroll callback, so a listener that changes the adapter at
        // once does not do it in the middle of RecyclerView's scroll dispatch.
        final OnLoadMoreListener listener = mLoadMoreListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadMore();
            }
        });
    }

    private static int findLastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        int max = NO_POSITION;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child != null) {
                max = Math.max(max, layoutManager.getPosition(child));
            }
        }
        return max;
    }
}
