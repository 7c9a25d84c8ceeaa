/* Stand-in for HighLight (com.app.hubert.guide.model), which is not served here: one area of a guide page left
   clear of the dark overlay, given by a view or by a rectangle in screen coordinates. */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        RECTANGLE,
        CIRCLE
    }

    private final View mView;
    private final RectF mScreenRect;
    private final Shape mShape;
    private final RelativeGuide mRelativeGuide;

    HighLight(View view, RectF screenRect, Shape shape, RelativeGuide relativeGuide) {
        mView = view;
        mScreenRect = screenRect;
        mShape = shape == null ? Shape.RECTANGLE : shape;
        mRelativeGuide = relativeGuide;
    }

    /** The area in the coordinates of {@code container} (which must be laid out). */
    public RectF getRectIn(View container) {
        int[] origin = new int[2];
        container.getLocationOnScreen(origin);
        RectF rect;
        if (mView != null) {
            int[] loc = new int[2];
            mView.getLocationOnScreen(loc);
            rect = new RectF(loc[0], loc[1], loc[0] + mView.getWidth(), loc[1] + mView.getHeight());
        } else if (mScreenRect != null) {
            rect = new RectF(mScreenRect);
        } else {
            rect = new RectF();
        }
        rect.offset(-origin[0], -origin[1]);
        return rect;
    }

    public Shape getShape() {
        return mShape;
    }

    public RelativeGuide getRelativeGuide() {
        return mRelativeGuide;
    }
}
