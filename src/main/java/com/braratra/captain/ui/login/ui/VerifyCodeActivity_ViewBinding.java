/*
 * Wires VerifyCodeActivity's six views for ButterKnife and sends clicks on the resend text to
 * onViewClicked. The one-argument constructor uses the activity window's decor view as the root to
 * search. unbind clears the fields and the listener, and it can run only once.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.CodeEditView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class VerifyCodeActivity_ViewBinding implements Unbinder {
  private VerifyCodeActivity target;

  private View retrieveCodeView;

  public VerifyCodeActivity_ViewBinding(VerifyCodeActivity activity) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(activity, activity.getWindow().getDecorView());
  }

  public VerifyCodeActivity_ViewBinding(final VerifyCodeActivity target, View source) {
    this.target = target;

    View view;
    // The navigation id comes from the imported com.braratra.cloud.captain.R, as in the activity's
    // annotation; the other ids come from com.braratra.captain.R.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.cevCode = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.cev_code, "field 'cevCode'", CodeEditView.class);
    target.tvCodeTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_code_time, "field 'tvCodeTime'", TextView.class);
    target.llCodeTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_code_time, "field 'llCodeTime'", LinearLayout.class);
    target.llRetrieveCode = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_retrieve_code, "field 'llRetrieveCode'", LinearLayout.class);
    // Only the resend text gets a listener here; the code box reports input through the callback
    // set in initView.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_retrieve_code, "method 'onViewClicked'");
    retrieveCodeView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // triggers only one resend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigation = null;
    target.tvPhone = null;
    target.cevCode = null;
    target.tvCodeTime = null;
    target.llCodeTime = null;
    target.llRetrieveCode = null;

    // Removing the listener stops the view from holding the activity through its click callback.
    retrieveCodeView.setOnClickListener(null);
    retrieveCodeView = null;
  }
}
