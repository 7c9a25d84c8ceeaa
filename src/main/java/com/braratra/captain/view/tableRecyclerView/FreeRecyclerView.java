/*
 * Table list whose rows each hold an AnimateStickyScrollView with id scrollView. scrollTo, reached
 * from the row the user drags, stores the horizontal position and smooth-scrolls every visible row
 * to it; the scroll listener snaps rows that appear later to the same position. The same listener
 * drives paging: a downward scroll that reaches the last item sets loading and calls the listener
 * once, and setLoadMore ends loading. A footer view inflated here shows a loading or an end state
 * and is added to a HeaderWrapper adapter in setAdapter.
 */
package com.braratra.captain.view.tableRecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.view.tableRecyclerView.adapter.HeaderWrapper;

/**
 * 表格列表：每行有一个横向滚动的 AnimateStickyScrollView（id scrollView），所有行和表头保持同一横向位置。
 * 滚到底部且 setLoadMore(true) 时回调 OnLoadMoreListener，底部显示加载中；setLoadMore(false) 时显示没有更多。
 */
public class FreeRecyclerView extends RecyclerView {

    /**
     * The last horizontal position; every row is kept at this value.
     */
    private int offset = 0;
    private boolean loadMore = false;
    /**
     * Blocks repeated load callbacks until setLoadMore clears it.
     */
    private boolean loading = false;
    private OnLoadMoreListener onLoadMoreListener;
    private final View mFooterView;
    private final View mLoadingView;
    private final View mEndView;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public FreeRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public FreeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooterView = LayoutInflater.from(context).inflate(R.layout.layout_footer, null);
        mLoadingView = mFooterView.findViewById(R.id.loading_viewstub);
        mEndView = mFooterView.findViewById(R.id.end_viewstub);
        // There is no adapter yet, so this call only hides both footer states.
        showFooter();
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 新出现的行对齐到当前横向位置
                syncRows(offset, false);
                // Only a downward scroll can start a load, and only when no load is pending.
                if (dy > 0 && loadMore && !loading && onLoadMoreListener != null && isAtBottom()) {
                    loading = true;
                    showFooter();
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Added only when the wrapper has no footer yet, so setting the same wrapper again does
        // not add it twice.
        if (adapter instanceof HeaderWrapper && ((HeaderWrapper) adapter).getFootersCount() == 0) {
            ((HeaderWrapper) adapter).addFootView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    private boolean isAtBottom() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager && getAdapter() != null) {
            // The last visible position must reach the final adapter item: with 21 items, a last
            // visible position of 20 counts as the bottom.
            int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            return last >= getAdapter().getItemCount() - 1;
        }
        // Other layout managers fall back to whether the list can still scroll down.
        return !canScrollVertically(1);
    }

    /**是否还有更多数据；每次加载结束后调用，结束加载状态*/
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
        this.loading = false;
        showFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private void showFooter() {
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        // The end state shows only when idle, with no more data, and when the adapter reports more
        // than one item.
        mEndView.setVisibility(!loading && !loadMore && getAdapter() != null
                && getAdapter().getItemCount() > 1 ? VISIBLE : GONE);
    }

    /**所有可见行和表头滚到 dx*/
    public void scrollTo(int dx) {
        this.offset = dx;
        syncRows(dx, true);
    }

    private void syncRows(int dx, boolean smooth) {
        for (int i = 0; i < getChildCount(); i++) {
            AnimateStickyScrollView scrollView = getChildAt(i).findViewById(R.id.scrollView);
            if (scrollView != null) {
                if (smooth) {
                    scrollView.smoothScrollTo(dx, 0);
                } else if (scrollView.getScrollX() != dx) {
                    scrollView.scrollTo(dx, 0);
                }
            }
        }
    }

    /**横向位置回到最左*/
    public void InitScroll() {
        offset = 0;
        syncRows(0, false);
    }
}
