/*
 * Connects the four views of one observation-point row to the fields of its Viewholder and later
 * clears them. The constructor finds each view by id in the row view. Utils.findRequiredViewAsType
 * fails at once, naming the field, when the id is missing or the view has another type.
 */
package com.braratra.captain.ui.driver.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.NoScrollGridView;

public class ObservationPointAdapter$Viewholder_ViewBinding implements Unbinder {
  private ObservationPointAdapter.Viewholder target;

  public ObservationPointAdapter$Viewholder_ViewBinding(ObservationPointAdapter.Viewholder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDifference = Utils.findRequiredViewAsType(source, R.id.tv_difference, "field 'tvDifference'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ObservationPointAdapter.Viewholder target = this.target;
    // Setting target to null first means a second unbind finds nothing to clear and throws
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvDifference = null;
    target.gridview = null;
    target.llPoints = null;
  }
}
