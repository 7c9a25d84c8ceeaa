/*
 * Binds WarnStatisticsActivity's list, refresh layout, empty-state views, dropdowns and anchor
 * view by id, and sends clicks on the two dropdowns to its onViewClicked. Lookups are required and
 * type-checked, so the layout must hold every id with the expected view class. unbind clears the
 * activity's fields and then detaches both listeners; a second call throws.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WarnStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private WarnStatisticsActivity target;

  /**
   * These two fields exist only so unbind can clear the listeners.
   */
  private View dbParamListenedView;

  private View dbTimeListenedView;

  public WarnStatisticsActivity_ViewBinding(WarnStatisticsActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WarnStatisticsActivity_ViewBinding(final WarnStatisticsActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    // rv, tv_emptyHint and ll_empty use com.braratra.captain.R ids, while the rest use
    // com.braratra.cloud.captain.R. A missing id throws here.
    target.rv = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv, "field 'rv'", LuRecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_emptyHint, "field 'tvEmptyHint'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamListenedView = view;
    // The listener is debounced, so a click right after another is dropped. The view itself is
    // passed on so onViewClicked can tell the dropdowns apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_time, "field 'dbTime' and method 'onViewClicked'");
    target.dbTime = Utils.castView(view, R.id.db_time, "field 'dbTime'", DropdownButton.class);
    dbTimeListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain View lookup with no cast, since the activity uses this view only as the popups'
    // anchor.
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
  }

  @Override
  public void unbind() {
    WarnStatisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.rv = null;
    target.srl = null;
    target.tvEmptyHint = null;
    target.llEmpty = null;
    target.dbParam = null;
    target.dbTime = null;
    target.viewSelectLine = null;

    // Without this step each view would keep its listener, which holds the activity.
    dbParamListenedView.setOnClickListener(null);
    dbParamListenedView = null;
    dbTimeListenedView.setOnClickListener(null);
    dbTimeListenedView = null;
  }
}
