/* Stand-in for CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator), which is not served
   here: a row of title views from a CommonNavigatorAdapter with the adapter's indicator drawn behind them. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * In adjust mode the titles share the width equally; otherwise they keep their own widths inside a
 * horizontal scroller that keeps the selected title in view. The selected title gets onSelected and the
 * others onDeselected; while the pager scrolls, only the two titles it lies between get onLeave/onEnter
 * (titles that are skipped over are never told, which is what setSkimOver(false) asks for).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mSkimOver;
    private boolean mAttached;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private final List<PositionData> mPositions = new ArrayList<>();

    private int mSelectedIndex;
    private int mScrollState = SCROLL_STATE_IDLE;
    private float mLastScrollValue;

    public CommonNavigator(Context context) {
        this(context, null);
    }

    public CommonNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        if (mAttached) {
            build();
        }
    }

    public void setSkimOver(boolean skimOver) {
        // The flag is only stored in this stub and nothing reads it, so skipped titles are never
        // told. In the library's navigator, setSkimOver(true) makes the titles passed over during
        // a long scroll also get onLeave/onEnter.
        mSkimOver = skimOver;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        mAttached = false;
    }

    private void build() {
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        mIndicator = null;
        mScrollView = null;
        Context context = getContext();

        FrameLayout content = new FrameLayout(context);
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(context);
            if (mIndicator instanceof View) {
                content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }

        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    // Every title gets weight 1 in this stub. The library's navigator takes each
                    // weight from the adapter's getTitleWeight, which gives 1 unless it is
                    // overridden.
                    lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                } else {
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) title, lp);
            }
        }

        if (mSelectedIndex >= count) {
            mSelectedIndex = Math.max(0, count - 1);
        }
        mLastScrollValue = mSelectedIndex;
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(mSelectedIndex);
            mIndicator.onPageScrolled(mSelectedIndex, 0f, 0);
        }
    }

    private void applySelection() {
        int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            if (i == mSelectedIndex) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        int offsetX = mTitleContainer.getLeft();
        int offsetY = mTitleContainer.getTop();
        for (int i = 0; i < mTitles.size(); i++) {
            IPagerTitleView title = mTitles.get(i);
            PositionData data = new PositionData();
            if (title instanceof View) {
                View v = (View) title;
                data.mLeft = v.getLeft() + offsetX;
                data.mTop = v.getTop() + offsetY;
                data.mRight = v.getRight() + offsetX;
                data.mBottom = v.getBottom() + offsetY;
                if (title instanceof IMeasurablePagerTitleView) {
                    IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) title;
                    data.mContentLeft = m.getContentLeft() + offsetX;
                    data.mContentTop = m.getContentTop() + offsetY;
                    data.mContentRight = m.getContentRight() + offsetX;
                    data.mContentBottom = m.getContentBottom() + offsetY;
                } else {
                    data.mContentLeft = data.mLeft;
                    data.mContentTop = data.mTop;
                    data.mContentRight = data.mRight;
                    data.mContentBottom = data.mBottom;
                }
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(new ArrayList<>(mPositions));
        }
        if (mScrollView != null && changed && mScrollState == SCROLL_STATE_IDLE) {
            scrollToSelected(false);
        }
    }

    private void scrollToSelected(boolean smooth) {
        if (mScrollView == null || mSelectedIndex < 0 || mSelectedIndex >= mPositions.size()) {
            return;
        }
        int x = mPositions.get(mSelectedIndex).horizontalCenter() - mScrollView.getWidth() / 2;
        if (smooth) {
            mScrollView.smoothScrollTo(Math.max(0, x), 0);
        } else {
            mScrollView.scrollTo(Math.max(0, x), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // This stub moves the strip only from onPageSelected and onLayout. The library's
        // navigator, with its default follow-touch setting, also scrolls the strip here on every
        // scroll step, keeping the point between the two titles at its pivot, which is the centre
        // by default.
        int count = mTitles.size();
        float current = position + positionOffset;
        boolean leftToRight = current >= mLastScrollValue;
        mLastScrollValue = current;
        if (positionOffset > 0f && position >= 0 && position + 1 < count) {
            IPagerTitleView left = mTitles.get(position);
            IPagerTitleView right = mTitles.get(position + 1);
            if (leftToRight) {
                if (left != null) left.onLeave(position, count, positionOffset, true);
                if (right != null) right.onEnter(position + 1, count, positionOffset, true);
            } else {
                if (right != null) right.onLeave(position + 1, count, 1f - positionOffset, false);
                if (left != null) left.onEnter(position, count, 1f - positionOffset, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (position < 0 || (!mTitles.isEmpty() && position >= mTitles.size())) {
            return;
        }
        mSelectedIndex = position;
        applySelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
            if (mScrollState == SCROLL_STATE_IDLE) {
                // Not driven by a scrolling pager: move the indicator straight to the title.
                mIndicator.onPageScrolled(position, 0f, 0);
            }
        }
        if (mScrollState == SCROLL_STATE_IDLE) {
            mLastScrollValue = position;
        }
        scrollToSelected(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
