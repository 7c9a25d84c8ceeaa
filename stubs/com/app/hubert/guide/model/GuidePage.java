/* Stand-in for GuidePage (com.app.hubert.guide.model), which is not served here: one page of a guide: highlights,
   an optional full-screen layout with the ids of views that move on, and its background colour. */
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> mHighLights = new ArrayList<>();
    private int mLayoutResId;
    private int[] mClickIds = new int[0];
    private boolean mEverywhereCancelable = true;
    /** Translucent dark, unless the page sets its own colour. */
    private int mBackgroundColor = 0xB2000000;
    private OnLayoutInflatedListener mOnLayoutInflatedListener;

    public GuidePage() {
    }

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, null);
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        return addHighLight(view, HighLight.Shape.RECTANGLE, relativeGuide);
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, RelativeGuide relativeGuide) {
        mHighLights.add(new HighLight(view, null, shape, relativeGuide));
        return this;
    }

    /** {@code rectF} is in screen coordinates. */
    public GuidePage addHighLight(RectF rectF, RelativeGuide relativeGuide) {
        mHighLights.add(new HighLight(null, new RectF(rectF), HighLight.Shape.RECTANGLE, relativeGuide));
        return this;
    }

    /** The layout shown over the whole screen; a click on a view with one of {@code clickIds} moves on. */
    public GuidePage setLayoutRes(int layoutResId, int... clickIds) {
        mLayoutResId = layoutResId;
        mClickIds = clickIds == null ? new int[0] : clickIds;
        return this;
    }

    /** Whether a click anywhere moves on (default true). */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        mEverywhereCancelable = everywhereCancelable;
        return this;
    }

    /** The overlay colour (default translucent dark). */
    public GuidePage setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        mOnLayoutInflatedListener = listener;
        return this;
    }

    // Read by the guide controller.

    public List<HighLight> getHighLights() {
        return mHighLights;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }

    public int[] getClickToDismissIds() {
        return mClickIds;
    }

    public boolean isEverywhereCancelable() {
        return mEverywhereCancelable;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return mOnLayoutInflatedListener;
    }
}
