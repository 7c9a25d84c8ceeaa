/*
 * Binds the views of AttendanceRecordActivity's layout to the activity's fields through
 * ButterKnife, and wires both dropdown buttons to the activity's onViewClicked method.
 * Construction looks up every view at once, so it must run after the layout is inflated. unbind
 * reverses it by clearing each field and detaching both click listeners, and it may run only once.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.listview.xscrollview.XScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendanceRecordActivity_ViewBinding implements Unbinder {
  private AttendanceRecordActivity target;

  /**
   * Kept only so unbind can detach its listener; dbTimeClickView below serves the same purpose.
   */
  private View dbParamClickView;

  private View dbTimeClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public AttendanceRecordActivity_ViewBinding(AttendanceRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceRecordActivity_ViewBinding(final AttendanceRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error. Ids come from two R classes, and each must match
    // a view in the inflated layout.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.tvDateIndicator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_dateIndicator, "field 'tvDateIndicator'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Filter, "field 'tvFilter'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.socList = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.soc_list, "field 'socList'", ListViewForScrollView.class);
    target.energyCostScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.energy_cost_scrollView, "field 'energyCostScrollView'", XScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.icEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ic_empty, "field 'icEmpty'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_emptyHint, "field 'tvEmptyHint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamClickView = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a fast
    // double tap reaches onViewClicked once; both buttons share that one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_time, "field 'dbTime' and method 'onViewClicked'");
    target.dbTime = Utils.castView(view, R.id.db_time, "field 'dbTime'", DropdownButton.class);
    dbTimeClickView = view;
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
    AttendanceRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.tvDateIndicator = null;
    target.tvFilter = null;
    target.llTitle = null;
    target.socList = null;
    target.energyCostScrollView = null;
    target.srl = null;
    target.icEmpty = null;
    target.tvEmptyHint = null;
    target.llEmpty = null;
    target.dbParam = null;
    target.dbTime = null;
    target.viewSelectLine = null;

    // Listeners are removed so the views stop holding a reference to the activity through the
    // anonymous listener classes.
    dbParamClickView.setOnClickListener(null);
    dbParamClickView = null;
    dbTimeClickView.setOnClickListener(null);
    dbTimeClickView = null;
  }
}
