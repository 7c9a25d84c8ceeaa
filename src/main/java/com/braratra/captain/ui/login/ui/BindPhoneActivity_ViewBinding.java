/*
 * Connects BindPhoneActivity's annotated fields to views found under a root view, and routes
 * clicks on Next, the clear icon and the skip link to its onViewClicked. The one-argument
 * constructor uses the activity window's decor view as that root. Each lookup is required, so a
 * missing or wrongly typed view fails at bind time with a message naming the field. unbind clears
 * the fields and listeners, and it throws if called a second time.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so that unbind can detach their click listeners.
   */
  private View btNextView;
  private View ivPhoneClearView;
  private View tvBindJumpView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.bt_next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, com.braratra.captain.R.id.bt_next, "field 'btNext'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap on Next doesn't run checkPhone twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.iv_phone_clear, "field 'ivPhoneClear' and method 'onViewClicked'");
    target.ivPhoneClear = Utils.castView(view, com.braratra.captain.R.id.iv_phone_clear, "field 'ivPhoneClear'", ImageView.class);
    ivPhoneClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBindJump = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_bind_jump, "field 'llBindJump'", LinearLayout.class);
    target.tvBindTip = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_bind_tip, "field 'tvBindTip'", TextView.class);
    // The skip link has no field, only a click route to onViewClicked.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_bind_jump, "method 'onViewClicked'");
    tvBindJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.btNext = null;
    target.etPhone = null;
    target.ivPhoneClear = null;
    target.llBindJump = null;
    target.tvBindTip = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ivPhoneClearView.setOnClickListener(null);
    ivPhoneClearView = null;
    tvBindJumpView.setOnClickListener(null);
    tvBindJumpView = null;
  }
}
