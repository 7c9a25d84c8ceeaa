/* Stand-in for PickerView (org.jaaksi.pickerview.widget), which is not served here: one wheel column. It draws
 * the items of an Adapter around a centre row, scrolls by drag and fling, snaps to a row and reports the row it settles on. */
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

public class PickerView extends View {
    /** Rows shown at once (made odd so one row sits in the centre). */
    public static int sDefaultVisibleItemCount = 5;
    /** Row height in dp. */
    public static int sDefaultItemSize = 50;
    /** Whether the wheel wraps round (only when it holds more items than visible rows). */
    public static boolean sDefaultIsCirculation = false;
    /** Text size of the outer rows, in sp. */
    public static int sOutTextSize = 18;
    /** Text size of the centre row, in sp. */
    public static int sCenterTextSize = 22;
    public static int sCenterColor = 0xFF333333;
    public static int sOutColor = 0xFFB2B2B2;

    /** Supplies the texts of the wheel; asked only for the rows being drawn. */
    public interface Adapter {
        int getItemCount();

        CharSequence getItem(int position);
    }

    /** Called when the wheel comes to rest on a different row after a drag, fling or tap. */
    public interface OnSelectedListener {
        void onSelected(PickerView pickerView, int position);
    }

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFling;
    private final int mMaxFling;
    private DefaultCenterDecoration mDecoration;
    private VelocityTracker mVelocityTracker;

    private Adapter mAdapter;
    private OnSelectedListener mListener;
    private int mVisibleCount;
    private int mItemHeight;
    private boolean mCirculation;
    private final float mOutTextPx;
    private final float mCenterTextPx;
    private final int mCenterColor;
    private final int mOutColor;

    /** Scroll position in px: row p is centred when mOffset == p * mItemHeight. */
    private float mOffset;
    private int mSelected;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        mMinFling = vc.getScaledMinimumFlingVelocity();
        mMaxFling = vc.getScaledMaximumFlingVelocity();
        setVisibleItemCount(sDefaultVisibleItemCount);
        mItemHeight = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                sDefaultItemSize, getResources().getDisplayMetrics())));
        mCirculation = sDefaultIsCirculation;
        mOutTextPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sOutTextSize, getResources().getDisplayMetrics());
        mCenterTextPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sCenterTextSize, getResources().getDisplayMetrics());
        mCenterColor = sCenterColor;
        mOutColor = sOutColor;
        mDecoration = new DefaultCenterDecoration(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    private void setVisibleItemCount(int count) {
        int c = Math.max(1, count);
        mVisibleCount = c % 2 == 0 ? c + 1 : c;
    }

    /** Re-reads the adapter's count; the selected row is kept, clamped into the new count. */
    public void notifyDataSetChanged() {
        mScroller.forceFinished(true);
        int count = getCount();
        mSelected = count == 0 ? 0 : Math.max(0, Math.min(mSelected, count - 1));
        mOffset = mSelected * (float) mItemHeight;
        invalidate();
    }

    public int getCount() {
        return mAdapter == null ? 0 : Math.max(0, mAdapter.getItemCount());
    }

    /** Moves to the row at once, without telling the listener. */
    public void setSelectedPosition(int position) {
        mScroller.forceFinished(true);
        int count = getCount();
        mSelected = count == 0 ? 0 : Math.max(0, Math.min(position, count - 1));
        mOffset = mSelected * (float) mItemHeight;
        invalidate();
    }

    /** The row now nearest the centre (also while the wheel is still moving). */
    public int getSelectedPosition() {
        int count = getCount();
        if (count == 0) {
            return 0;
        }
        int p = Math.round(mOffset / mItemHeight);
        return isLooping() ? Math.floorMod(p, count) : Math.max(0, Math.min(p, count - 1));
    }

    private boolean isLooping() {
        return mCirculation && getCount() > mVisibleCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = resolveSize(Math.round(80 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(mItemHeight * mVisibleCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float maxTextWidth = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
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
                float fraction = Math.min(1f, Math.abs(y - centerY) / mItemHeight);
                float size = mCenterTextPx + (mOutTextPx - mCenterTextPx) * fraction;
                mPaint.setTextSize(size);
                mPaint.setColor(blend(mCenterColor, mOutColor, fraction));
                CharSequence cs = mAdapter.getItem(index);
                String text = cs == null ? "" : cs.toString();
                float width = mPaint.measureText(text);
                if (width > maxTextWidth) {
                    mPaint.setTextSize(size * maxTextWidth / width);
                }
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                canvas.drawText(text, centerX, y - (fm.ascent + fm.descent) / 2f, mPaint);
            }
        }
        if (mDecoration != null) {
            float top = centerY - mItemHeight / 2f;
            mDecoration.drawDecoration(canvas, getPaddingLeft(), top, getWidth() - getPaddingRight(), top + mItemHeight);
        }
    }

    private static int blend(int from, int to, float f) {
        int a = Math.round(((from >>> 24) & 0xFF) + ((((to >>> 24) & 0xFF) - ((from >>> 24) & 0xFF)) * f));
        int r = Math.round(((from >> 16) & 0xFF) + ((((to >> 16) & 0xFF) - ((from >> 16) & 0xFF)) * f));
        int g = Math.round(((from >> 8) & 0xFF) + ((((to >> 8) & 0xFF) - ((from >> 8) & 0xFF)) * f));
        int b = Math.round((from & 0xFF) + (((to & 0xFF) - (from & 0xFF)) * f));
        return (a << 24) | (r << 16) | (g << 8) | b;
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
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((y - centerY) / mItemHeight);
                    float target = (Math.round(mOffset / mItemHeight) + rows) * (float) mItemHeight;
                    scrollToOffset(clampOffset(target));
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
        if (isLooping()) {
            return offset;
        }
        return Math.max(0, Math.min(offset, maxOffset()));
    }

    private void fling(float velocity) {
        int start = Math.round(mOffset);
        boolean loop = isLooping();
        int min = loop ? Integer.MIN_VALUE / 2 : 0;
        int max = loop ? Integer.MAX_VALUE / 2 : Math.round(maxOffset());
        mScroller.fling(0, start, 0, Math.round(velocity), 0, 0, min, max);
        int end = Math.round(clampOffset(Math.round(mScroller.getFinalY() / (float) mItemHeight) * (float) mItemHeight));
        mScroller.setFinalY(end);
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

    /** Puts the wheel exactly on the nearest row and tells the listener when the row changed. */
    private void settle() {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int position = getSelectedPosition();
        mOffset = position * (float) mItemHeight;
        invalidate();
        if (position != mSelected) {
            mSelected = position;
            if (mListener != null) {
                mListener.onSelected(this, position);
            }
        }
    }
}
