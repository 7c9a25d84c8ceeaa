/*
 * Connects TalkRecordActivity's annotated fields and its onViewClicked handler to the views in the
 * activity's layout. The constructor looks up each view, stores it in the activity, and installs
 * click listeners on the back button and the three tabs. unbind reverses this by clearing the
 * activity's fields and detaching the listeners, and it may run only once per binding.
 */
package com.braratra.captain.ui.driver.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class TalkRecordActivity_ViewBinding implements Unbinder {
  private TalkRecordActivity target;

  /**
   * Holds each clickable view so that unbind can remove its listener; one such field exists for
   * each of the four click targets.
   */
  private View view7f09025a;

  private View view7f0904a6;

  private View view7f0904a2;

  private View view7f0904aa;

  @UiThread
  public TalkRecordActivity_ViewBinding(TalkRecordActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkRecordActivity_ViewBinding(final TalkRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.tvLastWeekTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_last_week_talk_num, "field 'tvLastWeekTalkNum'", TextView.class);
    target.ivLastWeekTab = Utils.findRequiredViewAsType(source, R.id.iv_last_week_tab, "field 'ivLastWeekTab'", ImageView.class);
    target.tvAllTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_all_talk_num, "field 'tvAllTalkNum'", TextView.class);
    target.tvOneMonthTalkNum = Utils.findRequiredViewAsType(source, R.id.tv_one_month_talk_num, "field 'tvOneMonthTalkNum'", TextView.class);
    target.ivOneMonthTab = Utils.findRequiredViewAsType(source, R.id.iv_one_month_tab, "field 'ivOneMonthTab'", ImageView.class);
    target.ivAllTab = Utils.findRequiredViewAsType(source, R.id.iv_all_tab, "field 'ivAllTab'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09025a = view;
    // The DebouncingOnClickListener wrapper drops a rapid repeat click before it reaches
    // onViewClicked, which gets the clicked view so it can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_last_week, "method 'onViewClicked'");
    view7f0904a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_month, "method 'onViewClicked'");
    view7f0904aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkRecordActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLastWeekTalkNum = null;
    target.ivLastWeekTab = null;
    target.tvAllTalkNum = null;
    target.tvOneMonthTalkNum = null;
    target.ivOneMonthTab = null;
    target.ivAllTab = null;

    // Listeners are detached so the views no longer hold callbacks into the activity.
    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f0904a6.setOnClickListener(null);
    view7f0904a6 = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f0904aa.setOnClickListener(null);
    view7f0904aa = null;
  }
}
