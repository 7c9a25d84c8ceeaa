/*
 * Keeps its content shifted down by an offset, stored as the negative of scrollY, and moves it
 * between an open offset (minOffset) and a closed one (maxOffset). onInterceptTouchEvent claims
 * vertical drags and onTouchEvent applies them, clamped to the range. On release, completeMove
 * picks an end and smoothScrollToOffset runs a Scroller that computeScroll advances frame by
 * frame. currentStatus changes only when an end is reached, while onScrollChanged reports a 0-to-1
 * progress on every move. Both offsets start at 0, so nothing moves and no progress is reported
 * until they are set.
 */
package com.braratra.captain.view.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 可上下拖动的面板：内容整体下移 offset 像素显示。展开时 offset 为 minOffset，收起时为 maxOffset。
 * setSupportOpen(true) 后才能用手指拖动；松手后按速度或位置滚到展开或收起。
 * 关联的 ContentScrollView 未滚到顶部时，下拉先滚动它而不是收起面板。
 */
public class ScrollLayout extends FrameLayout {

    /**
     * Bounds in ms for a smooth scroll: a full open-to-close trip takes the maximum, and shorter
     * trips take proportionally less.
     */
    private static final int MIN_SCROLL_DURATION = 100;
    private static final int MAX_SCROLL_DURATION = 400;
    /**
     * Release speed in px/s above which the fling direction, not the position, decides the end.
     */
    private static final int FLING_VELOCITY_SLOP = 80;

    public enum Status {
        /**收起*/
        CLOSED,
        /**展开*/
        OPENED,
    }

    public interface OnScrollChangedListener {
        /**展开程度：0 为收起，1 为展开*/
        void onScrollProgressChanged(float currentProgress);

        /**停在展开或收起时回调*/
        void onScrollFinished(Status currentStatus);

        /**关联的内容滚动视图的滚动位置*/
        void onChildScroll(int top);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScrollChangedListener listener;
    private ContentScrollView contentScrollView;

    private int minOffset = 0;
    private int maxOffset = 0;
    /**
     * Set only through updateStatus; during a drag or an animation it keeps the last end reached.
     */
    private Status currentStatus = Status.CLOSED;
    private boolean supportOpen = false;
    private boolean allowHorizontalScroll = false;

    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;

    /**
     * Registered on the associated view's tree observer, which fires for any scroll in that tree;
     * it always reports the associated view's own scrollY.
     */
    private final ViewTreeObserver.OnScrollChangedListener childScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (listener != null && contentScrollView != null) {
                listener.onChildScroll(contentScrollView.getScrollY());
            }
        }
    };

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    /**是否可以用手指拖动展开、收起*/
    public void setSupportOpen(boolean supportOpen) {
        this.supportOpen = supportOpen;
    }

    /**为 true 时横向为主的拖动不被拦截，交给子视图*/
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    public int getMinOffset() {
        return minOffset;
    }

    /**展开时内容顶部到本视图顶部的距离*/
    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public int getMaxOffset() {
        return maxOffset;
    }

    /**收起时内容顶部到本视图顶部的距离*/
    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setAssociatedScrollView(ContentScrollView scrollView) {
        // Unregisters from the previous view first, so repeated calls leave no duplicate
        // listeners.
        if (contentScrollView != null) {
            contentScrollView.getViewTreeObserver().removeOnScrollChangedListener(childScrollListener);
        }
        this.contentScrollView = scrollView;
        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(childScrollListener);
        }
    }

    /**立即收起*/
    public void setToClosed() {
        // Stops any running animation first; otherwise computeScroll would keep moving the view
        // after the jump.
        scroller.abortAnimation();
        scrollTo(0, -maxOffset);
        updateStatus(Status.CLOSED);
    }

    /**立即展开*/
    public void setToOpen() {
        scroller.abortAnimation();
        scrollTo(0, -minOffset);
        updateStatus(Status.OPENED);
    }

    public void scrollToOpen() {
        smoothScrollToOffset(minOffset);
    }

    public void scrollToClose() {
        smoothScrollToOffset(maxOffset);
    }

    private int currentOffset() {
        return -getScrollY();
    }

    private void smoothScrollToOffset(int offset) {
        // Positive dy moves the content up. Example: going from offset 600 to 0, scrollY starts at
        // -600 and dy is 600, so the scroll ends at scrollY 0, which is offset 0.
        int dy = currentOffset() - offset;
        // Already at the target, so no animation runs and finishScroll never will; the status is
        // set here instead.
        if (dy == 0) {
            updateStatus(offset == minOffset ? Status.OPENED : Status.CLOSED);
            return;
        }
        // At least 1, so equal offsets cannot divide by zero.
        int range = Math.max(1, Math.abs(maxOffset - minOffset));
        // Duration grows linearly with distance: with offsets 0 and 600 and a 300 px move it is
        // 100 + 300 * 300 / 600 = 250 ms, and it never exceeds 400.
        int duration = MIN_SCROLL_DURATION + Math.min(MAX_SCROLL_DURATION - MIN_SCROLL_DURATION,
                (MAX_SCROLL_DURATION - MIN_SCROLL_DURATION) * Math.abs(dy) / range);
        scroller.abortAnimation();
        scroller.startScroll(0, getScrollY(), 0, dy, duration);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // True while the Scroller has an animation running: each frame jumps to its current Y and
        // requests another frame until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            if (scroller.isFinished()) {
                finishScroll();
            } else {
                postInvalidate();
            }
        }
    }

    private void finishScroll() {
        int offset = currentOffset();
        // A final position that matches neither end leaves the status unchanged.
        if (offset == minOffset) {
            updateStatus(Status.OPENED);
        } else if (offset == maxOffset) {
            updateStatus(Status.CLOSED);
        }
    }

    private void updateStatus(Status status) {
        currentStatus = status;
        if (listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skipped when both offsets are equal, which would divide by zero.
        if (listener != null && maxOffset != minOffset) {
            // Progress is measured from the closed end: with max 600, min 0 and offset 150 it is
            // 450 / 600 = 0.75.
            float progress = (float) (maxOffset - currentOffset()) / (maxOffset - minOffset);
            listener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
        }
    }

    private boolean contentAtTop() {
        return contentScrollView == null || contentScrollView.getScrollY() == 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!supportOpen) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                // A touch during an animation stops it and starts a drag at once, so the finger
                // catches the moving panel.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // With horizontal scrolling allowed, a mostly sideways move is not intercepted for
                // this event.
                if (allowHorizontalScroll && Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // When fully open, an upward move, or a downward one while the content is
                    // scrolled, stays with the child; only a downward pull with the content at its
                    // top is taken.
                    if (currentStatus == Status.OPENED && currentOffset() == minOffset) {
                        // 展开时：上推交给内容滚动；内容在顶部时下拉收起面板
                        if (dy > 0 && contentAtTop()) {
                            dragging = true;
                        }
                    } else {
                        dragging = true;
                    }
                    // Resets the delta base here, so onTouchEvent does not apply the slop distance
                    // as a jump.
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!supportOpen) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // 只在内容区域内响应
                return event.getY() >= currentOffset();
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // Finger movement maps one to one onto the offset; the clamp uses the smaller and
                // larger end, so it works whichever offset is bigger.
                int target = (int) (currentOffset() + dy);
                int low = Math.min(minOffset, maxOffset);
                int high = Math.max(minOffset, maxOffset);
                target = Math.max(low, Math.min(high, target));
                scrollTo(0, -target);
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system's maximum fling speed; a
                // positive value means the finger moved down.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocityY = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    dragging = false;
                    completeMove(velocityY);
                }
                return true;
            default:
                return true;
        }
    }

    /**松手：快速滑动按方向，否则按离哪一端近*/
    private void completeMove(float velocityY) {
        // A downward fling makes the offset grow, so it closes the panel; an upward fling opens
        // it.
        if (velocityY > FLING_VELOCITY_SLOP) {
            scrollToClose();
        } else if (velocityY < -FLING_VELOCITY_SLOP) {
            scrollToOpen();
        } else {
            // A slow release goes to the nearer end: with offsets 0 and 600, a release at 400 is
            // past the middle (300) and closes.
            int middle = (minOffset + maxOffset) / 2;
            if (currentOffset() > middle) {
                scrollToClose();
            } else {
                scrollToOpen();
            }
        }
    }
}
