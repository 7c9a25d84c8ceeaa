/*
 * Connects HomeMsgBevWarnFragment to its inflated view. The constructor finds each required view
 * by id, casts it to the field's type, stores it in the fragment, and routes clicks on the card to
 * onViewClicked. unbind reverses this by nulling those fields and removing the click listener, and
 * it may run only once per binding.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class HomeMsgBevWarnFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is how a second unbind call is detected.
   */
  private HomeMsgBevWarnFragment target;

  /**
   * Kept only so unbind can remove the click listener from the card.
   */
  private View rlItemView;

  public HomeMsgBevWarnFragment_ViewBinding(final HomeMsgBevWarnFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field named in its message if the id is missing from source, so
    // the layout must contain every view listed here.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    // viewRedDot is a plain View, so no cast is needed.
    target.viewRedDot = Utils.findRequiredView(source, R.id.view_red_dot, "field 'viewRedDot'");
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvWarnType = Utils.findRequiredViewAsType(source, R.id.tv_warn_type, "field 'tvWarnType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBevNameOne = Utils.findRequiredViewAsType(source, R.id.tv_bev_name_one, "field 'tvBevNameOne'", TextView.class);
    target.tvBevNumOne = Utils.findRequiredViewAsType(source, R.id.tv_bev_num_one, "field 'tvBevNumOne'", TextView.class);
    target.tvBevNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_bev_name_two, "field 'tvBevNameTwo'", TextView.class);
    target.tvBevNumTwo = Utils.findRequiredViewAsType(source, R.id.tv_bev_num_two, "field 'tvBevNumTwo'", TextView.class);
    target.tvBevNameThree = Utils.findRequiredViewAsType(source, R.id.tv_bev_name_three, "field 'tvBevNameThree'", TextView.class);
    target.tvBevNumThree = Utils.findRequiredViewAsType(source, R.id.tv_bev_num_three, "field 'tvBevNumThree'", TextView.class);
    target.rlFatigue = Utils.findRequiredViewAsType(source, R.id.rl_fatigue, "field 'rlFatigue'", RelativeLayout.class);
    // rl_item is looked up once and serves both as the rlItem field and as the click source.
    view = Utils.findRequiredView(source, R.id.rl_item, "field 'rlItem' and method 'onViewClicked'");
    target.rlItem = Utils.castView(view, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    rlItemView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not send two read requests or start the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeMsgBevWarnFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvCarNum = null;
    target.viewRedDot = null;
    target.tvLine = null;
    target.tvDriverName = null;
    target.tvWarnType = null;
    target.tvTime = null;
    target.tvBevNameOne = null;
    target.tvBevNumOne = null;
    target.tvBevNameTwo = null;
    target.tvBevNumTwo = null;
    target.tvBevNameThree = null;
    target.tvBevNumThree = null;
    target.rlFatigue = null;
    target.rlItem = null;
    target.tvEmpty = null;

    // Removing the listener stops the released view from calling back into the fragment.
    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
