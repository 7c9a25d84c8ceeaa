package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.R;
import com.braratra.captain.view.navigation.Navigation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ToDoActivity_ViewBinding implements Unbinder {
  private ToDoActivity target;

  public ToDoActivity_ViewBinding(ToDoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ToDoActivity_ViewBinding(ToDoActivity target, View source) {
    this.target = target;

    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LuRecyclerView.class);
    // These two ids come from a different R class than the two above, and all four must be present
    // in the layout.
    target.mSrl = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'mNavigation'", Navigation.class);
  }

  @Override
  public void unbind() {
    ToDoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmpty = null;
    target.mRv = null;
    target.mSrl = null;
    target.mNavigation = null;
  }
}
