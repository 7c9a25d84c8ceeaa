/*
 * Builds a centred footer row in code, a small spinner followed by a grey label, and switches it
 * among three looks as the ILoadMoreFooter hooks are called: hidden, loading with spinner, or a
 * no-more message without spinner. The constructor ends by calling reset, so the footer starts
 * hidden.
 */
package com.braratra.captain.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.utils.ScreenHelper;
import com.github.jdsjlzx.interfaces.ILoadMoreFooter;

/**
 * 列表加载更多的底部：加载中显示转圈，加载完后隐藏，没有更多数据时提示
 */
public class CustomLoadFooter extends LinearLayout implements ILoadMoreFooter {

    private final ProgressBar mProgress;
    private final TextView mText;

    public CustomLoadFooter(Context context) {
        this(context, null);
    }

    public CustomLoadFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(ScreenHelper.dip2Px(context, 50));
        mProgress = new ProgressBar(context);
        int size = ScreenHelper.dip2Px(context, 18);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = ScreenHelper.dip2Px(context, 8);
        addView(mProgress, progressParams);
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mText.setTextColor(Color.parseColor("#999999"));
        addView(mText);
        reset();
    }

    @Override
    public void reset() {
        // Resetting is the same as completing, so the whole footer is hidden.
        onComplete();
    }

    @Override
    public void onLoading() {
        setVisibility(VISIBLE);
        // Restores the spinner, since an earlier onNoMore may have hidden it.
        mProgress.setVisibility(VISIBLE);
        mText.setText(R.string.footer_loading);
    }

    @Override
    public void onComplete() {
        // Only the outer view is hidden; the spinner and label keep their last state until
        // onLoading or onNoMore runs.
        setVisibility(GONE);
    }

    @Override
    public void onNoMore() {
        setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mText.setText(R.string.footer_no_more);
    }

    @Override
    public View getFootView() {
        // The footer returns itself as the view to attach.
        return this;
    }
}
