/*
 * Binds each annotated field of MileageReportActivity to its view by id and routes clicks on the
 * organ and time buttons to onViewClicked. Unqualified R here resolves to
 * com.braratra.cloud.captain.R, so ids written as plain R here are written as
 * com.braratra.captain.R in the activity, and the reverse. unbind clears the fields and both click
 * listeners; it can run only once.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.listview.xscrollview.ObservableScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MileageReportActivity_ViewBinding implements Unbinder {
  private MileageReportActivity target;

  /**
   * Kept so unbind can still detach the listeners after the target's fields are nulled.
   */
  private View mTvOrganView;
  private View mTvTimeView;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the lookups fail.
   */
  public MileageReportActivity_ViewBinding(MileageReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MileageReportActivity_ViewBinding(final MileageReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing or has another type, with the field name
    // in the message.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListViewForScrollView.class);
    target.energyCostScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.energy_cost_scrollView, "field 'energyCostScrollView'", ObservableScrollView.class);
    target.llLineOrCar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_line_or_car, "field 'llLineOrCar'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.txvRngOprtDuraTrTotal = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_rngOprtDuraTrTotal, "field 'txvRngOprtDuraTrTotal'", TextView.class);
    target.txvRngMileTotal = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txv_rngMileTotal, "field 'txvRngMileTotal'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_carType, "field 'mTvCarType'", TextView.class);
    // One lookup serves both the field and the click binding; the cast to DropdownButton comes
    // after.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan' and method 'onViewClicked'");
    target.mTvOrgan = Utils.castView(view, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", DropdownButton.class);
    mTvOrganView = view;
    // The debouncing listener drops a second tap that arrives in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onViewClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", DropdownButton.class);
    mTvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Looked up as a plain View because the activity only uses it as the popup anchor.
    target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
    target.mTvNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_data, "field 'mTvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    MileageReportActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.listView = null;
    target.energyCostScrollView = null;
    target.llLineOrCar = null;
    target.srl = null;
    target.txvRngOprtDuraTrTotal = null;
    target.txvRngMileTotal = null;
    target.llTitle = null;
    target.mTvCarType = null;
    target.mTvOrgan = null;
    target.mTvTime = null;
    target.mView = null;
    target.mTvNoData = null;

    // The saved views are still needed here because target.mTvOrgan and target.mTvTime were
    // already nulled above.
    mTvOrganView.setOnClickListener(null);
    mTvOrganView = null;
    mTvTimeView.setOnClickListener(null);
    mTvTimeView = null;
  }
}
