/*
 * Binds ChargeRecordActivity's view fields to views looked up by id under a root view, and routes
 * clicks on the two dropdown buttons to the activity's onViewClicked. The one-argument constructor
 * uses the window's decor view as the root and delegates to the two-argument one, which fills
 * every field before the activity uses them. unbind undoes the binding by nulling each bound field
 * and detaching both click listeners. It may run only once per binding.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.tableRecyclerView.StickyRecyclerView;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChargeRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it so that a second unbind call can be detected.
     */
    private ChargeRecordActivity target;

    /**
     * The raw clickable views are kept only so that unbind can remove their listeners.
     */
    private View dbParamView;
    private View dbTimeView;

    public ChargeRecordActivity_ViewBinding(ChargeRecordActivity target) {
        // The decor view is the root of the whole window, so every id below is searched across the
        // full activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ChargeRecordActivity_ViewBinding(final ChargeRecordActivity target, View source) {
        this.target = target;

        target.navLeftImg = Utils.findRequiredViewAsType(source, R.id.nav_left_img, "field 'navLeftImg'", ImageButton.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.navRightImg = Utils.findRequiredViewAsType(source, R.id.nav_right_img, "field 'navRightImg'", ImageButton.class);
        // This id and several below come from com.braratra.captain.R, while the rest come from the
        // imported com.braratra.cloud.captain.R.
        target.mDetailList = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.detail_list, "field 'mDetailList'", StickyRecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.mStatisticList = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.statistic_list, "field 'mStatisticList'", StickyRecyclerView.class);
        target.tvDateIndicator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_dateIndicator, "field 'tvDateIndicator'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Filter, "field 'tvFilter'", TextView.class);
        View view;
        // The description string is used only in the error raised when the id is missing; the
        // uncast view is kept for listener removal.
        view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
        target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
        dbParamView = view;
        // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.db_time, "field 'dbTime' and method 'onViewClicked'");
        target.dbTime = Utils.castView(view, R.id.db_time, "field 'dbTime'", DropdownButton.class);
        dbTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
        target.llEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChargeRecordActivity target = this.target;
        // Calling unbind twice throws here instead of failing later on the null listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navLeftImg = null;
        target.tabLayout = null;
        target.navRightImg = null;
        target.mDetailList = null;
        target.srl = null;
        target.mStatisticList = null;
        target.tvDateIndicator = null;
        target.tvFilter = null;
        target.dbParam = null;
        target.dbTime = null;
        target.viewSelectLine = null;
        target.llEmpty = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        dbParamView.setOnClickListener(null);
        dbParamView = null;
        dbTimeView.setOnClickListener(null);
        dbTimeView = null;
    }
}
