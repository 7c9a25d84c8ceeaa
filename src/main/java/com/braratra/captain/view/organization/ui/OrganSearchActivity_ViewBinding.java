/*
 * Binds an OrganSearchActivity's views into its fields and routes clicks on three views to its
 * onViewClicked handler. The two-argument constructor looks up each view by id under the source
 * view and throws if one is missing. It also keeps the three clickable views so unbind can later
 * detach their listeners. unbind may run only once, because it clears target before anything else
 * and a second call then fails the null check.
 */
package com.braratra.captain.view.organization.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class OrganSearchActivity_ViewBinding implements Unbinder {
  private OrganSearchActivity target;

  private View btnClearView;

  private View tvCancelView;

  private View relativeClearView;

  @UiThread
  public OrganSearchActivity_ViewBinding(OrganSearchActivity target) {
    // This searches from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganSearchActivity_ViewBinding(OrganSearchActivity target, View source) {
    this.target = target;

    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    View view;
    // The description string only feeds the error message thrown when btn_clear is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    btnClearView = view;
    // DebouncingOnClickListener drops repeat clicks until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mLinearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'mLinearHistory'", LinearLayout.class);
    target.mListSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'mListSearch'", ExpandableListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", RelativeLayout.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mLinearNoData'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emptyHint, "field 'mTvEmpty'", TextView.class);
    // tv_cancel has no field in the activity; the view is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_clear, "method 'onViewClicked'");
    relativeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganSearchActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated call hit the check above instead of touching views
    // that are already cleared.
    this.target = null;

    target.mEdtSearch = null;
    target.mBtnClear = null;
    target.mRvHistory = null;
    target.mLinearHistory = null;
    target.mListSearch = null;
    target.mLlEmpty = null;
    target.mLinearNoData = null;
    target.mTvEmpty = null;

    // The anonymous listeners hold target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    relativeClearView.setOnClickListener(null);
    relativeClearView = null;
  }
}
