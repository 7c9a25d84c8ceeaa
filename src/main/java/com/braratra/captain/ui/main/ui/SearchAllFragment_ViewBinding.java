/*
 * Binds SearchAllFragment's expandable list and its two empty-state views from the inflated layout
 * by id. findRequiredViewAsType throws if a view is missing or of another type. unbind nulls the
 * three fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  public SearchAllFragment_ViewBinding(SearchAllFragment target, View source) {
    this.target = target;

    target.mListSearch = Utils.findRequiredViewAsType(source, R.id.list_search, "field 'mListSearch'", ExpandableListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", RelativeLayout.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'mLinearNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListSearch = null;
    target.mLlEmpty = null;
    target.mLinearNoData = null;
  }
}
