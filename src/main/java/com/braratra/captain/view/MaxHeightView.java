/*
 * FrameLayout that clamps its measured height: onMeasure turns an unbounded spec or one larger
 * than the cap into AT_MOST the cap, and getMaxHeightPx chooses between the fixed pixel height and
 * the screen ratio.
 */
package com.braratra.captain.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 限制最大高度的 FrameLayout：设置了 maxHeight（像素）时以它为上限，否则以屏幕高度乘以 maxRatio 为上限
 */
public class MaxHeightView extends FrameLayout {

    private static final float DEFAULT_MAX_RATIO = 0.6f;

    private float mMaxRatio = DEFAULT_MAX_RATIO;
    private int mMaxHeight = 0;

    public MaxHeightView(Context context) {
        super(context);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**最大高度占屏幕高度的比例*/
    public void setMaxRatio(float ratio) {
        this.mMaxRatio = ratio;
        // Clears any pixel height, since a positive mMaxHeight would otherwise take precedence
        // over the ratio.
        this.mMaxHeight = 0;
        requestLayout();
    }

    /**最大高度（像素）*/
    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
        requestLayout();
    }

    private int getMaxHeightPx() {
        if (mMaxHeight > 0) {
            return mMaxHeight;
        }
        // E.g. a 2000 px tall screen with the default 0.6 gives a cap of 1200 px.
        return (int) (getResources().getDisplayMetrics().heightPixels * mMaxRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeightPx();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // An EXACTLY spec within the cap is kept, so a fixed height below the cap is honoured; a
        // larger one becomes AT_MOST the cap, letting the content be shorter.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightSize > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
