/*
 * Connects the rank, name and score TextViews of a similar-driver row to its Viewholder and clears
 * them on unbind. Each lookup goes through findRequiredViewAsType, which stops with an error
 * naming the field when an id is absent or has another view type.
 */
package com.braratra.captain.ui.driver.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;

public class SimilarDriverAdapter$Viewholder_ViewBinding implements Unbinder {
  private SimilarDriverAdapter.Viewholder target;

  public SimilarDriverAdapter$Viewholder_ViewBinding(SimilarDriverAdapter.Viewholder target,
      View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_Rank, "field 'tvRank'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_DriverName, "field 'tvDriverName'", TextView.class);
    target.tvSimilarScore = Utils.findRequiredViewAsType(source, R.id.tv_similarScore, "field 'tvSimilarScore'", TextView.class);
  }

  @Override
  public void unbind() {
    SimilarDriverAdapter.Viewholder target = this.target;
    // unbind can succeed only once. Clearing target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.tvDriverName = null;
    target.tvSimilarScore = null;
  }
}
