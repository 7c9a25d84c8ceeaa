/* Part of the stand-in for the bigkoo pickerview library (not served here): one wheel column of TimePickerView.
 * It draws rows around a centre row between two divider lines, scrolls by drag and fling, and snaps to a row. */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

class WheelView extends View {
    interface Adapter {
        int getItemCount();

        String getItem(int position);
    }

    interface OnItemSelectedListener {
        void onItemSelected(WheelView wheel, int position);
    }

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private VelocityTracker mVelocityTracker;

    private Adapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mVisibleCount = 7;
    private int mItemHeight;
    private boolean mCyclic;
    private int mCenterColor = 0xFF2A2A2A;
    private int mOutColor = 0xFFA8A8A8;
    private String mLabel = "";
    private boolean mCenterLabel;

    /** Row p is centred when mOffset == p * mItemHeight. */
    private float mOffset;
    private int mSelected;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    WheelView(Context context) {
        super(context);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mDividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        mItemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
    }

    /** textPx: text size; rows are textPx * lineSpacing tall. */
    void setLook(float textPx, float lineSpacing, int visibleCount, int centerColor, int outColor, int dividerColor) {
        mPaint.setTextSize(textPx);
        float spacing = Math.max(1.2f, Math.min(lineSpacing, 4f));
        mItemHeight = Math.max(1, Math.round(textPx * spacing));
        int c = Math.max(1, visibleCount);
        mVisibleCount = c % 2 == 0 ? c + 1 : c;
        mCenterColor = centerColor;
        mOutColor = outColor;
        mDividerPaint.setColor(dividerColor);
        mOffset = mSelected * (float) mItemHeight;
        requestLayout();
        invalidate();
    }

    void setLabel(String label, boolean centerOnly) {
        mLabel = label == null ? "" : label;
        mCenterLabel = centerOnly;
        invalidate();
    }

    void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    int getCount() {
        return mAdapter == null ? 0 : Math.max(0, mAdapter.getItemCount());
    }

    void notifyDataSetChanged() {
        mScroller.forceFinished(true);
        int count = getCount();
        mSelected = count == 0 ? 0 : Math.max(0, Math.min(mSelected, count - 1));
        mOffset = mSelected * (float) mItemHeight;
        invalidate();
    }

    /** Moves to the row at once, without telling the listener. */
    void setCurrentItem(int position) {
        mScroller.forceFinished(true);
        int count = getCount();
        mSelected = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        mOffset = mSelected * (float) mItemHeight;
        invalidate();
    }

    /** The row now nearest the centre (also while moving). */
    int getCurrentItem() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        int p = Math.round(mOffset / mItemHeight);
        return isLooping() ? Math.floorMod(p, count) : Math.max(0, Math.min(p, count - 1));
    }

    private boolean isLooping() {
        return mCyclic && getCount() > mVisibleCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(60 * density), widthMeasureSpec),
                resolveSize(mItemHeight * mVisibleCount, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float textSize = mPaint.getTextSize();
        int count = getCount();
        if (count > 0) {
            int first = (int) Math.floor(mOffset / mItemHeight) - mVisibleCount / 2 - 1;
            int last = first + mVisibleCount + 2;
            boolean loop = isLooping();
            for (int k = first; k <= last; k++) {
                int index = k;
                if (loop) {
                    index = Math.floorMod(k, count);
                } else if (k < 0 || k >= count) {
                    continue;
                }
                float y = centerY + k * (float) mItemHeight - mOffset;
                boolean center = Math.abs(y - centerY) < mItemHeight / 2f;
                String text = mAdapter.getItem(index);
                if (text == null) {
                    text = "";
                }
                if (!mCenterLabel || center) {
                    text = text + mLabel;
                }
                mPaint.setTextSize(textSize);
                mPaint.setColor(center ? mCenterColor : mOutColor);
                float width = mPaint.measureText(text);
                if (width > getWidth() && getWidth() > 0) {
                    mPaint.setTextSize(textSize * getWidth() / width);
                }
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2f, mPaint);
            }
            mPaint.setTextSize(textSize);
        }
        float top = centerY - mItemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, top + mItemHeight, getWidth(), top + mItemHeight, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDragging = false;
                mLastY = y;
                mDownY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    mOffset = clampOffset(mOffset - (y - mLastY));
                    invalidate();
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                    float vy = mVelocityTracker.getYVelocity();
                    if (Math.abs(vy) > mMinFling) {
                        fling(-vy);
                    } else {
                        scrollToOffset(Math.round(mOffset / mItemHeight) * (float) mItemHeight);
                    }
                } else {
                    int rows = Math.round((y - getHeight() / 2f) / mItemHeight);
                    scrollToOffset(clampOffset((Math.round(mOffset / mItemHeight) + rows) * (float) mItemHeight));
                    performClick();
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollToOffset(Math.round(mOffset / mItemHeight) * (float) mItemHeight);
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
        mDragging = false;
    }

    private float maxOffset() {
        return Math.max(0, getCount() - 1) * (float) mItemHeight;
    }

    private float clampOffset(float offset) {
        return isLooping() ? offset : Math.max(0, Math.min(offset, maxOffset()));
    }

    private void fling(float velocity) {
        boolean loop = isLooping();
        int min = loop ? Integer.MIN_VALUE / 2 : 0;
        int max = loop ? Integer.MAX_VALUE / 2 : Math.round(maxOffset());
        mScroller.fling(0, Math.round(mOffset), 0, Math.round(velocity), 0, 0, min, max);
        mScroller.setFinalY(Math.round(clampOffset(Math.round(mScroller.getFinalY() / (float) mItemHeight) * (float) mItemHeight)));
        postInvalidateOnAnimation();
    }

    private void scrollToOffset(float target) {
        int start = Math.round(mOffset);
        int end = Math.round(target);
        if (start == end) {
            mOffset = end;
            settle();
            return;
        }
        mScroller.startScroll(0, start, 0, end - start, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            mOffset = mScroller.getCurrY();
            if (mScroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void settle() {
        if (getCount() == 0) {
            return;
        }
        int position = getCurrentItem();
        mOffset = position * (float) mItemHeight;
        invalidate();
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) {
                mListener.onItemSelected(this, position);
            }
        }
    }
}
