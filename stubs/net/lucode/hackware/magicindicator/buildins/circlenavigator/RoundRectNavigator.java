/* Stand-in for RoundRectNavigator (net.lucode.hackware.magicindicator.buildins.circlenavigator), which is not served
   here: a centred row of dots in which the selected page's dot is stretched into a coloured rounded bar. */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * While the pager scrolls the bar shrinks back into a dot on the page being left and grows out of the
 * dot of the page being entered, its colour blending between the dot and line colours.
 */
public class RoundRectNavigator extends View implements IPagerNavigator {
    private static final int SCROLL_STATE_IDLE = 0;

    private int mCircleColor = Color.LTGRAY;
    private int mLineColor = Color.DKGRAY;
    private int mCircleRadius;
    private int mLineWidth;
    private int mCircleSpacing;
    private int mTotalCount;

    private int mPosition;
    private float mOffset;
    private int mScrollState = SCROLL_STATE_IDLE;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public RoundRectNavigator(Context context) {
        this(context, null);
    }

    public RoundRectNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mCircleRadius = (int) (3 * density);
        mLineWidth = (int) (15 * density);
        mCircleSpacing = (int) (8 * density);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        mCircleRadius = circleRadius;
        requestLayout();
        invalidate();
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
        requestLayout();
        invalidate();
    }

    public void setCircleSpacing(int circleSpacing) {
        mCircleSpacing = circleSpacing;
        requestLayout();
        invalidate();
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = Math.max(0, totalCount);
        if (mPosition >= mTotalCount) {
            mPosition = Math.max(0, mTotalCount - 1);
            mOffset = 0f;
        }
        requestLayout();
        invalidate();
    }

    private int contentWidth() {
        if (mTotalCount <= 0) {
            return 0;
        }
        int dot = 2 * mCircleRadius;
        int bar = Math.max(mLineWidth, dot);
        return (mTotalCount - 1) * (dot + mCircleSpacing) + bar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = contentWidth() + getPaddingLeft() + getPaddingRight();
        int h = 2 * mCircleRadius + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTotalCount <= 0) {
            return;
        }
        int dot = 2 * mCircleRadius;
        int bar = Math.max(mLineWidth, dot);
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (innerWidth - contentWidth()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mTotalCount; i++) {
            float weight = 0f;
            if (i == mPosition) {
                weight = 1f - mOffset;
            } else if (i == mPosition + 1) {
                weight = mOffset;
            }
            float w = dot + (bar - dot) * weight;
            mPaint.setColor(blend(mCircleColor, mLineColor, weight));
            mRect.set(x, cy - mCircleRadius, x + w, cy + mCircleRadius);
            canvas.drawRoundRect(mRect, mCircleRadius, mCircleRadius, mPaint);
            x += w + mCircleSpacing;
        }
    }

    private static int blend(int from, int to, float f) {
        if (f <= 0f) {
            return from;
        }
        if (f >= 1f) {
            return to;
        }
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * f);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f);
        return Color.argb(a, r, g, b);
    }

    @Override
    public void onAttachToMagicIndicator() {
        invalidate();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTotalCount <= 0) {
            return;
        }
        mPosition = Math.max(0, Math.min(position, mTotalCount - 1));
        mOffset = mPosition + 1 < mTotalCount ? positionOffset : 0f;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == SCROLL_STATE_IDLE && mTotalCount > 0) {
            // Not driven by a scrolling pager: jump straight to the page.
            mPosition = Math.max(0, Math.min(position, mTotalCount - 1));
            mOffset = 0f;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
    }
}
