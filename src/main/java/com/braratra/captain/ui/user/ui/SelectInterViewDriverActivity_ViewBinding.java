/*
 * Connects the activity's five view fields to views in its layout and clears them again. Each
 * lookup goes through Utils.findRequiredViewAsType, so a missing view or one of the wrong class
 * fails binding at once with an exception naming the field.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.indexbar.IndexBar1;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class SelectInterViewDriverActivity_ViewBinding implements Unbinder {
  private SelectInterViewDriverActivity target;

  /**
   * Without an explicit root view, the window's decor view is searched.
   */
  public SelectInterViewDriverActivity_ViewBinding(SelectInterViewDriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectInterViewDriverActivity_ViewBinding(SelectInterViewDriverActivity target,
      View source) {
    this.target = target;

    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.rvDriver = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_driver, "field 'rvDriver'", RecyclerView.class);
    target.mIndexBar1 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.index_bar, "field 'mIndexBar1'", IndexBar1.class);
    target.rvTab = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.rvOrgan = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_organ, "field 'rvOrgan'", RecyclerView.class);
  }

  /**
   * Sets the fields to null and drops the target; a second call throws because the target is
   * already gone.
   */
  @Override
  public void unbind() {
    SelectInterViewDriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.rvDriver = null;
    target.mIndexBar1 = null;
    target.rvTab = null;
    target.rvOrgan = null;
  }
}
