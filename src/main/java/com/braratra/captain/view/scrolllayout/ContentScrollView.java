/*
 * A ScrollView for use inside a ScrollLayout that snaps its content between two resting offsets.
 * On attach it registers with the nearest ScrollLayout ancestor. setScrollViewY1 and
 * setScrollViewY2 supply the offset fy with its height and the offset fy2 with its height2, and
 * snapping stays off until both heights are nonzero. On release or cancel inside the first height
 * pixels, the drag direction picks a target, and smoothScrollBySlow animates there with its own
 * Scroller, which computeScroll steps each frame while currentStatus and the status listener
 * report UP or DOWN. A linked RecyclerView sets isDraggable from whether it rests at its very top.
 */
package com.braratra.captain.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 支持嵌套在ScrollLayout实现拖拽效果
 */
public class ContentScrollView extends ScrollView {

    /**
     * 关联的RecyclerView滚动到最顶部时为true
     */
    private boolean isDraggable = true;
    private static final int DRAG_SPEED_SLOP = 30;
    private static final float DRAG_SPEED_MULTIPLIER = 1.2f;
    /**
     * fling速度阈值
     */
    private static final int FLING_VELOCITY_SLOP = 80;
    /**
     * 滚动的最短时间
     */
    private static final int MIN_SCROLL_DURATION = 100;
    private static final int MAX_SCROLL_DURATION = 400;
    private float lastY;

    public interface OnScrollChangedListener {
        /**
         * View主体滚动的参数
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The super call runs first so the view's own scroll bookkeeping is updated before the
        // optional listener sees the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null)
            listener.onScrollChanged(l, t, oldl, oldt);
    }

    private OnScrollChangedListener listener;

    public void setOnScrollChangeListener(OnScrollChangedListener l) {
        listener = l;
    }


    private float mDownY;

    /**
     * 滑动到某个位置
     */
    public void smoothScrollToSlow(int fx, int fy, int mHeaderHeight) {
        int dx = fx - getScrollX();
        int dy = fy - getScrollY();
        smoothScrollBySlow(dx, dy, mHeaderHeight);
    }

    /**
     * Sets the fy resting offset and its height; onTouchEvent snaps only when this height and
     * height2 are both nonzero.
     */
    public void setScrollViewY1(int fy, int dy1) {
        this.fy = fy;
        this.height = dy1;
    }

    public void setScrollViewY2(int fy2, int dy2) {
        this.fy2 = fy2;
        this.height2 = dy2;
    }


    /**
     * 两个停靠位置的滚动偏移及其对应的高度
     */
    private int fy, fy2, height, height2;

    /**
     * mHeaderHeight does two jobs: it selects the reported status by matching height2 or height,
     * and it scales the duration.
     */
    public void smoothScrollBySlow(int dx, int dy, int mHeaderHeight) {

        Log.e("smoothScrollBySlow", "222= " + mHeaderHeight + "   " + currentStatus + "  height2= " + height2 + "  height= " + height);

        // If height and height2 are equal, both branches match and the listener is called twice,
        // ending with DOWN.
        if (mHeaderHeight == height2) {
            currentStatus = Status.UP;
            //顶部的用户可以自定义的监听事件传递
            onScrollFinished(currentStatus);
        }

        if (mHeaderHeight == height) {
            currentStatus = Status.DOWN;
            onScrollFinished(currentStatus);
        }


        //计算弹性时间
        int duration = MIN_SCROLL_DURATION + Math.abs(dy * 300 / mHeaderHeight);
        //android 提供scroller完成弹性滑动
        mScroller.startScroll(getScrollX(), getScrollY(), dx, dy, duration);
        // The Scroller only computes positions; invalidating triggers computeScroll, which applies
        // them frame by frame.
        invalidate();
    }

    /**
     * Toggles between offset 0 and fy2 using ScrollView's built-in smoothScrollTo instead of
     * mScroller. If the status is NORMAL, it does nothing.
     */
    public void smoothScrollToSnap() {
        if (currentStatus == Status.UP) {
            //当前展开到底部，需要到顶部
            smoothScrollTo(0, 0);
            //更新当前状态
            currentStatus = Status.DOWN;
            //顶部的用户可以自定义的监听事件传递
            onScrollFinished(currentStatus);
        } else if (currentStatus == Status.DOWN) {
            //当前在顶部，需要滚动到fy2
            smoothScrollTo(0, fy2);
            //更新当前状态
            currentStatus = Status.UP;
            //顶部的用户可以自定义的监听事件传递
            onScrollFinished(currentStatus);
        }
    }

    public void setAssociatedRecyclerView(RecyclerView recyclerView) {
        // Add OnScrollListener to properly handle RecyclerView scrolling:
        recyclerView.addOnScrollListener(associatedRecyclerViewListener);
        // Computes the state immediately so the flag is correct before the first scroll callback
        // arrives.
        updateRecyclerViewScrollState(recyclerView);
    }

    private final RecyclerView.OnScrollListener associatedRecyclerViewListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    updateRecyclerViewScrollState(recyclerView);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateRecyclerViewScrollState(recyclerView);
                }

            };

    /**
     * Sets the view draggable only when the RecyclerView shows its first item flush against its
     * top padding. An empty list counts as at the top.
     */
    private void updateRecyclerViewScrollState(RecyclerView recyclerView) {
        if (recyclerView.getChildCount() == 0) {
            setDraggable(true);
            return;
        }

        // First, get the index of the first visible item:
        int position[] = new int[1];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the single cast covers both.
        if (layoutManager instanceof LinearLayoutManager
                || layoutManager instanceof GridLayoutManager) {
            position[0] = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // For staggered grids, only the first span's first visible position is checked. Other
            // layout managers leave position[0] at 0, so only the pixel offset decides.
            position = ((StaggeredGridLayoutManager) layoutManager)
                    .findFirstVisibleItemPositions(null);
        }

        // We have to cover two cases
        // - If we are at the very beginning (first item & no scrolled pixels)
        // - If we are scrolled to the very top
        int scrolledOffset = recyclerView.getChildAt(0).getTop();
        // For example, with paddingTop 16, item 0 whose top is at 16 is draggable, while a top of
        // 10 means the list is partly scrolled.
        if (position[0] == 0 && scrolledOffset == recyclerView.getPaddingTop()) {
            setDraggable(true);
        } else {
            setDraggable(false);
        }
    }

    public void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    //类似动画执行的监听
    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends, which stops the
        // postInvalidate loop.
        if (mScroller.computeScrollOffset()) {
            //获取scroller的位置
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            //刷新动画
            postInvalidate();
        }
        super.computeScroll();
    }

    private float interceptDownY;
    private int interceptDownScrollY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down coordinates are recorded here as well because, when a child consumes
                // ACTION_DOWN, onTouchEvent may never see it, and the snap direction in
                // onTouchEvent compares against mDownY.
                interceptDownY = e.getY();
                interceptDownScrollY = getScrollY();
                mDownY = e.getY();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Register ourselves at first level ScrollLayout
        ViewParent current = getParent();
        // Climbs past non-ScrollLayout ancestors and stops at the first match, so only the closest
        // ScrollLayout is linked.
        while (current != null) {
            if (current instanceof ScrollLayout) {
                ((ScrollLayout) current).setAssociatedScrollView(this);
                break;
            }
            current = current.getParent();
        }
    }

    //scrollview不在顶部时消费fling手势，不额外滚动
    private final GestureDetector.OnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                // Whenever scrollY is not 0, every fling is reported as handled except one whose
                // velocityY is exactly 80. At the top, it always returns false.
                @Override
                public boolean onFling(
                        MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // velocityY < 0 means fling gesture is upwards
                    if (velocityY > FLING_VELOCITY_SLOP && getScrollY() != 0) {//下滑
                        return true;
                    } else if (velocityY < FLING_VELOCITY_SLOP && getScrollY() != 0) {//上滑
                        return true;
                    }
                    return false;
                }
            };


    private GestureDetector gestureDetector;
    private Status currentStatus = Status.DOWN;
    private Scroller mScroller;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can measure fling velocity across the whole
        // gesture.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Both heights must be configured, otherwise release falls through to normal
                // ScrollView behavior.
                if (height2 != 0 && height != 0) {
                    int s = getScrollY();

                    // Snapping applies only while the scroll is above height. For example, with
                    // height 600 and scrollY 200, an upward drag snaps by fy2 - 200.
                    if (s < height) {
                        //根据按下和松开的Y坐标判断滑动方向
                        if (event.getY() - mDownY < 0) {
                            //向上滑动，滚动到fy2
                            int dy = fy2 - getScrollY();
                            smoothScrollBySlow(0 - getScrollX(), dy, this.height2);
                        } else if (event.getY() - mDownY > 0) {
                            //向下滑动，滚动到fy
                            int dy = fy - getScrollY();
                            smoothScrollBySlow(0 - getScrollX(), dy, this.height);
                        }
                        // The release is consumed here even if up and down Y are equal and no snap
                        // starts, so super's release and fling handling is skipped.
                        return true;
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public enum Status {
        NORMAL,//无要求
        UP,
        DOWN,
    }

    /**
     * The listener is optional; when it is null, status changes are kept only in currentStatus.
     */
    private void onScrollFinished(Status status) {
        if (mOnScrollStatusListener != null) {
            mOnScrollStatusListener.onScrollFinished(status);
        }
    }

    private OnScrollStatusListener mOnScrollStatusListener;

    public void setOnScrollStatusListener(OnScrollStatusListener mOnScrollStatusListener) {
        this.mOnScrollStatusListener = mOnScrollStatusListener;
    }

    public interface OnScrollStatusListener {
        void onScrollFinished(Status status);
    }

    /**
     * Every constructor creates the Scroller and GestureDetector, because onTouchEvent and
     * smoothScrollBySlow use them without null checks.
     */
    public ContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public ContentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public ContentScrollView(Context context) {
        super(context);
        mScroller = new Scroller(context);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }
}
