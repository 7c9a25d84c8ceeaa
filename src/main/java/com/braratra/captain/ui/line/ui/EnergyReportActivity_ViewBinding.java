/*
 * Binds 21 views of EnergyReportActivity to its fields and sends taps on five of them to its
 * Onclick method: ll_ele, ll_gas, ll_Oil, tv_organ and tv_time. Each of these five views is stored
 * in its own field of this class, because unbind needs them to detach the listeners after the
 * target's fields are cleared. unbind must be called at most once, since a second call throws.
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

public class EnergyReportActivity_ViewBinding implements Unbinder {
  private EnergyReportActivity target;

  /**
   * Holds the ll_ele view; the next four fields hold ll_gas, ll_Oil, tv_organ and tv_time in that
   * order.
   */
  private View view7f090350;

  private View view7f090356;

  private View view7f090333;

  private View view7f090713;

  private View view7f090761;

  public EnergyReportActivity_ViewBinding(EnergyReportActivity target) {
    // Uses the decor view as the search root, so the layout must already be in the window.
    this(target, target.getWindow().getDecorView());
  }

  public EnergyReportActivity_ViewBinding(final EnergyReportActivity target, View source) {
    this.target = target;

    View view;
    // Each id must be present in the layout, or the lookup throws. The ids are split between
    // com.braratra.cloud.captain.R and com.braratra.captain.R.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.splineChartLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.splineChartLayout, "field 'splineChartLayout'", SplineChartLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
    target.energyCostScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.energy_cost_scrollView, "field 'energyCostScrollView'", ObservableScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.txvRngEleEnerCons = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_rngEleEnerCons, "field 'txvRngEleEnerCons'", TextView.class);
    target.txvRngGasEnerCons = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_rngGasEnerCons, "field 'txvRngGasEnerCons'", TextView.class);
    target.txvRngOilEnerCons = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_rngOilEnerCons, "field 'txvRngOilEnerCons'", TextView.class);
    // One lookup gives both the llEle field and the click target. castView throws with the
    // description if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_ele, "field 'llEle' and method 'Onclick'");
    target.llEle = Utils.castView(view, com.braratra.captain.R.id.ll_ele, "field 'llEle'", LinearLayout.class);
    view7f090350 = view;
    // All five listeners forward to the same Onclick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_gas, "field 'llGas' and method 'Onclick'");
    target.llGas = Utils.castView(view, com.braratra.captain.R.id.ll_gas, "field 'llGas'", LinearLayout.class);
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The id is spelled ll_Oil with a capital O, and it must match the layout exactly.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_Oil, "field 'llOil' and method 'Onclick'");
    target.llOil = Utils.castView(view, com.braratra.captain.R.id.ll_Oil, "field 'llOil'", LinearLayout.class);
    view7f090333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // tv_Ele has a capital E while tv_gas is lowercase; each id has to match the layout as
    // written.
    target.tvEle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Ele, "field 'tvEle'", TextView.class);
    target.tvGas = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_gas, "field 'tvGas'", TextView.class);
    target.tvOil = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Oil, "field 'tvOil'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_carType, "field 'mTvCarType'", TextView.class);
    // The organization dropdown is cast to DropdownButton and is also clickable, forwarding to
    // Onclick.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'Onclick'");
    target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Unlike the other four clickable views, tv_time is taken from com.braratra.cloud.captain.R.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'Onclick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
    view7f090761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id fits.
    target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
    target.mTvNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
    target.mTvNoChart = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_chart, "field 'mTvNoChart'", TextView.class);
  }

  @Override
  public void unbind() {
    EnergyReportActivity target = this.target;
    // Clearing target below makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.splineChartLayout = null;
    target.listView = null;
    target.energyCostScrollView = null;
    target.srl = null;
    target.txvRngEleEnerCons = null;
    target.txvRngGasEnerCons = null;
    target.txvRngOilEnerCons = null;
    target.llEle = null;
    target.llGas = null;
    target.llOil = null;
    target.llTitle = null;
    target.tvEle = null;
    target.tvGas = null;
    target.tvOil = null;
    target.mTvCarType = null;
    target.mTvOrgan = null;
    target.mTvTime = null;
    target.mView = null;
    target.mTvNoData = null;
    target.mTvNoChart = null;

    // Uses the stored references, since the target's fields are already null at this point; all
    // five listeners are detached in turn.
    view7f090350.setOnClickListener(null);
    view7f090350 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f090761.setOnClickListener(null);
    view7f090761 = null;
  }
}
