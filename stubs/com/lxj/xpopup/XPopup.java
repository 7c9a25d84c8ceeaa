/* Stand-in for XPopup (com.lxj.xpopup), which is not served here: the entry point whose Builder
 * collects popup options and attaches them to a custom popup view (asCustom). */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

public final class XPopup {

    private XPopup() {
    }

    /** Collects the options of one popup; asCustom hands them to the popup view and returns it. */
    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        /** The view the popup is attached to (below or above it, see popupPosition). */
        public Builder atView(View view) {
            info.atView = view;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        /** Whether a bottom popup may be dragged down to close it (default true). */
        public Builder enableDrag(boolean enable) {
            info.enableDrag = enable;
            return this;
        }

        /** Gives the collected options to popupView and returns that same view (not shown yet). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
