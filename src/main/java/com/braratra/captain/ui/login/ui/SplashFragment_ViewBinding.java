/*
 * Wires SplashFragment's views for ButterKnife. The constructor looks up the pager, the button and
 * the indicator in the inflated layout and stores them in the fragment's fields. It also routes
 * clicks on the button and on the skip text to onViewClicked. unbind reverses every step and can
 * run only once.
 */
package com.braratra.captain.ui.login.ui;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SplashFragment_ViewBinding implements Unbinder {
  private SplashFragment target;

  private View splashButtonView;

  private View skipView;

  /**
   * Each required lookup throws if the id is missing from the layout or has the wrong type; the
   * quoted text names the field or method in that error.
   */
  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    target.mSplashViewPager = Utils.findRequiredViewAsType(source, R.id.splash_viewPager, "field 'mSplashViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.splash_button, "field 'mSplashButton' and method 'onViewClicked'");
    target.mSplashButton = Utils.castView(view, R.id.splash_button, "field 'mSplashButton'", Button.class);
    splashButtonView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // cannot start the login screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashViewPager = null;
    target.mSplashButton = null;
    target.magicIndicator = null;

    // Removing the listeners stops the views from holding the fragment through their click
    // callbacks.
    splashButtonView.setOnClickListener(null);
    splashButtonView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
