/*
 * Links AboutActivity's fields and click handlers to views in the inflated layout. The constructor
 * looks up the three bound fields and the tel1 and tel2 views, then attaches debouncing click
 * listeners that call callTel1 and callTel2. It keeps the target and both clickable views so that
 * unbind can null the fields, detach the listeners and release them.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.navigation.Navigation;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tel1View;

  private View tel2View;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so every bound id is searched in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description is only used in that error message.
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", TextView.class);
    target.navigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'navigation'", Navigation.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tel1, "method 'callTel1'");
    // Kept so that unbind can remove this listener later.
    tel1View = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap dials once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callTel1(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tel2, "method 'callTel2'");
    tel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callTel2(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionName = null;
    target.navigation = null;
    target.ivTop = null;

    // Removing the listeners releases their references to the activity through the captured
    // target.
    tel1View.setOnClickListener(null);
    tel1View = null;
    tel2View.setOnClickListener(null);
    tel2View = null;
  }
}
