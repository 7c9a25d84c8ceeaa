/*
 * Connects the layout's views to the fields of MapMonitorActivity and sends taps on the three
 * linear layouts to its onViewClicked method. unbind reverses this by clearing those fields and
 * detaching the listeners, and it may run only once.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.ui.line.view.CarInfoBoxView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class MapMonitorActivity_ViewBinding implements Unbinder {
  private MapMonitorActivity target;

  /**
   * Kept so that unbind can detach the click listeners after the target's fields are cleared.
   */
  private View viewLinearEle;
  private View viewLinearUp;
  private View viewLinearDown;

  public MapMonitorActivity_ViewBinding(MapMonitorActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MapMonitorActivity_ViewBinding(final MapMonitorActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws with the quoted field name in the message.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.carInfoBoxView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.car_info_box, "field 'carInfoBoxView'", CarInfoBoxView.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_ele, "field 'linear_ele' and method 'onViewClicked'");
    target.linear_ele = Utils.castView(view, com.braratra.captain.R.id.linear_ele, "field 'linear_ele'", LinearLayout.class);
    viewLinearEle = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_up, "field 'linear_up' and method 'onViewClicked'");
    target.linear_up = Utils.castView(view, com.braratra.captain.R.id.linear_up, "field 'linear_up'", LinearLayout.class);
    viewLinearUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_down, "field 'linear_down' and method 'onViewClicked'");
    target.linear_down = Utils.castView(view, com.braratra.captain.R.id.linear_down, "field 'linear_down'", LinearLayout.class);
    viewLinearDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txvLowPowerNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.txvLowPowerNum, "field 'txvLowPowerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MapMonitorActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.carInfoBoxView = null;
    target.linear_ele = null;
    target.linear_up = null;
    target.linear_down = null;
    target.txvLowPowerNum = null;

    viewLinearEle.setOnClickListener(null);
    viewLinearEle = null;
    viewLinearUp.setOnClickListener(null);
    viewLinearUp = null;
    viewLinearDown.setOnClickListener(null);
    viewLinearDown = null;
  }
}
