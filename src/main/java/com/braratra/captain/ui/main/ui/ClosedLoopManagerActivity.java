/*
 * Shows one scrolling page of four stacked sections with a four-tab header, and keeps the two in
 * step in both directions. Scrolling picks the highlighted tab from the scroll offset, while
 * tapping a tab highlights it and scrolls to its section. Other tappable entries open further
 * screens, each gated on line, driver or car data read from CacheManage. Every highlight change
 * runs initStatus to dim all tabs and then selectTab to raise one. The @BindView fields stay null
 * until the views are bound, so none of these methods can run before that.
 */
package com.braratra.captain.ui.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.ui.line.ui.BehaviorListActivity;
import com.braratra.captain.ui.line.ui.LineDrivingCodeActivity;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.KtInterviewManageActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.listview.xscrollview.ObservableScrollView;
import com.braratra.captain.view.navigation.Navigation;

/**
 * 闭环管理页面
 */
public class ClosedLoopManagerActivity extends BaseActivity {

    /**
     * Resolved through the com.braratra.cloud.captain R class, unlike the other fields here.
     */
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    /**
     * Its vertical scroll offset decides which tab is highlighted.
     */
    @BindView(R.id.scrollView)
    ObservableScrollView mScrollView;

    /**
     * Tab icons sit at 0.85 scale when idle and at full size when selected.
     */
    @BindView(R.id.img_standard)
    ImageView mImgStandard;
    @BindView(R.id.img_question)
    ImageView mImgQuestion;
    @BindView(R.id.img_notice)
    ImageView mImgNotice;
    @BindView(R.id.img_track)
    ImageView mImgTrack;
    /**
     * Each tab label is followed by its indicator image, which is visible only under the selected
     * tab.
     */
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.iv_index_standard)
    ImageView ivIndexStandard;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.iv_index_question)
    ImageView ivIndexQuestion;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_index_notice)
    ImageView ivIndexNotice;
    @BindView(R.id.tv_track)
    TextView tvTrack;
    @BindView(R.id.iv_index_track)
    ImageView ivIndexTrack;
    /**
     * Section containers in tab order. Their Y positions serve both as scroll targets and as the
     * boundaries between tabs.
     */
    @BindView(R.id.ll_child1)
    LinearLayout llChild1;
    @BindView(R.id.ll_child2)
    LinearLayout llChild2;
    @BindView(R.id.ll_child3)
    LinearLayout llChild3;
    @BindView(R.id.ll_child4)
    LinearLayout llChild4;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_closed_loop_manager;
    }

    @Override
    protected void initView() {
        initNavigation();
        // Recomputes the highlighted tab on every scroll event, resetting all tabs first so that
        // only one stays raised.
        mScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView who, int l, int t, int oldl, int oldt) {
                initStatus();
                // Compares the vertical offset t with each later section's getY in turn. With
                // sections 2 to 4 at 800, 1600 and 2400, t = 1000 fails the first check and passes
                // the second, so tab 1 is selected. Any t at or past 2400 selects tab 3. llChild1
                // is never checked, so every offset above section 2 maps to tab 0.
                if (t < llChild2.getY()) {
                    selectTab(0);
                } else if (t < llChild3.getY()) {
                    selectTab(1);
                } else if (t < llChild4.getY()) {
                    selectTab(2);
                } else {
                    selectTab(3);
                }

            }
        });
    }

    /**
     * Sets the title text and back icon, and registers this activity as the navigation listener.
     */
    private void initNavigation() {
        mNavigation.setTitle("闭环管理");
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    /**
     * Stores the cached line in selectedOrgan, a member not declared in this class.
     */
    @Override
    protected void initData() {
        //当前用户的线路信息
        selectedOrgan = CacheManage.getInstance().getLine();
    }

    /**
     * Resets all four tabs to the idle look: icons at 0.85 scale and labels grey at 13sp. It
     * leaves the indicator images alone, because selectTab sets all four of those itself.
     */
    private void initStatus() {
        mImgStandard.setScaleX(0.85f);
        mImgStandard.setScaleY(0.85f);
        mImgQuestion.setScaleX(0.85f);
        mImgQuestion.setScaleY(0.85f);
        mImgNotice.setScaleX(0.85f);
        mImgNotice.setScaleY(0.85f);
        mImgTrack.setScaleX(0.85f);
        mImgTrack.setScaleY(0.85f);
        tvStandard.setTextColor(getResources().getColor(R.color.color_666666));
        tvStandard.setTextSize(13);
        tvQuestion.setTextColor(getResources().getColor(R.color.color_666666));
        tvQuestion.setTextSize(13);
        tvNotice.setTextColor(getResources().getColor(R.color.color_666666));
        tvNotice.setTextSize(13);
        tvTrack.setTextColor(getResources().getColor(R.color.color_666666));
        tvTrack.setTextSize(13);
    }

    /**
     * Raises one tab to the selected look (full scale, blue 14sp label) and shows only its
     * indicator. It does not undo other tabs' scale or colour, so callers run initStatus first. An
     * index outside 0 to 3 matches no case and changes nothing.
     */
    private void selectTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                mImgStandard.setScaleX(1f);
                mImgStandard.setScaleY(1f);
                tvStandard.setTextColor(getResources().getColor(R.color.color_1491ff));
                tvStandard.setTextSize(14);
                ivIndexStandard.setVisibility(View.VISIBLE);
                ivIndexQuestion.setVisibility(View.INVISIBLE);
                ivIndexNotice.setVisibility(View.INVISIBLE);
                ivIndexTrack.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mImgQuestion.setScaleX(1f);
                mImgQuestion.setScaleY(1f);
                tvQuestion.setTextColor(getResources().getColor(R.color.color_1491ff));
                tvQuestion.setTextSize(14);
                ivIndexQuestion.setVisibility(View.VISIBLE);
                ivIndexStandard.setVisibility(View.INVISIBLE);
                ivIndexNotice.setVisibility(View.INVISIBLE);
                ivIndexTrack.setVisibility(View.INVISIBLE);
                break;
            case 2:
                mImgNotice.setScaleX(1f);
                mImgNotice.setScaleY(1f);
                tvNotice.setTextColor(getResources().getColor(R.color.color_1491ff));
                tvNotice.setTextSize(14);
                ivIndexNotice.setVisibility(View.VISIBLE);
                ivIndexStandard.setVisibility(View.INVISIBLE);
                ivIndexQuestion.setVisibility(View.INVISIBLE);
                ivIndexTrack.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mImgTrack.setScaleX(1f);
                mImgTrack.setScaleY(1f);
                tvTrack.setTextColor(getResources().getColor(R.color.color_1491ff));
                tvTrack.setTextSize(14);
                ivIndexTrack.setVisibility(View.VISIBLE);
                ivIndexStandard.setVisibility(View.INVISIBLE);
                ivIndexQuestion.setVisibility(View.INVISIBLE);
                ivIndexNotice.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Single handler for all nine bound click targets, dispatching by view id through four
     * independent checks. Each id appears in only one switch, so a tap matches at most one case in
     * total.
     */
    @OnClick({R.id.jump_line_driving_specifications, R.id.jump_work_behavior_detail,
            R.id.rl_standard, R.id.rl_question, R.id.rl_notice, R.id.rl_track,
            R.id.jump_alarm_processing, R.id.jump_by_questioning, R.id.jump_tracking_analysis})
    public void onViewClicked(View view) {
        // Gets an extra only for the behavior list. For the questioning target it is still empty
        // when passed on.
        Bundle bundle = new Bundle();
        // Line-related screens open only when a line is cached. Otherwise the tap does nothing.
        if (CacheManage.getInstance().getLine() != null) {
            switch (view.getId()) {
                case R.id.jump_work_behavior_detail:
                    bundle.putString("type", "line"); //线路类型
                    startActivity(BehaviorListActivity.class, bundle);
                    break;
                case R.id.jump_line_driving_specifications:
                    startActivity(LineDrivingCodeActivity.class);
                    break;
            }
        }

        // Driver-related screens require a non-empty cached driver id.
        if (!CommonUtil.checkStringEmpty(CacheManage.getInstance().getDriver().getId())) {
            switch (view.getId()) {
                case R.id.jump_by_questioning:
                    startActivity(KtDriverTalkCreateActivity.class, bundle);
                    break;
                case R.id.jump_tracking_analysis:
                    startActivity(KtInterviewManageActivity.class);
                    break;
            }
        }

        // The alarm entry requires a non-empty cached car id.
        if (!CommonUtil.checkStringEmpty(CacheManage.getInstance().getCar().getId())) {
            switch (view.getId()) {
                case R.id.jump_alarm_processing:
                    startActivity(MessageActivity.class);
                    break;
            }
        }
        // Tab taps need no cached data. They restyle the header, then scroll so that the matching
        // section's top offset becomes the scroll position.
        switch (view.getId()) {
            case R.id.rl_standard:
                initStatus();
                selectTab(0);
                // Truncates the float Y to whole pixels for scrollTo and keeps x at 0.
                mScrollView.scrollTo(0, (int) llChild1.getY());
                break;
            case R.id.rl_question:
                initStatus();
                selectTab(1);
                mScrollView.scrollTo(0, (int) llChild2.getY());
                break;
            case R.id.rl_notice:
                initStatus();
                selectTab(2);
                mScrollView.scrollTo(0, (int) llChild3.getY());
                break;
            case R.id.rl_track:
                initStatus();
                selectTab(3);
                mScrollView.scrollTo(0, (int) llChild4.getY());
                break;
        }
    }
}
