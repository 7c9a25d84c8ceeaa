/*
 * Shows one driver's operating dashboard: profile fields, organisation and line rank with their
 * change, interview count, a function grid and a seven-day behaviour chart, plus pop-up lists of
 * the driver's lines and cars. initData reads the cached driver and, when there is a driver id,
 * runs three requests in a chain: base info, then function list, then chart. Each request is
 * started from the previous one's onFinished, and all three share the inherited httpParamsMap,
 * which each clears before filling; the last one ends a running pull-to-refresh. Pull-to-refresh
 * and the driver picker re-enter initData, and so do resume and un-hide when CommonUtil.isReLoad
 * agrees. Pulling the header to its second level opens the driver portrait screen, and scrolling
 * fades the top background.
 */
package com.braratra.captain.ui.driver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.enumerate.OrganType;
import com.braratra.captain.ui.driver.adapter.DriverFunctionAdapter;
import com.braratra.captain.ui.driver.entity.DriverBevChartData;
import com.braratra.captain.ui.driver.entity.DriverInfo;
import com.braratra.captain.ui.driver.ui.DriverPortraitActivity;
import com.braratra.captain.ui.driver.ui.TalkRecordActivity;
import com.braratra.captain.ui.line.ui.DriverRankActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.PhoneHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.DottedLineView;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.DriverBevChartView;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.DriverSelectPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.util.getScreenHeight;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营首页 --> 驾驶员
 */
public class DriverFragment extends BaseFragment {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.iv_top_up_bg)
    ImageView ivTopUpBg;
    @BindView(R.id.iv_top_changing_bg)
    ImageView ivTopChangingBg;
    @BindView(R.id.iv_top_down_bg)
    ImageView ivTopDownBg;
    @BindView(R.id.tv_attendance_card_num)
    TextView tvAttendanceCardNum;
    @BindView(R.id.tv_employee_number)
    TextView tvEmployeeNumber;
    @BindView(R.id.tv_organ_name)
    TextView tvOrganName;
    @BindView(R.id.tv_complex_score)
    TextView tvComplexScore;
    @BindView(R.id.tv_complex_score_unit)
    TextView tvComplexScoreUnit;
    @BindView(R.id.tv_all_rank)
    TextView tvAllRank;
    @BindView(R.id.tv_all_rank_change)
    TextView tvAllRankChange;
    @BindView(R.id.tv_rank_in_line)
    TextView tvRankInLine;
    @BindView(R.id.tv_rank_in_line_change)
    TextView tvRankInLineChange;
    @BindView(R.id.tv_talk_times)
    TextView tvTalkTimes;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_call_phone)
    TextView tvCallPhone;
    @BindView(R.id.rv_function)
    RecyclerView rvFunction;
    @BindView(R.id.tv_chart_driver_name)
    TextView tvChartDriverName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rg_chart_tab)
    RadioGroup rgChartTab;
    @BindView(R.id.chart_behavior)
    DriverBevChartView chartBehavior;
    @BindView(R.id.tv_behavior_empty)
    TextView tvBehaviorEmpty;
    @BindView(R.id.v_vertical_dotted_line)
    DottedLineView vVerticalDottedLine;
    @BindView(com.braratra.cloud.captain.R.id.classics)
    CustomRefreshHeader mRefreshHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.header)
    TwoLevelHeader mHeader;
    @BindView(R.id.second_floor)
    ImageView mFloor;
    @BindView(R.id.ll_behavior_statistic)
    LinearLayout llBehaviorStatistic;
    @BindView(R.id.tv_driver_empty)
    TextView tvDriverEmpty;
    /**
     * Last state reported by onStateChanged; onHeaderMoving reads it to decide which hint text to
     * show while dragging, since that callback gets no state argument.
     */
    private RefreshState curState;
    /**
     * Mirrors the flag from onHiddenChanged so that onResume does not reload while the fragment is
     * hidden behind another tab.
     */
    private boolean isHidden;
    /**
     * Both dialogs are created on first use and then reused; the list adapter inside each is
     * rebuilt on every show.
     */
    private CustomDialog lineDialog;
    private CustomDialog carDialog;

    Unbinder unbinder;
    private DriverFunctionAdapter functionAdapter;

    private DropdownButton mDropdownButton;
    private DriverSelectPop driverPop;

    /**
     * Empty means no driver is selected. Every request in the chain sends this value as the driver
     * id, and initData only overwrites it when a cached driver exists.
     */
    private String mDriverId = "";  // 驾驶员id

    /**
     * Replaced by the response's related line list in setDriverData, but left as it was when the
     * response carries none; read by the line-rank click and by the lines dialog.
     */
    private List<DriverInfo.RelatedListBean> lineList = new ArrayList<>();
    private List<DriverInfo.RelatedListBean> carList = new ArrayList<>();
    /**
     * Taken from drvInfo, or empty when drvInfo has no organ id; an empty value makes the overall
     * rank click show a toast instead of opening the ranking.
     */
    private String organId = ""; //所属机构Id
    /**
     * Sent as bhvLevel with the chart request; the default "1" is the value initTab assigns for
     * the serious-behaviour tab.
     */
    private String bevType = "1"; //风险类型
    /**
     * Number handed to the call button; setDriverData uses an empty value to grey out the phone
     * icon and text.
     */
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver;
    }

    /**
     * Wires up the views after the layout is inflated. initNav must run before initPop, because
     * initPop hands the driver picker the mDropdownButton that initNav reads from the navigation
     * bar.
     */
    @Override
    protected void initView(View rootView) {
        initSmartRefreshLayout();

        initTwoHeader();

        initNav();

        initTop();

        initPop();

        initTab();

        // Function entries are laid out four per row.
        rvFunction.setLayoutManager(new GridLayoutManager(mActivity, 4));
        functionAdapter = new DriverFunctionAdapter(mActivity);
        rvFunction.setAdapter(functionAdapter);

        vVerticalDottedLine.setLineAttribute(Color.parseColor("#D0DEEB"), 0.8f, new float[]{4f, 1f});

        // Date label running from DateHelper's date seven days back to yesterday's date, shown
        // above the behaviour chart.
        tvDate.setText("近七天(" + DateHelper.getLastSevenSimpleDate2() + "-" + DateHelper.getYestodaySimpleDate2() + ")");
    }

    /**
     * Reloads everything for the currently cached driver. With an id it starts the request chain
     * through getDriverInfo, shows the statistics block and enables pull-to-refresh. Without one
     * it fills placeholders and disables refresh, so the empty state cannot be pulled.
     */
    @Override
    protected void initData() {
        selectedOrgan = CacheManage.getInstance().getDriver();
        // mDriverId is only reassigned here, so when no driver is cached it keeps any id from an
        // earlier load, and the check below still uses that id.
        if (null != selectedOrgan) {
            mDriverId = selectedOrgan.getId();
            navigation.setMiddleDropDownText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
            tvChartDriverName.setText(selectedOrgan.getName());
        } else {
            navigation.setMiddleDropDownText("-");
        }

        if (!TextUtils.isEmpty(mDriverId)) {
            getDriverInfo();
            llBehaviorStatistic.setVisibility(View.VISIBLE);
            tvDriverEmpty.setVisibility(View.GONE);
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            showEmptyDriver();
            smartRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Themes the refresh header and ties pull gestures to the second-floor image and to the hint
     * texts.
     */
    private void initSmartRefreshLayout() {
        //setting header
        mRefreshHeader.setUpdateTextColor(getResources().getColor(R.color.white));
        mRefreshHeader.setUpdateTimeKey(getActivity(), "DriverFragment");
        mRefreshHeader.setHomeTopMargin();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A normal pull reloads the whole page; getDriverBehaviorChart finishes the
                // refresh at the end of the request chain.
                initData();
            }
        });

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // pos moves the floor image so that its bottom edge follows the header offset;
                // e.g. with a 1000 px image and a 300 px pull, pos is -700, leaving the lower 300
                // px of the image visible.
                float pos = offset - mFloor.getHeight();
                // Past the header height plus 20 dp the pull is deep enough for the second level,
                // so the release-to-refresh text becomes a hint to keep pulling; above that limit
                // the normal release text is restored. Both changes only apply while curState is
                // ReleaseToRefresh.
                if (offset > headerHeight + ScreenHelper.dip2Px(mActivity, 20)) {
                    if (curState == RefreshState.ReleaseToRefresh) {
                        mRefreshHeader.setUpdateText("继续下拉，进入驾驶员画像");
                    }
                } else {
                    if (curState == RefreshState.ReleaseToRefresh) {
                        mRefreshHeader.setReleaseToRefresh();
                    }
                }
                // Caps the translation so the image never slides below the layout: with a 2000 px
                // layout and a 1000 px image, the floor stops at a translation of 1000 px.
                float mFloorMax = smartRefreshLayout.getLayout().getHeight() - mFloor.getHeight();
                mFloor.setTranslationY(Math.min(pos, mFloorMax));
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                curState = newState;
                // Once the pull has reached the second level, the hint switches to "release to
                // open the driver portrait".
                if (newState == RefreshState.ReleaseToTwoLevel) {
                    mRefreshHeader.setUpdateText("释放，进入驾驶员画像");
                }
            }
        });
    }

    private void initTwoHeader() {
        // Launches the driver portrait screen when the header triggers its second level; this
        // fragment's own content is left unchanged.
        mHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                startActivity(new Intent(getActivity(), DriverPortraitActivity.class));
                return false;
            }
        });
    }

    private void initNav() {
        // Sets the bar icons and keeps the middle drop-down button for the driver picker; the
        // fragment itself receives the left, right and middle clicks handled near the end of the
        // class.
        navigation.setLeftImage(R.mipmap.icon_user_topbar);
        navigation.setRightImage(R.mipmap.ai_avatar_default);
        mDropdownButton = navigation.getMiddleDropDown();

        navigation.setListener(this);
    }

    private void initTop() {
        // height is the status bar plus a 48 dp bar; e.g. a 72 px status bar plus 144 px at 3x
        // density gives 216 px. The top background takes exactly that height, and the 124 dp
        // fading background starts just below it.
        int height = getScreenHeight.getStatusBarHeight(mActivity) + ScreenHelper.dip2Px(mActivity, 48);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.dip2Px(mActivity, 124f));
        layoutParams1.topMargin = height;
        ivTopChangingBg.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        ivTopUpBg.setLayoutParams(layoutParams2);

        // Fade distance: the changing background goes from opaque at scroll 0 to fully transparent
        // once the scroll reaches 78 dp.
        final int distance = ScreenHelper.dip2Px(mActivity, 78f);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll hides the lower background, and alpha falls linearly. E.g. with
                // distance 234 px (78 dp at 3x), a scroll of 117 px gives (234 - 117) / 234 = 0.5,
                // and from 234 px on alpha stays 0. Scrolling back to 0 restores both backgrounds.
                if (scrollY > 0) {
                    ivTopDownBg.setVisibility(View.INVISIBLE);
                    if (scrollY >= distance) {
                        ivTopChangingBg.setAlpha(0);
                    } else {
                        ivTopChangingBg.setAlpha((float) (distance - scrollY) / distance);
                    }
                } else {
                    ivTopDownBg.setVisibility(View.VISIBLE);
                    ivTopChangingBg.setAlpha(1);
                }
            }
        });
    }

    private void initPop() {
        // The driver picker is anchored under the navigation bar. Its search action opens the
        // organisation search in driver mode, tagged with this fragment as the jump source.
        // Picking a driver calls initData, which reads the driver from CacheManage again.
        driverPop = (DriverSelectPop) new XPopup.Builder(mActivity)
                .atView(navigation)
                .asCustom(new DriverSelectPop(mActivity, mDropdownButton));
        driverPop.setSearchClickListener(v -> startActivity(new Intent(mActivity, OrganSearchActivity.class)
                .putExtra("type", "DRIVER")
                .putExtra("jump_flag", "DriverFragment")));
        driverPop.setOnSelectListener(index -> initData());
    }

    /**
     * First step of the chain: loads the base info for mDriverId and fills the info cards. The
     * function list is requested from onFinished rather than onSuccess, so it is still requested
     * when the response has no data body.
     */
    private void getDriverInfo() {
        clearParamsMap();
        httpParamsMap.put("drvId", mDriverId);
        RequestMethod.getInstance().getDriverBaseInfo(this, httpParamsMap, new RxObserver<ObjectResponse<DriverInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<DriverInfo> response) {
                if (null != response.getData()) {
                    setDriverData(response.getData());
                }
            }

            @Override
            protected void onFinished() {
                getFuncList();
            }
        });
    }

    //获取功能列表
    private void getFuncList() {
        // The map is shared by every request, so it is cleared before each use; this request sends
        // the driver id under "id" together with type DRV, instead of under "drvId".
        clearParamsMap();
        httpParamsMap.put("type", "DRV");
        httpParamsMap.put("id", mDriverId);
        RequestMethod.getInstance().getMasterFuncList(this, httpParamsMap, new RxObserver<ListResponse<FuncListInfo>>() {
            @Override
            protected void onSuccess(ListResponse<FuncListInfo> response) {
                // The grid is made visible only here, because showEmptyDriver hides it; a null
                // list leaves both the grid and its old entries as they were.
                if (response.getData() != null) {
                    rvFunction.setVisibility(View.VISIBLE);
                    functionAdapter.setDataList(response.getData());
                }
            }

            @Override
            protected void onFinished() {
                // The chart request follows from onFinished, just as this one did after the base
                // info.
                getDriverBehaviorChart();
            }
        });
    }

    // 获取图表数据
    private void getDriverBehaviorChart() {
        // Also called on its own from the chart tabs, so it rebuilds the shared map from
        // mDriverId, the current bevType and DateHelper's seven-day begin and end times.
        clearParamsMap();
        httpParamsMap.put("drvId", mDriverId);
        httpParamsMap.put("bhvLevel", bevType);
        httpParamsMap.put("beginTime", DateHelper.getLastSevenBeginTime());
        httpParamsMap.put("endTime", DateHelper.getLastSevenEndTime());
        RequestMethod.getInstance().getDriverBehaviorChart(this, httpParamsMap, new RxObserver<ObjectResponse<DriverBevChartData>>() {
            @Override
            protected void onSuccess(ObjectResponse<DriverBevChartData> response) {
                if (null != response.getData()) {
                    setChartData(response.getData());
                }
            }

            @Override
            protected void onFinished() {
                // Only ends a refresh that is actually running, since this request also runs on
                // first load, on tab switches and after a driver is picked.
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    private void setDriverData(DriverInfo driverInfo) {

        // A null line list keeps the previous lineList rather than clearing it.
        if (driverInfo.getRelatedLineList() != null) {
            lineList = driverInfo.getRelatedLineList();
        }
        if (driverInfo.getDrvInfo() != null) {
            // A null organ id becomes an empty string, which the overall rank click treats as
            // having no ranking.
            organId = driverInfo.getDrvInfo().getOrganId() != null ? driverInfo.getDrvInfo().getOrganId() : "";
            tvAttendanceCardNum.setText(CommonUtil.stringToEmpty(driverInfo.getDrvInfo().getTimecardCardno()));
            tvEmployeeNumber.setText(CommonUtil.stringToEmpty(driverInfo.getDrvInfo().getWorkEmpeEmpno()));
            tvOrganName.setText(CommonUtil.stringToEmpty(driverInfo.getDrvInfo().getOrganName()));
        } else {
            tvAttendanceCardNum.setText("-");
            tvEmployeeNumber.setText("-");
            tvOrganName.setText("-");
        }
        // An empty score shows a dash and hides the unit label, so the card never shows a unit
        // without a number.
        if (!TextUtils.isEmpty(driverInfo.getScore())) {
            tvComplexScore.setText(driverInfo.getScore());
            tvComplexScoreUnit.setVisibility(View.VISIBLE);
        } else {
            tvComplexScore.setText("-");
            tvComplexScoreUnit.setVisibility(View.GONE);
        }
        tvAllRank.setText(CommonUtil.stringToEmpty(driverInfo.getOrganRank()));
        // The sign of the change picks the style. 0 shows "--" in the accent colour with no arrow.
        // 3 shows "3" with an up arrow. -2 shows "2", its absolute value, with a down arrow. Both
        // non-zero cases are grey.
        if (driverInfo.getOrganRankingSituation() == 0) {
            tvAllRankChange.setText("--");
            tvAllRankChange.setTextColor(getResources().getColor(R.color.color_FB7551));
            tvAllRankChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (driverInfo.getOrganRankingSituation() > 0) {
            tvAllRankChange.setText(String.valueOf(driverInfo.getOrganRankingSituation()));
            tvAllRankChange.setTextColor(getResources().getColor(R.color.color_666666));
            tvAllRankChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.arrow_up, 0, 0, 0);
        } else if (driverInfo.getOrganRankingSituation() < 0) {
            tvAllRankChange.setText(String.valueOf(Math.abs(driverInfo.getOrganRankingSituation())));
            tvAllRankChange.setTextColor(getResources().getColor(R.color.color_666666));
            tvAllRankChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.arrow_down, 0, 0, 0);
        }
        tvRankInLine.setText(CommonUtil.stringToEmpty(driverInfo.getRank()));
        // Same styling rule, applied to the change in rank within the line.
        if (driverInfo.getRankingSituation() == 0) {
            tvRankInLineChange.setText("--");
            tvRankInLineChange.setTextColor(getResources().getColor(R.color.color_FB7551));
            tvRankInLineChange.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (driverInfo.getRankingSituation() > 0) {
            tvRankInLineChange.setText(String.valueOf(driverInfo.getRankingSituation()));
            tvRankInLineChange.setTextColor(getResources().getColor(R.color.color_666666));
            tvRankInLineChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.arrow_up, 0, 0, 0);
        } else if (driverInfo.getRankingSituation() < 0) {
            tvRankInLineChange.setText(String.valueOf(Math.abs(driverInfo.getRankingSituation())));
            tvRankInLineChange.setTextColor(getResources().getColor(R.color.color_666666));
            tvRankInLineChange.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.arrow_down, 0, 0, 0);
        }
        tvTalkTimes.setText(CommonUtil.stringToEmpty(driverInfo.getInterviewCount()));

        // phoneNum is cleared when the response carries no contact number.
        if (driverInfo.getDrvInfo() != null && driverInfo.getDrvInfo().getCtcWay() != null) {
            phoneNum = driverInfo.getDrvInfo().getCtcWay();
        } else {
            phoneNum = "";
        }

        // An empty number greys out both the icon and the "call" text.
        if (TextUtils.isEmpty(phoneNum)) {
            ivPhone.setImageResource(R.mipmap.icon_phone_gray);
            tvCallPhone.setTextColor(getResources().getColor(R.color.color_D1D1D1));
        } else {
            ivPhone.setImageResource(R.mipmap.icon_phone);
            tvCallPhone.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * 设置行为图表数据
     *
     * @param driverBevChartData
     */
    private void setChartData(DriverBevChartData driverBevChartData) {
        // The chart is shown when both lists are non-null and at least one has entries. For
        // example, an empty driver list with a filled total list still draws the total line, with
        // no bars.
        if (driverBevChartData != null && driverBevChartData.getDrvBhvList() != null && driverBevChartData.getTotalDrvBhvList() != null &&
                (!driverBevChartData.getDrvBhvList().isEmpty() || !driverBevChartData.getTotalDrvBhvList().isEmpty())) {

            llChart.setVisibility(View.VISIBLE);
            tvBehaviorEmpty.setVisibility(View.GONE);
            // Both series share the same seven labels from DateHelper.getDays(7), and values are
            // read in list order, so entry i of each list is drawn against label i.
            final ArrayList<String> list_date = DateHelper.getDays(7);

            List<Double> barData = new ArrayList<>();
            List<Double> lineData = new ArrayList<>();
            for (DriverBevChartData.ListBean driverBehaviorBean : driverBevChartData.getDrvBhvList()) {
                barData.add(Double.valueOf(driverBehaviorBean.getBhvNum()));
            }

            for (DriverBevChartData.ListBean organChartBean : driverBevChartData.getTotalDrvBhvList()) {
                lineData.add(Double.valueOf(organChartBean.getBhvNum()));
            }

            // Bars carry the driver's own behaviour counts and the line carries the totals from
            // getTotalDrvBhvList, each in its own colour.
            chartBehavior.setBarData(barData, R.color.color_2B9CFF);

            chartBehavior.setLineData(lineData, R.color.color_FED330);

            chartBehavior.setBarLabels(list_date);
            chartBehavior.setLineLabels(list_date);
            // Redraws only after both data sets and both label sets are in place.
            chartBehavior.updateChart();
        } else {
            llChart.setVisibility(View.GONE);
            tvBehaviorEmpty.setVisibility(View.VISIBLE);
        }
    }


    //显示线路/排名弹窗
    private void showLineDialog(String type) {
        // type "line" opens the line tab for the tapped line, and type "rank" opens that line's
        // driver ranking. The dialog shell is built once, 80 dp narrower than the screen, with its
        // close button wired to dismiss.
        if (lineDialog == null) {
            int dialogWidth = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 80f);
            lineDialog = new CustomDialog(mActivity, R.layout.view_examination_cycle, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvTitle = lineDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            tvTitle.setText(getString(R.string.last_week_operate_line));
            lineDialog.findViewById(R.id.relative_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineDialog.dismiss();
                }
            });
        }

        // A fresh adapter is built on every call and bound to the current lineList.
        RecyclerView recyclerView = lineDialog.findViewById(com.braratra.cloud.captain.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ListBaseAdapter listBaseAdapter = new ListBaseAdapter<DriverInfo.RelatedListBean>(mActivity) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                DriverInfo.RelatedListBean relatedListBean = lineList.get(position);
                TextView mTv = holder.getView(R.id.tv_date);
                mTv.setText(relatedListBean.getLineName());
                mTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_line_title, 0, 0, 0);
                holder.getView(R.id.iv_select).setVisibility(View.GONE);
                // Hides the divider under the last row; e.g. with 3 lines only rows 0 and 1 show
                // one.
                if (position == lineList.size() - 1) {
                    holder.getView(com.braratra.cloud.captain.R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(com.braratra.cloud.captain.R.id.line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_examination_cycle;
            }
        };
        // Matches the tapped line by id against OrganizationManage's full line list, and only the
        // first match acts. The dialog closes whether or not any entry matched.
        listBaseAdapter.setListener(holder -> holder.setOnClickListener(R.id.rl_item, () -> {
            DriverInfo.RelatedListBean relatedListBean = lineList.get(holder.getAdapterPosition());
            for (OrganizationEntity organizationEntity : OrganizationManage.getInstance().getAllLines()) {
                // For "line" the matched entry is cached as the current line and the main screen
                // switches to tab 1; for "rank" the ranking opens in LINE mode with this line's
                // id.
                if (relatedListBean.getLineId().equals(organizationEntity.getId())) {
                    //查看运营线路
                    if (type.equals("line")) {
                        //缓存线路id
                        CacheManage.getInstance().saveLine(organizationEntity);
                        //跳转界面
                        MainActivity.instance.selectTab(1);
                    } else if (type.equals("rank")) {
                        //查看驾驶员排名
                        Intent intent = new Intent(mActivity, DriverRankActivity.class);
                        intent.putExtra("type", "LINE");
                        intent.putExtra("tag", "DRIVER");
                        intent.putExtra("lineId", relatedListBean.getLineId());
                        startActivity(intent);
                    }
                    break;
                }
            }
            lineDialog.dismiss();
        }));
        recyclerView.setAdapter(listBaseAdapter);
        listBaseAdapter.setDataList(lineList);

        // More than five rows fixes the list height at 220 dp so it scrolls; with five or fewer
        // rows the height set in the layout is kept.
        if (lineList.size() > 5) {
            ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
            layoutParams1.height = ScreenHelper.dip2Px(mActivity, 220f);
            recyclerView.setLayoutParams(layoutParams1);
        }

        lineDialog.show();
    }

    //显示车辆弹窗
    private void showCarDialog() {
        // Same reused-dialog pattern as showLineDialog, listing carList by plate number. A tap
        // caches the matching car from OrganizationManage's car list and switches the main screen
        // to tab 2.
        if (carDialog == null) {
            int dialogWidth = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 80f);
            carDialog = new CustomDialog(mActivity, R.layout.view_examination_cycle, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView tvTitle = carDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            tvTitle.setText(getString(R.string.last_week_operate_car));
            carDialog.findViewById(R.id.relative_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    carDialog.dismiss();
                }
            });
        }

        RecyclerView recyclerView = carDialog.findViewById(com.braratra.cloud.captain.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ListBaseAdapter listBaseAdapter = new ListBaseAdapter<DriverInfo.RelatedListBean>(mActivity) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                DriverInfo.RelatedListBean relatedListBean = carList.get(position);
                TextView mTv = holder.getView(R.id.tv_date);
                mTv.setText(relatedListBean.getLicPltNo());
                mTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_car, 0, 0, 0);
                holder.getView(R.id.iv_select).setVisibility(View.GONE);
                if (position == carList.size() - 1) {
                    holder.getView(com.braratra.cloud.captain.R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(com.braratra.cloud.captain.R.id.line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_examination_cycle;
            }
        };
        listBaseAdapter.setListener(holder -> holder.setOnClickListener(R.id.rl_item, () -> {
            DriverInfo.RelatedListBean relatedListBean = carList.get(holder.getAdapterPosition());
            for (OrganizationEntity organizationEntity : OrganizationManage.getInstance().getCarsList()) {
                if (relatedListBean.getCarId().equals(organizationEntity.getId())) {
                    //缓存运营车辆id
                    CacheManage.getInstance().saveCar(organizationEntity);
                    //跳转界面
                    MainActivity.instance.selectTab(2);
                    break;
                }
            }
            carDialog.dismiss();
        }));
        recyclerView.setAdapter(listBaseAdapter);
        listBaseAdapter.setDataList(carList);

        // Same rule as the lines dialog: more than five cars caps the list at 220 dp.
        if (carList.size() > 5) {
            ViewGroup.LayoutParams layoutParams1 = recyclerView.getLayoutParams();
            layoutParams1.height = ScreenHelper.dip2Px(mActivity, 220f);
            recyclerView.setLayoutParams(layoutParams1);
        }

        carDialog.show();
    }

    private void initTab() {
        // Maps each tab to a behaviour level: unusual is "2", serious is "1" and not-standard is
        // "3".
        rgChartTab.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_unusual_bev:
                    bevType = "2";
                    break;
                case R.id.rb_serious_bev:
                    bevType = "1";
                    break;
                case R.id.rb_not_standard_bev:
                    bevType = "3";
                    break;
            }
            // Refetches the chart on every change; an id that matches no case keeps the previous
            // bevType.
            getDriverBehaviorChart();
        });
    }

    //显示首页引导
    private void showGuide() {
        // One-page guide stored under the label guide_driver. Tapping outside it does nothing, so
        // it is dismissed through bt_know, and MainActivity.isShowGuide stays true while the guide
        // is on screen.
        NewbieGuide.with(this).setLabel("guide_driver").addGuidePage(GuidePage.newInstance().setLayoutRes(R.layout.view_guide_driver, R.id.bt_know).setEverywhereCancelable(false)).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {
                MainActivity.instance.isShowGuide = true;
            }

            @Override
            public void onRemoved(Controller controller) {
                MainActivity.instance.isShowGuide = false;
            }
        }).show();
    }

    //显示为空（未选择驾驶员）
    private void showEmptyDriver() {
        // Resets every card to dashes and hides the function grid and the behaviour block.
        // lineList, carList and organId are not touched, so they keep any values from an earlier
        // load.
        tvAttendanceCardNum.setText("-");
        tvEmployeeNumber.setText("-");
        tvOrganName.setText("-");
        tvComplexScore.setText("-");
        tvComplexScoreUnit.setVisibility(View.GONE);
        tvAllRank.setText("-");
        tvAllRankChange.setText("--");
        tvAllRankChange.setTextColor(getResources().getColor(R.color.color_FB7551));
        tvRankInLine.setText("-");
        tvRankInLineChange.setText("--");
        tvRankInLineChange.setTextColor(getResources().getColor(R.color.color_FB7551));
        tvTalkTimes.setText("-");
        // Clearing phoneNum goes together with the grey phone styling below.
        phoneNum = "";
        ivPhone.setImageResource(R.mipmap.icon_phone_gray);
        tvCallPhone.setTextColor(getResources().getColor(R.color.color_D1D1D1));
        rvFunction.setVisibility(View.GONE);
        llBehaviorStatistic.setVisibility(View.GONE);
        tvDriverEmpty.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_all_rank, R.id.ll_rank_in_line, R.id.ll_talk_times, R.id.ll_start_talk, R.id.ll_call_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_rank:
                // An empty organId shows a "no overall rank" toast instead of opening the
                // organisation ranking.
                if (!TextUtils.isEmpty(organId)) {
                    //查看公司排名
                    Intent intent = new Intent(mActivity, DriverRankActivity.class);
                    intent.putExtra("type", "ORGAN");
                    intent.putExtra("tag", "DRIVER");
                    intent.putExtra("lineId", organId);
                    startActivity(intent);
                } else {
                    ToastTools.showCustom(mActivity, "暂无总排名");
                }
                break;
            case R.id.ll_rank_in_line:
                // With no lines the tap does nothing. One line opens its ranking directly, and
                // more than one asks first through the lines dialog.
                if (null != lineList && !lineList.isEmpty()) {
                    if (lineList.size() > 1) {   //存在多条线路
                        showLineDialog("rank");
                    } else {
                        //查看驾驶员排名
                        Intent intent = new Intent(mActivity, DriverRankActivity.class);
                        intent.putExtra("type", "LINE");
                        intent.putExtra("tag", "DRIVER");
                        intent.putExtra("lineId", lineList.get(0).getLineId());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_talk_times:
                // Talk record and new talk only open once a driver is selected; the driver id
                // itself is not put in the intent or in the bundle.
                if (!TextUtils.isEmpty(mDriverId)) {
                    Intent intent = new Intent(mActivity, TalkRecordActivity.class);
                    intent.putExtra("from_driver", true);
                    startActivity(intent);
                }
                break;
            case R.id.ll_start_talk:
                if (!TextUtils.isEmpty(mDriverId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("talk_type", "2");
                    startActivity(KtDriverTalkCreateActivity.class, bundle);
                }
                break;
            case R.id.ll_call_phone:
                // Passes phoneNum as last set by setDriverData or showEmptyDriver, which may be
                // empty.
                PhoneHelper.callPhone(mActivity, phoneNum);
                break;
        }
    }

    @Override
    public void leftImageOnClick() {
        MainActivity.instance.ToggleDrawlayout();
    }

    @Override
    public void rightImageOnClick() {
        MainActivity.instance.checkAINeedPermission();
    }

    @Override
    public void middleDropDownOnClick() {
        // Opens the driver picker with selectedOrgan, the driver that initData last read from the
        // cache.
        driverPop.show(selectedOrgan);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also fires while the fragment is hidden, so it reloads only when visible and
        // when CommonUtil.isReLoad reports a reload for the driver type and the current id.
        if (!isHidden && CommonUtil.isReLoad(OrganType.DRIVER, mDriverId)) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Same reload rule when the fragment is shown again after being hidden.
        if (!isHidden && CommonUtil.isReLoad(OrganType.DRIVER, mDriverId)) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the view returned by the base
        // class, keeping the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is gone.
        unbinder.unbind();
    }
}
