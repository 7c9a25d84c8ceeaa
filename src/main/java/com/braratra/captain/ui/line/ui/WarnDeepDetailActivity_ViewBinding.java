/*
 * Connects WarnDeepDetailActivity's annotated fields to the views of its layout and sends clicks
 * on the deal, talk, revise and car-monitor views to the activity's onViewClicked. The
 * two-argument constructor finds each required view under source, casts it to the field's type and
 * assigns it. The three buttons are both fields and click sources, while tv_car_monitor is only a
 * click source. unbind() nulls every field, removes the four click listeners and clears target, so
 * it may run once; a second call throws IllegalStateException.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WarnDeepDetailActivity_ViewBinding implements Unbinder {
    private WarnDeepDetailActivity target;
    private View talkClickView;
    private View reviseClickView;
    private View carMonitorClickView;
    private View dealClickView;

    public WarnDeepDetailActivity_ViewBinding(WarnDeepDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be inflated before binding.
        this(target, target.getWindow().getDecorView());
    }

    public WarnDeepDetailActivity_ViewBinding(final WarnDeepDetailActivity target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing under source, so
        // every listed id must exist in the layout. The description string names the field or
        // method in that error.
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
        target.mTvCarNo = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_carNo, "field 'mTvCarNo'", TextView.class);
        target.mTvLineName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_line_name, "field 'mTvLineName'", TextView.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvWarnOrgan = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_warn_organ, "field 'mTvWarnOrgan'", TextView.class);
        target.mTvWarnTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_warn_time, "field 'mTvWarnTime'", TextView.class);
        target.mRvImgVideo = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_img_video, "field 'mRvImgVideo'", LuRecyclerView.class);
        target.mTab = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tab, "field 'mTab'", MagicIndicator.class);
        target.mTabSub = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tab_sub, "field 'mTabSub'", MagicIndicator.class);
        target.mRvBehavior = Utils.findRequiredViewAsType(source, R.id.rv_behavior, "field 'mRvBehavior'", LuRecyclerView.class);
        target.mScrollview = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scrollview, "field 'mScrollview'", NestedScrollView.class);
        target.mLinearImage = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_image, "field 'mLinearImage'", LinearLayout.class);
        target.mLinearVideo = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_video, "field 'mLinearVideo'", LinearLayout.class);
        target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
        // Each clickable view is also kept in its own field, only so unbind can detach its
        // listener later.
        View view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_deal, "field 'mBtnDeal' and method 'onViewClicked'");
        target.mBtnDeal = Utils.castView(view, com.braratra.captain.R.id.btn_deal, "field 'mBtnDeal'", Button.class);
        dealClickView = view;
        // All four listeners forward to the same onViewClicked and pass the clicked view, so the
        // handler can branch on its id. The debouncing wrapper drops a repeat click that arrives
        // while the previous one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_talk, "field 'mBtnTalk' and method 'onViewClicked'");
        target.mBtnTalk = Utils.castView(view, com.braratra.captain.R.id.btn_talk, "field 'mBtnTalk'", Button.class);
        talkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_revise, "field 'mBtnRevise' and method 'onViewClicked'");
        target.mBtnRevise = Utils.castView(view, com.braratra.captain.R.id.btn_revise, "field 'mBtnRevise'", Button.class);
        reviseClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewLine = Utils.findRequiredView(source, com.braratra.captain.R.id.view_line, "field 'mViewLine'");
        target.mLinearBottom = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
        // Only the click is bound for this view. The activity holds no field for it, so unbind
        // just clears its listener.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_car_monitor, "method 'onViewClicked'");
        carMonitorClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local lets the field be cleared first, so any later unbind call sees
        // null and throws.
        WarnDeepDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
        target.mTvCarNo = null;
        target.mTvLineName = null;
        target.mTvDriverName = null;
        target.mTvWarnOrgan = null;
        target.mTvWarnTime = null;
        target.mRvImgVideo = null;
        target.mTab = null;
        target.mTabSub = null;
        target.mRvBehavior = null;
        target.mScrollview = null;
        target.mLinearImage = null;
        target.mLinearVideo = null;
        target.mView = null;
        target.mBtnDeal = null;
        target.mBtnTalk = null;
        target.mBtnRevise = null;
        target.mViewLine = null;
        target.mLinearBottom = null;

        // Listeners are removed through the stored click views, which survive the nulling of the
        // activity's fields. After this no click on these views reaches the unbound activity.
        dealClickView.setOnClickListener(null);
        dealClickView = null;
        talkClickView.setOnClickListener(null);
        talkClickView = null;
        reviseClickView.setOnClickListener(null);
        reviseClickView = null;
        carMonitorClickView.setOnClickListener(null);
        carMonitorClickView = null;
    }
}
