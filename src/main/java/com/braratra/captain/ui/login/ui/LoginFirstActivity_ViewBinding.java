/*
 * Wires the views of a LoginFirstActivity layout into that activity's fields with ButterKnife,
 * routes clicks on eight views to its onViewClicked method, and undoes all of this in unbind. The
 * constructor finds each view under a root view, which is the window's decor view by default. It
 * assigns the typed views to the target's fields and attaches a debouncing click listener to each
 * clickable view. It keeps a private reference to every clickable view so unbind can detach its
 * listener. unbind is meant to run once, after the activity is done with its views; a second call
 * throws.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class LoginFirstActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private LoginFirstActivity target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can remove its listener. The
   * listeners capture target, so a view left with its listener would keep the activity reachable.
   */
  private View view7f090388;

  private View view7f090387;

  private View view7f09027c;

  private View view7f09028f;

  private View view7f090386;

  private View view7f090772;

  private View view7f0906ba;

  private View view7f090724;

  public LoginFirstActivity_ViewBinding(LoginFirstActivity target) {
    // Uses the decor view as root so ids are found anywhere in the activity's content; the content
    // must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginFirstActivity_ViewBinding(final LoginFirstActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText; the quoted text names the field
    // in that error.
    target.mEdtUser = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'mEdtUser'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    // Fetched as a plain View first because the same view both fills a field and gets a listener;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.login_first_password_showStyle, "field 'mLoginFirstPasswordShowStyle' and method 'onViewClicked'");
    target.mLoginFirstPasswordShowStyle = Utils.castView(view, R.id.login_first_password_showStyle, "field 'mLoginFirstPasswordShowStyle'", ImageButton.class);
    view7f090388 = view;
    // Every handler passes the clicked view on, so onViewClicked can switch on its id; debouncing
    // keeps a quick double tap from running it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_first_network_set, "field 'mLoginFirstNetworkSet' and method 'onViewClicked'");
    target.mLoginFirstNetworkSet = Utils.castView(view, R.id.login_first_network_set, "field 'mLoginFirstNetworkSet'", TextView.class);
    view7f090387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name_clear, "field 'ivNameClear' and method 'onViewClicked'");
    target.ivNameClear = Utils.castView(view, R.id.iv_name_clear, "field 'ivNameClear'", ImageView.class);
    view7f09027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_clear, "field 'ivPwdClear' and method 'onViewClicked'");
    target.ivPwdClear = Utils.castView(view, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    view7f09028f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mIvUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'mIvUser'", ImageView.class);
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvPwd'", ImageView.class);
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    // This view and the three after it get a listener but no field, so the private reference is
    // the only one kept for unbind.
    view = Utils.findRequiredView(source, R.id.login_first_login_button, "method 'onViewClicked'");
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useragreement, "method 'onViewClicked'");
    view7f090772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    view7f0906ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    view7f090724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the rest of the method can still clear the
    // activity's fields.
    LoginFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtUser = null;
    target.mEdtPassword = null;
    target.mLoginFirstPasswordShowStyle = null;
    target.mLoginFirstNetworkSet = null;
    target.ivNameClear = null;
    target.ivPwdClear = null;
    target.tvLogin = null;
    target.progressBar = null;
    target.mIvUser = null;
    target.mIvPwd = null;
    target.cb_agreement = null;

    // Detaching each listener removes the path from the view back to the activity through the
    // anonymous handlers.
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
    view7f09027c.setOnClickListener(null);
    view7f09027c = null;
    view7f09028f.setOnClickListener(null);
    view7f09028f = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f090772.setOnClickListener(null);
    view7f090772 = null;
    view7f0906ba.setOnClickListener(null);
    view7f0906ba = null;
    view7f090724.setOnClickListener(null);
    view7f090724 = null;
  }
}
