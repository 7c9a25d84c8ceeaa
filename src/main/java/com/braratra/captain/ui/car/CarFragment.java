/*
 * Drives a dashboard for one selected vehicle. It shows basic info and drivers, remaining range
 * and state of charge, today's operating energy and mileage, a paged grid of function entries, a
 * seven-day fault bar chart and an operating-status dot in the navigation bar. initData reads the
 * cached vehicle and, when it has an id, starts six requests, each launched from the previous
 * one's onFinished so they run one after another; the last one ends the pull-to-refresh. Without
 * an id, placeholders are shown and pulling is disabled. Pull-to-refresh, the vehicle picker,
 * un-hiding and onResume all re-enter initData, and pulling deeper opens the vehicle examination
 * screen.
 */
package com.braratra.captain.ui.car;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.enumerate.OrganType;
import com.braratra.captain.ui.car.adapter.CarFunctionAdapter;
import com.braratra.captain.ui.car.adapter.FunctionPagerAdapter;
import com.braratra.captain.ui.car.entity.CarFaultStatistics;
import com.braratra.captain.ui.car.entity.CarHomeInfo;
import com.braratra.captain.ui.car.entity.CarInfo;
import com.braratra.captain.ui.car.ui.CarExamineActivity;
import com.braratra.captain.ui.driver.entity.DriverInfo;
import com.braratra.captain.ui.line.ui.EnergyReportActivity;
import com.braratra.captain.ui.line.ui.MileageReportActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.ui.MessageActivity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.DoubleBarChartView2;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.RoundRectNavigator;

/**
 * 车
 */
public class CarFragment extends BaseFragment {

    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.tv_chart_car_name)
    TextView tvChartCarName;
    @BindView(R.id.chart_fault)
    DoubleBarChartView2 chartFault;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.iv_top_up_bg)
    ImageView ivTopUpBg;
    @BindView(R.id.iv_top_down_bg)
    ImageView ivTopDownBg;
    @BindView(R.id.iv_top_changing_bg)
    ImageView ivTopChangingBg;
    @BindView(R.id.classics)
    CustomRefreshHeader mRefreshHeader;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.header)
    TwoLevelHeader mHeader;
    @BindView(R.id.tv_line_name)
    TextView tvLineName;
    @BindView(R.id.tv_endurance_mileage)
    TextView tvEnduranceMileage;
    @BindView(R.id.tv_now_soc_num)
    TextView tvNowSocNum;
    @BindView(R.id.tv_endurance_mileage_unit)
    TextView tvEnduranceMileageUnit;
    @BindView(R.id.tv_now_soc_num_unit)
    TextView tvNowSocNumUnit;
    @BindView(R.id.tv_mtf_num)
    TextView tvMtfNum;
    @BindView(R.id.tv_operate_energy1)
    TextView tvOperateEnergy1;
    @BindView(R.id.tv_operate_energy_unit1)
    TextView tvOperateEnergyUnit1;
    @BindView(R.id.tv_operate_mileage)
    TextView tvOperateMileage;
    @BindView(R.id.tv_operate_mileage_unit)
    TextView tvOperateMileageUnit;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.second_floor)
    ImageView mFloor;
    @BindView(R.id.ll_operate_energy2)
    LinearLayout llOperateEnergy2;
    @BindView(R.id.tv_operate_energy2)
    TextView tvOperateEnergy2;
    @BindView(R.id.tv_operate_energy_unit2)
    TextView tvOperateEnergyUnit2;
    @BindView(R.id.ll_car_fault_statistic)
    LinearLayout llCarFaultStatistic;
    @BindView(R.id.tv_car_empty)
    TextView tvCarEmpty;
    @BindView(R.id.tv_fault_empty)
    TextView tvFaultEmpty;

    Unbinder unbinder;
    /**
     * Middle dropdown taken from the navigation bar in initNav and handed to the picker popup in
     * initPop, so initNav has to run before initPop.
     */
    private DropdownButton mDropdownButton;
    private OrganSingleSelectPop carPop;
    /**
     * Last value received by onHiddenChanged; onResume reads it so that a hidden fragment does not
     * reload.
     */
    private boolean isHidden;
    /**
     * Latest refresh state, written in onStateChanged and read in onHeaderMoving to choose which
     * hint the header shows.
     */
    private RefreshState curState;
    /**
     * Drivers from the last car home info response, read by the driver label click and the driver
     * dialog; it starts as an empty list rather than null.
     */
    private List<DriverInfo.DrvInfoBean> driverList = new ArrayList<>();
    private CustomDialog driverDialog;
    /**
     * Line id from the car home info, used to look up that line and switch to its analysis tab
     * when the line name is tapped.
     */
    private String relatedLineId;
    /**
     * Adapters of the two function grid pages: the first page holds up to eight entries and the
     * second holds the rest.
     */
    private CarFunctionAdapter funcFirstAdapter, funcSecondAdapter;
    /**
     * Kept as a field so getFuncList can add the second page back to, or remove it from, the
     * pager's view list.
     */
    private RecyclerView rv2;
    private FunctionPagerAdapter funcPagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initView(View view) {
        // Order matters here: initNav captures the dropdown that initPop passes to the popup.
        initSmartRefreshLayout();
        initTwoHeader();
        initNav();
        initTop();
        initPop();
        initViewPager();

        // The chart stays hidden until setChartData receives a non-empty statistics list.
        llChart.setVisibility(View.GONE);

        showGuide();
    }

    @Override
    protected void initData() {
        // Runs on first load and again on refresh, vehicle selection, un-hiding and resume, so
        // every view it touches is rewritten each time; an empty id means no vehicle is selected.
        selectedOrgan = CacheManage.getInstance().getCar();

        // The dropdown title and the chart caption both show the selected vehicle's name, with
        // null turned into empty text.
        navigation.setMiddleDropDownText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
        tvChartCarName.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
        // 设置时间
        tvDate.setText("近七天(" + DateHelper.getLastSevenSimpleDate2() + "-" + DateHelper.getYestodaySimpleDate2() + ")");

        // 车基本信息
        if (!TextUtils.isEmpty(selectedOrgan.getId())) {
            // Starts the request chain: home info, then range and charge, energy and mileage,
            // function list, fault statistics, and finally the operating status, which stops the
            // refresh animation.
            getCarHomeInfo();
            llCarFaultStatistic.setVisibility(View.VISIBLE);
            tvCarEmpty.setVisibility(View.GONE);

            // Pull-to-refresh is only enabled while a vehicle is selected; with none there is
            // nothing to reload.
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            // 没有车 显示空的状态
            showEmptyCar();

            smartRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * 下拉刷新
     */
    private void initSmartRefreshLayout() {
        // Header text is drawn in white, and its last-update time is stored under the
        // "CarFragment" key.
        mRefreshHeader.setUpdateTextColor(getResources().getColor(R.color.white));
        mRefreshHeader.setUpdateTimeKey(getActivity(), "CarFragment");
        mRefreshHeader.setHomeTopMargin();

        // Refreshing simply reruns initData, which restarts the whole request chain.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
    }

    /**
     * 下拉刷新二楼
     */
    private void initTwoHeader() {
        // When the pull reaches the second level, the vehicle examination screen is opened as a
        // separate activity.
        mHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
            @Override
            public boolean onTwoLevel(RefreshLayout refreshLayout) {
                startActivity(new Intent(getActivity(), CarExamineActivity.class));
                return false;
            }
        });

        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Past the header height plus 20dp, and only while in ReleaseToRefresh, the hint
                // asks the user to keep pulling; back below that point the normal release hint is
                // restored. For example, with a 60dp header the switch happens at 80dp, converted
                // to pixels.
                if (offset > headerHeight + ScreenHelper.dip2Px(mActivity, 20)) {
                    // 下拉进入车辆体检的状态
                    if (curState == RefreshState.ReleaseToRefresh) {
                        mRefreshHeader.setUpdateText("继续下拉，进入车辆体检");
                    }
                } else {
                    if (curState == RefreshState.ReleaseToRefresh) {
                        mRefreshHeader.setReleaseToRefresh();
                    }
                }

                //这是二楼跟随滚动
                mFloor.setTranslationY(Math.min(offset - mFloor.getHeight(), smartRefreshLayout.getLayout().getHeight() - mFloor.getHeight()));
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // Recorded here for onHeaderMoving; entering ReleaseToTwoLevel replaces the hint
                // with the release-to-examine text.
                curState = newState;
                if (newState == RefreshState.ReleaseToTwoLevel) {
                    mRefreshHeader.setUpdateText("释放，进入车辆体检");
                }
            }
        });
    }

    private void initNav() {
        // This fragment is the navigation listener, which is what routes taps to leftImageOnClick,
        // rightImageOnClick and middleDropDownOnClick; the dot starts with the same grey drawable
        // used for the non-operating status.
        navigation.setLeftImage(R.mipmap.icon_user_topbar);
        navigation.setRightImage(R.mipmap.ai_avatar_default);
        mDropdownButton = navigation.getMiddleDropDown();
        navigation.setDotBackground(R.drawable.bg_c0c0c0_corner_4dp);
        navigation.setListener(this);
    }

    private void initPop() {
        // The picker popup is anchored under the navigation bar and shares the bar's dropdown
        // button; choosing a vehicle reloads everything through initData.
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mActivity).atView(navigation).asCustom(new OrganSingleSelectPop(mActivity, mDropdownButton));
        carPop.setOnSelectListener(v -> {
            initData();
        });
        carPop.setSearchClickListener(v -> {
            // Search opens the organisation search limited to vehicles, passing "CarFragment" as
            // the jump flag.
            startActivity(new Intent(mActivity, OrganSearchActivity.class).putExtra("type", "CAR").putExtra("jump_flag", "CarFragment"));
        });
    }

    /** 初始化 top 层 */
    private void initTop() {
        // 状态栏+导航栏高度
        int topHeight = getScreenHeight.getStatusBarHeight(mActivity) + ScreenHelper.dip2Px(mActivity, 48);

        // The fading background is 78dp tall and sits directly below the status bar plus the 48dp
        // navigation bar, while the upper background is exactly that combined height. For example,
        // a 24dp status bar gives a 72dp top height.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.dip2Px(mActivity, 78));
        layoutParams.topMargin = topHeight;
        ivTopChangingBg.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams upParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight);
        ivTopUpBg.setLayoutParams(upParams);

        // 标题栏 变色 的高度
        final int changingHeight = ScreenHelper.dip2Px(mActivity, 50);
        // Scrolling fades the middle background linearly from alpha 1 at the top to 0 at 50dp and
        // keeps it at 0 beyond that; the lower background is shown only when the view is scrolled
        // fully to the top. For example, with changingHeight 150px, scrollY 50 gives (150 - 50) /
        // 150 ≈ 0.67.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > 0) {
                ivTopDownBg.setVisibility(View.INVISIBLE);
                // 随着滑动 变色的布局渐变（变淡）
                if (scrollY >= changingHeight) {
                    ivTopChangingBg.setAlpha(0);
                } else {
                    ivTopChangingBg.setAlpha((float) (changingHeight - scrollY) / (float) changingHeight);
                }
            } else {
                ivTopDownBg.setVisibility(View.VISIBLE);
                ivTopChangingBg.setAlpha(1);
            }
        });
    }

    private void initViewPager() {
        // Both function pages are four-column grids; the pager starts with two pages, and
        // getFuncList removes the second when there are eight or fewer entries.
        RecyclerView rv1 = new RecyclerView(mActivity);
        rv1.setLayoutManager(new GridLayoutManager(mActivity, 4));
        funcFirstAdapter = new CarFunctionAdapter(mActivity);
        rv1.setAdapter(funcFirstAdapter);

        rv2 = new RecyclerView(mActivity);
        rv2.setLayoutManager(new GridLayoutManager(mActivity, 4));
        funcSecondAdapter = new CarFunctionAdapter(mActivity);
        rv2.setAdapter(funcSecondAdapter);

        List<RecyclerView> viewList = new ArrayList<>();
        viewList.add(rv1);
        viewList.add(rv2);

        funcPagerAdapter = new FunctionPagerAdapter(viewList);
        viewPager.setAdapter(funcPagerAdapter);

        RoundRectNavigator commonNavigator = new RoundRectNavigator(mActivity);
        commonNavigator.setCircleColor(getResources().getColor(R.color.color_C1D3E5));
        commonNavigator.setLineColor(getResources().getColor(R.color.color_1491ff));
        commonNavigator.setCircleRadius(ScreenHelper.dip2Px(mActivity, 2.5f));
        commonNavigator.setLineWidth(ScreenHelper.dip2Px(mActivity, 15));
        commonNavigator.setCircleSpacing(ScreenHelper.dip2Px(mActivity, 5));
        // The indicator count is taken from the initial two-page list and bound to the pager,
        // which then drives the highlighted position.
        commonNavigator.setTotalCount(viewList.size());
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /** 获取车基本信息 */
    private void getCarHomeInfo() {
        // httpParamsMap is reused by every request in the chain, so each step clears it before
        // adding its own parameters.
        clearParamsMap();
        httpParamsMap.put("carId", selectedOrgan.getId());
        RequestMethod.getInstance().getCarHomeInfo(this, httpParamsMap, new RxObserver<ObjectResponse<CarHomeInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<CarHomeInfo> origin) {
                if (origin.getData() != null) {
                    CarHomeInfo data = origin.getData();
                    tvCarType.setText(CommonUtil.stringToEmpty(data.getCarType()));
                    tvLineName.setText(CommonUtil.stringToEmpty(data.getLineName()));
                    // Kept for the line name click; a response without a line id leaves that click
                    // doing nothing.
                    relatedLineId = data.getLineId();
                    // No drivers shows "--", and the click handler treats that text as meaning
                    // there is nothing to open.
                    if (data.getDriver() == null || data.getDriver().size() == 0) {
                        tvDriverName.setText("--");
                    } else {
                        driverList = data.getDriver();
                        // 显示前两个司机
                        if (driverList.size() > 1) {
                            String driverName = driverList.get(0).getDrvName() + "、" + driverList.get(1).getDrvName().substring(0, 1) + "...";
                            tvDriverName.setText(driverName);
                        } else if (driverList.size() == 1) {
                            tvDriverName.setText(driverList.get(0).getDrvName());
                        }
                    }
                }
            }

            @Override
            protected void onFinished() {
                // The next request starts from onFinished, so the requests run strictly one after
                // another instead of in parallel.
                getCarSocEnduranceFault();
            }
        });
    }

    /** 获取剩余续航
     * 当前soc */
    private void getCarSocEnduranceFault() {
        clearParamsMap();
        httpParamsMap.put("carId", selectedOrgan.getId());
        RequestMethod.getInstance().getCarSocEnduranceFault(this, httpParamsMap, new RxObserver<ObjectResponse<CarHomeInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<CarHomeInfo> origin) {
                if (origin.getData() != null) {
                    // An empty range or charge value is shown as "-" with its unit hidden, so a
                    // bare unit is never displayed.
                    if (!TextUtils.isEmpty(origin.getData().getEnduranceMile())) {
                        tvEnduranceMileage.setText(origin.getData().getEnduranceMile());
                        tvEnduranceMileageUnit.setVisibility(View.VISIBLE);
                    } else {
                        tvEnduranceMileage.setText("-");
                        tvEnduranceMileageUnit.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(origin.getData().getSoc())) {
                        tvNowSocNum.setText(origin.getData().getSoc());
                        tvNowSocNumUnit.setVisibility(View.VISIBLE);
                    } else {
                        tvNowSocNum.setText("-");
                        tvNowSocNumUnit.setVisibility(View.GONE);
                    }
                    // The fault count is shown as returned, with null turned into empty text.
                    tvMtfNum.setText(CommonUtil.stringToEmpty(origin.getData().getFaultCount()));
                }
            }

            @Override
            protected void onFinished() {
                getCarEnergyMileage();
            }
        });
    }

    /** 当日运营里程/能耗 */
    private void getCarEnergyMileage() {
        clearParamsMap();
        httpParamsMap.put("carId", selectedOrgan.getId());
        RequestMethod.getInstance().getCarEnergyMileage(this, httpParamsMap, new RxObserver<ObjectResponse<CarHomeInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<CarHomeInfo> origin) {
                if (origin.getData() != null) {
                    // A null energy list leaves the energy views as they were, while an empty list
                    // shows "-" and hides both the unit and the second slot.
                    List<CarHomeInfo.EnergyBean> data = origin.getData().getTotalEnergy();
                    if (data != null) {
                        // 多能源的时候只显示两项
                        if (!data.isEmpty()) {
                            tvOperateEnergyUnit1.setVisibility(View.VISIBLE);

                            // One energy type fills only the first slot and hides the second; two
                            // types fill both slots with their own values and units.
                            if (data.size() == 1) {
                                llOperateEnergy2.setVisibility(View.GONE);

                                tvOperateEnergy1.setText(CommonUtil.stringToEmpty(data.get(0).getEnergy()));
                                tvOperateEnergyUnit1.setText(data.get(0).getUnit());
                            } else if (data.size() == 2){
                                llOperateEnergy2.setVisibility(View.VISIBLE);

                                tvOperateEnergy1.setText(CommonUtil.stringToEmpty(data.get(0).getEnergy()));
                                tvOperateEnergyUnit1.setText(data.get(0).getUnit());
                                tvOperateEnergy2.setText(CommonUtil.stringToEmpty(data.get(1).getEnergy()));
                                tvOperateEnergyUnit2.setText(data.get(1).getUnit());
                            }
                        } else {
                            llOperateEnergy2.setVisibility(View.GONE);

                            tvOperateEnergy1.setText("-");
                            tvOperateEnergyUnit1.setVisibility(View.GONE);
                        }
                    }

                    // The unit is shown only when a mileage value is present, matching how range
                    // and charge are handled.
                    tvOperateMileage.setText(CommonUtil.stringToEmpty(origin.getData().getRngMile()));
                    if (!TextUtils.isEmpty(origin.getData().getRngMile())) {
                        tvOperateMileageUnit.setVisibility(View.VISIBLE);
                    } else {
                        tvOperateMileageUnit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFinished() {
                getFuncList();
            }
        });
    }

    /** 功能入口 */
    private void getFuncList() {
        clearParamsMap();
        // Function entries are requested for the vehicle type using the selected vehicle's id.
        httpParamsMap.put("type", "CAR");
        httpParamsMap.put("id", selectedOrgan.getId());
        RequestMethod.getInstance().getMasterFuncList(this, httpParamsMap, new RxObserver<ListResponse<FuncListInfo>>() {
            @Override
            protected void onSuccess(ListResponse<FuncListInfo> origin) {
                if (origin.getData() != null) {
                    viewPager.setVisibility(View.VISIBLE);
                    // 大于 8 个显示两页
                    if (origin.getData().size() > 8) {
                        magicIndicator.setVisibility(View.VISIBLE);

                        funcFirstAdapter.setDataList(origin.getData().subList(0, 8));
                        funcSecondAdapter.setDataList(origin.getData().subList(8, origin.getData().size()));

                        // The second page is only re-added when the pager has one page, and only
                        // removed when it has two, so repeated refreshes never duplicate or
                        // over-remove it.
                        if (funcPagerAdapter.getViewList().size() == 1) {
                            funcPagerAdapter.getViewList().add(rv2);
                            funcPagerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        magicIndicator.setVisibility(View.GONE);

                        funcFirstAdapter.setDataList(origin.getData());
                        if (funcPagerAdapter.getViewList().size() == 2) {
                            funcPagerAdapter.getViewList().remove(rv2);
                            funcPagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed request hides the whole function area; the next successful response
                // makes the pager visible again.
                viewPager.setVisibility(View.GONE);
                magicIndicator.setVisibility(View.GONE);
            }

            @Override
            protected void onFinished() {
                getCarFaultStatistics();
            }
        });
    }

    /** 车故障统计 */
    private void getCarFaultStatistics() {
        clearParamsMap();
        httpParamsMap.put("carId", selectedOrgan.getId());
        RequestMethod.getInstance().getCarFaultStatistics(this, httpParamsMap, new RxObserver<ListResponse<CarFaultStatistics>>() {
            @Override
            protected void onSuccess(ListResponse<CarFaultStatistics> origin) {
                // A null list leaves the previous chart as it was; an empty list shows the
                // empty-fault text instead.
                if (origin.getData() != null) {
                    setChartData(origin.getData());
                }
            }

            @Override
            protected void onFinished() {
                getCarStatus();
            }
        });
    }

    /** 车运营状态：营运中/非营运 */
    private void getCarStatus() {
        clearParamsMap();
        httpParamsMap.put("carId", selectedOrgan.getId());
        // Unlike the other requests, this one is issued with the hosting activity cast to
        // BaseActivity.
        RequestMethod.getInstance().getCarInfo((BaseActivity) mActivity, httpParamsMap, new RxObserver<ObjectResponse<CarInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<CarInfo> origin) {
                if (origin.getData() != null) {
                    // Per the code's comments, "0" is non-operating (grey dot) and "1" or "2" is
                    // operating (green dot); any other value leaves the dot unchanged.
                    if ("0".equals(origin.getData().getCarSt())) {
                        // 非营运
                        navigation.setDotBackground(R.drawable.bg_c0c0c0_corner_4dp);
                    } else if ("1".equals(origin.getData().getCarSt()) || "2".equals(origin.getData().getCarSt())) {
                        // 营运中
                        navigation.setDotBackground(R.drawable.bg_green_round_corner_4dp);
                    }
                }
            }

            @Override
            protected void onFinished() {
                // As the last step of the chain, this ends the refresh animation, but only when a
                // pull-to-refresh is actually in progress.
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /** 车故障统计：按等级 2、3、1 的顺序排列，缺失的等级补 0 */
    private void setChartData(List<CarFaultStatistics> datas) {
        // An empty list swaps the chart for the empty-fault text; otherwise the chart is shown and
        // rebuilt from scratch.
        if (datas.isEmpty()) {
            llChart.setVisibility(View.GONE);
            tvFaultEmpty.setVisibility(View.VISIBLE);
        } else {
            llChart.setVisibility(View.VISIBLE);
            tvFaultEmpty.setVisibility(View.GONE);

            // The first series holds the values from getAllFaultStatistics and the second those
            // from getFaultStatistics; both lists are kept the same length so the paired bars line
            // up.
            List<Double> barValue1 = new ArrayList<>();
            List<Double> barValue2 = new ArrayList<>();
            for (CarFaultStatistics info : datas) {
                if ("2".equals(info.getMftGradeCode())) {
                    barValue1.add(info.getAllFaultStatistics());
                    barValue2.add(info.getFaultStatistics());
                }
            }
            // Padding after each pass compares the list size with the number of grades handled so
            // far, so positions only line up when each grade appears at most once. For example,
            // with only a grade "3" entry of 5 and 2, the lists become [0, 5, 0] and [0, 2, 0].
            if (barValue1.isEmpty()) {
                barValue1.add(0D);
            }
            if (barValue2.isEmpty()) {
                barValue2.add(0D);
            }

            for (CarFaultStatistics info : datas) {
                if ("3".equals(info.getMftGradeCode())) {
                    barValue1.add(info.getAllFaultStatistics());
                    barValue2.add(info.getFaultStatistics());
                }
            }
            if (barValue1.size() == 1) {
                barValue1.add(0D);
            }
            if (barValue2.size() == 1) {
                barValue2.add(0D);
            }

            for (CarFaultStatistics info : datas) {
                if ("1".equals(info.getMftGradeCode())) {
                    barValue1.add(info.getAllFaultStatistics());
                    barValue2.add(info.getFaultStatistics());
                }
            }
            if (barValue1.size() == 2) {
                barValue1.add(0D);
            }
            if (barValue2.size() == 2) {
                barValue2.add(0D);
            }

            // Labels are positional and follow the 2, 3, 1 order in which the values were added.
            List<String> barLabels = new ArrayList<>();
            barLabels.add("一般故障");
            barLabels.add("轻微故障");
            barLabels.add("严重故障");

            // Yellow is used for the first series and blue for the second; updateChart redraws
            // once both the data and the labels are set.
            chartFault.setBarData(barValue1, barValue2, R.color.color_FED330, R.color.color_2B9CFF);
            chartFault.setBarLabels(barLabels);
            chartFault.updateChart();
        }
    }

    /** 展示相关司机 */
    private void showDriverDialog() {
        // The dialog is built once, about 80dp narrower than the screen, and then reused; only its
        // list is rebuilt on each show.
        if (driverDialog == null) {
            int width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 80);
            driverDialog = new CustomDialog(mActivity, R.layout.view_examination_cycle, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView title = driverDialog.findViewById(R.id.tv_title);
            title.setText(getString(R.string.relevant_driver));
            driverDialog.findViewById(R.id.relative_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    driverDialog.dismiss();
                }
            });
        }
        // A new layout manager and adapter are attached on every show, so the list always reflects
        // the current driverList.
        RecyclerView recyclerView = driverDialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ListBaseAdapter adapter = new ListBaseAdapter<DriverInfo.DrvInfoBean>(mActivity) {
            @Override
            public int getLayoutId() {
                return R.layout.item_examination_cycle;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                DriverInfo.DrvInfoBean info = driverList.get(position);
                final TextView tv = holder.getView(R.id.tv_date);
                tv.setText(info.getDrvName());
                tv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_driver, 0, 0, 0);
                // 隐藏点击图标
                holder.getView(R.id.iv_select).setVisibility(View.GONE);

                // 去掉最后一条横线
                if (position == driverList.size() - 1) {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }
            }
        };
        // A tap looks up the tapped driver's id in the full driver list; on a match it caches that
        // driver and switches the main screen to tab 3. The dialog closes whether or not a match
        // is found.
        adapter.setListener(holder -> holder.setOnClickListener(R.id.rl_item, () -> {
            // 采用：司机id去所有司机列表匹配
            DriverInfo.DrvInfoBean driverInfo = driverList.get(holder.getAdapterPosition());
            for (OrganizationEntity info : OrganizationManage.getInstance().getAllDriver()) {
                if (driverInfo.getDrvId().equals(info.getId())) {
                    CacheManage.getInstance().saveDriver(info);
                    // 切换到当前司机
                    MainActivity.instance.selectTab(3);
                    break;
                }
            }
            driverDialog.dismiss();
        }));
        recyclerView.setAdapter(adapter);
        adapter.setDataList(driverList);
        // With more than five drivers the list height is fixed at 220dp so that it scrolls instead
        // of growing.
        if (driverList.size() > 5) {
            ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.height = ScreenHelper.dip2Px(mActivity, 220);
            recyclerView.setLayoutParams(lp);
        }
        driverDialog.show();
    }

    /** 显示蒙版 */
    private void showGuide() {
        // The guide page cannot be dismissed by tapping anywhere, only through bt_know; while it
        // is visible, MainActivity's isShowGuide flag is set.
        NewbieGuide.with(this)
                .setLabel("guide_car")
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.view_guide_car, R.id.bt_know)
                        .setEverywhereCancelable(false))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        MainActivity.instance.isShowGuide = true;
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        MainActivity.instance.isShowGuide = false;
                    }
                })
                .show();
    }

    /** 没有车辆状态 */
    private void showEmptyCar() {
        // Every data view is reset to the same "-" placeholders and hidden units that the request
        // handlers use for missing values; "--" also disables the driver click.
        tvCarType.setText("-");
        tvLineName.setText("-");
        tvDriverName.setText("--");
        tvEnduranceMileage.setText("-");
        tvNowSocNum.setText("-");
        tvEnduranceMileageUnit.setVisibility(View.GONE);
        tvNowSocNumUnit.setVisibility(View.GONE);
        tvMtfNum.setText("-");
        llOperateEnergy2.setVisibility(View.GONE);
        tvOperateEnergy1.setText("-");
        tvOperateEnergyUnit1.setVisibility(View.GONE);
        tvOperateMileage.setText("-");
        tvOperateMileageUnit.setVisibility(View.GONE);

        viewPager.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.GONE);

        llCarFaultStatistic.setVisibility(View.GONE);
        tvCarEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void leftImageOnClick() {
        // The left icon toggles the main activity's drawer.
        MainActivity.instance.ToggleDrawlayout();
    }

    @Override
    public void rightImageOnClick() {
        // The right icon asks the main activity to check the permissions it needs before the AI
        // feature.
        MainActivity.instance.checkAINeedPermission();
    }

    @Override
    public void middleDropDownOnClick() {
        // The popup is opened with the current selection, and choosing a vehicle triggers initData
        // through the listener set in initPop.
        carPop.show(selectedOrgan);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on resume only when CommonUtil.isReloadView reports it is needed for the vehicle
        // type and the fragment is visible; hidden fragments reload in onHiddenChanged instead.
        if (CommonUtil.isReloadView(selectedOrgan, OrganType.CAR) && !isHidden) {
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment becomes visible again, its data is fully reloaded.
        isHidden = hidden;
        if (!hidden) {
            initData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding happens afterwards so the annotated fields
        // refer to that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view references that onCreateView bound.
        unbinder.unbind();
    }

    @OnClick({R.id.ll_serious_fault, R.id.tv_driver_name, R.id.tv_line_name, R.id.fl_yesterday_energy, R.id.fl_yesterday_mileage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the message list filtered by message type "3" for vehicles, the screen reached
            // from the serious-fault area.
            case R.id.ll_serious_fault:
                // 查看车辆的重大故障
                Intent intent = new Intent(mActivity, MessageActivity.class);
                intent.putExtra("msg_type", "3");
                intent.putExtra("jump_type", "CAR");
                startActivity(intent);
                break;
            case R.id.tv_driver_name:
                // "--" is the no-driver text, so the tap is ignored; several drivers open the
                // picker dialog, and a single driver is matched by id and opened on tab 3.
                if (!"--".equals(tvDriverName.getText().toString())) {
                    if (driverList.size() > 1) {
                        showDriverDialog();
                    } else {
                        // 单个司机直接查看个人分析
                        for (OrganizationEntity info : OrganizationManage.getInstance().getAllDriver()) {
                            if (driverList.get(0).getDrvId().equals(info.getId())) {
                                CacheManage.getInstance().saveDriver(info);
                                MainActivity.instance.selectTab(3);
                                break;
                            }
                        }
                    }
                }
                break;
            case R.id.tv_line_name:
                // 点击车辆线路：查看单个线路分析
                if (!TextUtils.isEmpty(relatedLineId)) {
                    for (OrganizationEntity info : OrganizationManage.getInstance().getAllLines()) {
                        if (relatedLineId.equals(info.getId())) {
                            CacheManage.getInstance().saveLine(info);
                            MainActivity.instance.selectTab(1);
                            break;
                        }
                    }
                }
                break;
            case R.id.fl_yesterday_energy:
                // The energy and mileage reports are only opened when a vehicle is selected, and
                // the vehicle type is passed to them.
                if (!TextUtils.isEmpty(selectedOrgan.getId())) {
                    Intent intent1 = new Intent(mActivity, EnergyReportActivity.class);
                    intent1.putExtra("type", "CAR");
                    startActivity(intent1);
                }
                break;
            case R.id.fl_yesterday_mileage:
                if (!TextUtils.isEmpty(selectedOrgan.getId())) {
                    Intent intent2 = new Intent(mActivity, MileageReportActivity.class);
                    intent2.putExtra("type", "CAR");
                    startActivity(intent2);
                }
                break;
            default:
                break;
        }
    }

}
