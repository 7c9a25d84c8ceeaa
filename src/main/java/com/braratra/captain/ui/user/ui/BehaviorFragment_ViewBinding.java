/*
 * Connects BehaviorFragment's view fields to the views inside an already inflated layout and
 * clears them again later. The constructor looks up each id under source and casts the view to the
 * field's type; Butter Knife throws at once if a view is missing or has another class. unbind
 * nulls the same fields, so the fragment keeps no views after its layout is gone. Create the
 * binding after inflation and unbind it only once.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds BehaviorFragment's annotated view fields from its layout; unbind() undoes it.
 */
public class BehaviorFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private BehaviorFragment target;

  public BehaviorFragment_ViewBinding(BehaviorFragment target, View source) {
    this.target = target;

    // The description string only feeds the error message that is thrown when the id is absent or
    // the view has the wrong class.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", MagicIndicator.class);
    target.mBehaviorBefore1 = Utils.findRequiredViewAsType(source, R.id.behavior_before1, "field 'mBehaviorBefore1'", TextView.class);
    target.mBehaviorBefore2 = Utils.findRequiredViewAsType(source, R.id.behavior_before2, "field 'mBehaviorBefore2'", TextView.class);
    target.mBehaviorBefore3 = Utils.findRequiredViewAsType(source, R.id.behavior_before3, "field 'mBehaviorBefore3'", TextView.class);
    target.mBehaviorAfter1 = Utils.findRequiredViewAsType(source, R.id.behavior_after1, "field 'mBehaviorAfter1'", TextView.class);
    target.mBehaviorAfter2 = Utils.findRequiredViewAsType(source, R.id.behavior_after2, "field 'mBehaviorAfter2'", TextView.class);
    target.mBehaviorAfter3 = Utils.findRequiredViewAsType(source, R.id.behavior_after3, "field 'mBehaviorAfter3'", TextView.class);
    target.mBehaviorCompare1 = Utils.findRequiredViewAsType(source, R.id.behavior_compare1, "field 'mBehaviorCompare1'", TextView.class);
    target.mBehaviorCompare2 = Utils.findRequiredViewAsType(source, R.id.behavior_compare2, "field 'mBehaviorCompare2'", TextView.class);
    target.mBehaviorCompare3 = Utils.findRequiredViewAsType(source, R.id.behavior_compare3, "field 'mBehaviorCompare3'", TextView.class);
    // The no-data text and the list are bound like the labels above, so each one must exist in the
    // layout or construction fails.
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BehaviorFragment target = this.target;
    // Copying target into a local and then nulling the field makes a second unbind throw instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mBehaviorBefore1 = null;
    target.mBehaviorBefore2 = null;
    target.mBehaviorBefore3 = null;
    target.mBehaviorAfter1 = null;
    target.mBehaviorAfter2 = null;
    target.mBehaviorAfter3 = null;
    target.mBehaviorCompare1 = null;
    target.mBehaviorCompare2 = null;
    target.mBehaviorCompare3 = null;
    target.mTvNodata = null;
    target.mRecyclerView = null;
  }
}
