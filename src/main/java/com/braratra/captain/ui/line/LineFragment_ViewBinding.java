/*
 * Wires LineFragment to its layout. It finds each required view under the given root, casts it to
 * the field's type and stores it, and routes clicks on six views to the fragment's onViewClicked
 * through debouncing listeners. The six clicked views are also kept here, so unbind can detach
 * their listeners after nulling the fragment's fields. Unbind may run only once per binding.
 */
package com.braratra.captain.ui.line;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a non-null value marks the bindings as live.
   */
  private LineFragment target;

  /**
   * Holds the clickable views so unbind can remove their listeners; the fragment has no field for
   * three of them.
   */
  private View viewLinearOnlineCars;

  private View viewImgTip;

  private View viewImgTipShow;

  private View viewRelativeAi;

  private View viewRelativeLowPower;

  private View viewRelativeMtf;

  /**
   * Only a root-view constructor exists, so the caller passes the fragment's inflated view; target
   * is final because the click listeners capture it.
   */
  public LineFragment_ViewBinding(final LineFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, holding it between lookup, cast and
    // listener setup.
    View view;
    // The ids navigation, classics and img_tip come from the imported
    // com.braratra.cloud.captain.R, while every other id is taken from com.braratra.captain.R by
    // its full name.
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
    // Each lookup throws if the id is missing under source or the view is not of the requested
    // class; the quoted text names the field in that error.
    target.mRvBlack = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_black_high, "field 'mRvBlack'", RecyclerView.class);
    target.mTvAllCars = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_all_cars, "field 'mTvAllCars'", TextView.class);
    target.mTvOnLineCars = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_online_cars, "field 'mTvOnLineCars'", TextView.class);
    target.mTvOnLineRate = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_online_rate, "field 'mTvOnLineRate'", TextView.class);
    target.mTvAINum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_ai_num, "field 'mTvAINum'", TextView.class);
    target.mTvLowPowerNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_low_power_num, "field 'mTvLowPowerNum'", TextView.class);
    target.mTVMtfNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_mtf_num, "field 'mTVMtfNum'", TextView.class);
    // Looked up and cast in two steps because the same view is both stored in a field and given a
    // click listener; a failed cast reports only the field name.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.linear_online_cars, "field 'mLinearOnlineCars' and method 'onViewClicked'");
    target.mLinearOnlineCars = Utils.castView(view, com.braratra.captain.R.id.linear_online_cars, "field 'mLinearOnlineCars'", LinearLayout.class);
    viewLinearOnlineCars = view;
    // Debouncing drops further clicks until the main thread has run once after the last accepted
    // one, so rapid taps across any of these views call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target shares onViewClicked, so the fragment tells them apart by the view
        // passed in, whose id is the bound one.
        target.onViewClicked(v);
      }
    });
    target.mRelativeBlackShow = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_black_high, "field 'mRelativeBlackShow'", RelativeLayout.class);
    target.mRelativeBlack = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative_black, "field 'mRelativeBlack'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.nestedScrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvNoBlack = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_no_black, "field 'mTvNoBlack'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvDateShow = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_date_show, "field 'mTvDateShow'", TextView.class);
    target.ivTopChangingBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_changing_bg, "field 'ivTopChangingBg'", ImageView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.header, "field 'mHeader'", TwoLevelHeader.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.classics, "field 'mRefreshHeader'", CustomRefreshHeader.class);
    target.llFunction = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_function, "field 'llFunction'", LinearLayout.class);
    target.mFloor = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.second_floor, "field 'mFloor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_tip, "field 'mImgTip' and method 'onViewClicked'");
    target.mImgTip = Utils.castView(view, R.id.img_tip, "field 'mImgTip'", ImageView.class);
    viewImgTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.img_tip_show, "field 'mImgTipShow' and method 'onViewClicked'");
    target.mImgTipShow = Utils.castView(view, com.braratra.captain.R.id.img_tip_show, "field 'mImgTipShow'", ImageView.class);
    viewImgTipShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get only a click listener and no fragment field, so the reference stored
    // here is the only handle for removing that listener later.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.relative_ai, "method 'onViewClicked'");
    viewRelativeAi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.relative_low_power, "method 'onViewClicked'");
    viewRelativeLowPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.relative_mtf, "method 'onViewClicked'");
    viewRelativeMtf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the views can still be cleared through it.
    LineFragment target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds the views once its view hierarchy is
    // gone.
    target.mNavigation = null;
    target.mRvBlack = null;
    target.mTvAllCars = null;
    target.mTvOnLineCars = null;
    target.mTvOnLineRate = null;
    target.mTvAINum = null;
    target.mTvLowPowerNum = null;
    target.mTVMtfNum = null;
    target.mLinearOnlineCars = null;
    target.mRelativeBlackShow = null;
    target.mRelativeBlack = null;
    target.mViewPager = null;
    target.mNestedScrollView = null;
    target.mTvNoBlack = null;
    target.mIndicator = null;
    target.mTvDate = null;
    target.mTvDateShow = null;
    target.ivTopChangingBg = null;
    target.mHeader = null;
    target.smartRefreshLayout = null;
    target.mRefreshHeader = null;
    target.llFunction = null;
    target.mFloor = null;
    target.mImgTip = null;
    target.mImgTipShow = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the fragment.
    viewLinearOnlineCars.setOnClickListener(null);
    viewLinearOnlineCars = null;
    viewImgTip.setOnClickListener(null);
    viewImgTip = null;
    viewImgTipShow.setOnClickListener(null);
    viewImgTipShow = null;
    viewRelativeAi.setOnClickListener(null);
    viewRelativeAi = null;
    viewRelativeLowPower.setOnClickListener(null);
    viewRelativeLowPower = null;
    viewRelativeMtf.setOnClickListener(null);
    viewRelativeMtf = null;
  }
}
