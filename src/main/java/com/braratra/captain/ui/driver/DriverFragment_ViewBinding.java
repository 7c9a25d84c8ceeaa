/*
 * Connects a DriverFragment to its inflated view tree. The constructor looks up each required
 * child by id, checks it against the field's type and stores it on the fragment. It then wires
 * five clickable rows to the fragment's single onViewClicked handler. A missing id makes the
 * lookup throw with a message built from the description string, so the layout must contain every
 * id listed here. unbind clears every fragment reference and detached listener, and it may run
 * only once per binding.
 */
package com.braratra.captain.ui.driver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braratra.captain.view.DottedLineView;
import com.braratra.captain.view.charts.DriverBevChartView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.braratra.cloud.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;

public class DriverFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private DriverFragment target;

  /**
   * Kept only so unbind can remove the click listener. llStartTalk, llAllRank, llRankInLine and
   * llTalkTimes below serve the same purpose for their rows.
   */
  private View llCallPhone;

  private View llStartTalk;

  private View llAllRank;

  private View llRankInLine;

  private View llTalkTimes;

  public DriverFragment_ViewBinding(final DriverFragment target, View source) {
    this.target = target;

    // Reused for each clickable row, so one lookup result can be both stored in its field and
    // given a listener.
    View view;
    // The unqualified R is com.braratra.cloud.captain.R, used here and for mRefreshHeader. All other
    // lookups name com.braratra.captain.R explicitly.
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", Navigation.class);
    // Each findRequiredViewAsType call takes the root, an id, a description used in the failure
    // message and the expected class. The result is assigned straight to the fragment's field.
    target.ivTopChangingBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_changing_bg, "field 'ivTopChangingBg'", ImageView.class);
    target.ivTopUpBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_up_bg, "field 'ivTopUpBg'", ImageView.class);
    target.ivTopDownBg = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_top_down_bg, "field 'ivTopDownBg'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.vVerticalDottedLine = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.v_vertical_dotted_line, "field 'vVerticalDottedLine'", DottedLineView.class);
    target.tvOrganName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_organ_name, "field 'tvOrganName'", TextView.class);
    target.tvComplexScore = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_complex_score, "field 'tvComplexScore'", TextView.class);
    target.tvAllRank = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_all_rank, "field 'tvAllRank'", TextView.class);
    target.tvAllRankChange = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_all_rank_change, "field 'tvAllRankChange'", TextView.class);
    target.tvRankInLine = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_rank_in_line, "field 'tvRankInLine'", TextView.class);
    target.tvRankInLineChange = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_rank_in_line_change, "field 'tvRankInLineChange'", TextView.class);
    target.tvTalkTimes = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_talk_times, "field 'tvTalkTimes'", TextView.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rv_function, "field 'rvFunction'", RecyclerView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_date, "field 'tvDate'", TextView.class);
    target.chartBehavior = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.chart_behavior, "field 'chartBehavior'", DriverBevChartView.class);
    target.tvChartDriverName = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_chart_driver_name, "field 'tvChartDriverName'", TextView.class);
    target.llChart = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.tvBehaviorEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_behavior_empty, "field 'tvBehaviorEmpty'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.header, "field 'mHeader'", TwoLevelHeader.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mRefreshHeader = Utils.findRequiredViewAsType(source, R.id.classics, "field 'mRefreshHeader'", CustomRefreshHeader.class);
    target.mFloor = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.second_floor, "field 'mFloor'", ImageView.class);
    target.tvComplexScoreUnit = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_complex_score_unit, "field 'tvComplexScoreUnit'", TextView.class);
    target.llBehaviorStatistic = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.ll_behavior_statistic, "field 'llBehaviorStatistic'", LinearLayout.class);
    target.tvDriverEmpty = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_driver_empty, "field 'tvDriverEmpty'", TextView.class);
    target.tvAttendanceCardNum = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_attendance_card_num, "field 'tvAttendanceCardNum'", TextView.class);
    target.tvEmployeeNumber = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_employee_number, "field 'tvEmployeeNumber'", TextView.class);
    target.rgChartTab = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.rg_chart_tab, "field 'rgChartTab'", RadioGroup.class);
    // findRequiredView returns a plain View because only a click listener is needed. The
    // description names the handler method for the failure message.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_call_phone, "method 'onViewClicked'");
    llCallPhone = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell the five rows apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // The talk row uses the same pattern, sharing onViewClicked with the phone row.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_start_talk, "method 'onViewClicked'");
    llStartTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The overall rank row is wired the same way.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_all_rank, "method 'onViewClicked'");
    llAllRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rank-in-line row is wired the same way.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_rank_in_line, "method 'onViewClicked'");
    llRankInLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable row, the talk-times row, is wired the same way.
    view = Utils.findRequiredView(source, com.braratra.captain.R.id.ll_talk_times, "method 'onViewClicked'");
    llTalkTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so it can be nulled first. A second unbind call then finds
    // null and throws.
    DriverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the fragment no longer references the old view tree, which lets
    // those views be collected if the fragment outlives them.
    target.navigation = null;
    target.ivTopChangingBg = null;
    target.ivTopUpBg = null;
    target.ivTopDownBg = null;
    target.scrollView = null;
    target.vVerticalDottedLine = null;
    target.tvOrganName = null;
    target.tvComplexScore = null;
    target.tvAllRank = null;
    target.tvAllRankChange = null;
    target.tvRankInLine = null;
    target.tvRankInLineChange = null;
    target.tvTalkTimes = null;
    target.rvFunction = null;
    target.tvDate = null;
    target.chartBehavior = null;
    target.tvChartDriverName = null;
    target.llChart = null;
    target.tvBehaviorEmpty = null;
    target.ivPhone = null;
    target.tvCallPhone = null;
    target.mHeader = null;
    target.smartRefreshLayout = null;
    target.mRefreshHeader = null;
    target.mFloor = null;
    target.tvComplexScoreUnit = null;
    target.llBehaviorStatistic = null;
    target.tvDriverEmpty = null;
    target.tvAttendanceCardNum = null;
    target.tvEmployeeNumber = null;
    target.rgChartTab = null;

    // Listeners are detached before the references are dropped. Each anonymous listener holds the
    // fragment and would otherwise keep it reachable from the view.
    llCallPhone.setOnClickListener(null);
    llCallPhone = null;
    llStartTalk.setOnClickListener(null);
    llStartTalk = null;
    llAllRank.setOnClickListener(null);
    llAllRank = null;
    llRankInLine.setOnClickListener(null);
    llRankInLine = null;
    llTalkTimes.setOnClickListener(null);
    llTalkTimes = null;
  }
}
