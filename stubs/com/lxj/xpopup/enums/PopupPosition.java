/* Stand-in for XPopup's PopupPosition (com.lxj.xpopup.enums), which is not served here: the side of
 * the anchor view (given by XPopup.Builder.atView) on which an attached popup opens. */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    /** The popup opens above the anchor. */
    Top,
    /** The popup opens below the anchor. */
    Bottom
}
