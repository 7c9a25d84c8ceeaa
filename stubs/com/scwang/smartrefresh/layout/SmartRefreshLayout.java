/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which is not served here: a container whose content
   can be pulled down to refresh and pulled up to load more, showing a RefreshHeader / RefreshFooter and calling listeners. */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Children: a RefreshHeader view, a RefreshFooter view, and the content (every other child; the first is the one
 * checked for scrolling). A header/footer given neither in XML nor in code is replaced by a plain text view.
 * <p>
 * "Spinner" is how far the content is pulled: positive pulls the header out, negative the footer. A pull starts when a
 * vertical drag passes the touch slop and the scrollable view under the finger cannot scroll further that way.
 * The pull is damped; releasing past the header (footer) height starts a refresh (load-more), otherwise the content
 * springs back. Header/footer heights are their measured heights (wrap_content and match_parent are measured
 * unbounded, a size in px is used as is); a TwoLevelHeader fills the layout and its wrapped header sets the threshold.
 * No XML attributes are read: load-more is off until a footer child, setOnLoadMoreListener or setEnableLoadMore turns it on.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Drag rate, maximum drag and animation length are fixed constants here, with no setters and
     * no XML. The library lets them be changed through setDragRate, setHeaderMaxDragRate,
     * setFooterMaxDragRate and setReboundDuration.
     */
    private static final float DRAG_RATE = 0.6f;
    private static final float MAX_DRAG_RATE = 3f;
    private static final int MIN_SHOW_MS = 300;
    private static final int ANIM_MS = 250;
    private static final int DEFAULT_HEIGHT_DP = 60;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight;
    private int mHeaderMaxDrag;
    private int mFooterHeight;
    private int mFooterMaxDrag;
    /** The header/footer and the height they were last told about through onInitialized. */
    private RefreshInternal mHeaderInitialized;
    private RefreshInternal mFooterInitialized;
    private int mHeaderInitializedHeight;
    private int mFooterInitializedHeight;

    private int mSpinner;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mEnableLoadMoreSet = false;
    private boolean mNoMoreData = false;
    private boolean mFooterFollowWhenNoMoreData = false;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiListener;
    private final RefreshKernel mKernel = new Kernel();

    private final int mTouchSlop;
    private int mActivePointerId = -1;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /** 1 while the header is pulled, -1 while the footer is pulled. */
    private int mDragDirection;
    /** Finger distance of the current pull (before damping); positive for the header, negative for the footer. */
    private float mRawOffset;

    private ValueAnimator mAnimator;
    private long mActionStartTime;
    private Runnable mPendingFinish;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ------------------------------------------------------------------ children

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
                if (!mEnableLoadMoreSet) {
                    mEnableLoadMore = true;
                }
            }
        }
        arrangeDrawingOrder();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDefaultViews();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelAnimation();
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
        }
    }

    private void addDefaultViews() {
        if (mHeader == null && mEnableRefresh) {
            // When no header or footer is given, the library uses an animated BezierRadarHeader
            // and BallPulseFooter unless a default creator has been registered. This stub uses a
            // line of text and offers no default creator.
            setRefreshHeader(new TextHeader(getContext()));
        }
        if (mFooter == null && mEnableLoadMore) {
            setFooterView(new TextFooter(getContext()));
        }
    }

    private View headerView() {
        return mHeader != null ? mHeader.getView() : null;
    }

    private View footerView() {
        return mFooter != null ? mFooter.getView() : null;
    }

    private boolean isContentChild(View child) {
        return child != headerView() && child != footerView();
    }

    private SpinnerStyle styleOf(RefreshInternal internal) {
        SpinnerStyle style = internal != null ? internal.getSpinnerStyle() : null;
        return style != null ? style : SpinnerStyle.Translate;
    }

    /** A header or footer fixed behind the content is drawn first, any other one last. */
    private void arrangeDrawingOrder() {
        moveChild(headerView(), styleOf(mHeader) == SpinnerStyle.FixedBehind);
        moveChild(footerView(), styleOf(mFooter) == SpinnerStyle.FixedBehind);
    }

    private void moveChild(View child, boolean toBack) {
        int index = child != null ? indexOfChild(child) : -1;
        if (index < 0 || index == (toBack ? 0 : getChildCount() - 1)) {
            return;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        detachViewFromParent(index);
        attachViewToParent(child, toBack ? 0 : -1, params);
        invalidate();
    }

    private void addEdgeView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        MarginLayoutParams margins;
        if (params instanceof MarginLayoutParams) {
            margins = (MarginLayoutParams) params;
        } else if (params != null) {
            margins = new MarginLayoutParams(params);
        } else {
            margins = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        addView(view, margins);
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderInitialized = null;
        if (header != null) {
            addEdgeView(header.getView());
            arrangeDrawingOrder();
        }
        return this;
    }

    private void setFooterView(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        mFooterInitialized = null;
        if (footer != null) {
            addEdgeView(footer.getView());
            footer.setNoMoreData(mNoMoreData);
            arrangeDrawingOrder();
        }
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mHeader;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ------------------------------------------------------------------ layout params

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    // ------------------------------------------------------------------ measure & layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int maxWidth = 0;
        int maxHeight = 0;
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContentChild(child) || child.getVisibility() == GONE) {
                continue;
            }
            if (mContent == null) {
                mContent = child;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = resolveSize(Math.max(maxWidth + padH, getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(Math.max(maxHeight + padV, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);

        int innerWidth = Math.max(width - padH, 0);
        int innerHeight = Math.max(height - padV, 0);
        if (mHeader != null) {
            View view = mHeader.getView();
            int natural = measureEdge(view, innerWidth, innerHeight, mHeader instanceof TwoLevelHeader);
            int threshold = natural;
            if (mHeader instanceof TwoLevelHeader && ((TwoLevelHeader) mHeader).getRefreshHeader() != null) {
                threshold = ((TwoLevelHeader) mHeader).getRefreshHeader().getView().getMeasuredHeight();
            }
            mHeaderHeight = threshold > 0 ? threshold : dp(DEFAULT_HEIGHT_DP);
            mHeaderMaxDrag = (int) (mHeaderHeight * MAX_DRAG_RATE);
            if (mHeader instanceof TwoLevelHeader) {
                mHeaderMaxDrag = Math.max(mHeaderMaxDrag, innerHeight);
            }
            if (styleOf(mHeader) == SpinnerStyle.Scale) {
                remeasureHeight(view, Math.max(mSpinner, 0));
            }
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            int natural = measureEdge(view, innerWidth, innerHeight, false);
            mFooterHeight = natural > 0 ? natural : dp(DEFAULT_HEIGHT_DP);
            mFooterMaxDrag = (int) (mFooterHeight * MAX_DRAG_RATE);
            if (styleOf(mFooter) == SpinnerStyle.Scale) {
                remeasureHeight(view, Math.max(-mSpinner, 0));
            }
        }
    }

    /** Measures a header/footer across the inner width; returns its measured height. */
    private int measureEdge(View view, int innerWidth, int innerHeight, boolean fillHeight) {
        MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(innerWidth - lp.leftMargin - lp.rightMargin, 0), MeasureSpec.EXACTLY);
        int heightSpec;
        if (fillHeight) {
            heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        } else if (lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    private void remeasureHeight(View view, int height) {
        view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isContentChild(child) || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int hl = left + lp.leftMargin;
            int ht = styleOf(mHeader) == SpinnerStyle.Translate ? top - view.getMeasuredHeight() : top;
            view.layout(hl, ht, hl + view.getMeasuredWidth(), ht + view.getMeasuredHeight());
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
            int fl = left + lp.leftMargin;
            int ft = styleOf(mFooter) == SpinnerStyle.Translate ? bottom : bottom - view.getMeasuredHeight();
            view.layout(fl, ft, fl + view.getMeasuredWidth(), ft + view.getMeasuredHeight());
        }
        applySpinner();
        if (mHeader != null && (mHeaderInitialized != mHeader || mHeaderInitializedHeight != mHeaderHeight)) {
            mHeaderInitialized = mHeader;
            mHeaderInitializedHeight = mHeaderHeight;
            mHeader.onInitialized(mKernel, mHeaderHeight, mHeaderMaxDrag);
        }
        if (mFooter != null && (mFooterInitialized != mFooter || mFooterInitializedHeight != mFooterHeight)) {
            mFooterInitialized = mFooter;
            mFooterInitializedHeight = mFooterHeight;
            mFooter.onInitialized(mKernel, mFooterHeight, mFooterMaxDrag);
        }
        // A refresh or load started before the sizes were known (or whose header changed size) is shown fully.
        if (!isAnimating()) {
            if (mState == RefreshState.Refreshing && mSpinner != mHeaderHeight) {
                moveSpinner(mHeaderHeight, false);
            } else if (mState == RefreshState.Loading && mSpinner != -mFooterHeight) {
                moveSpinner(-mFooterHeight, false);
            }
        }
    }

    // ------------------------------------------------------------------ spinner

    /** Moves content, header and footer to the current spinner and shows/hides fixed headers and footers. */
    private void applySpinner() {
        SpinnerStyle headerStyle = styleOf(mHeader);
        SpinnerStyle footerStyle = styleOf(mFooter);
        float contentY = mSpinner;
        if ((mSpinner > 0 && headerStyle == SpinnerStyle.FixedFront) || (mSpinner < 0 && footerStyle == SpinnerStyle.FixedFront)) {
            contentY = 0;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isContentChild(child)) {
                child.setTranslationY(contentY);
            }
        }
        if (mHeader != null) {
            placeEdge(mHeader.getView(), headerStyle, Math.max(mSpinner, 0), Math.max(mSpinner, 0));
        }
        if (mFooter != null) {
            placeEdge(mFooter.getView(), footerStyle, Math.min(mSpinner, 0), Math.max(-mSpinner, 0));
        }
    }

    private void placeEdge(View view, SpinnerStyle style, int translation, int shown) {
        if (style == SpinnerStyle.Translate) {
            view.setTranslationY(translation);
            return;
        }
        view.setTranslationY(0);
        int visibility = shown > 0 ? VISIBLE : INVISIBLE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
        if (style == SpinnerStyle.Scale && view.getHeight() != shown) {
            requestLayout();
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        int old = mSpinner;
        mSpinner = spinner;
        applySpinner();
        if (mHeader != null && (spinner > 0 || old > 0)) {
            int offset = Math.max(spinner, 0);
            float percent = mHeaderHeight > 0 ? offset / (float) mHeaderHeight : 0f;
            mHeader.onMoving(dragging, percent, offset, mHeaderHeight, mHeaderMaxDrag);
            if (mMultiListener != null) {
                mMultiListener.onHeaderMoving(mHeader, dragging, percent, offset, mHeaderHeight, mHeaderMaxDrag);
            }
        }
        if (mFooter != null && (spinner < 0 || old < 0)) {
            int offset = Math.max(-spinner, 0);
            float percent = mFooterHeight > 0 ? offset / (float) mFooterHeight : 0f;
            mFooter.onMoving(dragging, percent, offset, mFooterHeight, mFooterMaxDrag);
            if (mMultiListener != null) {
                mMultiListener.onFooterMoving(mFooter, dragging, percent, offset, mFooterHeight, mFooterMaxDrag);
            }
        }
    }

    private boolean isAnimating() {
        return mAnimator != null;
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    /** Animates the spinner to target, then runs end (unless another animation replaced this one). */
    private void animateSpinner(int target, final Runnable end) {
        cancelAnimation();
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(ANIM_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mAnimator == animation) {
                    moveSpinner((Integer) animation.getAnimatedValue(), false);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animation) {
                    mAnimator = null;
                    if (end != null) {
                        end.run();
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private Runnable toState(final RefreshState from, final RefreshState to) {
        return new Runnable() {
            @Override
            public void run() {
                if (from == null || mState == from) {
                    notifyState(to);
                }
            }
        };
    }

    private void notifyState(RefreshState state) {
        if (mState == state) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
        if (mMultiListener != null) {
            mMultiListener.onStateChanged(this, old, state);
        }
    }

    // ------------------------------------------------------------------ touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Pulls are seen only here, from the raw touches passed down through this layout. The
        // library is also a NestedScrollingParent and reacts to nested scrolls and flings from its
        // content; this stub takes none of them and never bounces on a fling.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = e.getPointerId(0);
                mDownX = e.getX();
                mDownY = e.getY();
                mDragging = false;
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = e.getActionIndex();
                mActivePointerId = e.getPointerId(index);
                mDownX = e.getX(index);
                mDownY = mLastY = e.getY(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int index = e.getActionIndex();
                if (e.getPointerId(index) == mActivePointerId && e.getPointerCount() > 1) {
                    int other = index == 0 ? 1 : 0;
                    mActivePointerId = e.getPointerId(other);
                    mDownX = e.getX(other);
                    mDownY = mLastY = e.getY(other);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = e.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    break;
                }
                float x = e.getX(index);
                float y = e.getY(index);
                if (!mDragging) {
                    float dy = y - mDownY;
                    float dx = x - mDownX;
                    if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx) || !startDrag(dy, x, y)) {
                        break;
                    }
                    mDragging = true;
                    // the pull counts from where it passed the touch slop
                    mLastY = dy > 0 ? mDownY + mTouchSlop : mDownY - mTouchSlop;
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                mRawOffset += y - mLastY;
                mLastY = y;
                drag(e, x, y);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                if (mDragging) {
                    mDragging = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        if (mDragging) {
            return true;
        }
        return super.dispatchTouchEvent(e);
    }

    /** Decides whether a vertical drag of dy at (x, y) becomes a pull of the header or footer. */
    private boolean startDrag(float dy, float x, float y) {
        if (!isEnabled() || mContent == null || isAnimating() || mState != RefreshState.None) {
            return false;
        }
        if (mSpinner < 0) {
            // The no-more-data footer is resting in view: the drag moves it first.
            mDragDirection = -1;
            mRawOffset = -undamp(-mSpinner, mFooterMaxDrag);
            return true;
        }
        if (mSpinner > 0) {
            return false;
        }
        float cx = x - mContent.getLeft() - mContent.getTranslationX();
        float cy = y - mContent.getTop() - mContent.getTranslationY();
        if (dy > 0) {
            if (mEnableRefresh && mHeader != null && !canScrollAt(mContent, cx, cy, -1)) {
                mDragDirection = 1;
                mRawOffset = 0;
                return true;
            }
        } else if (mEnableLoadMore && mFooter != null && !canScrollAt(mContent, cx, cy, 1)) {
            mDragDirection = -1;
            mRawOffset = 0;
            return true;
        }
        return false;
    }

    /** Whether view, or a view under the point (lx, ly) local to it, can scroll vertically in direction. */
    private static boolean canScrollAt(View view, float lx, float ly, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = lx + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = ly + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollAt(child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int damp(float raw, int max) {
        if (max <= 0) {
            return 0;
        }
        return (int) (max * (1 - Math.exp(-raw * DRAG_RATE / max)));
    }

    private static float undamp(int spinner, int max) {
        if (max <= 0) {
            return 0;
        }
        double fraction = Math.min(spinner / (double) max, 0.999);
        return (float) (-max * Math.log(1 - fraction) / DRAG_RATE);
    }

    private void drag(MotionEvent e, float x, float y) {
        if (mDragDirection > 0) {
            if (mRawOffset <= 0) {
                handBack(e, x, y);
                return;
            }
            int spinner = damp(mRawOffset, mHeaderMaxDrag);
            if (mState == RefreshState.None || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                notifyState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            } else if (mState == RefreshState.ReleaseToTwoLevel && spinner < mHeaderHeight) {
                notifyState(RefreshState.PullDownToRefresh);
            }
            moveSpinner(spinner, true);
            if (mHeader != null && mHeader.isSupportHorizontalDrag() && getWidth() > 0) {
                mHeader.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
            }
        } else {
            if (mRawOffset >= 0) {
                handBack(e, x, y);
                return;
            }
            int offset = damp(-mRawOffset, mFooterMaxDrag);
            if (!mNoMoreData && (mState == RefreshState.None || mState == RefreshState.PullUpToLoad || mState == RefreshState.ReleaseToLoad)) {
                notifyState(offset >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
            moveSpinner(-offset, true);
            if (mFooter != null && mFooter.isSupportHorizontalDrag() && getWidth() > 0) {
                mFooter.onHorizontalDrag(x / getWidth(), (int) x, getWidth());
            }
        }
    }

    /** The pull went back past its start: the content is back in place and gets the rest of the gesture. */
    private void handBack(MotionEvent e, float x, float y) {
        moveSpinner(0, true);
        notifyState(RefreshState.None);
        mDragging = false;
        mDownX = x;
        mDownY = y;
        MotionEvent down = MotionEvent.obtain(e.getDownTime(), e.getEventTime(), MotionEvent.ACTION_DOWN, x, y, e.getMetaState());
        super.dispatchTouchEvent(down);
        down.recycle();
    }

    private void release() {
        switch (mState) {
            case ReleaseToRefresh:
                startRefresh();
                break;
            case ReleaseToLoad:
                startLoadMore();
                break;
            case ReleaseToTwoLevel:
                notifyState(RefreshState.TwoLevelReleased);
                if (mHeader != null) {
                    mHeader.onReleased(this, mHeaderHeight, mHeaderMaxDrag);
                }
                if (mMultiListener != null) {
                    mMultiListener.onHeaderReleased(mHeader, mHeaderHeight, mHeaderMaxDrag);
                }
                if (mState == RefreshState.TwoLevelReleased && !isAnimating()) {
                    animateSpinner(0, toState(RefreshState.TwoLevelReleased, RefreshState.None));
                }
                break;
            default:
                springBack();
                break;
        }
    }

    private boolean footerRests() {
        return mNoMoreData && mFooterFollowWhenNoMoreData && mEnableLoadMore && mFooter != null;
    }

    private void springBack() {
        int target = mSpinner < 0 && footerRests() ? -mFooterHeight : 0;
        animateSpinner(target, toState(null, RefreshState.None));
    }

    // ------------------------------------------------------------------ refresh & load more

    private void startRefresh() {
        notifyState(RefreshState.RefreshReleased);
        if (mHeader != null) {
            mHeader.onReleased(this, mHeaderHeight, mHeaderMaxDrag);
        }
        if (mMultiListener != null) {
            mMultiListener.onHeaderReleased(mHeader, mHeaderHeight, mHeaderMaxDrag);
        }
        mActionStartTime = SystemClock.uptimeMillis();
        notifyState(RefreshState.Refreshing);
        animateSpinner(mHeaderHeight, null);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderMaxDrag);
        }
        if (mMultiListener != null) {
            mMultiListener.onHeaderStartAnimator(mHeader, mHeaderHeight, mHeaderMaxDrag);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        if (mMultiListener != null) {
            mMultiListener.onRefresh(this);
        }
    }

    /**
     * Load-more starts only when a pull is released past the footer height. By default
     * (setEnableAutoLoadMore) the library also starts it on its own when the content is scrolled
     * to its end.
     */
    private void startLoadMore() {
        notifyState(RefreshState.LoadReleased);
        if (mFooter != null) {
            mFooter.onReleased(this, mFooterHeight, mFooterMaxDrag);
        }
        if (mMultiListener != null) {
            mMultiListener.onFooterReleased(mFooter, mFooterHeight, mFooterMaxDrag);
        }
        mActionStartTime = SystemClock.uptimeMillis();
        notifyState(RefreshState.Loading);
        animateSpinner(-mFooterHeight, null);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, mFooterHeight, mFooterMaxDrag);
        }
        if (mMultiListener != null) {
            mMultiListener.onFooterStartAnimator(mFooter, mFooterHeight, mFooterMaxDrag);
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        if (mMultiListener != null) {
            mMultiListener.onLoadMore(this);
        }
    }

    /** Runs action once the header/footer has been shown for at least MIN_SHOW_MS since the action started. */
    private void postFinish(Runnable action) {
        if (mPendingFinish != null) {
            removeCallbacks(mPendingFinish);
        }
        mPendingFinish = action;
        long shown = SystemClock.uptimeMillis() - mActionStartTime;
        postDelayed(action, Math.max(0, MIN_SHOW_MS - shown));
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || isAnimating()) {
            return false;
        }
        if (mHeader == null) {
            setRefreshHeader(new TextHeader(getContext()));
        }
        if (mSpinner != 0) {
            moveSpinner(0, false);
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(final boolean success) {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        postFinish(new Runnable() {
            @Override
            public void run() {
                mPendingFinish = null;
                if (mState != RefreshState.Refreshing) {
                    return;
                }
                notifyState(RefreshState.RefreshFinish);
                int keep = mHeader != null ? mHeader.onFinish(SmartRefreshLayout.this, success) : 0;
                if (mMultiListener != null) {
                    mMultiListener.onHeaderFinish(mHeader, success);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.RefreshFinish) {
                            animateSpinner(0, toState(RefreshState.RefreshFinish, RefreshState.None));
                        }
                    }
                }, Math.max(keep, 0));
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(true, true);
    }

    private RefreshLayout finishLoadMore(final boolean success, final boolean noMoreData) {
        if (mState != RefreshState.Loading) {
            if (noMoreData) {
                setNoMoreData(true);
            }
            return this;
        }
        postFinish(new Runnable() {
            @Override
            public void run() {
                mPendingFinish = null;
                if (mState != RefreshState.Loading) {
                    return;
                }
                notifyState(RefreshState.LoadFinish);
                int keep = mFooter != null ? mFooter.onFinish(SmartRefreshLayout.this, success) : 0;
                if (mMultiListener != null) {
                    mMultiListener.onFooterFinish(mFooter, success);
                }
                if (noMoreData) {
                    applyNoMoreData(true);
                }
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mState == RefreshState.LoadFinish) {
                            hideFooterAfterLoad(success);
                        }
                    }
                }, Math.max(keep, 0));
            }
        });
        return this;
    }

    private void hideFooterAfterLoad(boolean success) {
        Runnable toNone = toState(RefreshState.LoadFinish, RefreshState.None);
        if (footerRests()) {
            animateSpinner(-mFooterHeight, toNone);
            return;
        }
        View target = success && !mNoMoreData && mContent != null ? findScrollableDown(mContent) : null;
        if (target != null) {
            // New rows arrived: scroll them up by the footer's height while the content moves back down, so they stay in place.
            int distance = -mSpinner;
            cancelAnimation();
            if (target instanceof AbsListView) {
                ((AbsListView) target).scrollListBy(distance);
            } else {
                target.scrollBy(0, distance);
            }
            moveSpinner(0, false);
            toNone.run();
        } else {
            animateSpinner(0, toNone);
        }
    }

    private static View findScrollableDown(View view) {
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollableDown(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void applyNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) {
            mFooter.setNoMoreData(noMoreData);
        }
    }

    // ------------------------------------------------------------------ settings

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        applyNoMoreData(noMoreData);
        if (!noMoreData && mState == RefreshState.None && mSpinner < 0 && !mDragging) {
            animateSpinner(0, null);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        if (enabled && mHeader == null && isAttachedToWindow()) {
            addDefaultViews();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMoreSet = true;
        return enableLoadMore(enabled);
    }

    private RefreshLayout enableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        if (enabled && mFooter == null && isAttachedToWindow()) {
            addDefaultViews();
        }
        if (!enabled && mState == RefreshState.None && mSpinner < 0 && !mDragging) {
            animateSpinner(0, null);
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        mFooterFollowWhenNoMoreData = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (listener != null && !mEnableLoadMoreSet) {
            enableLoadMore(true);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiListener = listener;
        return this;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ kernel

    private final class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyState(state);
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                notifyState(RefreshState.TwoLevel);
                animateSpinner(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), null);
            } else {
                animateSpinner(0, toState(RefreshState.TwoLevelReleased, RefreshState.None));
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel || mState == RefreshState.TwoLevelReleased) {
                notifyState(RefreshState.TwoLevelFinish);
                animateSpinner(0, toState(RefreshState.TwoLevelFinish, RefreshState.None));
            }
            return this;
        }
    }

    // ------------------------------------------------------------------ default header & footer

    /** The header used when none is given: one line of text naming the state. */
    private static final class TextHeader extends TextView implements RefreshHeader {
        TextHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP,
                    context.getResources().getDisplayMetrics()));
            setText("下拉可以刷新");
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    setText("下拉可以刷新");
                    break;
                case ReleaseToRefresh:
                    setText("释放立即刷新");
                    break;
                case ReleaseToTwoLevel:
                    setText("释放进入二楼");
                    break;
                case RefreshReleased:
                case Refreshing:
                    setText("正在刷新...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            setText(success ? "刷新完成" : "刷新失败");
            return MIN_SHOW_MS;
        }
    }

    /** The footer used when none is given: one line of text naming the state. */
    private static final class TextFooter extends TextView implements RefreshFooter {
        private boolean mNoMoreData;

        TextFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextColor(Color.GRAY);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_HEIGHT_DP,
                    context.getResources().getDisplayMetrics()));
            setText("上拉加载更多");
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMoreData = noMoreData;
            setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            if (mNoMoreData) {
                return;
            }
            switch (newState) {
                case None:
                case PullUpToLoad:
                    setText("上拉加载更多");
                    break;
                case ReleaseToLoad:
                    setText("释放立即加载");
                    break;
                case LoadReleased:
                case Loading:
                    setText("正在加载...");
                    break;
                default:
                    break;
            }
        }

        @Override
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            if (!mNoMoreData) {
                setText(success ? "加载完成" : "加载失败");
            }
            return MIN_SHOW_MS;
        }
    }
}
