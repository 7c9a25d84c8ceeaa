/*
 * Binds PhoneNumberActivity's views and click handlers in the ButterKnife style. The constructor
 * looks up navigation and tvPhone and wires both clickable views to onViewClicked through
 * debouncing listeners, and unbind undoes all of it. It has to run after the activity's layout is
 * set, because every lookup is required and throws on a missing id.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  private PhoneNumberActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View phoneInvalidView;

  private View nextButtonView;

  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity activity) {
    // The window's decor view is the root for every lookup below.
    this(activity, activity.getWindow().getDecorView());
  }

  public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
    this.target = target;

    View view;
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_phone_invalid, "method 'onViewClicked'");
    phoneInvalidView = view;
    // Debouncing drops a second click that arrives while one is still being handled, so a double
    // tap on bt_next starts VerifyCodeActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.bt_next, "method 'onViewClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhoneNumberActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.tvPhone = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    phoneInvalidView.setOnClickListener(null);
    phoneInvalidView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
