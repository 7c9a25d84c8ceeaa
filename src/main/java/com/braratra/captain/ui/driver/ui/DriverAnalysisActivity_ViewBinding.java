/*
 * Connects DriverAnalysisActivity's fields to the views of its layout through ButterKnife. It
 * routes clicks on the observation-point label, the top row, the parameter dropdown and the
 * change-driver icon to the activity's single onClick method. The constructor must run once the
 * content view exists, since every lookup is required. unbind clears the fields and listeners and
 * can be called only once, after which the activity's view fields are null.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.imageviewer.CircularImageView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class DriverAnalysisActivity_ViewBinding implements Unbinder {
  private DriverAnalysisActivity target;

  /**
   * These four views are kept only so unbind can remove their listeners.
   */
  private View tvObservationPointClickView;

  private View llTopClickView;

  private View dbParamClickView;

  private View ivChangeDriverClickView;

  /**
   * Searches from the window's decor view, so setContentView must have run first.
   */
  public DriverAnalysisActivity_ViewBinding(DriverAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverAnalysisActivity_ViewBinding(final DriverAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the field from the quoted
    // text; ids are drawn from two R classes and must all resolve in the same layout.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.icon = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.icon, "field 'icon'", CircularImageView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_DriverName, "field 'tvDriverName'", TextView.class);
    // Views that are both a field and a click target are found once, cast for the field, then
    // given a listener.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_ObservationPoint, "field 'tvObservationPoint' and method 'onClick'");
    target.tvObservationPoint = Utils.castView(view, com.braratra.captain.R.id.tv_ObservationPoint, "field 'tvObservationPoint'", TextView.class);
    tvObservationPointClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llEvaluation = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.gridview = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.gridview, "field 'gridview'", GridView.class);
    target.container = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.container, "field 'container'", FrameLayout.class);
    target.llObserverPoint = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_observerPoint, "field 'llObserverPoint'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_top, "field 'llTop' and method 'onClick'");
    target.llTop = Utils.castView(view, com.braratra.captain.R.id.ll_top, "field 'llTop'", LinearLayout.class);
    llTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tvDateRange = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_date_range, "field 'tvDateRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onClick'");
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    // The change-driver icon has no field in the activity; only its listener is bound, and onClick
    // recognises it by id.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_change_driver, "method 'onClick'");
    ivChangeDriverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DriverAnalysisActivity target = this.target;
    // Target is nulled below, so a second call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.icon = null;
    target.tvDriverName = null;
    target.tvObservationPoint = null;
    target.llEvaluation = null;
    target.tabLayout = null;
    target.gridview = null;
    target.container = null;
    target.llObserverPoint = null;
    target.llTop = null;
    target.llTab = null;
    target.tvDateRange = null;
    target.dbParam = null;
    target.viewSelectLine = null;

    // Removing the listeners breaks the references each anonymous listener holds to the activity.
    tvObservationPointClickView.setOnClickListener(null);
    tvObservationPointClickView = null;
    llTopClickView.setOnClickListener(null);
    llTopClickView = null;
    dbParamClickView.setOnClickListener(null);
    dbParamClickView = null;
    ivChangeDriverClickView.setOnClickListener(null);
    ivChangeDriverClickView = null;
  }
}
