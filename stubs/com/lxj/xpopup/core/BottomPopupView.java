/* Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core), which is not served here: a popup whose
 * content lies along the bottom of the screen, full width, and can be dragged down to close it. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Slides up from the bottom edge over a dimmed screen. When popupInfo.enableDrag is true (the
 * default), a downward drag on the content that its scrolling views don't take moves it down;
 * let go past a third of its height and the popup is dismissed, otherwise it springs back.
 */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    public BottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPlace(ViewGroup host, FrameLayout.LayoutParams selfParams,
                           FrameLayout.LayoutParams contentParams) {
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentParams.gravity = Gravity.BOTTOM;
    }

    @Override
    protected float getEnterOffsetY(int contentHeight) {
        return contentHeight;
    }

    @Override
    protected FrameLayout createContentFrame(Context context) {
        return new DragFrame(context, this);
    }

    private boolean dragEnabled() {
        return isShow() && (popupInfo == null || popupInfo.enableDrag);
    }

    /** The content frame of a bottom popup: takes downward drags and moves itself with them. */
    private static final class DragFrame extends FrameLayout {
        private final BottomPopupView owner;
        private final int touchSlop;
        private float downRawY;
        private float lastRawY;
        private boolean dragging;

        DragFrame(Context context, BottomPopupView owner) {
            super(context);
            this.owner = owner;
            this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!owner.dragEnabled()) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawY = lastRawY = ev.getRawY();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getRawY() - downRawY;
                    if (!dragging && dy > touchSlop && !canScrollUpAt(this, ev.getX(), ev.getY())) {
                        dragging = true;
                        lastRawY = ev.getRawY();
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // Touches on the content that no child took stop here, so they never count as
            // "outside" for the overlay.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawY = lastRawY = ev.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!owner.dragEnabled()) {
                        break;
                    }
                    if (!dragging && ev.getRawY() - downRawY > touchSlop) {
                        dragging = true;
                        lastRawY = ev.getRawY();
                    }
                    if (dragging) {
                        float ty = getTranslationY() + (ev.getRawY() - lastRawY);
                        setTranslationY(Math.max(0f, ty));
                        lastRawY = ev.getRawY();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        if (getTranslationY() > getHeight() / 3f) {
                            owner.dismiss();
                        } else {
                            animate().translationY(0f).setDuration(200).start();
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /** Whether a view under (x, y) (in group's coordinates) can still scroll its content up. */
        private static boolean canScrollUpAt(ViewGroup group, float x, float y) {
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != View.VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                    continue;
                }
                if (child.canScrollVertically(-1)) {
                    return true;
                }
                if (child instanceof ViewGroup && canScrollUpAt((ViewGroup) child, cx, cy)) {
                    return true;
                }
            }
            return false;
        }
    }
}
