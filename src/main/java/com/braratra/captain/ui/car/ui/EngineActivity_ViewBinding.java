/*
 * Connects EngineActivity's three dropdown buttons and selection line to views in a source layout,
 * in ButterKnife style. Each button's click goes to onViewClicked, and unbind reverses all of this
 * once.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.cloud.captain.R;

public class EngineActivity_ViewBinding implements Unbinder {
  private EngineActivity target;

  /**
   * These references are kept so unbind can detach the listeners after the target's fields are
   * nulled.
   */
  private View dbParamView;
  private View dbLastTimeView;
  private View dbIntervalTimeView;

  public EngineActivity_ViewBinding(EngineActivity target) {
    // The default source is the window's decor view, so the layout must already be set, or
    // findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  public EngineActivity_ViewBinding(final EngineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing; castView throws if the
    // view is not a DropdownButton.
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamView = view;
    // The debouncing listener drops rapid repeat clicks. All three buttons share onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_last_time, "field 'dbLastTime' and method 'onViewClicked'");
    target.dbLastTime = Utils.castView(view, R.id.db_last_time, "field 'dbLastTime'", DropdownButton.class);
    dbLastTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_interval_time, "field 'dbIntervalTime' and method 'onViewClicked'");
    target.dbIntervalTime = Utils.castView(view, R.id.db_interval_time, "field 'dbIntervalTime'", DropdownButton.class);
    dbIntervalTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The selection line only anchors popups, so it gets no click listener.
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
  }

  @Override
  public void unbind() {
    EngineActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbParam = null;
    target.dbLastTime = null;
    target.dbIntervalTime = null;
    target.viewSelectLine = null;

    // Each listener captures target, so clearing it releases the activity from the views.
    dbParamView.setOnClickListener(null);
    dbParamView = null;
    dbLastTimeView.setOnClickListener(null);
    dbLastTimeView = null;
    dbIntervalTimeView.setOnClickListener(null);
    dbIntervalTimeView = null;
  }
}
