/*
 * Wires LastSearchActivity to its layout: each annotated field is looked up in the view tree and
 * assigned. The back arrow, clear button and cancel text pass their clicks to onViewClicked
 * through debouncing listeners. unbind undoes this by nulling the fields and removing the
 * listeners, and it may run only once per binding.
 */
package com.braratra.captain.view.organization.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class LastSearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private LastSearchActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296451;

  private View view2131297256;

  private View view2131297885;

  public LastSearchActivity_ViewBinding(LastSearchActivity target) {
    // The activity's decor view is the root that every view id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  public LastSearchActivity_ViewBinding(final LastSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound view.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'mEdtSearch'", EditText.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_emptyHint, "field 'mTvEmpty'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", RelativeLayout.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mLinearNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.braratra.cloud.captain.R.id.nav_left_img, "field 'mNavLeftImg' and method 'onViewClicked'");
    target.mNavLeftImg = Utils.castView(view, com.braratra.cloud.captain.R.id.nav_left_img, "field 'mNavLeftImg'", ImageButton.class);
    view2131297256 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.listView, "field 'mListView'", ListView.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onViewClicked'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131297885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LastSearchActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mTvAll = null;
    target.mTvEmpty = null;
    target.mLlEmpty = null;
    target.mLinearNoData = null;
    target.mNavLeftImg = null;
    target.mListView = null;
    target.mView = null;
    target.mBtnClear = null;

    view2131297256.setOnClickListener(null);
    view2131297256 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131297885.setOnClickListener(null);
    view2131297885 = null;
  }
}
