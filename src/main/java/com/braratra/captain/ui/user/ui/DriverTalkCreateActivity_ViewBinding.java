/*
 * Wires DriverTalkCreateActivity's view fields and its click handling to the layout. Every
 * clickable view gets its own debounced listener, and all of them forward to the same
 * onViewClicked method, which then has to tell the views apart by the View it receives. For
 * clickable views the constructor also keeps the raw View in a private field, so unbind can detach
 * that listener later. Ids are read from several generated R classes, each one named where it is
 * used. unbind first nulls every activity field, then removes every listener and drops the kept
 * views.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.cloud.captain.R;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

/**
 * Binds DriverTalkCreateActivity's annotated view fields and click methods from its layout; unbind() undoes it.
 */
public class DriverTalkCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * undone.
   */
  private DriverTalkCreateActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; each View field below follows
   * the same pattern for its own clickable view.
   */
  private View linearSelectUserView;

  private View linearSelectImplementerView;

  private View linearRealTimeView;

  private View linearPlanTimeView;

  private View clickSubmitView;

  private View imgRecordView;

  private View tvChangeView;

  private View imgReduceView;

  private View imgAddView;

  private View imgPlayView;

  private View imgRecordDeleteView;

  /**
   * These two back views that have no activity field; they are bound only for clicks, so these
   * references are all the binding holds of them.
   */
  private View relativeSignatureView;

  private View imgPhoneView;

  /**
   * Searches from the window's decor view, so every id below must be found somewhere in the
   * activity's content. Call it only after the content view is set, or the required lookups throw.
   */
  public DriverTalkCreateActivity_ViewBinding(DriverTalkCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view to search; target is final because every anonymous listener below
   * captures it.
   */
  public DriverTalkCreateActivity_ViewBinding(final DriverTalkCreateActivity target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view: the view is found, cast if a field needs
    // it, stored for unbind and then given its listener.
    View view;
    // Navigation is a project view class; the cast fails if the layout puts another view type
    // under this id.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    // findRequiredView followed by castView is used here instead of findRequiredViewAsType because
    // the uncast View is also needed for the listener and for linearSelectUserView.
    view = Utils.findRequiredView(source, R.id.linear_select_user, "field 'mLinearSelectUser' and method 'onViewClicked'");
    target.mLinearSelectUser = Utils.castView(view, R.id.linear_select_user, "field 'mLinearSelectUser'", LinearLayout.class);
    linearSelectUserView = view;
    // DebouncingOnClickListener ignores further clicks until the reset it posts after a click has
    // run, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes the clicked view to this one method; it alone
        // has to work out which view was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_select_implementer, "field 'mLinearSelectImplementer' and method 'onViewClicked'");
    target.mLinearSelectImplementer = Utils.castView(view, R.id.linear_select_implementer, "field 'mLinearSelectImplementer'", LinearLayout.class);
    linearSelectImplementerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id and several below come from com.braratra.captain.R, while others use the imported
    // com.braratra.cloud.captain.R; each id has to exist in the class it is read from.
    target.mRealInterviewTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.real_interview_time, "field 'mRealInterviewTime'", TextView.class);
    target.mTvPlanIterViewTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.planning_interview_time, "field 'mTvPlanIterViewTime'", TextView.class);
    // The group and each of its four buttons get their own fields, so the activity holds direct
    // references to the buttons as well as to the group.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioBehaviorPerformance = Utils.findRequiredViewAsType(source, R.id.radio_behavior_performance, "field 'mRadioBehaviorPerformance'", RadioButton.class);
    target.mRadioScorePerformance = Utils.findRequiredViewAsType(source, R.id.radio_score_performance, "field 'mRadioScorePerformance'", RadioButton.class);
    target.mRadioEnergyPerformance = Utils.findRequiredViewAsType(source, R.id.radio_energy_performance, "field 'mRadioEnergyPerformance'", RadioButton.class);
    target.mRadioOther = Utils.findRequiredViewAsType(source, R.id.radio_other, "field 'mRadioOther'", RadioButton.class);
    // A second radio group with two buttons of its own, bound the same way as the first.
    target.mRadioGroupOffline = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.radioGroup_offline, "field 'mRadioGroupOffline'", RadioGroup.class);
    target.mRadioCompleted = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.radio_completed, "field 'mRadioCompleted'", RadioButton.class);
    target.mRadioUncompleted = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.radio_uncompleted, "field 'mRadioUncompleted'", RadioButton.class);
    // Typed as NestedScrollView, so the layout must use that class or a subclass under this id.
    target.mScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    // Both picture lists are bound as LuRecyclerView, not as a plain RecyclerView, so the layout
    // has to declare that class for these ids.
    target.mRvPicVid = Utils.findRequiredViewAsType(source, R.id.rv_pic_vid, "field 'mRvPicVid'", LuRecyclerView.class);
    target.mRvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'mRvPic'", LuRecyclerView.class);
    target.mEdtDetailReason = Utils.findRequiredViewAsType(source, R.id.edt_detail_reason, "field 'mEdtDetailReason'", EditText.class);
    target.mLinearCompleted = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_completed, "field 'mLinearCompleted'", LinearLayout.class);
    // The two time rows follow the same pattern as the select rows: they get a typed field, a kept
    // View and a debounced click.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_real_time, "field 'mLinearRealTime' and method 'onViewClicked'");
    target.mLinearRealTime = Utils.castView(view, com.braratra.captain.R.id.linear_real_time, "field 'mLinearRealTime'", LinearLayout.class);
    linearRealTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_plan_time, "field 'mLinearPlanTime' and method 'onViewClicked'");
    target.mLinearPlanTime = Utils.castView(view, com.braratra.captain.R.id.linear_plan_time, "field 'mLinearPlanTime'", LinearLayout.class);
    linearPlanTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The completed and uncompleted blocks, the picture blocks and the recording blocks are bound
    // here only as plain fields with no click handling.
    target.mLinearUnCompleted = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_uncompleted, "field 'mLinearUnCompleted'", LinearLayout.class);
    target.mLinearPicVid = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_pic_vid, "field 'mLinearPicVid'", LinearLayout.class);
    target.mLinearTalkPic = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_talk_pic, "field 'mLinearTalkPic'", LinearLayout.class);
    // This field has a Linear-style name but is cast to RelativeLayout, so the layout must declare
    // a RelativeLayout under this id.
    target.mLinearTalkRecording = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_talk_recording, "field 'mLinearTalkRecording'", RelativeLayout.class);
    target.mLinearTalkRecord = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_talk_record, "field 'mLinearTalkRecord'", LinearLayout.class);
    target.mTvWordNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_word_num, "field 'mTvWordNum'", TextView.class);
    // mView is kept as a plain View, so any view class under this id is accepted and no cast can
    // fail.
    target.mView = Utils.findRequiredView(source, com.braratra.captain.R.id.view, "field 'mView'");
    // The submit button also goes through onViewClicked; the callbacks in this package later find
    // it again by the same id to switch it back on.
    view = Utils.findRequiredView(source, R.id.click_submit, "field 'mClickSubmit' and method 'onViewClicked'");
    target.mClickSubmit = Utils.castView(view, R.id.click_submit, "field 'mClickSubmit'", TextView.class);
    clickSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRelativeWourdCount = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_word_count, "field 'mRelativeWourdCount'", RelativeLayout.class);
    target.mRelativeCount = Utils.findRequiredViewAsType(source, R.id.relative_count, "field 'mRelativeCount'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mRelativeDetailReason = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_detail_reason, "field 'mRelativeDetailReason'", RelativeLayout.class);
    target.mLinearRecord = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.linear_record, "field 'mLinearRecord'", LinearLayout.class);
    // The progress bar and the start and end time labels are bound as fields only; nothing in this
    // class updates them.
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The recording controls (record, change, reduce, add, play and delete) each get the same
    // debounced listener, so onViewClicked must handle all six as well.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_record, "field 'mImgRecord' and method 'onViewClicked'");
    target.mImgRecord = Utils.castView(view, com.braratra.captain.R.id.img_record, "field 'mImgRecord'", ImageView.class);
    imgRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, com.braratra.captain.R.id.tv_change, "field 'mTvChange'", TextView.class);
    tvChangeView = view;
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
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_play, "field 'mImgPlay' and method 'onViewClicked'");
    target.mImgPlay = Utils.castView(view, com.braratra.captain.R.id.img_play, "field 'mImgPlay'", ImageView.class);
    imgPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_record_delete, "field 'mImgRecordDelete' and method 'onViewClicked'");
    target.mImgRecordDelete = Utils.castView(view, com.braratra.captain.R.id.img_record_delete, "field 'mImgRecordDelete'", ImageView.class);
    imgRecordDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtWord = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edt_word, "field 'mEdtWord'", EditText.class);
    // This id comes from cn.nodemedia.R, so the view is looked up in that namespace rather than in
    // the app's own.
    target.mImage = Utils.findRequiredViewAsType(source, cn.nodemedia.R.id.image, "field 'mImage'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvImplementerName = Utils.findRequiredViewAsType(source, R.id.tv_implementer_name, "field 'mTvImplementerName'", TextView.class);
    target.mTvLastInterviewTime = Utils.findRequiredViewAsType(source, R.id.tv_last_interview_time, "field 'mTvLastInterviewTime'", TextView.class);
    target.mTvInterviewCount = Utils.findRequiredViewAsType(source, R.id.tv_interview_count, "field 'mTvInterviewCount'", TextView.class);
    target.mEdtPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    target.mTvToday = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_today, "field 'mTvToday'", TextView.class);
    target.mTvPlanToday = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_plan_today, "field 'mTvPlanToday'", TextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.image1, "field 'mImage1'", ImageView.class);
    // Like mView, this is bound as a plain View with no type check.
    target.mViewRecord = Utils.findRequiredView(source, com.braratra.captain.R.id.view_record, "field 'mViewRecord'");
    target.mImageSignature = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.image_signature, "field 'mImageSignature'", ImageView.class);
    target.mTvPicNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_pic_num, "field 'mTvPicNum'", TextView.class);
    target.mTvPicVidNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_vid_num, "field 'mTvPicVidNum'", TextView.class);
    // Only a click method is bound here, so the description names just the method, and no activity
    // field receives the view.
    view = Utils.findRequiredView(source, R.id.relative_signature, "method 'onViewClicked'");
    relativeSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone icon is bound the same way as the signature area: click only, with no field.
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    imgPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: every activity field is nulled first, then each kept
   * clickable view loses its listener and is dropped.
   */
  @Override
  public void unbind() {
    DriverTalkCreateActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views through the binding after its
    // layout is torn down.
    target.mNavigation = null;
    target.mLinearSelectUser = null;
    target.mLinearSelectImplementer = null;
    target.mRealInterviewTime = null;
    target.mTvPlanIterViewTime = null;
    target.mRadioGroup = null;
    target.mRadioBehaviorPerformance = null;
    target.mRadioScorePerformance = null;
    target.mRadioEnergyPerformance = null;
    target.mRadioOther = null;
    target.mRadioGroupOffline = null;
    target.mRadioCompleted = null;
    target.mRadioUncompleted = null;
    target.mScrollView = null;
    target.mRvPicVid = null;
    target.mRvPic = null;
    target.mEdtDetailReason = null;
    target.mLinearCompleted = null;
    target.mLinearRealTime = null;
    target.mLinearPlanTime = null;
    target.mLinearUnCompleted = null;
    target.mLinearPicVid = null;
    target.mLinearTalkPic = null;
    target.mLinearTalkRecording = null;
    target.mLinearTalkRecord = null;
    target.mTvWordNum = null;
    target.mView = null;
    target.mClickSubmit = null;
    target.mRelativeWourdCount = null;
    target.mRelativeCount = null;
    target.mTvNum = null;
    target.mRelativeDetailReason = null;
    target.mLinearRecord = null;
    target.mProgressBar = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mImgRecord = null;
    target.mTvChange = null;
    target.mImgReduce = null;
    target.mImgAdd = null;
    target.mImgPlay = null;
    target.mImgRecordDelete = null;
    target.mEdtWord = null;
    target.mImage = null;
    target.mTvUserName = null;
    target.mTvImplementerName = null;
    target.mTvLastInterviewTime = null;
    target.mTvInterviewCount = null;
    target.mEdtPhone = null;
    target.mTvToday = null;
    target.mTvPlanToday = null;
    target.mImage1 = null;
    target.mViewRecord = null;
    target.mImageSignature = null;
    target.mTvPicNum = null;
    target.mTvPicVidNum = null;

    // Removing the listeners means the views no longer reach the anonymous classes, which each
    // hold target.
    linearSelectUserView.setOnClickListener(null);
    linearSelectUserView = null;
    linearSelectImplementerView.setOnClickListener(null);
    linearSelectImplementerView = null;
    linearRealTimeView.setOnClickListener(null);
    linearRealTimeView = null;
    linearPlanTimeView.setOnClickListener(null);
    linearPlanTimeView = null;
    clickSubmitView.setOnClickListener(null);
    clickSubmitView = null;
    imgRecordView.setOnClickListener(null);
    imgRecordView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    imgReduceView.setOnClickListener(null);
    imgReduceView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    imgPlayView.setOnClickListener(null);
    imgPlayView = null;
    imgRecordDeleteView.setOnClickListener(null);
    imgRecordDeleteView = null;
    relativeSignatureView.setOnClickListener(null);
    relativeSignatureView = null;
    imgPhoneView.setOnClickListener(null);
    imgPhoneView = null;
  }
}
