/* Stand-in for RelativeGuide (com.app.hubert.guide.model), which is not served here: a layout shown beside a
   highlight (above, below, left or right of it, by gravity, at a padding), which subclasses may nudge or fill in. */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RelativeGuide {
    /** Where the layout goes: a left and top position (px, in the overlay's coordinates). */
    public static class MarginInfo {
        /**
         * Only leftMargin and topMargin exist here, so an offsetMargin override sees just these
         * two; the library's MarginInfo also carries rightMargin, bottomMargin and gravity.
         */
        public int leftMargin;
        public int topMargin;
    }

    protected int gravity;
    private final int mLayoutRes;
    private final int mPadding;

    /**
     * @param layout  layout resource to show
     * @param gravity Gravity.LEFT/TOP/RIGHT/BOTTOM: the side of the highlight it goes on (any other value puts
     *                its top-left corner on the highlight's)
     * @param padding gap in px between the highlight and the layout
     */
    public RelativeGuide(int layout, int gravity, int padding) {
        mLayoutRes = layout;
        this.gravity = gravity;
        mPadding = padding;
    }

    /** Called once the layout is inflated. */
    protected void onLayoutInflated(View view) {
    }

    /** Lets a subclass shift the computed position. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Used by the guide controller: inflates the layout (not attached) and calls onLayoutInflated. */
    public final View inflateGuideView(ViewGroup container) {
        View view = LayoutInflater.from(container.getContext()).inflate(mLayoutRes, container, false);
        onLayoutInflated(view);
        return view;
    }

    /** Used by the guide controller: the position of a measured guide view next to {@code highlight}. */
    public final MarginInfo computeMargin(RectF highlight, ViewGroup container, View guideView) {
        MarginInfo info = new MarginInfo();
        int w = guideView.getMeasuredWidth();
        int h = guideView.getMeasuredHeight();
        switch (gravity) {
            case Gravity.LEFT:
                info.leftMargin = (int) (highlight.left - w - mPadding);
                info.topMargin = (int) highlight.top;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) (highlight.right + mPadding);
                info.topMargin = (int) highlight.top;
                break;
            case Gravity.TOP:
                info.leftMargin = (int) highlight.left;
                info.topMargin = (int) (highlight.top - h - mPadding);
                break;
            case Gravity.BOTTOM:
                info.leftMargin = (int) highlight.left;
                info.topMargin = (int) (highlight.bottom + mPadding);
                break;
            default:
                info.leftMargin = (int) highlight.left;
                info.topMargin = (int) highlight.top;
                break;
        }
        offsetMargin(info, container, guideView);
        return info;
    }
}
