/*
 * Binds seven views of the tracking-analysis layout onto the matching TrackingAnalysisActivity
 * fields and clears them again in unbind. No listeners are attached here, because the activity
 * wires its radio group and navigation itself.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class TrackingAnalysisActivity_ViewBinding implements Unbinder {
  private TrackingAnalysisActivity target;

  /**
   * Searches the whole window through its decor view, so the content view must be set before this
   * runs, or the required lookups throw.
   */
  public TrackingAnalysisActivity_ViewBinding(TrackingAnalysisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrackingAnalysisActivity_ViewBinding(TrackingAnalysisActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing or the view
    // has another type.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mTvName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.container = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.container, "field 'container'", RelativeLayout.class);
    target.mRelativeAccident = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_accident, "field 'mRelativeAccident'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TrackingAnalysisActivity target = this.target;
    // Nulling target first makes a second unbind throw, instead of clearing fields on an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvReason = null;
    target.mRadioGroup = null;
    target.container = null;
    target.mRelativeAccident = null;
  }
}
