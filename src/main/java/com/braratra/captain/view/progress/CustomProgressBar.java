/*
 * Horizontal ProgressBar by default. When setProgressDrawable swaps the drawable, the old
 * drawable's bounds are copied onto the new one and the current progress is applied again, so the
 * new image shows at once.
 */
package com.braratra.captain.view.progress;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 横向进度条：默认为水平样式；运行中更换进度图时沿用原来的位置和大小，否则新图不会显示
 */
public class CustomProgressBar extends ProgressBar {

    public CustomProgressBar(Context context) {
        this(context, null);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public synchronized void setProgressDrawable(Drawable d) {
        Drawable old = getProgressDrawable();
        // The bounds are captured before super replaces the drawable; copyBounds returns a
        // separate Rect.
        Rect bounds = old == null ? null : old.copyBounds();
        super.setProgressDrawable(d);
        // Empty bounds mean the bar has not been laid out yet, in which case layout will size the
        // new drawable itself.
        if (d != null && bounds != null && !bounds.isEmpty()) {
            d.setBounds(bounds);
            // 新图的层级需要按当前进度重新计算
            int progress = getProgress();
            // Going through 0 forces a real change, because setting the progress to its current
            // value does not update the drawable's level.
            super.setProgress(0);
            super.setProgress(progress);
        }
    }
}
