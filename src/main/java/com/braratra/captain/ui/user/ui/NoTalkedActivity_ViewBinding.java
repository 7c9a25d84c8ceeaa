/*
 * Links NoTalkedActivity's annotated fields to the views in its layout, and sends clicks on the
 * cancel, upload and re-interview buttons to onViewClicked. The one-argument constructor searches
 * from the window's decor view. Each lookup uses the field name in its error message if the view
 * is missing or of the wrong type. The three clickable views are kept so unbind can remove their
 * listeners. unbind then clears every field and can run only once per binding.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class NoTalkedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private NoTalkedActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view7f0900c2;

  private View view7f0900e1;

  private View view7f0900d5;

  public NoTalkedActivity_ViewBinding(NoTalkedActivity target) {
    // Uses the activity's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NoTalkedActivity_ViewBinding(final NoTalkedActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvInterviewCount = Utils.findRequiredViewAsType(source, R.id.tv_interview_count, "field 'mTvInterviewCount'", TextView.class);
    target.mTvLastInterviewTime = Utils.findRequiredViewAsType(source, R.id.tv_last_interview_time, "field 'mTvLastInterviewTime'", TextView.class);
    target.mTvInterviewReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_interview_reason, "field 'mTvInterviewReason'", TextView.class);
    target.mTvDetailReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_detail_reason, "field 'mTvDetailReason'", TextView.class);
    target.mRelativeDetailReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_detail_reason, "field 'mRelativeDetailReason'", RelativeLayout.class);
    target.mRvPicVid = Utils.findRequiredViewAsType(source, R.id.rv_pic_vid, "field 'mRvPicVid'", LuRecyclerView.class);
    target.mLinearPicVid = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_pic_vid, "field 'mLinearPicVid'", LinearLayout.class);
    target.mTvOriginator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_originator, "field 'mTvOriginator'", TextView.class);
    target.mTvImplementer = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_implementer, "field 'mTvImplementer'", TextView.class);
    target.mTvInitiationTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_initiation_time, "field 'mTvInitiationTime'", TextView.class);
    target.mTvPlanningInterviewTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_planning_interview_time, "field 'mTvPlanningInterviewTime'", TextView.class);
    // The raw View is kept for the listener, and castView stores it in the field with its expected
    // type.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_cancel_interview, "field 'mBtnCancelInterView' and method 'onViewClicked'");
    target.mBtnCancelInterView = Utils.castView(view, com.braratra.captain.R.id.btn_cancel_interview, "field 'mBtnCancelInterView'", Button.class);
    view7f0900c2 = view;
    // All three buttons call the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_upload_records, "field 'mBtnUploadRecords' and method 'onViewClicked'");
    target.mBtnUploadRecords = Utils.castView(view, com.braratra.captain.R.id.btn_upload_records, "field 'mBtnUploadRecords'", TextView.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.btn_re_interview, "field 'mBtnReInterView' and method 'onViewClicked'");
    target.mBtnReInterView = Utils.castView(view, com.braratra.captain.R.id.btn_re_interview, "field 'mBtnReInterView'", Button.class);
    view7f0900d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeCancelTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_cancel_time, "field 'mRelativeCancelTime'", RelativeLayout.class);
    target.mTvCancelTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_cancel_time, "field 'mTvCancelTime'", TextView.class);
  }

  @Override
  public void unbind() {
    NoTalkedActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigation = null;
    target.mTvUserName = null;
    target.mTvInterviewCount = null;
    target.mTvLastInterviewTime = null;
    target.mTvInterviewReason = null;
    target.mTvDetailReason = null;
    target.mRelativeDetailReason = null;
    target.mRvPicVid = null;
    target.mLinearPicVid = null;
    target.mTvOriginator = null;
    target.mTvImplementer = null;
    target.mTvInitiationTime = null;
    target.mTvPlanningInterviewTime = null;
    target.mBtnCancelInterView = null;
    target.mBtnUploadRecords = null;
    target.mBtnReInterView = null;
    target.mRelativeCancelTime = null;
    target.mTvCancelTime = null;

    // Listeners are removed so the button views no longer hold a reference back to the activity.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900d5.setOnClickListener(null);
    view7f0900d5 = null;
  }
}
