/*
 * Connects ExecutorSearchActivity's view fields and click handlers to the views under a root view,
 * and undoes that on unbind. Each lookup requires the view to exist and to match the field's type.
 * The clear button, the cancel text and the clear-history row all forward clicks to onViewClicked
 * through DebouncingOnClickListener, which drops repeat clicks that arrive too quickly. These
 * three clickable views are kept in fields so unbind can detach their listeners.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.R;

public class ExecutorSearchActivity_ViewBinding implements Unbinder {
  private ExecutorSearchActivity target;

  private View view2131297885;

  private View view2131296451;

  private View view2131297406;

  public ExecutorSearchActivity_ViewBinding(ExecutorSearchActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ExecutorSearchActivity_ViewBinding(final ExecutorSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    // btn_clear is both a bound field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mLinearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'mLinearHistory'", LinearLayout.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'", LuRecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", RelativeLayout.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mLinearNoData'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emptyHint, "field 'mTvEmpty'", TextView.class);
    // tv_cancel and relative_clear have no field in the activity; they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_clear, "method 'onViewClicked'");
    view2131297406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExecutorSearchActivity target = this.target;
    // A second unbind call fails here instead of running on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields and detaching the listeners lets the views be released
    // and stops clicks from reaching an unbound activity.
    target.mEdtSearch = null;
    target.mBtnClear = null;
    target.mRvHistory = null;
    target.mLinearHistory = null;
    target.mRvSearch = null;
    target.mLlEmpty = null;
    target.mLinearNoData = null;
    target.mTvEmpty = null;

    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
    view2131297406.setOnClickListener(null);
    view2131297406 = null;
  }
}
