/*
 * Looks up the fault-report screen's views under one root view and stores each in a field of the
 * activity. It also sends clicks on the two dropdown views to the activity's onViewClicked. The
 * constructor does all the lookups and listener setup at once, and keeps its own references to the
 * two clickable views. unbind undoes this once: it nulls the activity's fields, then detaches the
 * listeners through those saved references. A second unbind call throws.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.SplineChartLayout;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.listview.xscrollview.ObservableScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FaultReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null is the flag that the bindings are already
     * cleared.
     */
    private FaultReportActivity target;

    /**
     * Held separately from target.mTvOrgan because unbind nulls the activity's fields before it
     * detaches this view's click listener.
     */
    private View mTvOrganView;
    private View mTvTimeView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set or
     * the required lookups fail.
     */
    public FaultReportActivity_ViewBinding(FaultReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FaultReportActivity_ViewBinding(final FaultReportActivity target, View source) {
        this.target = target;
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.txvKeyBehavior = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txvKey_behavior, "field 'txvKeyBehavior'", TextView.class);
        target.splineChartLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.splineChartLayout, "field 'splineChartLayout'", SplineChartLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
        target.energyCostScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.energy_cost_scrollView, "field 'energyCostScrollView'", ObservableScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.tvUnRepair = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_unRepair, "field 'tvUnRepair'", TextView.class);
        View view;
        // Finds the view first and casts it in a separate step, because the plain View is also
        // needed to attach the click listener and to keep for unbind; the description names both
        // the field and the method for Butter Knife's error message.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
        target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
        mTvOrganView = view;
        // The debouncing listener drops rapid repeat clicks; both dropdowns call the same target
        // method and pass the clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
        mTvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a plain View with no type check, so any view with this id is accepted.
        target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
        target.mTvNoChart = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_chart, "field 'mTvNoChart'", TextView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        FaultReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated unbind hits the guard above instead
        // of running twice.
        this.target = null;

        target.navigation = null;
        target.txvKeyBehavior = null;
        target.splineChartLayout = null;
        target.listView = null;
        target.energyCostScrollView = null;
        target.llTitle = null;
        target.srl = null;
        target.tvUnRepair = null;
        target.mTvOrgan = null;
        target.mTvTime = null;
        target.mView = null;
        target.mTvNoChart = null;
        target.mTvNoData = null;

        // The anonymous listeners capture the activity, so removing them keeps the views from
        // holding it after unbind.
        mTvOrganView.setOnClickListener(null);
        mTvOrganView = null;
        mTvTimeView.setOnClickListener(null);
        mTvTimeView = null;
    }
}
