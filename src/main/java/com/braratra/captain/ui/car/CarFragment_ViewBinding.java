/*
 * Wires a CarFragment to its layout. The constructor looks up each required view in the source
 * view, casts it to the field's type and stores it in the fragment. It also attaches click
 * listeners to five views, and all five forward to the fragment's single onViewClicked method.
 * Those five views are kept in this binder as well, so unbind can detach their listeners. The
 * constructor must run before the fragment touches any bound field, and unbind reverses both steps
 * exactly once.
 */
package com.braratra.captain.ui.car;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.charts.DoubleBarChartView2;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Keeps the fragment in target until unbind, and that field doubles as the marker for whether the
 * bindings are still live.
 */
public class CarFragment_ViewBinding implements Unbinder {
  private CarFragment target;

  /**
   * Holds the line-name text view after the constructor runs, only so unbind can remove its click
   * listener.
   */
  private View view7f0906e0;

  /**
   * Holds the driver-name text view, kept for the same listener cleanup in unbind.
   */
  private View view7f0906a0;

  /**
   * Holds the yesterday-energy frame, which has a listener but no field in the fragment.
   */
  private View view7f0901c6;

  /**
   * Holds the yesterday-mileage frame, which has a listener but no field in the fragment.
   */
  private View view7f0901c7;

  /**
   * Holds the serious-fault layout, which has a listener but no field in the fragment.
   */
  private View view7f09036e;

  public CarFragment_ViewBinding(final CarFragment target, View source) {
    this.target = target;

    // Reused for each view that needs a listener, so the found view can be cast, stored in the
    // fragment and wired in turn.
    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view has
    // another type, and the quoted text names the field in the error. A layout change that drops
    // or retypes one of these views therefore fails at bind time. This id, like classics and
    // ll_serious_fault, comes from the imported cloud-package R class, while the rest are read
    // from com.braratra.captain.R.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.ivTopChangingBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_changing_bg, "field 'ivTopChangingBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ivTopUpBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_up_bg, "field 'ivTopUpBg'", ImageView.class);
    target.ivTopDownBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_down_bg, "field 'ivTopDownBg'", ImageView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    // The description names both the field and the method, so a missing view is reported against
    // both bindings. The view is found untyped first and cast afterwards, because the same
    // reference also receives a listener.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_line_name, "field 'tvLineName' and method 'onViewClicked'");
    target.tvLineName = Utils.castView(view, com.braratra.captain.R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    view7f0906e0 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before an earlier one has
    // been handled, so rapid taps reach onViewClicked once. The clicked view is passed through,
    // which lets one handler serve all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_driver_name, "field 'tvDriverName' and method 'onViewClicked'");
    target.tvDriverName = Utils.castView(view, com.braratra.captain.R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    view7f0906a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEnduranceMileage = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_endurance_mileage, "field 'tvEnduranceMileage'", TextView.class);
    target.tvNowSocNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_now_soc_num, "field 'tvNowSocNum'", TextView.class);
    target.tvMtfNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_mtf_num, "field 'tvMtfNum'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvChartCarName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_chart_car_name, "field 'tvChartCarName'", TextView.class);
    target.tvFaultEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_fault_empty, "field 'tvFaultEmpty'", TextView.class);
    target.chartFault = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.chart_fault, "field 'chartFault'", DoubleBarChartView2.class);
    target.llChart = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.tvOperateEnergy1 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_operate_energy1, "field 'tvOperateEnergy1'", TextView.class);
    target.tvOperateEnergyUnit1 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_operate_energy_unit1, "field 'tvOperateEnergyUnit1'", TextView.class);
    target.tvOperateEnergy2 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_operate_energy2, "field 'tvOperateEnergy2'", TextView.class);
    target.tvOperateEnergyUnit2 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_operate_energy_unit2, "field 'tvOperateEnergyUnit2'", TextView.class);
    target.llOperateEnergy2 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_operate_energy2, "field 'llOperateEnergy2'", LinearLayout.class);
    target.tvOperateMileage = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_operate_mileage, "field 'tvOperateMileage'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.header, "field 'mHeader'", TwoLevelHeader.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.classics, "field 'mRefreshHeader'", CustomRefreshHeader.class);
    target.mFloor = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.second_floor, "field 'mFloor'", ImageView.class);
    target.tvOperateMileageUnit = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_operate_mileage_unit, "field 'tvOperateMileageUnit'", TextView.class);
    target.tvEnduranceMileageUnit = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_endurance_mileage_unit, "field 'tvEnduranceMileageUnit'", TextView.class);
    target.tvNowSocNumUnit = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_now_soc_num_unit, "field 'tvNowSocNumUnit'", TextView.class);
    target.llCarFaultStatistic = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_car_fault_statistic, "field 'llCarFaultStatistic'", LinearLayout.class);
    target.tvCarEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_car_empty, "field 'tvCarEmpty'", TextView.class);
    // These two frames and the serious-fault layout get only a listener and no field, so the
    // fragment can reach them only through the clickedView argument.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.fl_yesterday_energy, "method 'onViewClicked'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.fl_yesterday_mileage, "method 'onViewClicked'");
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_serious_fault, "method 'onViewClicked'");
    view7f09036e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CarFragment target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of running the
    // cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the fragment holds no views after they are
    // released. Any field added to the constructor needs a matching line here.
    target.navigation = null;
    target.ivTopChangingBg = null;
    target.scrollView = null;
    target.ivTopUpBg = null;
    target.ivTopDownBg = null;
    target.tvCarType = null;
    target.tvLineName = null;
    target.tvDriverName = null;
    target.tvEnduranceMileage = null;
    target.tvNowSocNum = null;
    target.tvMtfNum = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.tvDate = null;
    target.tvChartCarName = null;
    target.tvFaultEmpty = null;
    target.chartFault = null;
    target.llChart = null;
    target.tvOperateEnergy1 = null;
    target.tvOperateEnergyUnit1 = null;
    target.tvOperateEnergy2 = null;
    target.tvOperateEnergyUnit2 = null;
    target.llOperateEnergy2 = null;
    target.tvOperateMileage = null;
    target.mHeader = null;
    target.smartRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mFloor = null;
    target.tvOperateMileageUnit = null;
    target.tvEnduranceMileageUnit = null;
    target.tvNowSocNumUnit = null;
    target.llCarFaultStatistic = null;
    target.tvCarEmpty = null;

    // Each listener is removed before its reference is dropped, so the anonymous listeners, which
    // capture target, no longer tie these views to the fragment.
    view7f0906e0.setOnClickListener(null);
    view7f0906e0 = null;
    view7f0906a0.setOnClickListener(null);
    view7f0906a0 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f09036e.setOnClickListener(null);
    view7f09036e = null;
  }
}
