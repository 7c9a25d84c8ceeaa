/*
 * Binds the detail screen's views from the given root view onto fields of a TalkedDetailActivity,
 * and routes clicks on four of them to its onViewClicked method. The constructor fills every field
 * in one pass. It keeps the four clickable views in its own fields so that unbind can detach their
 * listeners. unbind then nulls every field on the activity and can run only once.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;

public class TalkedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so a null value here means the
   * bindings are already released.
   */
  private TalkedDetailActivity target;

  /**
   * This field and the three below hold the clickable views only so unbind can remove their
   * listeners; the activity's own fields are nulled before that happens.
   */
  private View clickTrackAnalysisView;

  private View imgPlayView;

  private View imgReduceView;

  private View imgAddView;

  public TalkedDetailActivity_ViewBinding(TalkedDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TalkedDetailActivity_ViewBinding(final TalkedDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when its id is missing from the
    // layout or the view is not of the stated class, so a layout change that drops or retypes one
    // of these views breaks the whole screen at bind time.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvInterviewCount = Utils.findRequiredViewAsType(source, R.id.tv_interview_count, "field 'mTvInterviewCount'", TextView.class);
    target.mTvLastInterviewTime = Utils.findRequiredViewAsType(source, R.id.tv_last_interview_time, "field 'mTvLastInterviewTime'", TextView.class);
    // Ids here come from both com.braratra.cloud.captain.R and com.braratra.captain.R, and each must resolve
    // to a view in the inflated layout.
    target.mTvInterviewReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_interview_reason, "field 'mTvInterviewReason'", TextView.class);
    target.mTvDetailReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_detail_reason, "field 'mTvDetailReason'", TextView.class);
    target.mRelativeDetailReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_detail_reason, "field 'mRelativeDetailReason'", RelativeLayout.class);
    target.mRvPicVid = Utils.findRequiredViewAsType(source, R.id.rv_pic_vid, "field 'mRvPicVid'", LuRecyclerView.class);
    target.mTvTalkRecord = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_talk_record, "field 'mTvTalkRecord'", TextView.class);
    target.mLinearTalkRecord = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_talk_record, "field 'mLinearTalkRecord'", LinearLayout.class);
    target.mLinearTalkRecording = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_talk_recording, "field 'mLinearTalkRecording'", LinearLayout.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", LuRecyclerView.class);
    target.mLinearTalkPic = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_talk_pic, "field 'mLinearTalkPic'", LinearLayout.class);
    target.mLinearPicVid = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_pic_vid, "field 'mLinearPicVid'", LinearLayout.class);
    target.mTvOriginator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_originator, "field 'mTvOriginator'", TextView.class);
    target.mTvImplementer = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_implementer, "field 'mTvImplementer'", TextView.class);
    target.mTvInitiationTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_initiation_time, "field 'mTvInitiationTime'", TextView.class);
    target.mTvPlanningInterviewTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_planning_interview_time, "field 'mTvPlanningInterviewTime'", TextView.class);
    target.mRealInterviewTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.real_interview_time, "field 'mRealInterviewTime'", TextView.class);
    target.mImageSignature = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.image_signature, "field 'mImageSignature'", ImageView.class);
    // Clickable views are looked up untyped first, so the same instance can be cast for the field
    // and also kept for listener removal.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.click_track_analysis, "field 'mClickTrackAnalysis' and method 'onViewClicked'");
    // The description string passed to findRequiredView names both the field and onViewClicked, so
    // a failure message shows that both depend on this id.
    target.mClickTrackAnalysis = Utils.castView(view, com.braratra.captain.R.id.click_track_analysis, "field 'mClickTrackAnalysis'", TextView.class);
    clickTrackAnalysisView = view;
    // All four listeners call the same onViewClicked with the clicked view p0, and the debouncing
    // base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLinearSignature = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_signature, "field 'mLinearSignature'", LinearLayout.class);
    // mView and mView1 are kept as plain View, so there is no cast and no type check beyond
    // presence.
    target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_play, "field 'mImgPlay' and method 'onViewClicked'");
    target.mImgPlay = Utils.castView(view, com.braratra.captain.R.id.img_play, "field 'mImgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_reduce, "field 'mImgReduce' and method 'onViewClicked'");
    target.mImgReduce = Utils.castView(view, com.braratra.captain.R.id.img_reduce, "field 'mImgReduce'", ImageView.class);
    imgReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_add, "field 'mImgAdd' and method 'onViewClicked'");
    target.mImgAdd = Utils.castView(view, com.braratra.captain.R.id.img_add, "field 'mImgAdd'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining lookups bind the playback progress bar, the start and end time labels and
    // mView1; none of them gets a listener.
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, com.braratra.captain.R.id.view1, "field 'mView1'");
  }

  @Override
  public void unbind() {
    TalkedDetailActivity target = this.target;
    // A second unbind call throws rather than silently passing, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second call fails even if the first call stops
    // partway.
    this.target = null;

    target.mNavigation = null;
    target.mTvUserName = null;
    target.mTvInterviewCount = null;
    target.mTvLastInterviewTime = null;
    target.mTvInterviewReason = null;
    target.mTvDetailReason = null;
    target.mRelativeDetailReason = null;
    target.mRvPicVid = null;
    target.mTvTalkRecord = null;
    target.mLinearTalkRecord = null;
    target.mLinearTalkRecording = null;
    target.mRvPic = null;
    target.mLinearTalkPic = null;
    target.mLinearPicVid = null;
    target.mTvOriginator = null;
    target.mTvImplementer = null;
    target.mTvInitiationTime = null;
    target.mTvPlanningInterviewTime = null;
    target.mRealInterviewTime = null;
    target.mImageSignature = null;
    target.mClickTrackAnalysis = null;
    target.mLinearSignature = null;
    target.mView = null;
    target.mImgPlay = null;
    target.mImgReduce = null;
    target.mImgAdd = null;
    target.mProgressBar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mView1 = null;

    // Each anonymous listener captures the final target, so removing the listeners stops the views
    // from keeping the activity reachable after unbind.
    clickTrackAnalysisView.setOnClickListener(null);
    clickTrackAnalysisView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
  }
}
