/* Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl), which is not served here: a
 * full-width popup that drops down below its anchor view (atView) with only the area under it dimmed. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * The overlay covers only the part of the activity content below the anchor's bottom edge
 * (PopupPosition.Top: above its top edge), so the anchor and everything beyond it stay visible
 * and touchable; the content lies against the anchor and slides out from it. With no position
 * given, it opens below the anchor unless the anchor sits in the lower half of the content.
 * Without an anchor it drops from the top of the content.
 */
public class PartShadowPopupView extends BasePopupView {

    private boolean openUpwards;

    public PartShadowPopupView(Context context) {
        super(context);
    }

    public PartShadowPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPlace(ViewGroup host, FrameLayout.LayoutParams selfParams,
                           FrameLayout.LayoutParams contentParams) {
        int hostHeight = host.getHeight();
        int anchorTop = 0;
        int anchorBottom = 0;
        View anchor = popupInfo == null ? null : popupInfo.atView;
        if (anchor != null && anchor.getWindowToken() != null) {
            int[] a = new int[2];
            int[] h = new int[2];
            anchor.getLocationInWindow(a);
            host.getLocationInWindow(h);
            anchorTop = a[1] - h[1] - host.getPaddingTop();
            anchorBottom = anchorTop + anchor.getHeight();
        }
        PopupPosition position = popupInfo == null ? null : popupInfo.popupPosition;
        if (position == null) {
            openUpwards = anchor != null && hostHeight > 0
                    && (anchorTop + anchorBottom) / 2 > hostHeight / 2;
        } else {
            openUpwards = position == PopupPosition.Top;
        }
        contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (openUpwards) {
            selfParams.height = Math.max(0, anchorTop);
            selfParams.topMargin = 0;
            contentParams.gravity = Gravity.BOTTOM;
        } else {
            selfParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            selfParams.topMargin = Math.max(0, anchorBottom);
            contentParams.gravity = Gravity.TOP;
        }
    }

    @Override
    protected float getEnterOffsetY(int contentHeight) {
        // The overlay clips its children, so the content appears to come out of the anchor edge.
        return openUpwards ? contentHeight : -contentHeight;
    }
}
