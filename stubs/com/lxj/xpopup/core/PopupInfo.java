/* Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core), which is not served here: the options that
 * XPopup.Builder collects and hands to a popup view (available to subclasses as popupInfo). */
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    /** Anchor view of an attached / part-shadow popup; null when none was given. */
    public View atView;
    /** Side of the anchor to open on; null lets the popup choose. */
    public PopupPosition popupPosition;
    /** Whether a bottom popup can be dragged down to close it. */
    public boolean enableDrag = true;
    /** Whether a tap outside the popup content closes it. */
    public boolean dismissOnTouchOutside = true;
    /** Whether the back key closes the popup. */
    public boolean dismissOnBackPressed = true;
}
