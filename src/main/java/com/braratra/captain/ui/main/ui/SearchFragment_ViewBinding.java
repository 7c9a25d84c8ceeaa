/*
 * Binds SearchFragment's RecyclerView and its two empty-state views by id; findRequiredViewAsType
 * throws if any is missing or of another type. The RecyclerView id comes from one R class and the
 * two empty-view ids from the other. unbind nulls the three fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.braratra.captain.ui.main.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.cloud.captain.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerview'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_empty, "field 'mLlEmpty'", RelativeLayout.class);
    target.mLinearNoData = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_no_data, "field 'mLinearNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.mLlEmpty = null;
    target.mLinearNoData = null;
  }
}
