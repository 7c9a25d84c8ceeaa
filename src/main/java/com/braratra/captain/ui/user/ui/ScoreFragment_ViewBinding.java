/*
 * Connects a ScoreFragment to the views under a given root view and later disconnects them. The
 * constructor looks up each view by id under source and stores it directly into the fragment's
 * package-visible fields, requiring each one to exist and be of the stated class. unbind nulls
 * each of those fields and drops the fragment. The fragment's view fields are usable only between
 * construction and unbind, and unbind may run only once.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.cloud.captain.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null in unbind, which is how a second unbind
   * is detected.
   */
  private ScoreFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing under source or the view is of another
   * class, and the quoted field name appears in that error. Lookups run in the listed order, so a
   * failure part way leaves the earlier fields already set.
   */
  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    // Each field assigned here has a matching null assignment in unbind, so adding or removing a
    // view means changing both places.
    target.mText1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'mText1'", TextView.class);
    target.mDangerBehaviorBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.danger_behavior_before, "field 'mDangerBehaviorBefore'", TextView.class);
    target.mTvDangerCountBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_danger_count_before, "field 'mTvDangerCountBefore'", TextView.class);
    target.mDangerBehaviorAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.danger_behavior_after, "field 'mDangerBehaviorAfter'", TextView.class);
    target.mTvDangerCountAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_danger_count_after, "field 'mTvDangerCountAfter'", TextView.class);
    target.mText2 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.text2, "field 'mText2'", TextView.class);
    target.mDangerNonstandardBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.danger_nonstandard_before, "field 'mDangerNonstandardBefore'", TextView.class);
    target.mTvNonstandardCountBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_nonstandard_count_before, "field 'mTvNonstandardCountBefore'", TextView.class);
    target.mTvNonstandardCountAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_nonstandard_count_after, "field 'mTvNonstandardCountAfter'", TextView.class);
    target.mDangerNonstandardAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.danger_nonstandard_after, "field 'mDangerNonstandardAfter'", TextView.class);
    target.mText3 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.text3, "field 'mText3'", TextView.class);
    target.mUnusualBehaviorBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.unusual_behavior_before, "field 'mUnusualBehaviorBefore'", TextView.class);
    target.mTvUnusualCountBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_unusual_count_before, "field 'mTvUnusualCountBefore'", TextView.class);
    target.mUnusualBehaviorAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.unusual_behavior_after, "field 'mUnusualBehaviorAfter'", TextView.class);
    target.mTvUnusualCountAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_unusual_count_after, "field 'mTvUnusualCountAfter'", TextView.class);
    target.mScoreBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.score_before, "field 'mScoreBefore'", TextView.class);
    target.mScoreAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.score_after, "field 'mScoreAfter'", TextView.class);
    target.mScoreCompare = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.score_compare, "field 'mScoreCompare'", TextView.class);
    target.mRankBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rank_before, "field 'mRankBefore'", TextView.class);
    target.mRankAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rank_after, "field 'mRankAfter'", TextView.class);
    target.mRankCompare = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rank_compare, "field 'mRankCompare'", TextView.class);
    target.mEvaluateBefore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.evaluate_before, "field 'mEvaluateBefore'", TextView.class);
    target.mEvaluateAfter = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.evaluate_after, "field 'mEvaluateAfter'", TextView.class);
    target.mBehaviorCompare3 = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.behavior_compare3, "field 'mBehaviorCompare3'", TextView.class);
    // mTvStandard is the scale label whose width ScoreFragment measures after layout to size its
    // bars.
    target.mTvStandard = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mRelative = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative, "field 'mRelative'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the null writes below still reach the
    // fragment.
    ScoreFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its views without holding them; any
    // later use of these fields in the fragment sees null.
    target.mText1 = null;
    target.mDangerBehaviorBefore = null;
    target.mTvDangerCountBefore = null;
    target.mDangerBehaviorAfter = null;
    target.mTvDangerCountAfter = null;
    target.mText2 = null;
    target.mDangerNonstandardBefore = null;
    target.mTvNonstandardCountBefore = null;
    target.mTvNonstandardCountAfter = null;
    target.mDangerNonstandardAfter = null;
    target.mText3 = null;
    target.mUnusualBehaviorBefore = null;
    target.mTvUnusualCountBefore = null;
    target.mUnusualBehaviorAfter = null;
    target.mTvUnusualCountAfter = null;
    target.mScoreBefore = null;
    target.mScoreAfter = null;
    target.mScoreCompare = null;
    target.mRankBefore = null;
    target.mRankAfter = null;
    target.mRankCompare = null;
    target.mEvaluateBefore = null;
    target.mEvaluateAfter = null;
    target.mBehaviorCompare3 = null;
    target.mTvStandard = null;
    target.mRelative = null;
  }
}
