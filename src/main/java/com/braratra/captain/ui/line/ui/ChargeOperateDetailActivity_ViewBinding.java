/*
 * Binds the four views that ChargeOperateDetailActivity marks with @BindView, looking each one up
 * by id under a root view and casting it to the field's type. No click listeners are attached, so
 * unbind only nulls the target's fields.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChargeOperateDetailActivity_ViewBinding implements Unbinder {
  private ChargeOperateDetailActivity target;

  public ChargeOperateDetailActivity_ViewBinding(ChargeOperateDetailActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeOperateDetailActivity_ViewBinding(ChargeOperateDetailActivity target, View source) {
    this.target = target;

    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChargeOperateDetailActivity target = this.target;
    // A second unbind throws instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.mRecyclerview = null;
    target.mLlEmpty = null;
    target.mSrl = null;
  }
}
