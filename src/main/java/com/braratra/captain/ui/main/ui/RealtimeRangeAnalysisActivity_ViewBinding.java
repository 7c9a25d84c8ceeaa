/*
 * Binds the activity's annotated view fields to views found under a root view and clears them on
 * unbind. The one-argument constructor uses the window's decor view as that root. Each lookup
 * requires the view to exist with the stated type. unbind drops the target and nulls every bound
 * field, and a second call throws.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.charts.HorizontalLineChartView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RealtimeRangeAnalysisActivity_ViewBinding implements Unbinder {
    private RealtimeRangeAnalysisActivity target;

    public RealtimeRangeAnalysisActivity_ViewBinding(RealtimeRangeAnalysisActivity target) {
        // Looks up views across the whole window, so the activity's layout must already be set or
        // the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public RealtimeRangeAnalysisActivity_ViewBinding(RealtimeRangeAnalysisActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view has another type; the
        // quoted field name is used in that error message.
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
        target.rv = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv, "field 'rv'", RecyclerView.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.tvLicPltNo = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_licPltNo, "field 'tvLicPltNo'", TextView.class);
        target.tvLineName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_LineName, "field 'tvLineName'", TextView.class);
        target.tvCarInCd = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_carInCd, "field 'tvCarInCd'", TextView.class);
        target.tvOrganName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_organName, "field 'tvOrganName'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_CarType, "field 'tvCarType'", TextView.class);
        target.chartTitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.chart_title, "field 'chartTitle'", LinearLayout.class);
        target.HLineChartView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.HLineChartView, "field 'HLineChartView'", HorizontalLineChartView.class);
        target.mLinearRealTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_real_time, "field 'mLinearRealTime'", LinearLayout.class);
        target.mTvNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        RealtimeRangeAnalysisActivity target = this.target;
        // A null target marks bindings that are already cleared, so a repeated unbind fails at
        // once rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are nulled, so any later unbind call sees the
        // cleared state.
        this.target = null;

        target.navigation = null;
        target.rv = null;
        target.srl = null;
        target.tvLicPltNo = null;
        target.tvLineName = null;
        target.tvCarInCd = null;
        target.tvOrganName = null;
        target.tvCarType = null;
        target.chartTitle = null;
        target.HLineChartView = null;
        target.mLinearRealTime = null;
        target.mTvNoData = null;
    }
}
