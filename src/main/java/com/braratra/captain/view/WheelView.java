/*
 * Shows a looping list of strings three rows at a time, with the middle row emphasized, and
 * reports which row is tapped. Auto play posts autoPlayTask every 3 s. Each run starts a 500 ms
 * animator that slides scrollOffset from 0 to one row height; on arrival the offset snaps back to
 * 0 and selectedIndex advances. onDraw and onTouchEvent both read selectedIndex and scrollOffset,
 * so a tap made mid-scroll maps to the row as it is currently drawn.
 */
package com.braratra.captain.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮文字：同时显示三项，中间一项为选中项；自动播放时每隔一段时间向上滚动一项（循环）。
 * 点击某一项回调该项文字。
 */
public class WheelView extends View {

    private static final int VISIBLE_COUNT = 3;
    private static final long AUTO_PLAY_INTERVAL = 3000;
    private static final long SCROLL_DURATION = 500;

    private final List<String> items = new ArrayList<>();
    /**
     * Index of the item shown in the middle row. Neighbouring indexes beyond the list are wrapped
     * by itemAt.
     */
    private int selectedIndex = 0;
    private float scrollOffset = 0;
    private int textNormalColor = Color.parseColor("#999999");
    private int textSelectedColor = Color.parseColor("#333333");
    private final TextPaint normalPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final TextPaint selectedPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private boolean autoPlay;
    private ValueAnimator scrollAnimator;
    private OnItemClickListener onItemClickListener;
    private float downY;
    private final int touchSlop;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlay) {
                scrollToNext();
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        normalPaint.setTextSize(14 * scaled);
        normalPaint.setTextAlign(TextPaint.Align.CENTER);
        selectedPaint.setTextSize(16 * scaled);
        selectedPaint.setTextAlign(TextPaint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // Keeps a previously chosen selection valid for the new list. An index beyond the new size
        // falls back to 0 rather than wrapping.
        if (selectedIndex >= items.size()) {
            selectedIndex = 0;
        }
        invalidate();
    }

    /**初始选中项*/
    public void setInitSelection(int index) {
        selectedIndex = Math.max(0, index);
        if (!items.isEmpty()) {
            // Wraps large indexes, e.g. 7 with 5 items becomes 2. Before any items are set, the
            // raw value is kept, and setItems may later reset it to 0.
            selectedIndex = selectedIndex % items.size();
        }
        invalidate();
    }

    public void setTextNormalColor(int color) {
        textNormalColor = color;
        invalidate();
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
        invalidate();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void startAutoPlay() {
        // Stopping first removes any pending post, so repeated calls never run two timers.
        stopAutoPlay();
        autoPlay = true;
        postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(autoPlayTask);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        scrollOffset = 0;
        invalidate();
    }

    private float itemHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) VISIBLE_COUNT;
    }

    private void scrollToNext() {
        // With fewer than two items or no height there is nothing to scroll. The task still
        // reposts itself and tries again next interval.
        if (items.size() < 2 || getHeight() == 0) {
            return;
        }
        final float height = itemHeight();
        scrollAnimator = ValueAnimator.ofFloat(0, height);
        scrollAnimator.setDuration(SCROLL_DURATION);
        scrollAnimator.addUpdateListener(animation -> {
            scrollOffset = (float) animation.getAnimatedValue();
            // Completing the scroll folds the offset into the index. Drawing at offset 0 with the
            // new index therefore looks the same as the last animated frame.
            if (scrollOffset >= height) {
                scrollOffset = 0;
                selectedIndex = (selectedIndex + 1) % items.size();
            }
            invalidate();
        });
        scrollAnimator.start();
    }

    private String itemAt(int index) {
        int size = items.size();
        // The double modulo maps negative indexes forward. Example: index -1 with 5 items gives
        // ((-1 % 5) + 5) % 5 = 4, the last item.
        return items.get(((index % size) + size) % size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float height = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getPaddingTop() + height * (VISIBLE_COUNT / 2) + height / 2f;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        normalPaint.setColor(textNormalColor);
        selectedPaint.setColor(textSelectedColor);
        // 上一项到下两项：滚动时下方的一项会移入
        for (int k = -1; k <= 2; k++) {
            if (items.size() == 1 && k != 0) {
                continue;
            }
            float y = centerY + k * height - scrollOffset;
            // A row counts as selected while it is within half a row of the center. Example: row
            // height 40 and offset 25 put k=1 at 15 below center, so the incoming item switches to
            // the larger paint once it is past halfway.
            boolean selected = Math.abs(y - centerY) < height / 2f;
            TextPaint paint = selected ? selectedPaint : normalPaint;
            CharSequence text = TextUtils.ellipsize(itemAt(selectedIndex + k), paint, maxWidth, TextUtils.TruncateAt.END);
            float baseline = y - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(text, 0, text.length(), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getY() - downY) < touchSlop && !items.isEmpty() && onItemClickListener != null) {
                    float height = itemHeight();
                    // Counts rows from the top, including the scroll. Example: height 40, offset
                    // 30 and a tap 100 below the top padding give 130/40 = 3, the item drawn at
                    // k=2, which is selectedIndex + 2.
                    int row = height <= 0 ? VISIBLE_COUNT / 2 : (int) ((event.getY() - getPaddingTop() + scrollOffset) / height);
                    // The range is 0 to 3 because row 3 is the item sliding in during a scroll.
                    row = Math.max(0, Math.min(VISIBLE_COUNT, row));
                    onItemClickListener.onItemClick(itemAt(selectedIndex + row - VISIBLE_COUNT / 2));
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoPlayTask);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String item);
    }
}
