/*
 * Assigns the fragment's image and skip views from the given root and sends skip clicks to
 * onViewClicked. The DebouncingOnClickListener drops repeated clicks that arrive in quick
 * succession. unbind clears both fields and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.nodemedia.R;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  private View tvSkipView;

  @UiThread
  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_skip, "field 'mTvSkip' and method 'onViewClicked'");
    target.mTvSkip = Utils.castView(view, com.braratra.captain.R.id.tv_skip, "field 'mTvSkip'", TextView.class);
    // The skip view is kept so that unbind can remove its click listener.
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.mTvSkip = null;

    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}
