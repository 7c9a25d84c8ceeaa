package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class ToDoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ToDoDetailActivity target;

  /**
   * Each of the six view fields below keeps one clickable view so unbind can remove its listener;
   * otherwise the view would keep the anonymous listener and, through it, the activity.
   */
  private View view7f0900dc;

  private View view7f090618;

  private View view7f0906bb;

  private View view7f090630;

  private View view7f0900d0;

  private View view7f0906f0;

  /**
   * Uses the window's decor view as the search root, so a view anywhere in the activity window can
   * be found; the content must already be set, or the required lookups fail.
   */
  public ToDoDetailActivity_ViewBinding(ToDoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToDoDetailActivity_ViewBinding(final ToDoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in the quoted text, when
    // the id is missing from the source. The cast variants also fail when the view has another
    // type, so a layout change that drops or retypes a view breaks binding here rather than later.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    // Clickable views are found once, cast into the field, kept in a view field and then given a
    // listener; the same steps repeat for tvElt, tvFuel, tvAir, btnNoTalk and tvMore.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_talk, "field 'btnTalk' and method 'onViewClicked'");
    target.btnTalk = Utils.castView(view, com.braratra.captain.R.id.btn_talk, "field 'btnTalk'", Button.class);
    view7f0900dc = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // handled, so a double tap reaches onViewClicked once. All six views share that one handler,
    // which receives the clicked view v so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The display-only fields from here on get no listener, so they need no entry in the listener
    // teardown at the end of unbind.
    target.tvDrvName = Utils.findRequiredViewAsType(source, R.id.tv_drvName, "field 'tvDrvName'", TextView.class);
    target.tvOrganName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_organName, "field 'tvOrganName'", TextView.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_LineName, "field 'tvLineName'", TextView.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_CarNo, "field 'tvCarNo'", TextView.class);
    target.tvLastTalkTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_lastTalkTime, "field 'tvLastTalkTime'", TextView.class);
    target.tvBhvShow = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_bhvShow, "field 'tvBhvShow'", TextView.class);
    target.tvBhvRank = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_bhvRank, "field 'tvBhvRank'", TextView.class);
    target.tvRiskBhvNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_riskBhvNum, "field 'tvRiskBhvNum'", TextView.class);
    target.tvUnnormalBhvNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_unnormalBhvNum, "field 'tvUnnormalBhvNum'", TextView.class);
    target.tvAbnBhvNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_abnBhvNum, "field 'tvAbnBhvNum'", TextView.class);
    target.tvRngEltMile = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_rngEltMile, "field 'tvRngEltMile'", TextView.class);
    target.tvM100BhvNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_m100BhvNum, "field 'tvM100BhvNum'", TextView.class);
    target.tvLineAvgM100BhvNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_lineAvgM100BhvNum, "field 'tvLineAvgM100BhvNum'", TextView.class);
    target.tvBhvComparison = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_bhvComparison, "field 'tvBhvComparison'", TextView.class);
    target.linearScoreShow = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_scoreShow, "field 'linearScoreShow'", LinearLayout.class);
    target.tvScore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvScoreRank = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_scoreRank, "field 'tvScoreRank'", TextView.class);
    target.tvRisingRank = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_risingRank, "field 'tvRisingRank'", TextView.class);
    target.tvShow = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Show, "field 'tvShow'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Rank, "field 'tvRank'", TextView.class);
    target.tvM100Ene = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_m100Ene, "field 'tvM100Ene'", TextView.class);
    target.tvLineAvg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_lineAvg, "field 'tvLineAvg'", TextView.class);
    target.tvComparison = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_Comparison, "field 'tvComparison'", TextView.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_Elt, "field 'tvElt' and method 'onViewClicked'");
    target.tvElt = Utils.castView(view, com.braratra.captain.R.id.tv_Elt, "field 'tvElt'", TextView.class);
    view7f090618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_fuel, "field 'tvFuel' and method 'onViewClicked'");
    target.tvFuel = Utils.castView(view, com.braratra.captain.R.id.tv_fuel, "field 'tvFuel'", TextView.class);
    view7f0906bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_air, "field 'tvAir' and method 'onViewClicked'");
    target.tvAir = Utils.castView(view, com.braratra.captain.R.id.tv_air, "field 'tvAir'", TextView.class);
    view7f090630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_noTalk, "field 'btnNoTalk' and method 'onViewClicked'");
    target.btnNoTalk = Utils.castView(view, com.braratra.captain.R.id.btn_noTalk, "field 'btnNoTalk'", Button.class);
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, com.braratra.captain.R.id.tv_more, "field 'tvMore'", TextView.class);
    view7f0906f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLineAverage = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_line_average, "field 'tvLineAverage'", TextView.class);
    target.tvEn = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_en, "field 'tvEn'", TextView.class);
  }

  @Override
  public void unbind() {
    ToDoDetailActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // with this exception, instead of nulling fields on an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the activity object outlives its
    // layout; any code in the activity that touches these fields after unbind sees null.
    target.mNavigation = null;
    target.btnTalk = null;
    target.tvDrvName = null;
    target.tvOrganName = null;
    target.tvLineName = null;
    target.tvCarNo = null;
    target.tvLastTalkTime = null;
    target.tvBhvShow = null;
    target.tvBhvRank = null;
    target.tvRiskBhvNum = null;
    target.tvUnnormalBhvNum = null;
    target.tvAbnBhvNum = null;
    target.tvRngEltMile = null;
    target.tvM100BhvNum = null;
    target.tvLineAvgM100BhvNum = null;
    target.tvBhvComparison = null;
    target.linearScoreShow = null;
    target.tvScore = null;
    target.tvScoreRank = null;
    target.tvRisingRank = null;
    target.tvShow = null;
    target.tvRank = null;
    target.tvM100Ene = null;
    target.tvLineAvg = null;
    target.tvComparison = null;
    target.tvElt = null;
    target.tvFuel = null;
    target.tvAir = null;
    target.btnNoTalk = null;
    target.tvMore = null;
    target.tvLineAverage = null;
    target.tvEn = null;

    // Each listener is detached before its reference is dropped, because the listener holds the
    // final target and would otherwise keep the activity reachable from its view.
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
    view7f090618.setOnClickListener(null);
    view7f090618 = null;
    view7f0906bb.setOnClickListener(null);
    view7f0906bb = null;
    view7f090630.setOnClickListener(null);
    view7f090630 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f0906f0.setOnClickListener(null);
    view7f0906f0 = null;
  }
}
