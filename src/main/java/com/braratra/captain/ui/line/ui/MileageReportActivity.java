/*
 * Shows a running-mileage report for one line or one car: two totals (running duration and
 * mileage) above a per-day table. The intent's "type" and "selectedDate", plus the cached line or
 * car, set the first selection. initView builds the navigation bar, popups, list and pinned
 * header; initData then checks the date and calls onRefresh. onRefresh sends two requests with the
 * same beginTime/endTime/id/type map: the statistics reply fills the totals, and the report reply
 * refills queryList, which the adapter shows. Picking an organ or time, or returning from search,
 * changes selectedOrgan or selectedDate and refreshes again.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.enumerate.CarType;
import com.braratra.captain.ui.line.adapter.MileageReportAdapter;
import com.braratra.captain.ui.line.entity.Mileage;
import com.braratra.captain.ui.line.entity.MileageReport;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;
import com.braratra.captain.view.listview.xscrollview.ObservableScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function:运行里程统计
 */
public class MileageReportActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Binding ids come from both the com.braratra.cloud.captain and com.braratra.captain R classes, so every
     * id must exist in the layout that getLayoutId inflates.
     */
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(com.braratra.cloud.captain.R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.energy_cost_scrollView)
    ObservableScrollView energyCostScrollView;
    @BindView(R.id.ll_line_or_car)
    LinearLayout llLineOrCar;
    @BindView(com.braratra.cloud.captain.R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.txv_rngOprtDuraTrTotal)
    TextView txvRngOprtDuraTrTotal;
    @BindView(R.id.txv_rngMileTotal)
    TextView txvRngMileTotal;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_carType)
    TextView mTvCarType;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * Car 查看车辆
     * Line 查看线路
     */
    private String mType;

    /**
     * The header cell added to the list itself; a second cell from the same adapter is pinned in
     * llTitle.
     */
    private CustomHSListViewCell HeadView;//listview 列表头
    private MileageReportAdapter adapter;
    /**
     * Passed to the adapter at construction; getPhoneMileageReport refills it in place and then
     * calls notifyDataSetChanged rather than replacing it.
     */
    private ArrayList<MileageReport> queryList = new ArrayList<>();
    private TimeSelectPop mTimePop;
    private OrganSingleSelectPop mOrganPop;
    private String[] columnNameArray;

    /**
     * Order matters: getIntentData must run before initNav, because the title depends on mType.
     * initListView must run before initScrollview, whose listener reads listView's position.
     */
    @Override
    protected void initView() {
        energyCostScrollView.scrollTo(0, 0);
        getIntentData();
        initNav();
        initPop();
        initListView();
        initScrollview();
        srl.setOnRefreshListener(this);
    }

    /**
     * A date from the intent is kept only if its timeType appears in CloudTime's report dates;
     * otherwise, or when there is none, yesterday is used. Data loads only when an organ was
     * resolved, otherwise the organ button shows "-".
     */
    @Override
    protected void initData() {
        //判断时间是否再可选范围内
        boolean containerDate = false;
        if (selectedDate != null) {
            List<DateEntity> reportDate = CloudTime.getInstance().getReportDate();
            for (DateEntity dateEntity : reportDate) {
                if (dateEntity.getTimeType().equals(selectedDate.getTimeType())) {
                    containerDate = true;
                    break;
                }
            }
        }

        if (selectedDate == null || !containerDate) {
            selectedDate = CloudTime.getInstance().getYestoday();
        }
        mTvTime.setText(selectedDate.getName());

        if (selectedOrgan != null) {
            mTvOrgan.setText(selectedOrgan.getName());
            onRefresh(srl);
        } else {
            mTvOrgan.setText("-");
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        // May be null; initData replaces a null or unsupported date with yesterday.
        selectedDate = (DateEntity) intent.getSerializableExtra("selectedDate");
        // Compared case-insensitively, so "line" and "LINE" both select the cached line and
        // summarise the car types of its cars.
        if ("LINE".equalsIgnoreCase(mType)) {
            //选择的线路对象
            selectedOrgan = CacheManage.getInstance().getLine();
            List<OrganizationEntity> carsByLineId = OrganizationManage.getInstance().getCarsByLineId(selectedOrgan.getId());
            setCarTypeByLine(carsByLineId);
        } else if ("CAR".equalsIgnoreCase(mType)) {
            //选择的车辆对象
            selectedOrgan = CacheManage.getInstance().getCar();
            setCarType(mTvCarType, selectedOrgan.getTypeDetail());
        }
    }

    private void initPop() {
        // Both popups are anchored at mView, so they open below the same strip.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object t) {
                mTvOrgan.setText(((OrganizationEntity) t).getName());
                selectedOrgan = (OrganizationEntity) t;
                //获取数据
                onRefresh(srl);
                // Called after onRefresh so the label follows the newly chosen organ; both read
                // selectedOrgan.
                changeCarType();
            }
        });
        // Opens a search with request code SEARCH_REQUESTCODE. onActivityResult accepts the reply only when it
        // carries result code SEARCH_RESULTCODE and an "organ" extra.
        mOrganPop.setSearchClickListener(v -> {
            // Any type other than LINE (case-insensitive) sends CAR_MILEAGE.
            String otherType = "LINE".equalsIgnoreCase(mType) ? "LINE_MILEAGE" : "CAR_MILEAGE";
            startActivityForResult(new Intent(MileageReportActivity.this
                    , OrganSearchActivity.class)
                    .putExtra("type", mType)
                    .putExtra("otherType", otherType), Constant.SEARCH_REQUESTCODE);
        });

        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new TimeSelectPop(this, mTvTime, CloudTime.getInstance().getReportDate()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object t) {
                mTvTime.setText(((DateEntity) t).getName());
                selectedDate = (DateEntity) t;
                onRefresh(srl);
            }
        });
    }

    /**
     * Compares mType case-sensitively, so only the exact values "LINE" and "CAR" update the label.
     */
    private void changeCarType() {
        if ("LINE".equals(mType)) {
            List<OrganizationEntity> carsByLineId = OrganizationManage.getInstance().getCarsByLineId(selectedOrgan.getId());
            setCarTypeByLine(carsByLineId);
        } else if ("CAR".equals(mType)) {
            setCarType(mTvCarType, selectedOrgan.getTypeDetail());
        }
    }

    private void initScrollview() {
        if (energyCostScrollView != null) {
            energyCostScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                    // Shows the pinned copy of the column header once the scroll offset passes the
                    // list's top edge, i.e. once the in-list header has scrolled out of view.
                    if (t > listView.getY()) {
                        llTitle.setVisibility(View.VISIBLE);
                    } else {
                        llTitle.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Builds one label for all cars of a line. Empty flags are skipped and repeated flags are
     * counted once via temp. Unknown flags are recorded in temp but produce no text. The loop
     * stops once temp holds more than 7 flags, so at most 8 distinct flags are checked. Example:
     * flags [A, "", A, B], both known, give temp [A, B] and two names joined with "、". With none
     * known the label reads 未知.
     */
    private void setCarTypeByLine(List<OrganizationEntity> carsByLineId) {
        //已显示的数据
        List<String> temp = new ArrayList<>();

        List<String> typeDetails = new ArrayList<>();
        for (int i = 0; i < carsByLineId.size(); i++) {
            String typeDetailNum = carsByLineId.get(i).getTypeDetail();
            if (TextUtils.isEmpty(typeDetailNum)) {
                continue;
            }
            if (temp.size() > 7) {
                break;
            }
            if (!temp.contains(typeDetailNum)) {
                if (typeDetailNum.equals(CarType.TRADITIONAL_CAR_1.getFlag())) {
                    typeDetails.add("柴油车(传统)");
                } else if (typeDetailNum.equals(CarType.TRADITIONAL_CAR_2.getFlag())) {
                    typeDetails.add("汽油车(传统)");
                } else if (typeDetailNum.equals(CarType.NEW_ENERGY_CAR_1.getFlag())) {
                    typeDetails.add("混合动力车(新能源)");
                } else if (typeDetailNum.equals(CarType.NEW_ENERGY_CAR_2.getFlag())) {
                    typeDetails.add("纯电动车(新能源)");
                } else if (typeDetailNum.equals(CarType.NEW_ENERGY_CAR_3.getFlag())) {
                    typeDetails.add("CNG(新能源)");
                } else if (typeDetailNum.equals(CarType.NEW_ENERGY_CAR_4.getFlag())) {
                    typeDetails.add("LNG");
                } else if (typeDetailNum.equals(CarType.NEW_ENERGY_CAR_5.getFlag())) {
                    typeDetails.add("纯电动(双路BMS)");
                } else if (typeDetailNum.contains(CarType.NEW_ENERGY_CAR_6.getFlag())) {
                    typeDetails.add("氢燃料");
                }
                temp.add(typeDetailNum);
            }
        }

        if (typeDetails.size() == 0) {
            mTvCarType.setText("车辆类型:" + "未知");
        } else {
            mTvCarType.setText("车辆类型:" + CommonUtil.strListToStr(typeDetails, "、"));
        }
    }

    /**
     * Same mapping as setCarTypeByLine for a single flag; an empty or unmatched flag leaves the
     * default 未知.
     */
    private void setCarType(TextView tvCarType, String typeDetail) {
        String text = "未知";
        if (!TextUtils.isEmpty(typeDetail)) {
            if (typeDetail.equals(CarType.TRADITIONAL_CAR_1.getFlag())) {
                text = "柴油车(传统)";
            } else if (typeDetail.equals(CarType.TRADITIONAL_CAR_2.getFlag())) {
                text = "汽油车(传统)";
            } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_1.getFlag())) {
                text = "混合动力车(新能源)";
            } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_2.getFlag())) {
                text = "纯电动车(新能源)";
            } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_3.getFlag())) {
                text = "CNG(新能源)";
            } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_4.getFlag())) {
                text = "LNG";
            } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_5.getFlag())) {
                text = "纯电动(双路BMS)";
            } else if (typeDetail.contains(CarType.NEW_ENERGY_CAR_6.getFlag())) {
                text = "氢燃料";
            }
        }
        tvCarType.setText("车辆类型:" + text);
    }

    private void initListView() {
        columnNameArray = new String[]{"序号", "日期", "运行时长(h)", "运行里程(公里)"};
        adapter = new MileageReportAdapter(this, queryList);
        adapter.setColumnNames(columnNameArray);
        int width = (int) CommonUtil.getResourceDimension(mContext, R.dimen.dp_40);
        int autoWith = ViewGroup.LayoutParams.MATCH_PARENT;
        // Passes two widths, a 40dp width and MATCH_PARENT, as fixed-column parameters.
        adapter.setFixColumnParam(2, new int[]{width, autoWith});

        // Two separate header cells are needed because one view cannot sit both in the list header
        // and in llTitle.
        CustomHSListViewCell headerView = adapter.getListViewHeader(false);
        CustomHSListViewCell titleView = adapter.getListViewHeader(false);
        headerView.setCellItemTextSize(R.dimen.sp_12);
        titleView.setCellItemTextSize(R.dimen.sp_12);

        // Loops over the four column names, so both headers get white text in every column.
        for (int j = 0; j < columnNameArray.length; j++) {
            headerView.setCellItemTextColor(j, CommonUtil.getResourceColor(mContext, R.color.white));
            titleView.setCellItemTextColor(j, CommonUtil.getResourceColor(mContext, R.color.white));
        }
        headerView.setCellBackgroundResource(R.color.color_1491ff);

        headerView.setRightDirectionImageVisible(false);
        titleView.setRightDirectionImageVisible(false);
        titleView.setCellBackgroundResource(R.color.color_1491ff);
        //设置标题头，用于滚动的时候显示标题头
        llTitle.addView(titleView);
        HeadView = headerView;
        listView.addHeaderView(HeadView);
        listView.setAdapter(adapter);
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        if ("LINE".equalsIgnoreCase(mType)) {
            navigation.setTitle(getResources().getString(R.string.line_Mileage_report));
        } else if ("CAR".equalsIgnoreCase(mType)) {
            navigation.setTitle(getResources().getString(R.string.car_Mileage_report));
        }
        navigation.setListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (selectedOrgan != null) {
            // During a pull-to-refresh the layout already shows its own indicator, so the dialog
            // is only shown for taps and popup picks.
            if (srl.getState() != RefreshState.Refreshing) {
                showProgressDialog();
            }
            // The two requests run independently; only the report's onFinished ends the pull and
            // dismisses the dialog.
            getPhoneMileageStatistics();
            getPhoneMileageReport();
        } else {
            // With no organ there is nothing to load, but a pull still has to be ended or it stays
            // spinning.
            if (srl.getState() == RefreshState.Refreshing) {
                srl.finishRefresh();
            }
        }
    }

    public void getPhoneMileageReport() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("beginTime", selectedDate.getBeginTime());
        hashMap.put("endTime", selectedDate.getEndTime());
        hashMap.put("id", selectedOrgan.getId());
        hashMap.put("type", mType);
        RequestMethod.getInstance().getPhoneMileageReport(this, hashMap, new RxObserver<ListResponse<MileageReport>>() {
            @Override
            protected void onSuccess(ListResponse<MileageReport> mileageReportListResponse) {
                // Clears even when data is null; in that case the no-data text keeps its previous
                // visibility.
                queryList.clear();
                if (mileageReportListResponse != null && mileageReportListResponse.getData() != null) {
                    queryList.addAll(mileageReportListResponse.getData());
                    if (queryList.size() == 0) {
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFinished() {
                // Runs on success or failure, so the table is redrawn and the refresh and dialog
                // always end.
                adapter.InitScroll();
                adapter.notifyDataSetChanged();
                if (srl.getState() == RefreshState.Refreshing) {
                    srl.finishRefresh();
                }
                dismissProgressDialog();
            }
        });
    }

    public void getPhoneMileageStatistics() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("beginTime", selectedDate.getBeginTime());
        hashMap.put("endTime", selectedDate.getEndTime());
        hashMap.put("id", selectedOrgan.getId());
        hashMap.put("type", mType);
        RequestMethod.getInstance().getPhoneMileageStatistics(this, hashMap, new RxObserver<ListResponse<Mileage>>() {
            @Override
            protected void onSuccess(ListResponse<Mileage> mileageListResponse) {
                // Only the first element is used; a null, empty or failed reply shows "-" in both
                // totals.
                if (mileageListResponse == null || mileageListResponse.getData() == null || mileageListResponse.getData().size() <= 0) {
                    updateMileageStatistics(null);
                } else {
                    updateMileageStatistics(mileageListResponse.getData().get(0));
                }
            }

            @Override
            protected void onFailure(Throwable throwable) {
                updateMileageStatistics(null);
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    private void updateMileageStatistics(Mileage mileage) {
        if (mileage != null) {
            // stringToEmpty is applied to both values before they are shown.
            txvRngMileTotal.setText(CommonUtil.stringToEmpty(mileage.getRngMileTotal()));
            txvRngOprtDuraTrTotal.setText(CommonUtil.stringToEmpty(mileage.getRngOprtDuraTrTotal()));
        } else {
            txvRngMileTotal.setText("-");
            txvRngOprtDuraTrTotal.setText("-");
        }
    }

    @OnClick({R.id.tv_organ, com.braratra.cloud.captain.R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organ:
                // Passes the current selection so the popup can mark it.
                mOrganPop.show(selectedOrgan);
                break;
            case com.braratra.cloud.captain.R.id.tv_time:
                mTimePop.show(selectedDate);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SEARCH_REQUESTCODE matches the search started from the organ pop. Any other request or result code is
        // ignored.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            // The search can return the success code with no data; nothing changes then.
            if (data == null) {
                return;
            }
            // Replaces the organ without checking the "organ" extra, then refreshes and rebuilds
            // the car-type label as a popup pick does.
            selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
            mTvOrgan.setText(selectedOrgan.getName());
            //获取数据
            onRefresh(srl);
            changeCarType();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mileage_report;
    }
}
