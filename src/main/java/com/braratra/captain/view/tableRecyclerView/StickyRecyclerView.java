package com.braratra.captain.view.tableRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.view.tableRecyclerView.adapter.HeaderWrapper;

/**
 * A list whose rows each hold a horizontal scroll view. All visible rows and the drawn sticky
 * header share one horizontal offset.
 */
public class StickyRecyclerView extends LuRecyclerView {
    private int firstVisibleItemPosition = 0;
    private int lastVisibleItemPosition = 0;
    private int totalItemCount;
    private int offset = 0;
    private View mCurrentHeader;
    private boolean isSticky;
    private int stickyPosition;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private View mFooterView;
    private View mLoadingViewstubstub;
    private View mEndViewstub;
    private boolean isUp = false;
    private boolean isLoadMore;
    private HeaderWrapper adapter;

    public StickyRecyclerView(Context context) {
        super(context);
        init(context);
        addScrollListener();
    }

    public StickyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
      addScrollListener();
    }

    public void setStickyPosition(int position) {
        isSticky = true;
        stickyPosition = position;
    }

    @Override
    public void addOnScrollListener(OnScrollListener listener) {
        super.addOnScrollListener(listener);
    }

    /**
     * 添加滑动监听
     */
    private void addScrollListener() {
        getLayoutManager();
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    // This re-applies the stored offset without animation, so rows that just
                    // scrolled in line up with the rest. It also refreshes the visible positions
                    // that are read below.
                    scrollBy(offset);
                    if (isSticky) {
                        // When in sticky mode, the header appears only once the first visible
                        // position reaches stickyPosition. Above that, it is cleared and nothing
                        // is drawn.
                        if (firstVisibleItemPosition >= stickyPosition) {
                            mCurrentHeader = getHeaderView(stickyPosition, mCurrentHeader);
                        } else {
                            mCurrentHeader = null;
                        }
                    } else
                        mCurrentHeader = getHeaderView(firstVisibleItemPosition, mCurrentHeader);
                    totalItemCount = recyclerView.getAdapter().getItemCount();
                }
        });
    }

    private void init(Context context) {
        // The footer is inflated once here and attached in setAdapter, so this must run before an
        // adapter is set.
        mFooterView = LayoutInflater.from(context).inflate(R.layout.layout_footer, null);

        mLoadingViewstubstub = mFooterView.findViewById(R.id.loading_viewstub);

        mEndViewstub = mFooterView.findViewById(R.id.end_viewstub);
    }

    /**
     * @param state 设置加载状态
     */
    public void setData(State state) {
        switch (state) {

            case Normal:
                setAllGone();
                break;
            case Loading:
                setAllGone();

                if (mLoadingViewstubstub != null) {
                    mLoadingViewstubstub.setVisibility(VISIBLE);
                }
                break;
            case NoMore:
                setAllGone();
                if (mEndViewstub != null) {
                    mEndViewstub.setVisibility(VISIBLE);
                }
                break;
            case NetWorkError:
                // This hides both footer indicators, the same as Normal, and also sets isLoadMore.
                this.isLoadMore = true;
                setAllGone();
                break;

        }
    }

    /**
     * 设置加载状态为GONE
     */
    private void setAllGone() {
        if (mLoadingViewstubstub != null) {
            mLoadingViewstubstub.setVisibility(GONE);
        }
        if (mEndViewstub != null) {
            mEndViewstub.setVisibility(GONE);
        }
    }

    /**
     * 获取粘性标题栏，没有新的则沿用旧的
     */
    private View getHeaderView(int position, View oldView) {
        View newView = adapter.getHeaderView(position);
        View result = null;
        if (newView != null) {
            result = newView;
        } else {
            result = oldView;
        }
        result.setFocusable(false);
        return result;
    }

    /**
     * 找到可见的item
     */
    private void findEyeablePosition() {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // The positions are only updated for a LinearLayoutManager; with any other manager the
            // previous values stay.
            firstVisibleItemPosition = firstItemPosition;
            lastVisibleItemPosition = lastItemPosition;

        }
    }

    public void scrollTo(int dx) {
        // The offset is stored so later scroll events re-apply it to newly visible rows.
        this.offset = dx;
        findEyeablePosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            startAnmateView(getAnimateView(i), dx);
        }
        // The header is not a list child, so it has to be scrolled separately.
        startAnmateView(findAnimateScrollView(mCurrentHeader), this.offset);
        invalidate();
    }

    /**
     * 开启滚动效果
     */
    private void startAnmateView(AnimateStickyScrollView animateStickyScrollView, int toX) {
        if (animateStickyScrollView != null) {
            animateStickyScrollView.smoothScrollTo(toX, 0);
        }
    }

    /**
     * 可见的item同步滚动到指定位置
     */
    private void scrollBy(int dx) {
        findEyeablePosition();
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
            startScrollBy(getAnimateView(i), dx);
        }
    }

    /**
     * 无动画直接滚动到指定位置
     */
    private void startScrollBy(AnimateStickyScrollView animateStickyScrollView, int fromX) {
        if (animateStickyScrollView != null) {
            animateStickyScrollView.scrollTo(fromX, 0);

        }
    }

    /**
     * 获取可见的子Item
     */
    private AnimateStickyScrollView getAnimateView(int i) {
        AnimateStickyScrollView animateScrollView = null;
        View childItemView = null;
        // Positions without a laid-out view holder return null and are skipped by callers.
        if (findViewHolderForAdapterPosition(i) != null) {
            childItemView = findViewHolderForAdapterPosition(i).itemView;
            animateScrollView = findAnimateScrollView(childItemView);
        }
        return animateScrollView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
         // The adapter must be a HeaderWrapper, or this cast throws. The footer is added before it
         // is wrapped.
         this.adapter= (HeaderWrapper) adapter;
        this.adapter.addFootView(mFooterView);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);

        super.setAdapter(mLuRecyclerViewAdapter);
    }
    public void setAdapterNotify(){
        // This notifies the outer wrapper that was handed to the superclass.
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 找到左右滚动的View
     */
    private AnimateStickyScrollView findAnimateScrollView(View itemView) {
        AnimateStickyScrollView animateStickyScrollView = null;
        if (itemView != null) {
            animateStickyScrollView = itemView.findViewById(R.id.scrollView);
        }
        return animateStickyScrollView;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The header is drawn after the children, so it overlays the top rows. Save and restore
        // keep the canvas state unchanged.
        super.dispatchDraw(canvas);
        if (mCurrentHeader == null) {
            return;
        }
        int index = canvas.save();
        mCurrentHeader.draw(canvas);
        canvas.restoreToCount(index);
    }

    /**
     * 重新回到初始位置
     */
    public void InitScroll() {
        // Only items that currently have view holders are reset. The stored offset goes back to 0
        // too, so the next scroll event keeps rows at the start.
        offset = 0;
        int itemCount = adapter.getRealItemCount();
        startScrollBy(findAnimateScrollView(mCurrentHeader),0);
        for (int i = 0; i < itemCount; i++) {
            startScrollBy(getAnimateView(i), 0);

        }
    }

    public enum stickyView {
        EXIST_STICKY_VIEW,
    }

    public enum State {
        //普通状态
        Normal,
        //没有更多
        NoMore,
        //加载中
        Loading,
        //网络错误
        NetWorkError
    }
}
