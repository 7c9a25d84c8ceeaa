/*
 * Binds the activity's three DropdownButton fields and viewSelectLine to views from the layout.
 * Clicks on the three buttons are routed to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root, so the content view must
 * already be set. unbind clears the fields and listeners and can run only once.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.cloud.captain.R;

public class MonitorMapTrackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind checks this to refuse a second call.
   */
  private MonitorMapTrackActivity target;

  /**
   * These views are kept so unbind can remove their click listeners.
   */
  private View dbParamView;
  private View dbLastTimeView;
  private View dbIntervalTimeView;

  public MonitorMapTrackActivity_ViewBinding(MonitorMapTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MonitorMapTrackActivity_ViewBinding(final MonitorMapTrackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamView = view;
    // The debouncing listener ignores clicks that follow too closely, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_last_time, "field 'dbLastTime' and method 'onViewClicked'");
    target.dbLastTime = Utils.castView(view, R.id.db_last_time, "field 'dbLastTime'", DropdownButton.class);
    dbLastTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_interval_time, "field 'dbIntervalTime' and method 'onViewClicked'");
    target.dbIntervalTime = Utils.castView(view, R.id.db_interval_time, "field 'dbIntervalTime'", DropdownButton.class);
    dbIntervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
  }

  @Override
  public void unbind() {
    MonitorMapTrackActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbParam = null;
    target.dbLastTime = null;
    target.dbIntervalTime = null;
    target.viewSelectLine = null;

    // Removing the listener stops the view from calling back into the released activity.
    dbParamView.setOnClickListener(null);
    dbParamView = null;
    dbLastTimeView.setOnClickListener(null);
    dbLastTimeView = null;
    dbIntervalTimeView.setOnClickListener(null);
    dbIntervalTimeView = null;
  }
}
