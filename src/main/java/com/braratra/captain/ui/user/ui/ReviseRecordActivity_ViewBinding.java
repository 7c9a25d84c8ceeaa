/*
 * Binds ReviseRecordActivity's views by id and routes clicks on the three dropdown buttons to its
 * onViewClicked through debouncing listeners. The one-argument constructor searches the activity
 * window's decor view, so it needs the layout to be set first. unbind reverses the binding: it
 * drops the target first, so a second call throws, then clears the activity's view fields and
 * detaches each click listener.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class ReviseRecordActivity_ViewBinding implements Unbinder {
  private ReviseRecordActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's own fields have been
   * nulled.
   */
  private View dbParamView;
  private View dbTimeView;
  private View dbBehaviorView;

  public ReviseRecordActivity_ViewBinding(ReviseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviseRecordActivity_ViewBinding(final ReviseRecordActivity target, View source) {
    this.target = target;

    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    View view;
    // A missing id fails the lookup; the description string names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamView = view;
    // The debouncing listener ignores further clicks until the next frame, so a double tap opens a
    // popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_time, "field 'dbTime' and method 'onViewClicked'");
    target.dbTime = Utils.castView(view, R.id.db_time, "field 'dbTime'", DropdownButton.class);
    dbTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_behavior, "field 'dbBehavior' and method 'onViewClicked'");
    target.dbBehavior = Utils.castView(view, R.id.db_behavior, "field 'dbBehavior'", DropdownButton.class);
    dbBehaviorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
  }

  @Override
  public void unbind() {
    ReviseRecordActivity target = this.target;
    // Nulling target before the cleanup makes any later unbind call fail fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.dbParam = null;
    target.dbTime = null;
    target.dbBehavior = null;
    target.viewSelectLine = null;

    dbParamView.setOnClickListener(null);
    dbParamView = null;
    dbTimeView.setOnClickListener(null);
    dbTimeView = null;
    dbBehaviorView.setOnClickListener(null);
    dbBehaviorView = null;
  }
}
