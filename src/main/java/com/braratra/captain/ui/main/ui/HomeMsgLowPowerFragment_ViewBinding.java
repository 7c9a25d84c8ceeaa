/*
 * Attaches HomeMsgLowPowerFragment to its inflated view. The constructor resolves each required
 * view by id into the fragment's fields and routes debounced clicks on the card to onViewClicked.
 * unbind nulls those fields, removes the listener, and throws if called a second time.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class HomeMsgLowPowerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a second call is detected.
   */
  private HomeMsgLowPowerFragment target;

  /**
   * Held so unbind can detach the click listener.
   */
  private View rlItemView;

  public HomeMsgLowPowerFragment_ViewBinding(final HomeMsgLowPowerFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw with the field named in its message, so the layout must
    // provide every view listed here.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvSoc = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_soc, "field 'tvSoc'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    // The same rl_item view feeds both the rlItem field and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rlItem' and method 'onViewClicked'");
    target.rlItem = Utils.castView(view, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    rlItemView = view;
    // Rapid repeated taps are dropped, so one tap yields one read request and one opened screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMsgLowPowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNum = null;
    target.viewRedDot = null;
    target.tvCarType = null;
    target.tvLine = null;
    target.tvSoc = null;
    target.tvMileage = null;
    target.rlItem = null;
    target.tvTime = null;
    target.tvEmpty = null;

    // Detaching the listener keeps the released view from calling into the fragment.
    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
