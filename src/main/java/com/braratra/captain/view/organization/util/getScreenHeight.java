/*
 * Returns the status bar height in pixels, read from the platform dimension resource or estimated
 * from screen density.
 */
package com.braratra.captain.view.organization.util;

import android.content.Context;

/**
 * 屏幕相关尺寸
 */
public class getScreenHeight {

    /**
     * 状态栏高度（像素），取不到时按 25dp 计算
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, hence the positive check.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback: 25 dp converted to pixels and rounded by adding 0.5 before truncation; at
        // density 2.75 this is 68.75 + 0.5, giving 69.
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
