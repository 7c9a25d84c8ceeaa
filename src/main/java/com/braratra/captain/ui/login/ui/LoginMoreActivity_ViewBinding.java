/*
 * Connects LoginMoreActivity's layout to its fields and click handler. The constructor looks up
 * each required id in the source view, assigns it to the activity's field, and registers a
 * debounced listener that forwards to onViewClicked. Views with a click binding are also kept in
 * this object's own fields. unbind() nulls the activity's fields, removes those listeners and
 * clears this object, and may run only once.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.ui.login.view.NoScrollViewPager;

/**
 * Binds the views and click listeners of LoginMoreActivity (the @BindView fields and the
 * @OnClick method), in the form of the other checked-in ButterKnife bindings.
 */
public class LoginMoreActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); a second unbind() uses this to detect the repeat call and throw.
   */
  private LoginMoreActivity target;
  /**
   * Each clickable view is held here only so unbind() can remove its listener.
   */
  private View ivpwdclearView;
  private View loginmorepasswordShowStyleView;
  private View loginmoreotheruserView;
  private View loginmorenetworksetView;
  private View loginmoreloginbuttonView;
  private View tvuseragreementView;
  private View tvforgetpwdView;
  private View tvprivacypolicyView;

  public LoginMoreActivity_ViewBinding(LoginMoreActivity target) {
    // With no source given, the activity's decor view is searched, which covers its whole content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginMoreActivity_ViewBinding(final LoginMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type. Layout and field changes must therefore stay in step.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_clear, "field 'ivPwdClear' and method 'onViewClicked'");
    target.ivPwdClear = Utils.castView(view, R.id.iv_pwd_clear, "field 'ivPwdClear'", ImageView.class);
    ivpwdclearView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvPwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'mIvPwd'", ImageView.class);
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearlayout'", LinearLayout.class);
    // Looked up once as a View so the same instance is cast for the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.login_more_password_showStyle, "field 'mLoginMorePasswordShowStyle' and method 'onViewClicked'");
    target.mLoginMorePasswordShowStyle = Utils.castView(view, R.id.login_more_password_showStyle, "field 'mLoginMorePasswordShowStyle'", ImageButton.class);
    loginmorepasswordShowStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_more_other_user, "field 'mLoginMoreOtherUser' and method 'onViewClicked'");
    target.mLoginMoreOtherUser = Utils.castView(view, R.id.login_more_other_user, "field 'mLoginMoreOtherUser'", LinearLayout.class);
    loginmoreotheruserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_more_network_set, "field 'mLoginMoreNetworkSet' and method 'onViewClicked'");
    target.mLoginMoreNetworkSet = Utils.castView(view, R.id.login_more_network_set, "field 'mLoginMoreNetworkSet'", TextView.class);
    loginmorenetworksetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The pager is bound only as a field; it gets no click listener here.
    target.mLoginMoreUserView = Utils.findRequiredViewAsType(source, R.id.login_more_user_view, "field 'mLoginMoreUserView'", NoScrollViewPager.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // The login button has no field on the activity; it is bound only for the click.
    view = Utils.findRequiredView(source, R.id.login_more_login_button, "method 'onViewClicked'");
    loginmoreloginbuttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useragreement, "method 'onViewClicked'");
    tvuseragreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
    tvforgetpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The last binding; every view wired above must exist in the layout, or construction stops at
    // the first one missing.
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvprivacypolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginMoreActivity target = this.target;
    // Calling unbind twice throws rather than failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so the activity no longer points at the views after
    // unbinding.
    target.cb_agreement = null;
    target.ivPwdClear = null;
    target.mIvPwd = null;
    target.linearlayout = null;
    target.mLoginMorePasswordShowStyle = null;
    target.mEdtPassword = null;
    target.mLoginMoreOtherUser = null;
    target.mLoginMoreNetworkSet = null;
    target.mLoginMoreUserView = null;
    target.tvLogin = null;
    target.progressBar = null;

    // Removing each listener drops the anonymous classes' hold on the activity; the view fields
    // are then cleared too.
    ivpwdclearView.setOnClickListener(null);
    ivpwdclearView = null;
    loginmorepasswordShowStyleView.setOnClickListener(null);
    loginmorepasswordShowStyleView = null;
    loginmoreotheruserView.setOnClickListener(null);
    loginmoreotheruserView = null;
    loginmorenetworksetView.setOnClickListener(null);
    loginmorenetworksetView = null;
    loginmoreloginbuttonView.setOnClickListener(null);
    loginmoreloginbuttonView = null;
    tvuseragreementView.setOnClickListener(null);
    tvuseragreementView = null;
    tvforgetpwdView.setOnClickListener(null);
    tvforgetpwdView = null;
    tvprivacypolicyView.setOnClickListener(null);
    tvprivacypolicyView = null;
  }
}
