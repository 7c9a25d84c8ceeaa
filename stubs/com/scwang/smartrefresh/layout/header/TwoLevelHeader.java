/* Stand-in for TwoLevelHeader (com.scwang.smartrefresh.layout.header), which is not served here: a full-height header that
   wraps a refresh header (its RefreshHeader child) and, when pulled far past it, offers a "second floor" through OnTwoLevelListener. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * SmartRefreshLayout lays this view out over its whole height, behind the content. The wrapped refresh header
 * is moved so that its bottom edge follows the content's top edge. A pull beyond {@link #FLOOR_RATE} times the
 * refresh header's height turns ReleaseToRefresh into ReleaseToTwoLevel; releasing there asks the listener
 * whether to open the second floor (the content then slides to the bottom of the layout) or to spring back.
 * Other children (e.g. a floor image) are laid out as in a FrameLayout.
 */
public class TwoLevelHeader extends FrameLayout implements RefreshHeader {
    /**
     * This rate is fixed here, while the library's TwoLevelHeader lets it be changed with
     * setFloorRate. Example: with a 60 px refresh header, a drag of 114 px (60 × 1.9) or more
     * turns ReleaseToRefresh into ReleaseToTwoLevel in onMoving.
     */
    private static final float FLOOR_RATE = 1.9f;

    private RefreshHeader mRefreshHeader;
    private RefreshKernel mKernel;
    private OnTwoLevelListener mTwoLevelListener;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() && mRefreshHeader == null; i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                mRefreshHeader = (RefreshHeader) child;
            }
        }
    }

    /** The wrapped refresh header (the first RefreshHeader child), or null. */
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader;
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        mTwoLevelListener = listener;
        return this;
    }

    /** Closes an opened second floor. */
    public TwoLevelHeader finishTwoLevel() {
        if (mKernel != null) {
            mKernel.finishTwoLevel();
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        mKernel = kernel;
        if (mRefreshHeader != null) {
            mRefreshHeader.onInitialized(kernel, height, maxDragHeight);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            View inner = mRefreshHeader.getView();
            inner.setTranslationY(offset - inner.getHeight());
            mRefreshHeader.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
        if (isDragging && mKernel != null) {
            RefreshState state = mKernel.getRefreshLayout().getState();
            boolean pastFloor = offset >= FLOOR_RATE * height;
            if (pastFloor && state == RefreshState.ReleaseToRefresh) {
                mKernel.setState(RefreshState.ReleaseToTwoLevel);
            } else if (!pastFloor && state == RefreshState.ReleaseToTwoLevel) {
                mKernel.setState(RefreshState.ReleaseToRefresh);
            }
        }
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (refreshLayout.getState() == RefreshState.TwoLevelReleased) {
            boolean open = mTwoLevelListener == null || mTwoLevelListener.onTwoLevel(refreshLayout);
            if (mKernel != null) {
                mKernel.startTwoLevel(open);
            }
        } else if (mRefreshHeader != null) {
            mRefreshHeader.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mRefreshHeader != null ? mRefreshHeader.onFinish(refreshLayout, success) : 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return mRefreshHeader != null && mRefreshHeader.isSupportHorizontalDrag();
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(refreshLayout, oldState, newState);
        }
    }
}
