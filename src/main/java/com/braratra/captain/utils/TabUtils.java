/*
 * Reshapes the tab views inside a Material TabLayout so that each tab takes an equal share of the
 * width with fixed side margins. The narrower tab views narrow the underline indicator to match.
 */
package com.braratra.captain.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 工具
 */
public class TabUtils {

    /**
     * 给每个 tab 左右留出边距（dp），使下划线指示器与文字同宽
     */
    public static void setIndicator(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        // Posting runs the change on the UI thread after work already queued there. Tabs added
        // after it runs are not adjusted.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Returns without changes when the layout's first child is missing or is not a
                // LinearLayout strip.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof LinearLayout)) {
                    return;
                }
                // TabLayout 的第一个子 View 是放各个 tab 的横向 LinearLayout
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int left = ScreenHelper.dip2Px(tabLayout.getContext(), leftDip);
                int right = ScreenHelper.dip2Px(tabLayout.getContext(), rightDip);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View child = tabStrip.getChildAt(i);
                    // Clearing the padding lets the tab content span the whole area between the
                    // margins.
                    child.setPadding(0, 0, 0, 0);
                    // Zero width with weight 1 splits the strip evenly among the tabs. New params
                    // replace any earlier margins, so repeated calls do not stack margins.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = left;
                    params.rightMargin = right;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        });
    }
}
