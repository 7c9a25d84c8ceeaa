/*
 * Connects a HomeFragment to the views of its layout and sends their clicks back to it. The
 * constructor finds each required view under the given root, stores it in a fragment field, and
 * attaches debounced click listeners. Every listener calls the fragment's single onViewClicked, so
 * that method must tell the sources apart by the view it receives. unbind reverses this work
 * exactly once: it clears the fragment's view fields, then removes each listener it attached.
 */
package com.braratra.captain.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.NoScrollViewPager;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind. A null value here marks the bindings as
     * already released.
     */
    private HomeFragment target;

    /**
     * Each view field keeps a clickable view only so unbind can remove its listener later. The
     * listeners capture the fragment, so leaving them attached would keep the fragment reachable
     * from its views.
     */
    private View view7f090263;

    private View view7f090027;

    private View view7f0903e8;

    private View view7f090024;

    private View view7f0902fd;

    private View view7f090320;

    private View view7f090326;

    private View view7f0904a7;

    private View view7f090327;

    private View view7f0903eb;

    /**
     * No single-argument form exists here, so the caller passes the fragment's inflated root.
     * Every lookup is required. A missing id under source raises IllegalStateException naming the
     * quoted field, and a view of the wrong class fails the cast. The layout must therefore
     * contain all these ids with matching types.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'mScrollView'", NestedScrollView.class);
        // These ids are read from com.braratra.cloud.captain.R rather than the imported R. Whichever
        // class supplies the id, the view must still be present under source.
        target.mSl = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.srl, "field 'mSl'", SmartRefreshLayout.class);
        target.rvFuncList = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.rv_func_list, "field 'rvFuncList'", RecyclerView.class);
        target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
        target.vpMsg = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.vp_msg, "field 'vpMsg'", NoScrollViewPager.class);
        target.tvLookMore = Utils.findRequiredViewAsType(source, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
        // A view that is both stored and clickable is found once without a type. castView then
        // checks it and stores it as an ImageView, and the same reference gets the listener. The
        // description string names both the field and the method for error messages.
        view7f090263 = Utils.findRequiredView(source, com.braratra.cloud.captain.R.id.iv_closed_loop, "field 'ivClosedLoop' and method 'onViewClicked'");
        target.ivClosedLoop = Utils.castView(view7f090263, com.braratra.cloud.captain.R.id.iv_closed_loop, "field 'ivClosedLoop'", ImageView.class);
        // A DebouncingOnClickListener ignores a click that comes before the main thread has
        // re-enabled clicks after the previous one. A fast double tap therefore reaches
        // onViewClicked only once.
        view7f090263.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvDateShow = Utils.findRequiredViewAsType(source, R.id.tv_date_show, "field 'mTvDateShow'", TextView.class);
        target.tvTalkCount = Utils.findRequiredViewAsType(source, R.id.tvTalkCount, "field 'tvTalkCount'", TextView.class);
        target.tvFeChangeCount = Utils.findRequiredViewAsType(source, R.id.tvFeChangeCount, "field 'tvFeChangeCount'", TextView.class);
        target.tvAbnormalCount = Utils.findRequiredViewAsType(source, R.id.tvAbnormalCount, "field 'tvAbnormalCount'", TextView.class);
        target.tvUncheckedFeCount = Utils.findRequiredViewAsType(source, R.id.tvUncheckedFeCount, "field 'tvUncheckedFeCount'", TextView.class);
        target.tvfallDrvNum = Utils.findRequiredViewAsType(source, R.id.tvfallDrvNum, "field 'tvfallDrvNum'", TextView.class);
        target.tvtotalDrvNum = Utils.findRequiredViewAsType(source, R.id.tvtotalDrvNum, "field 'tvtotalDrvNum'", TextView.class);
        // mIncludeSuggested and mIncludeShow are looked up without a type, so any View class
        // satisfies them. Only their presence is checked.
        target.mIncludeSuggested = Utils.findRequiredView(source, R.id.include_suggested, "field 'mIncludeSuggested'");
        target.mIncludeShow = Utils.findRequiredView(source, R.id.include_suggested_show, "field 'mIncludeShow'");
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
        view7f090024 = Utils.findRequiredView(source, R.id.LLdriverWatch, "field 'LLdriverWatch' and method 'onViewClicked'");
        target.LLdriverWatch = Utils.castView(view7f090024, R.id.LLdriverWatch, "field 'LLdriverWatch'", LinearLayout.class);
        view7f090024.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0902fd = Utils.findRequiredView(source, R.id.llAbnormal, "field 'llAbnormal' and method 'onViewClicked'");
        target.llAbnormal = Utils.castView(view7f0902fd, R.id.llAbnormal, "field 'llAbnormal'", LinearLayout.class);
        view7f0902fd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRefreshHeader = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.classics, "field 'mRefreshHeader'", CustomRefreshHeader.class);
        // From here on, views are bound only for clicks. No fragment field receives them, and
        // these member fields are the only references kept so unbind can detach them.
        view7f0904a7 = Utils.findRequiredView(source, R.id.rl_look_more, "method 'onViewClicked'");
        view7f0904a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0903eb = Utils.findRequiredView(source, com.braratra.cloud.captain.R.id.nav_right_img, "method 'onViewClicked'");
        view7f0903eb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0903e8 = Utils.findRequiredView(source, com.braratra.cloud.captain.R.id.nav_left_img, "method 'onViewClicked'");
        view7f0903e8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090320 = Utils.findRequiredView(source, com.braratra.cloud.captain.R.id.llTalk, "method 'onViewClicked'");
        view7f090320.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090326 = Utils.findRequiredView(source, R.id.llWaitHf, "method 'onViewClicked'");
        view7f090326.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090327 = Utils.findRequiredView(source, R.id.llWaitXJ, "method 'onViewClicked'");
        view7f090327.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090027 = Utils.findRequiredView(source, R.id.Ll_FeReplaceDetail, "method 'onViewClicked'");
        view7f090027.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local before the member is cleared, so the fields below are
        // still reachable. Clearing the member first makes a second unbind hit the check and
        // throw.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view hierarchy be freed while the
        // fragment instance lives on. Any later use of these fields in the fragment sees null.
        target.mScrollView = null;
        target.mSl = null;
        target.rvFuncList = null;
        target.miTab = null;
        target.vpMsg = null;
        target.tvLookMore = null;
        target.ivClosedLoop = null;
        target.mTvDate = null;
        target.mTvDateShow = null;
        target.tvTalkCount = null;
        target.tvFeChangeCount = null;
        target.tvAbnormalCount = null;
        target.tvUncheckedFeCount = null;
        target.tvfallDrvNum = null;
        target.tvtotalDrvNum = null;
        target.mIncludeSuggested = null;
        target.mIncludeShow = null;
        target.mText = null;
        target.LLdriverWatch = null;
        target.llAbnormal = null;
        target.mRefreshHeader = null;

        // Each listener is removed before its field is cleared. All ten views given listeners in
        // the constructor are handled here, so a new clickable view needs a matching pair of lines
        // in both places.
        view7f090263.setOnClickListener(null);
        view7f090263 = null;
        view7f090024.setOnClickListener(null);
        view7f090024 = null;
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
        view7f0904a7.setOnClickListener(null);
        view7f0904a7 = null;
        view7f0903eb.setOnClickListener(null);
        view7f0903eb = null;
        view7f0903e8.setOnClickListener(null);
        view7f0903e8 = null;
        view7f090320.setOnClickListener(null);
        view7f090320 = null;
        view7f090326.setOnClickListener(null);
        view7f090326 = null;
        view7f090327.setOnClickListener(null);
        view7f090327 = null;
        view7f090027.setOnClickListener(null);
        view7f090027 = null;
    }
}
