/*
 * Connects the activity's annotated fields to views found under a root view and hooks the
 * relative_clear view's click to onViewClicked; unbind releases these references. Each lookup is
 * required, so a missing id fails at binding time rather than later.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrganSearchAllActivity_ViewBinding implements Unbinder {
  private OrganSearchAllActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f09047e;

  public OrganSearchAllActivity_ViewBinding(OrganSearchAllActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public OrganSearchAllActivity_ViewBinding(final OrganSearchAllActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mLinearHistory = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_history, "field 'mLinearHistory'", LinearLayout.class);
    target.mRelativeContent = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_content, "field 'mRelativeContent'", RelativeLayout.class);
    target.mTab = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.indicator, "field 'mTab'", MagicIndicator.class);
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.relative_clear, "method 'onViewClicked'");
    view7f09047e = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrganSearchAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.mRvHistory = null;
    target.mLinearHistory = null;
    target.mRelativeContent = null;
    target.mTab = null;

    view7f09047e.setOnClickListener(null);
    view7f09047e = null;
  }
}
