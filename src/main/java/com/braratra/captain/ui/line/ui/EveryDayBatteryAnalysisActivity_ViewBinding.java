/*
 * Binds the activity's fields to views found under a layout root, and routes clicks on four of
 * those views to onViewClicked. unbind undoes both. The one-argument constructor uses the activity
 * window's decor view as the root, and the two-argument one does the lookups. Each required lookup
 * carries a description that ButterKnife uses in its error when the view is missing or has the
 * wrong type.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class EveryDayBatteryAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a second unbind can be detected.
   */
  private EveryDayBatteryAnalysisActivity target;

  /**
   * This and the next three fields hold the save, organisation, time and SOC views, in that order,
   * so unbind can remove the click listeners set on them.
   */
  private View view7f0900d8;

  private View view7f090713;

  private View view7f090761;

  private View view7f090644;

  public EveryDayBatteryAnalysisActivity_ViewBinding(EveryDayBatteryAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EveryDayBatteryAnalysisActivity_ViewBinding(final EveryDayBatteryAnalysisActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // Views with a click handler are first found as a plain View, then cast for the field, kept,
    // and given a listener. Their message names both the field and the method.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = Utils.castView(view, com.braratra.captain.R.id.btn_save, "field 'mBtnSave'", Button.class);
    view7f0900d8 = view;
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession and passes
    // each accepted click on with the view; onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRelativeDetail = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_detail, "field 'mRelativeDetail'", RelativeLayout.class);
    target.mLinearSelect = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_select, "field 'mLinearSelect'", LinearLayout.class);
    target.mTvCarNo = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_carNo, "field 'mTvCarNo'", TextView.class);
    target.mTvBeforeElectric = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_before_electric, "field 'mTvBeforeElectric'", TextView.class);
    target.mTvReportTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_report_time, "field 'mTvReportTime'", TextView.class);
    target.mTvMiles = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_miles, "field 'mTvMiles'", TextView.class);
    target.mTvDChargeDura = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_dChargeDura, "field 'mTvDChargeDura'", TextView.class);
    target.mTvDChargeSoc = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_dChargeSoc, "field 'mTvDChargeSoc'", TextView.class);
    target.mTvDChargeNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_dChargeNum, "field 'mTvDChargeNum'", TextView.class);
    target.mTvNChargeDura = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_nChargeDura, "field 'mTvNChargeDura'", TextView.class);
    target.mTvNChargeSoc = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_nChargeSoc, "field 'mTvNChargeSoc'", TextView.class);
    target.mTvNChaegeNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_nChaegeNum, "field 'mTvNChaegeNum'", TextView.class);
    target.mBtnDismiss = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.btn_dismiss, "field 'mBtnDismiss'", Button.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
    target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
    view7f090713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
    view7f090761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_before_soc, "field 'mTvBeforeSoc' and method 'onViewClicked'");
    target.mTvBeforeSoc = Utils.castView(view, com.braratra.captain.R.id.tv_before_soc, "field 'mTvBeforeSoc'", DropdownButton.class);
    view7f090644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // mView is only looked up here; the activity uses it as the anchor for all three pop-ups.
    target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    EveryDayBatteryAnalysisActivity target = this.target;
    // A second unbind fails here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer references the views.
    target.mNavigation = null;
    target.mTvNum = null;
    target.mBtnSave = null;
    target.mRelativeDetail = null;
    target.mLinearSelect = null;
    target.mTvCarNo = null;
    target.mTvBeforeElectric = null;
    target.mTvReportTime = null;
    target.mTvMiles = null;
    target.mTvDChargeDura = null;
    target.mTvDChargeSoc = null;
    target.mTvDChargeNum = null;
    target.mTvNChargeDura = null;
    target.mTvNChargeSoc = null;
    target.mTvNChaegeNum = null;
    target.mBtnDismiss = null;
    target.mTvOrgan = null;
    target.mTvTime = null;
    target.mTvBeforeSoc = null;
    target.mView = null;

    // Listeners are removed from the four kept views so they no longer call into the activity.
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f090713.setOnClickListener(null);
    view7f090713 = null;
    view7f090761.setOnClickListener(null);
    view7f090761 = null;
    view7f090644.setOnClickListener(null);
    view7f090644 = null;
  }
}
