/* Stand-in for SpinnerStyle (com.scwang.smartrefresh.layout.constant), which is not served here:
   how SmartRefreshLayout places a header or footer while the content is pulled. */
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum also has MatchLayout.
 */
public enum SpinnerStyle {
    /** The view sits just outside the content edge and moves with the content. */
    Translate,
    /** The view is fixed at the edge and is resized to the pulled distance. */
    Scale,
    /** The view is fixed at the edge behind the content, which slides away to reveal it. */
    FixedBehind,
    /** The view is fixed at the edge in front of the content, which does not move. */
    FixedFront
}
