/* Stand-in for XCL-Charts' PlotArea (org.xclcharts.renderer.plot), which is not served here: the
   rectangle data is plotted in (chart range less padding), optionally widened to the right so
   the chart can be panned. */
package org.xclcharts.renderer.plot;

public class PlotArea {
    private float mLeft, mTop, mRight, mBottom;
    private float mExtWidth = 0f;

    /** Widens the plot area to the right by width px (0 or less: no widening). */
    public void extWidth(float width) {
        mExtWidth = Math.max(0f, width);
    }

    public float getExtWidth() {
        return mExtWidth;
    }

    /** Sets the visible frame; used by the charts when they lay out. */
    public void setFrame(float left, float top, float right, float bottom) {
        mLeft = left;
        mTop = top;
        mRight = Math.max(left, right);
        mBottom = Math.max(top, bottom);
    }

    public float getLeft() {
        return mLeft;
    }

    public float getTop() {
        return mTop;
    }

    public float getBottom() {
        return mBottom;
    }

    /** Right edge including the widening. */
    public float getRight() {
        return mRight + mExtWidth;
    }

    /** Right edge of the part that fits in the chart range. */
    public float getVisibleRight() {
        return mRight;
    }

    /** Width including the widening. */
    public float getWidth() {
        return getRight() - mLeft;
    }

    public float getHeight() {
        return mBottom - mTop;
    }
}
