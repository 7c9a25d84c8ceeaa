/*
 * Connects BatteryActivity's annotated fields and click handler to views found under a root view,
 * and undoes that in unbind. Each of the three dropdown buttons is looked up, cast to
 * DropdownButton, assigned to its field and given a debouncing click listener that forwards to
 * onViewClicked. The view references are kept so unbind can detach those listeners.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.cloud.captain.R;

public class BatteryActivity_ViewBinding implements Unbinder {
  private BatteryActivity target;

  private View viewDbParam;
  private View viewDbLastTime;
  private View viewDbIntervalTime;

  /**
   * Uses the window's decor view as the search root, so all four views must be in the activity's
   * layout.
   */
  public BatteryActivity_ViewBinding(BatteryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BatteryActivity_ViewBinding(final BatteryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and method that need the
    // view, if the id is absent under source.
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    viewDbParam = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after another, so
    // a double tap opens a pop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_last_time, "field 'dbLastTime' and method 'onViewClicked'");
    target.dbLastTime = Utils.castView(view, R.id.db_last_time, "field 'dbLastTime'", DropdownButton.class);
    viewDbLastTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_interval_time, "field 'dbIntervalTime' and method 'onViewClicked'");
    target.dbIntervalTime = Utils.castView(view, R.id.db_interval_time, "field 'dbIntervalTime'", DropdownButton.class);
    viewDbIntervalTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider is bound as a plain View and gets no listener.
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
  }

  @Override
  public void unbind() {
    BatteryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbParam = null;
    target.dbLastTime = null;
    target.dbIntervalTime = null;
    target.viewSelectLine = null;

    // Removing the listeners stops the views from calling back into the activity.
    viewDbParam.setOnClickListener(null);
    viewDbParam = null;
    viewDbLastTime.setOnClickListener(null);
    viewDbLastTime = null;
    viewDbIntervalTime.setOnClickListener(null);
    viewDbIntervalTime = null;
  }
}
