/* Stand-in for Controller (com.app.hubert.guide.core), which is not served here: shows a guide's pages one after
   another in an overlay over the whole activity window, and records labels already shown. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

import java.util.ArrayList;
import java.util.List;

public class Controller {
    private static final String PREFS = "NewbieGuide";

    private final Activity mActivity;
    private final String mLabel;
    private final boolean mAlwaysShow;
    private final List<GuidePage> mPages;
    private final OnGuideChangedListener mListener;

    private GuideLayer mLayer;
    private int mCurrent = -1;

    Controller(Builder builder) {
        mActivity = builder.activity;
        mLabel = builder.label;
        mAlwaysShow = builder.alwaysShow;
        mPages = new ArrayList<>(builder.pages);
        mListener = builder.onGuideChangedListener;
    }

    void show() {
        if (mActivity == null || mActivity.isFinishing() || mPages.isEmpty() || mLayer != null) {
            return;
        }
        SharedPreferences sp = mActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = mLabel == null ? 0 : sp.getInt(mLabel, 0);
        if (mLabel != null && !mAlwaysShow && shown > 0) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // The same guide is not stacked twice.
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child instanceof GuideLayer && mLabel != null && mLabel.equals(((GuideLayer) child).label)) {
                return;
            }
        }
        mLayer = new GuideLayer(mActivity, mLabel);
        decor.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mLabel != null) {
            sp.edit().putInt(mLabel, shown + 1).apply();
        }
        showPage(0);
        if (mListener != null) {
            mListener.onShowed(this);
        }
    }

    private void showPage(int index) {
        if (mLayer == null || index < 0 || index >= mPages.size()) {
            return;
        }
        mCurrent = index;
        final GuidePage page = mPages.get(index);
        GuideLayer layer = mLayer;
        layer.removeAllViews();
        layer.setPage(page);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (page.isEverywhereCancelable()) {
                    next();
                }
            }
        });

        View.OnClickListener nextListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        };
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(mActivity).inflate(page.getLayoutResId(), layer, false);
            layer.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View target = view.findViewById(id);
                if (target != null) {
                    target.setOnClickListener(nextListener);
                }
            }
            OnLayoutInflatedListener inflatedListener = page.getOnLayoutInflatedListener();
            if (inflatedListener != null) {
                inflatedListener.onLayoutInflated(view, this);
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide relativeGuide = highLight.getRelativeGuide();
            if (relativeGuide != null) {
                View guideView = relativeGuide.inflateGuideView(layer);
                layer.addRelativeGuide(guideView, highLight);
            }
        }
        layer.requestLayout();
        layer.invalidate();
    }

    private void next() {
        if (mCurrent + 1 < mPages.size()) {
            showPage(mCurrent + 1);
        } else {
            remove();
        }
    }

    /**
     * Private in this stub, so the guide ends only by clicks moving past the last page; the
     * library's Controller has a public remove() that code holding the controller can call.
     */
    private void remove() {
        if (mLayer == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mLayer.getParent();
        if (parent != null) {
            parent.removeView(mLayer);
        }
        mLayer = null;
        if (mListener != null) {
            mListener.onRemoved(this);
        }
    }

    /** The overlay: the page colour with the highlights cut out, the page layout, and the relative guides. */
    private static final class GuideLayer extends FrameLayout {
        final String label;
        private GuidePage mPage;
        private final List<View> mGuideViews = new ArrayList<>();
        private final List<HighLight> mGuideHighLights = new ArrayList<>();
        private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayer(Context context, String label) {
            super(context);
            this.label = label;
            setWillNotDraw(false);
            setClickable(true);
            mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        void setPage(GuidePage page) {
            mPage = page;
            mGuideViews.clear();
            mGuideHighLights.clear();
        }

        void addRelativeGuide(View guideView, HighLight highLight) {
            mGuideViews.add(guideView);
            mGuideHighLights.add(highLight);
            if (guideView.getLayoutParams() instanceof LayoutParams) {
                addView(guideView);
            } else {
                addView(guideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (int i = 0; i < mGuideViews.size(); i++) {
                View guideView = mGuideViews.get(i);
                RectF rect = mGuideHighLights.get(i).getRectIn(this);
                RelativeGuide.MarginInfo info = mGuideHighLights.get(i).getRelativeGuide().computeMargin(rect, this, guideView);
                guideView.layout(info.leftMargin, info.topMargin,
                        info.leftMargin + guideView.getMeasuredWidth(), info.topMargin + guideView.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (mPage == null) {
                return;
            }
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(mPage.getBackgroundColor());
            for (HighLight highLight : mPage.getHighLights()) {
                RectF rect = highLight.getRectIn(this);
                if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                    float radius = Math.max(rect.width(), rect.height()) / 2f;
                    canvas.drawCircle(rect.centerX(), rect.centerY(), radius, mClearPaint);
                } else {
                    canvas.drawRect(rect, mClearPaint);
                }
            }
            canvas.restoreToCount(save);
        }
    }
}
