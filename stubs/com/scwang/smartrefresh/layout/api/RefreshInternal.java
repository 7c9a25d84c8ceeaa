/* Stand-in for RefreshInternal (com.scwang.smartrefresh.layout.api), which is not served here: the callbacks
   SmartRefreshLayout makes on its header and footer views. Each has a plain default, so a view overrides only what it uses. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

/**
 * Unlike the library, where these methods are abstract and each header or footer must implement
 * them, here every method has a default body.
 */
public interface RefreshInternal extends OnStateChangedListener {
    /** The view the layout adds and moves; by default the implementing object itself. */
    default View getView() {
        return (View) this;
    }

    default SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    default void setPrimaryColors(int... colors) {
    }

    /** Called once the layout knows the view's threshold height (px) and the most it can be pulled. */
    default void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /** Called on every change of the pulled distance, while dragging (isDragging) or animating. */
    default void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /** Called when the finger is released past the threshold (or a two-level pull is released). */
    default void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Called when refreshing or loading starts. */
    default void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /** Called when refreshing or loading ends; returns how many ms to keep the view shown before it slides away. */
    default int onFinish(RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    /** Whether onHorizontalDrag should be called while the view is pulled. */
    default boolean isSupportHorizontalDrag() {
        return false;
    }

    /** The finger's horizontal position during a pull: percentX = offsetX / offsetMax (the layout width). */
    default void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
