/*
 * Binds the views of BehaviorReportActivity's layout into that activity's fields with ButterKnife
 * and routes clicks on three of them to its onViewClicked method. The constructor looks up each
 * view under a root view, casts it to the field's type, and keeps the three clickable views in its
 * own fields. unbind later nulls the activity's fields, removes the listeners and clears those
 * three fields. It may run once per binding, after the constructor.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.DountChartView;
import com.braratra.captain.view.charts.SplineChartLayout;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.listview.xscrollview.ObservableScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BehaviorReportActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as cleared, which is how a second unbind
     * call is detected.
     */
    private BehaviorReportActivity target;

    /**
     * These three fields keep the linear_change_dountview, tv_organ and tv_time views only so that
     * unbind can remove the click listeners set on them.
     */
    private View view7f0902cb;
    private View view7f090761;
    private View view7f090713;

    /**
     * Uses the window's decor view as the search root, so each id below must already be in the
     * activity's content when this runs, or the required lookups throw.
     */
    public BehaviorReportActivity_ViewBinding(BehaviorReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BehaviorReportActivity_ViewBinding(final BehaviorReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted string
        // names the field in that error message.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        // Ids come from both com.braratra.cloud.captain.R and com.braratra.captain.R. If a view moves
        // between these resource sets, the R class used here must change too.
        target.tv_bhv = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_bhv, "field 'tv_bhv'", TextView.class);
        target.tv_warn = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_warn, "field 'tv_warn'", TextView.class);
        target.tv_total = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_deal = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_deal, "field 'tv_deal'", TextView.class);
        target.dount_chart_view = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.dount_chart_view_behavior_report, "field 'dount_chart_view'", DountChartView.class);
        target.splineChartLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.splineChartLayout, "field 'splineChartLayout'", SplineChartLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
        target.behaviorReportScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.behavior_report_scrollView, "field 'behaviorReportScrollView'", ObservableScrollView.class);
        // findRequiredView and then castView are used instead of findRequiredViewAsType because
        // the untyped view is also needed to attach the listener and to keep for unbind.
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_change_dountview, "field 'linear_change_dountview' and method 'onViewClicked'");
        target.linear_change_dountview = Utils.castView(view, com.braratra.captain.R.id.linear_change_dountview, "field 'linear_change_dountview'", RelativeLayout.class);
        view7f0902cb = view;
        // The anonymous listener captures the final target parameter, so this view keeps the
        // activity reachable until unbind clears the listener; the debouncing base class drops
        // repeated clicks that arrive before it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share one handler, so the activity has to tell them
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        target.image_change_dountview = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.image_change_dountview, "field 'image_change_dountview'", ImageView.class);
        target.spline_view_layout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.spline_view_layout, "field 'spline_view_layout'", LinearLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
        target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
        view7f090713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id comes from com.braratra.cloud.captain.R, unlike tv_organ; any id check in
        // onViewClicked must use that same constant.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
        target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
        view7f090761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLinearSelect = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_select, "field 'mLinearSelect'", LinearLayout.class);
        // Bound as a plain View, so no type check is made for it.
        target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
        target.tvEmptyData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_empty_data, "field 'tvEmptyData'", TextView.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
        target.mTvNoChart = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_chart, "field 'mTvNoChart'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second call fail with
        // IllegalStateException instead of running over cleared fields.
        BehaviorReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops these references from keeping the views reachable through the
        // activity after unbinding.
        target.navigation = null;
        target.tv_bhv = null;
        target.tv_warn = null;
        target.tv_total = null;
        target.tv_deal = null;
        target.dount_chart_view = null;
        target.splineChartLayout = null;
        target.listView = null;
        target.behaviorReportScrollView = null;
        target.linear_change_dountview = null;
        target.image_change_dountview = null;
        target.spline_view_layout = null;
        target.srl = null;
        target.llTitle = null;
        target.mTvOrgan = null;
        target.mTvTime = null;
        target.mLinearSelect = null;
        target.mView = null;
        target.tvEmptyData = null;
        target.mTvNoData = null;
        target.mTvNoChart = null;

        // Removing the listeners drops the references from the views to the activity that the
        // anonymous listeners hold; only then are the stored views released.
        view7f0902cb.setOnClickListener(null);
        view7f0902cb = null;
        view7f090713.setOnClickListener(null);
        view7f090713 = null;
        view7f090761.setOnClickListener(null);
        view7f090761 = null;
    }
}
