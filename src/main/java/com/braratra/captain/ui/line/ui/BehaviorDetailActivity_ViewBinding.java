/*
 * Looks up the behavior detail screen's views in the activity's layout and writes each one into
 * the matching activity field. It also wires five clickable views (deal, revise, talk, the image
 * and talk-detail) to the activity's single onViewClicked handler. Those five views are held in
 * this binding so unbind can detach their listeners after it has nulled the activity's fields.
 * Lookups run in the order written and stop at the first missing or mistyped view, and unbind
 * works only once per instance.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.MapContainer;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.recyclerview.HorizontalRecycleview;
import com.braratra.captain.view.scrolllayout.ContentScrollView;
import com.braratra.captain.view.scrolllayout.ScrollLayout;

public class BehaviorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that the bindings
     * were already cleared.
     */
    private BehaviorDetailActivity target;

    /**
     * References to the clickable views, used only by unbind to remove listeners.
     * btnTalkDetailView has no matching activity field, so it is the only reference this binding
     * holds to that view.
     */
    private View btnDealView;
    private View btnReviseView;
    private View btnTalkView;
    private View imageView;
    private View btnTalkDetailView;

    /**
     * Uses the window's decor view as the search root, so this must run after setContentView;
     * before that, the first lookup, rv_show, fails.
     */
    public BehaviorDetailActivity_ViewBinding(BehaviorDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id makes findRequiredView throw IllegalStateException
     * with the quoted description, and a wrong view type makes castView or findRequiredViewAsType
     * fail, so the layout must contain all of these ids with the stated types.
     */
    public BehaviorDetailActivity_ViewBinding(final BehaviorDetailActivity target, View source) {
        this.target = target;

        target.mRvShow = Utils.findRequiredViewAsType(source, R.id.rv_show, "field 'mRvShow'", HorizontalRecycleview.class);
        // mNavigation and mTvTime resolve their ids through com.braratra.cloud.captain.R and mImage
        // through cn.nodemedia.R, while the rest use com.braratra.captain.R. Changing a layout id means
        // changing it in the matching class.
        target.mNavigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'mNavigation'", Navigation.class);
        // The fields from mTvLicPltNo through mTvDuration are display-only TextViews with no
        // listeners, so unbind only has to null them.
        target.mTvLicPltNo = Utils.findRequiredViewAsType(source, R.id.tv_licPltNo, "field 'mTvLicPltNo'", TextView.class);
        target.mTvBhvName = Utils.findRequiredViewAsType(source, R.id.tv_bhv_name, "field 'mTvBhvName'", TextView.class);
        target.mTvHappenTime = Utils.findRequiredViewAsType(source, R.id.tv_happen_time, "field 'mTvHappenTime'", TextView.class);
        target.mTvHappenSite = Utils.findRequiredViewAsType(source, R.id.tv_happen_site, "field 'mTvHappenSite'", TextView.class);
        target.mTvHappenAddress = Utils.findRequiredViewAsType(source, R.id.tv_happen_address, "field 'mTvHappenAddress'", TextView.class);
        target.mTvBhvReason = Utils.findRequiredViewAsType(source, R.id.tv_bhv_reason, "field 'mTvBhvReason'", TextView.class);
        target.mTvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
        target.mTvRtteSpd = Utils.findRequiredViewAsType(source, R.id.tv_rtteSpd, "field 'mTvRtteSpd'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        View view;
        // Found once as a View and then cast to Button, so the field and the listener share the
        // same instance.
        view = Utils.findRequiredView(source, R.id.btn_deal, "field 'mBtnDeal' and method 'onViewClicked'");
        target.mBtnDeal = Utils.castView(view, R.id.btn_deal, "field 'mBtnDeal'", Button.class);
        btnDealView = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled. All five clickable views share onViewClicked, which has to tell them apart by
        // the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_revise, "field 'mBtnRevise' and method 'onViewClicked'");
        target.mBtnRevise = Utils.castView(view, R.id.btn_revise, "field 'mBtnRevise'", Button.class);
        btnReviseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_talk, "field 'mBtnTalk' and method 'onViewClicked'");
        target.mBtnTalk = Utils.castView(view, R.id.btn_talk, "field 'mBtnTalk'", Button.class);
        btnTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLinearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'mLinearBottom'", LinearLayout.class);
        target.linear_bottom2 = Utils.findRequiredViewAsType(source, R.id.linear_bottom2, "field 'linear_bottom2'", LinearLayout.class);
        target.linear_bottom1 = Utils.findRequiredViewAsType(source, R.id.linear_bottom1, "field 'linear_bottom1'", LinearLayout.class);
        view = Utils.findRequiredView(source, cn.nodemedia.R.id.image, "field 'mImage' and method 'onViewClicked'");
        target.mImage = Utils.castView(view, cn.nodemedia.R.id.image, "field 'mImage'", ImageView.class);
        // Stored because the image view both displays content and takes clicks, and unbind has to
        // remove its listener.
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRelative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'mRelative'", RelativeLayout.class);
        target.mRelativeDeal = Utils.findRequiredViewAsType(source, R.id.relative_deal, "field 'mRelativeDeal'", RelativeLayout.class);
        // The field mTvDealDetail reads the view with id tv_typeName, and tv_deal_detail below
        // reads tv_desc. The field names don't match the ids, so search by id when changing either
        // view.
        target.mTvDealDetail = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'mTvDealDetail'", TextView.class);
        target.mRelativeRevise = Utils.findRequiredViewAsType(source, R.id.relative_revise, "field 'mRelativeRevise'", RelativeLayout.class);
        target.mRelativeType = Utils.findRequiredViewAsType(source, R.id.relative_type, "field 'mRelativeType'", RelativeLayout.class);
        target.ll_deal = Utils.findRequiredViewAsType(source, R.id.ll_deal, "field 'll_deal'", LinearLayout.class);
        target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mScrollLayout'", ScrollLayout.class);
        target.mContentScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mContentScrollView'", ContentScrollView.class);
        target.mLinearDescribe = Utils.findRequiredViewAsType(source, R.id.linear_describe, "field 'mLinearDescribe'", LinearLayout.class);
        target.mTextTitleUser = Utils.findRequiredViewAsType(source, R.id.text_title_user, "field 'mTextTitleUser'", TextView.class);
        target.mTvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUser'", TextView.class);
        target.mTextTitleTime = Utils.findRequiredViewAsType(source, R.id.text_title_time, "field 'mTextTitleTime'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
        target.mTvOrgan = Utils.findRequiredViewAsType(source, R.id.tv_organ, "field 'mTvOrgan'", TextView.class);
        target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
        target.tv_Mark = Utils.findRequiredViewAsType(source, R.id.tv_Mark, "field 'tv_Mark'", TextView.class);
        target.tv_deal_detail = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_deal_detail'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id satisfies the lookup.
        target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
        // btn_talkDetail is bound only for its click; no activity field receives the view, so
        // unbind clears only its listener.
        view =btnTalkDetailView= Utils.findRequiredView(source, R.id.btn_talkDetail, "method 'onViewClicked'");
        btnTalkDetailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BehaviorDetailActivity target = this.target;
        // Throws on a second call because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled before the listeners are removed, so unbind has to go through the
        // stored view references rather than the activity's fields.
        target.mRvShow = null;
        target.mNavigation = null;
        target.mTvLicPltNo = null;
        target.mTvBhvName = null;
        target.mTvHappenTime = null;
        target.mTvHappenSite = null;
        target.mTvHappenAddress = null;
        target.mTvBhvReason = null;
        target.mTvSpeed = null;
        target.mTvRtteSpd = null;
        target.mTvDuration = null;
        target.mBtnDeal = null;
        target.mBtnRevise = null;
        target.mBtnTalk = null;
        target.mLinearBottom = null;
        target.linear_bottom2 = null;
        target.linear_bottom1 = null;
        target.mImage = null;
        target.mRelative = null;
        target.mRelativeDeal = null;
        target.mTvDealDetail = null;
        target.mRelativeRevise = null;
        target.mRelativeType = null;
        target.ll_deal = null;
        target.mScrollLayout = null;
        target.mContentScrollView = null;
        target.mLinearDescribe = null;
        target.mTextTitleUser = null;
        target.mTvUser = null;
        target.mTextTitleTime = null;
        target.mTvTime = null;
        target.mTvLine = null;
        target.mTvOrgan = null;
        target.tvDriver = null;
        target.tv_Mark = null;
        target.tv_deal_detail = null;
        target.viewBlank = null;
        target.mapContainer = null;

        // Each anonymous listener captures the activity; clearing them stops any view that
        // outlives the binding from keeping the activity reachable.
        btnDealView.setOnClickListener(null);
        btnDealView = null;
        btnReviseView.setOnClickListener(null);
        btnReviseView = null;
        btnTalkView.setOnClickListener(null);
        btnTalkView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        btnTalkDetailView.setOnClickListener(null);
        btnTalkDetailView = null;
    }
}
