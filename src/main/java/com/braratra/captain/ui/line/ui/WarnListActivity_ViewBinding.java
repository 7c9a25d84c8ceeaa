/*
 * Binds WarnListActivity's views by id to its fields and routes clicks on the three dropdown
 * buttons and the dealt and not-dealt text views to its single onViewClicked handler. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and throws when an id is absent or has the wrong type. The listened-view fields keep the clicked
 * views so that unbind can detach their listeners. unbind may be called only once, and it clears
 * both the activity's fields and this object's own.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class WarnListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  private WarnListActivity target;

  /**
   * Kept only so unbind can remove the listener from this view; the other listened-view fields
   * serve the same purpose.
   */
  private View dbParamListenedView;

  private View dbTimeListenedView;

  private View dbWarnListenedView;

  private View tvDealtListenedView;

  private View tvNotDealListenedView;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched.
   */
  public WarnListActivity_ViewBinding(WarnListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WarnListActivity_ViewBinding(final WarnListActivity target, View source) {
    this.target = target;

    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    View view;
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamListenedView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap
    // reaches the handler once. Every handler here passes the view on so onViewClicked can branch
    // on its id.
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
    // The id is db_behavior while the field is dbWarn; the lookup goes by id.
    view = Utils.findRequiredView(source, R.id.db_behavior, "field 'dbWarn' and method 'onViewClicked'");
    target.dbWarn = Utils.castView(view, R.id.db_behavior, "field 'dbWarn'", DropdownButton.class);
    dbWarnListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    // These ids come from com.braratra.captain.R, while the dropdown ids come from
    // com.braratra.cloud.captain.R. The bound layout must contain both sets.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_dealt, "field 'tvDealt' and method 'onViewClicked'");
    target.tvDealt = Utils.castView(view, com.braratra.captain.R.id.tv_dealt, "field 'tvDealt'", TextView.class);
    tvDealtListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_not_deal, "field 'tvNotDeal' and method 'onViewClicked'");
    target.tvNotDeal = Utils.castView(view, com.braratra.captain.R.id.tv_not_deal, "field 'tvNotDeal'", TextView.class);
    tvNotDealListenedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSelect = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    target.llDealType = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_deal_type, "field 'llDealType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WarnListActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listened views that are nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.dbParam = null;
    target.dbTime = null;
    target.dbWarn = null;
    target.viewSelectLine = null;
    target.tvDealt = null;
    target.tvNotDeal = null;
    target.llSelect = null;
    target.llDealType = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity.
    dbParamListenedView.setOnClickListener(null);
    dbParamListenedView = null;
    dbTimeListenedView.setOnClickListener(null);
    dbTimeListenedView = null;
    dbWarnListenedView.setOnClickListener(null);
    dbWarnListenedView = null;
    tvDealtListenedView.setOnClickListener(null);
    tvDealtListenedView = null;
    tvNotDealListenedView.setOnClickListener(null);
    tvNotDealListenedView = null;
  }
}
