/*
 * Connects FunctionListActivity's annotated fields and its edit click to views found under a given
 * root view. The one-argument constructor uses the window's decor view as the root. Each lookup is
 * required, so a missing view id or a wrong view type fails right away during binding.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.navigation.Navigation;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FunctionListActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind, which sets it to null and uses it to detect a second unbind.
   */
  private FunctionListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvEditClickView;

  public FunctionListActivity_ViewBinding(FunctionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FunctionListActivity_ViewBinding(final FunctionListActivity target, View source) {
    this.target = target;

    target.tvDragIntro = Utils.findRequiredViewAsType(source, R.id.tv_drag_intro, "field 'tvDragIntro'", TextView.class);
    target.rvMyFunction = Utils.findRequiredViewAsType(source, R.id.rv_my_function, "field 'rvMyFunction'", RecyclerView.class);
    target.navigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'navigation'", Navigation.class);
    target.miTab = Utils.findRequiredViewAsType(source, R.id.mi_tab, "field 'miTab'", MagicIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditClickView = view;
    // A debouncing listener passes the edit button's click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvAllFunction = Utils.findRequiredViewAsType(source, R.id.rv_all_function, "field 'rvAllFunction'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunctionListActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field and the click listener so the activity no longer keeps the views.
    target.tvDragIntro = null;
    target.rvMyFunction = null;
    target.navigation = null;
    target.miTab = null;
    target.tvEdit = null;
    target.rvAllFunction = null;

    tvEditClickView.setOnClickListener(null);
    tvEditClickView = null;
  }
}
