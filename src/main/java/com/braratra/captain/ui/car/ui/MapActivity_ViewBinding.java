/*
 * Binds the views of a MapActivity layout to that activity's fields with ButterKnife and routes
 * clicks on twelve views to the activity's single onViewClicked(View) handler. The work happens in
 * one pass in the two-argument constructor: each view is looked up under the given root, cast to
 * its field type, stored on the target, and given a debouncing click listener where it is
 * clickable. Every clickable view is also kept in a field of this binder, so unbind() can detach
 * its listener later. unbind() then nulls the target's view fields and can run only once per
 * binding.
 */
package com.braratra.captain.ui.car.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

/**
 * Holds the bound activity and the twelve click-bearing views; it implements ButterKnife's
 * Unbinder so the owner can release the bindings.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind(); a null value is what marks this binding
   * as already released.
   */
  private MapActivity target;

  /**
   * These references exist only so unbind() can remove the listeners. Four of them (ivBackView,
   * ivSearchView, playEndView, tvSearchView) have no matching field on the activity and are
   * reachable only from here.
   */
  private View dbParamView;
  private View dbTimeView;
  private View tvStartTimeView;
  private View tvEndTimeView;
  private View pullImageButtonView;
  private View playBeginImageButtonView;
  private View tvMultipleView;
  private View ibPlayView;
  private View ivBackView;
  private View ivSearchView;
  private View playEndView;
  private View tvSearchView;

  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing or wrongly typed view throws partway through, leaving the fields already set on
   * target in place and the rest unset.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message that findRequiredView raises
    // when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.db_param, "field 'dbParam' and method 'onViewClicked'");
    // castView checks the found view against DropdownButton and fails with the description if the
    // layout declares a different class.
    target.dbParam = Utils.castView(view, R.id.db_param, "field 'dbParam'", DropdownButton.class);
    dbParamView = view;
    // Every listener delegates to the same target method, so onViewClicked must tell the twelve
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.db_time, "field 'dbTime' and method 'onViewClicked'");
    target.dbTime = Utils.castView(view, R.id.db_time, "field 'dbTime'", DropdownButton.class);
    dbTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type in the layout satisfies it.
    target.viewSelectLine = Utils.findRequiredView(source, R.id.view_select_line, "field 'viewSelectLine'");
    // The ids come from two R classes, com.braratra.captain.R and com.braratra.cloud.captain.R. Both ids
    // must be present in the layout that source holds.
    target.tvSubtitle = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, com.braratra.captain.R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, com.braratra.captain.R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.monitor_map_amap, "field 'mapView'", MapView.class);
    target.trajView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.monitor_map_traj_operation, "field 'trajView'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.monitor_map_list, "field 'listView'", ListView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.monitor_traj_seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.monitor_traj_pull, "field 'pullImageButton' and method 'onViewClicked'");
    target.pullImageButton = Utils.castView(view, com.braratra.captain.R.id.monitor_traj_pull, "field 'pullImageButton'", ImageButton.class);
    pullImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.monitor_traj_play_begin, "field 'playBeginImageButton' and method 'onViewClicked'");
    target.playBeginImageButton = Utils.castView(view, com.braratra.captain.R.id.monitor_traj_play_begin, "field 'playBeginImageButton'", ImageButton.class);
    playBeginImageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flMap = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.fl_map, "field 'flMap'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_multiple, "field 'tvMultiple' and method 'onViewClicked'");
    target.tvMultiple = Utils.castView(view, com.braratra.captain.R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    tvMultipleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three ids come from the R class imported at the top, not from the
    // com.braratra.captain.R used by the surrounding lookups.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarSpeed = Utils.findRequiredViewAsType(source, R.id.tvCarSpeed, "field 'tvCarSpeed'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ib_play, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, com.braratra.captain.R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    ibPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // seekBar2 is a second SeekBar, found by R.id.seek_bar, separate from seekBar, which is bound
    // from monitor_traj_seekBar.
    target.seekBar2 = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar2'", SeekBar.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.llPlay = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    // Bound for the click handler only, so the description names just the method, and no field on
    // target receives this view.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.monitor_traj_play_end, "method 'onViewClicked'");
    playEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the binding in three steps: claim the target, null its view fields, then detach and
   * drop every listener held here.
   */
  @Override
  public void unbind() {
    // Copied to a local because the field is cleared before the target's fields are nulled.
    MapActivity target = this.target;
    // A second call fails here, before it can reach the listener views that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-one view fields the constructor assigned, so the activity no longer keeps
    // views once the bindings are released.
    target.dbParam = null;
    target.dbTime = null;
    target.viewSelectLine = null;
    target.tvSubtitle = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.mapView = null;
    target.trajView = null;
    target.listView = null;
    target.seekBar = null;
    target.pullImageButton = null;
    target.playBeginImageButton = null;
    target.flMap = null;
    target.tvMultiple = null;
    target.tvCarName = null;
    target.tvCarSpeed = null;
    target.tvTime = null;
    target.ibPlay = null;
    target.seekBar2 = null;
    target.navigation = null;
    target.llPlay = null;

    // Removing each listener drops the anonymous class's reference to target, and nulling the
    // field drops this binder's reference to the view.
    dbParamView.setOnClickListener(null);
    dbParamView = null;
    dbTimeView.setOnClickListener(null);
    dbTimeView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
    pullImageButtonView.setOnClickListener(null);
    pullImageButtonView = null;
    playBeginImageButtonView.setOnClickListener(null);
    playBeginImageButtonView = null;
    tvMultipleView.setOnClickListener(null);
    tvMultipleView = null;
    ibPlayView.setOnClickListener(null);
    ibPlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    playEndView.setOnClickListener(null);
    playEndView = null;
    // The last of the twelve listener views; if a clickable view is added to the constructor, its
    // field and its removal must be added here as well.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
