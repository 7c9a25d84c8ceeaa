/*
 * Shows an energy consumption report for one organization over a chosen report period; the "type"
 * extra decides whether that organization is a line or a single car. Intent data and cached
 * organizations set selectedDate and selectedOrgan, and onRefresh then starts two independent
 * requests. One request returns range totals for the three energy summaries. The other returns
 * per-day rows that fill both the table adapter and the line chart, and energyType picks whether
 * electricity, gas or oil is plotted. The organization and period popups, plus an organization
 * search screen that answers through onActivityResult, change the selection, start a new refresh
 * and update the car type label.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.braratra.captain.ui.line.adapter.EnergyReportAdapter;
import com.braratra.captain.ui.line.entity.EnergyReport;
import com.braratra.captain.ui.line.entity.EnergyTrendAnalysis;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.SplineChartLayout;
import com.braratra.captain.view.charts.SplineChartView;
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
import java.util.Iterator;
import java.util.List;

import org.xclcharts.renderer.XEnum;

public class EnergyReportActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.energy_cost_scrollView)
    ObservableScrollView energyCostScrollView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.splineChartLayout)
    SplineChartLayout splineChartLayout;
    @BindView(R.id.txv_rngEleEnerCons)
    TextView txvRngEleEnerCons;
    @BindView(R.id.ll_ele)
    LinearLayout llEle;
    @BindView(R.id.txv_rngOilEnerCons)
    TextView txvRngOilEnerCons;
    @BindView(R.id.ll_Oil)
    LinearLayout llOil;
    @BindView(R.id.txv_rngGasEnerCons)
    TextView txvRngGasEnerCons;
    @BindView(R.id.ll_gas)
    LinearLayout llGas;
    @BindView(R.id.tv_Ele)
    TextView tvEle;
    @BindView(R.id.tv_gas)
    TextView tvGas;
    @BindView(R.id.tv_Oil)
    TextView tvOil;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.tv_carType)
    TextView mTvCarType;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;//列表数据
    @BindView(R.id.tv_no_chart)
    TextView mTvNoChart; //图表数据
    @BindView(R.id.view)
    View mView; //选择弹出框位置标记View
    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private EnergyReportAdapter adapter;
    private CustomHSListViewCell HeadView; // ListView的标题栏部分

    private TimeSelectPop mTimePop;
    private OrganSingleSelectPop mOrganPop;
    /**
     * The raw "type" extra. "LINE" or "CAR" chooses the title, where the organization comes from
     * and how the car type label is built, and the value is also sent as the "type" request
     * parameter.
     */
    private String mType;
    /**
     * Holds the five table header texts; the header loops in initListView use its length to color
     * every column.
     */
    private String[] columnNameArray;

    /**
     * Holds the rows of the latest details response. It is cleared and refilled in place and never
     * reassigned, because this same instance was passed to the adapter constructor and is also
     * read by the chart builder and the tooltip.
     */
    private ArrayList<EnergyReport> queryStatisticsList = new ArrayList<>();
    /**
     * Only Onclick writes this field. The tooltip treats any value other than 0 and 1 as oil.
     */
    protected int energyType = 0;// 能耗类型 0电量 1气量 2油量

    /**
     * Chart x labels and y values, rebuilt from queryStatisticsList on every chart draw and then
     * handed to updateLineChartView.
     */
    ArrayList<String> labelList = new ArrayList<>();
    List<Double> dataSets = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_energy_report;
    }

    @Override
    protected void initView() {
        // getIntentData must run first, because initNav reads the mType it sets and getIntentData
        // also registers the refresh listener.
        getIntentData();
        initNav();
        initListView();
        if (energyCostScrollView != null) {
            //解决与scrollView滑动冲突刷新
            energyCostScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (srl != null) {
                        // Pull-to-refresh is enabled only while the scroll view is at its top
                        // (scrollY of 0), so dragging down inside scrolled content scrolls instead
                        // of refreshing.
                        srl.setEnabled(energyCostScrollView.getScrollY() == 0);
                    }
                }
            });

            energyCostScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
                @Override
                public void onScrollChanged(ObservableScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Once the scroll passes the table's top, the copy of the table header in
                    // llTitle is shown as a pinned bar; above that point the bar is hidden.
                    if (scrollY > listView.getY()) {
                        llTitle.setVisibility(View.VISIBLE);
                    } else {
                        llTitle.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        // 传入的时间类型不在报表时间选项中时，默认使用昨天
        boolean inReportDate = false;
        if (selectedDate != null) {
            Iterator<DateEntity> iterator = CloudTime.getInstance().getReportDate().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getTimeType().equals(selectedDate.getTimeType())) {
                    inReportDate = true;
                    break;
                }
            }
        }
        if (selectedDate == null || !inReportDate) {
            selectedDate = CloudTime.getInstance().getYestoday();
        }
        mTvTime.setText(selectedDate.getName());
        // Without an organization no request is sent and the label shows a dash; the user has to
        // pick one from the organization popup first.
        if (selectedOrgan != null) {
            mTvOrgan.setText(selectedOrgan.getName());
            onRefresh(srl);
        } else {
            mTvOrgan.setText("-");
        }
        // The popups are built after the first refresh has started; they need only mView, the two
        // dropdown buttons and the report date list.
        initPop();
    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        selectedDate = (DateEntity) intent.getSerializableExtra("selectedDate");
        // Both branches read the organization from CacheManage and use its id or type detail at
        // once, so the cache must hold a line or a car for the matching type. The match ignores
        // case, so "line" is handled like "LINE".
        if ("LINE".equalsIgnoreCase(mType)) { //区域车队监控
            selectedOrgan = CacheManage.getInstance().getLine();
            setCarTypeByLine(OrganizationManage.getInstance().getCarsByLineId(selectedOrgan.getId()));
        } else if ("CAR".equalsIgnoreCase(mType)) { //单车监控
            selectedOrgan = CacheManage.getInstance().getCar();
            setCarType(selectedOrgan.getTypeDetail());
        }
        // Registered here so that a pull gesture calls onRefresh; initData calls onRefresh
        // directly for the first load.
        srl.setOnRefreshListener(this);
    }

    /**
     * Both popups are anchored at mView and report the chosen item through OnSelectListener. Each
     * choice updates the button text and the selected field, then starts a refresh.
     */
    private void initPop() {
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object object) {
                mTvOrgan.setText(((OrganizationEntity) object).getName());
                selectedOrgan = ((OrganizationEntity) object);
                onRefresh(srl);
                changeCarType(); //切换组织，刷新车型
            }
        });
        mOrganPop.setSearchClickListener(view -> {
            // The search screen gets the original type plus an energy-specific variant; its result
            // comes back through onActivityResult under SEARCH_REQUESTCODE.
            String otherType = "LINE".equalsIgnoreCase(mType) ? "LINE_ENERGY" : "CAR_ENERGY";
            startActivityForResult(new Intent(this, OrganSearchActivity.class)
                    .putExtra("type", mType).putExtra("otherType", otherType), Constant.SEARCH_REQUESTCODE);
        });
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new TimeSelectPop(this, mTvTime, CloudTime.getInstance().getReportDate()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object object) {
                mTvTime.setText(((DateEntity) object).getName());
                selectedDate = ((DateEntity) object);
                onRefresh(srl);
            }
        });
    }

    /**
     * Recomputes the car type label after the organization changes, using the same two sources as
     * getIntentData.
     */
    private void changeCarType() {
        if ("LINE".equals(mType)) {
            setCarTypeByLine(OrganizationManage.getInstance().getCarsByLineId(selectedOrgan.getId()));
        } else if ("CAR".equals(mType)) {
            setCarType(selectedOrgan.getTypeDetail());
        }
    }

    /**
     * mTvCarType显示当前线下所有车型
     */
    private void setCarTypeByLine(List<OrganizationEntity> carsByLineId) {
        // Builds one label per distinct non-empty type flag, in the order the cars appear.
        // carFlags remembers every flag already handled, including flags that match no label, so
        // each flag counts at most once.
        ArrayList<String> types = new ArrayList<>();
        ArrayList<String> carFlags = new ArrayList<>();
        for (int i = 0; i < carsByLineId.size(); i++) {
            String typeDetail = carsByLineId.get(i).getTypeDetail();
            if (!TextUtils.isEmpty(typeDetail)) {
                // The size check runs before a flag is added, so at most eight distinct flags are
                // collected. After the eighth, the next car with a non-empty flag, whether new or
                // repeated, ends the loop.
                if (carFlags.size() > 7) {
                    break;
                }
                if (!carFlags.contains(typeDetail)) {
                    if (typeDetail.equals(CarType.TRADITIONAL_CAR_1.getFlag())) {
                        types.add("柴油车(传统)");
                    } else if (typeDetail.equals(CarType.TRADITIONAL_CAR_2.getFlag())) {
                        types.add("汽油车(传统)");
                    } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_1.getFlag())) {
                        types.add("混合动力车(新能源)");
                    } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_2.getFlag())) {
                        types.add("纯电动车(新能源)");
                    } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_3.getFlag())) {
                        types.add("CNG(新能源)");
                    } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_4.getFlag())) {
                        types.add("LNG");
                    } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_5.getFlag())) {
                        types.add("纯电动(双路BMS)");
                    } else if (typeDetail.contains(CarType.NEW_ENERGY_CAR_6.getFlag())) {
                        types.add("氢燃料");
                    }

                    carFlags.add(typeDetail);
                }

            }
        }
        // An empty types list covers an empty car list, cars with no type detail, and flags that
        // match no known type. Otherwise the labels are joined with the 、 separator.
        if (types.size() == 0) {
            mTvCarType.setText("车辆类型:未知");
        } else {
            mTvCarType.setText("车辆类型:" + CommonUtil.strListToStr(types, "、"));
        }
    }

    /**
     * 单车Graph，只会显示单车的车型
     */
    private void setCarType(String typeDetail) {
        // Maps one car's type flag to a label. An empty flag, or one that matches no known type,
        // shows the unknown text.
        if (TextUtils.isEmpty(typeDetail)) {
            mTvCarType.setText("车辆类型:未知");
            return;
        }
        if (typeDetail.equals(CarType.TRADITIONAL_CAR_1.getFlag())) {
            mTvCarType.setText("车辆类型:柴油车(传统)");
        } else if (typeDetail.equals(CarType.TRADITIONAL_CAR_2.getFlag())) {
            mTvCarType.setText("车辆类型:汽油车(传统)");
        } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_1.getFlag())) {
            mTvCarType.setText("车辆类型:混合动力车(新能源)");
        } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_2.getFlag())) {
            mTvCarType.setText("车辆类型:纯电动车(新能源)");
        } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_3.getFlag())) {
            mTvCarType.setText("车辆类型:CNG(新能源)");
        } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_4.getFlag())) {
            mTvCarType.setText("车辆类型:LNG");
        } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_5.getFlag())) {
            mTvCarType.setText("车辆类型:纯电动(双路BMS)");
        } else if (typeDetail.equals(CarType.NEW_ENERGY_CAR_6.getFlag())) {
            mTvCarType.setText("车辆类型:氢燃料");
        } else {
            mTvCarType.setText("车辆类型:未知");
        }
    }

    private void initListView() {
        columnNameArray = new String[]{"序号", "日期", "百公里电耗（KWH)", "百公里气耗（KG)", "百公里油耗（L)"};
        adapter = new EnergyReportAdapter(this, queryStatisticsList);
        adapter.setColumnNames(columnNameArray);

        // The fixed column width is a quarter of the screen width in pixels; for example, 1080 px
        // gives 270. It is passed together with the fixed-column argument 2 and a MATCH_PARENT
        // height.
        int width = ScreenHelper.getScreenWidthPix(this) / 4;
        adapter.setFixColumnParam(2, new int[]{width, ViewGroup.LayoutParams.MATCH_PARENT});

        // Two identical headers are built because a view can have only one parent. headView goes
        // into the ListView, and headView2 goes into the pinned llTitle bar that the scroll
        // listener shows.
        CustomHSListViewCell headView = adapter.getListViewHeader(true);
        CustomHSListViewCell headView2 = adapter.getListViewHeader(true);
        headView.setCellItemTextSize(R.dimen.sp_12);
        headView2.setCellItemTextSize(R.dimen.sp_12);
        for (int i = 0; i < columnNameArray.length; i++) {
            headView.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext, R.color.white));
            headView2.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext, R.color.white));
        }
        headView.setCellBackgroundResource(R.color.color_1491ff);
        headView.setDynamicShowArrow();
        headView2.setCellBackgroundResource(R.color.color_1491ff);
        headView2.setDynamicShowArrow();

        //ListView标题栏
        this.HeadView = headView;
        llTitle.addView(headView2);
        // The header is added before setAdapter, which older Android ListView versions require.
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
    }

    /**
     * Runs after each data load and each energy switch, and each time rebuilds the tooltip
     * listener, the pan setting, the data lists and the chart or no-chart visibility.
     */
    private void initSplineChartLayout() {
        splineChartLayout.setTitleUnit(R.string.energy_unit);
        splineChartLayout.setToolTipContentListener(new SplineChartView.ToolTipContentListener() {
            @Override
            public String getToolTipContent(double xAxisValue, double yAxisValue, int pos) {
                return null;
            }

            @Override
            public List<String> getToolTipContentList(double xAxisValue, double yAxisValue, int pos) {
                List<String> contents = new ArrayList<>();
                // A position outside the current rows gives an empty tooltip list. Otherwise the
                // tooltip shows the record date and the value in the #0.00 pattern, with KWH for
                // energyType 0, KG for 1 and L for anything else.
                if (pos < queryStatisticsList.size()) {
                    String dateText = " " + queryStatisticsList.get(pos).getRcrdDate();
                    contents.add(dateText);

                    if (energyType == 0) {
                        String value = " " + CommonUtil.number(Double.toString(yAxisValue), "#0.00") + "KWH ";
                        contents.add(value);
                    } else if (energyType == 1) {
                        String value = " " + CommonUtil.number(Double.toString(yAxisValue), "#0.00") + "KG ";
                        contents.add(value);
                    } else {
                        String value = " " + CommonUtil.number(Double.toString(yAxisValue), "#0.00") + "L ";
                        contents.add(value);
                    }
                }
                return contents;
            }
        });

        splineChartLayout.clear();
        // More than seven rows turn on panning. The width here uses integer division, so 20 rows
        // give 20 / 7 * 100 = 200, and updateLineChartView sets the width again afterwards.
        if (queryStatisticsList.size() > 7) {
            splineChartLayout.getSplineChartView().enablePanMode();
            splineChartLayout.getSplineChartView().setPlotAreaWidth(queryStatisticsList.size() / 7 * 100);
        } else {
            splineChartLayout.getSplineChartView().disablePanMode();
            splineChartLayout.getSplineChartView().setPlotAreaWidth(0f);
        }

        splineChartLayout.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);//直线
        // The shared lists are cleared first, so a reload or an energy switch never appends to the
        // previous chart.
        dataSets.clear();
        labelList.clear();
        for (int i = 0; i < queryStatisticsList.size(); i++) {
            EnergyReport report = queryStatisticsList.get(i);
            if (energyType == 0) {
                dataSets.add(Double.valueOf(report.getEleEnerCons()));
            } else if (energyType == 1) {
                dataSets.add(Double.valueOf(report.getGasEnerCons()));
            } else if (energyType == 2) {
                dataSets.add(Double.valueOf(report.getOilEnerCons()));
            }
            // Record dates are parsed as year-month-day and shown as month/day.
            labelList.add(DateHelper.dateToString(DateHelper.stringToDate(report.getRcrdDate(), "yyyy-MM-dd"), "MM/dd"));
        }
        // A single value gets a blank label before and after its date, giving three labels around
        // one point.
        if (dataSets.size() == 1) {
            labelList.add(0, "");
            labelList.add(labelList.size(), "");
        }

        // With no values the chart is hidden and the no-chart text is shown, but the empty data
        // set is still pushed to the chart below.
        if (dataSets.size() == 0) {
            mTvNoChart.setVisibility(View.VISIBLE);
            splineChartLayout.setVisibility(View.GONE);
        } else {
            mTvNoChart.setVisibility(View.GONE);
            splineChartLayout.setVisibility(View.VISIBLE);
        }

        updateLineChartView(labelList, "", dataSets);
    }

    /**
     * Pushes the labels and one data set to the chart and redraws it. It always sets the plot
     * width, replacing the value from initSplineChartLayout. More than eight values give
     * values.size() / 7 * 140, so 20 values give 2 * 140 = 280, plus a 17 dp x offset; eight or
     * fewer give 0.
     */
    public void updateLineChartView(ArrayList<String> label, String titles,
                                    List<Double> values) {
        // 更新图表
        splineChartLayout.setLables(label);
        splineChartLayout.addDataSet(titles, values, R.color.color_5cacee);
        if (values.size() > 8) {
            splineChartLayout.getSplineChartView().setPlotAreaWidth(values.size() / 7 * 140);
            splineChartLayout.setXMarginOffset(ScreenHelper.dip2Px(this, 17));
        } else {
            splineChartLayout.getSplineChartView().setPlotAreaWidth(0f);
        }

        splineChartLayout.getSplineChartView().getMaxValue();
        splineChartLayout.reload();
    }

    private void initNav() {
        // The title depends on mType, and any other type leaves the title unset. This activity is
        // passed as the navigation bar's listener.
        navigation.setLeftImage(R.mipmap.icon_back);
        if ("LINE".equalsIgnoreCase(mType)) { //区域车队监控
            navigation.setTitle(getResources().getString(R.string.line_Energy_report));
        } else if ("CAR".equalsIgnoreCase(mType)) { //单车监控
            navigation.setTitle(getResources().getString(R.string.car_Energy_report));
        }
        navigation.setListener(this);
    }

    private void updateEnergyTrendAnalysis(EnergyTrendAnalysis data) {
        // Fills the three range totals. It then selects the first series, in electricity, gas, oil
        // order, for which CommonUtil.IsEmptydata returns true with that series' unit. It does
        // this by calling Onclick, which also sets energyType and redraws the chart. If none
        // matches, energyType keeps its previous value.
        if (data != null) {
            txvRngEleEnerCons.setText(CommonUtil.stringToEmpty(data.getRngEleEnerCons()));
            txvRngGasEnerCons.setText(CommonUtil.stringToEmpty(data.getRngGasEnerCons()));
            txvRngOilEnerCons.setText(CommonUtil.stringToEmpty(data.getRngOilEnerCons()));
            if (CommonUtil.IsEmptydata(data.getRngEleEnerCons(), "KWH")) {
                Onclick(llEle);
            } else if (CommonUtil.IsEmptydata(data.getRngGasEnerCons(), "KG")) {
                Onclick(llGas);
            } else if (CommonUtil.IsEmptydata(data.getRngOilEnerCons(), "L")) {
                Onclick(llOil);
            }
        } else {
            // The null path is used on request failure and shows a dash in each total.
            txvRngEleEnerCons.setText("-");
            txvRngGasEnerCons.setText("-");
            txvRngOilEnerCons.setText("-");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull-to-refresh already shows its own indicator, so the progress dialog appears only
        // for refreshes started in code. The two requests run independently. The details request's
        // onFinished and the trend request's onFailure each end the pull state and close the
        // dialog.
        if (selectedOrgan != null) {
            if (srl.getState() != RefreshState.Refreshing)
                showProgressDialog();
            getPhoneEnergyTrendAnalysis();
            getPhoneEnergyConsumptionDetails();
        } else {
            // With no organization there is nothing to query, but a pull that has started must
            // still be finished, or its indicator keeps spinning.
            if (srl.getState() == RefreshState.Refreshing)
                srl.finishRefresh();
        }
    }

    private void getPhoneEnergyConsumptionDetails() {
        // Needs selectedDate and selectedOrgan to be set: onRefresh checks the organization and
        // initData always assigns a date. It sends the same four parameters as the trend request.
        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime", selectedDate.getBeginTime());
        map.put("endTime", selectedDate.getEndTime());
        map.put("id", selectedOrgan.getId());
        map.put("type", mType);
        RequestMethod.getInstance().getPhoneEnergyConsumptionDetails(this, map, new RxObserver<ListResponse<EnergyReport>>() {
            @Override
            protected void onSuccess(ListResponse<EnergyReport> result) {
                // Rows are cleared before the null check, so a response without data empties the
                // table and the chart; in that case the no-data label keeps its previous
                // visibility.
                queryStatisticsList.clear();
                if (result != null && result.getData() != null) {
                    queryStatisticsList.addAll(result.getData());
                    if (queryStatisticsList.size() == 0) {
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                    }
                }
                initSplineChartLayout();
            }

            @Override
            protected void onFinished() {
                // This callback, not onSuccess, refreshes the adapter and closes the loading UI
                // for the details request.
                adapter.InitScroll();
                adapter.notifyDataSetChanged();
                if (srl.getState() == RefreshState.Refreshing)
                    srl.finishRefresh();
                dismissProgressDialog();
            }
        });

    }

    private void getPhoneEnergyTrendAnalysis() {
        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime", selectedDate.getBeginTime());
        map.put("endTime", selectedDate.getEndTime());
        map.put("id", selectedOrgan.getId());
        map.put("type", mType);
        RequestMethod.getInstance().getPhoneEnergyTrendAnalysis(this, map, new RxObserver<ObjectResponse<EnergyTrendAnalysis>>() {
            @Override
            protected void onSuccess(ObjectResponse<EnergyTrendAnalysis> result) {
                // A null result or null data leaves the previous totals and series selection
                // unchanged. Because onFinished here is empty, on success the details request
                // closes the dialog and the pull state.
                if (result != null && result.getData() != null) {
                    updateEnergyTrendAnalysis(result.getData());
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // On failure the totals are reset to dashes, and this request closes the loading
                // UI itself.
                updateEnergyTrendAnalysis(null);
                if (srl.getState() == RefreshState.Refreshing)
                    srl.finishRefresh();
                dismissProgressDialog();
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    /**
     * Handles real taps as well as the calls from updateEnergyTrendAnalysis. Each energy group
     * sets energyType, highlights its own value and label, greys the other two, and redraws the
     * chart from the rows already loaded, with no new request. The time and organization buttons
     * open their popups with the current selection.
     */
    @OnClick({R.id.ll_ele, R.id.ll_Oil, R.id.ll_gas, R.id.tv_time, R.id.tv_organ,})
    public void Onclick(View view) {
        if (view == llEle) {
            energyType = 0;
            txvRngEleEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_1DA7FF));
            txvRngOilEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_6F6F6F));
            txvRngGasEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_6F6F6F));
            tvEle.setTextColor(CommonUtil.getResourceColor(this, R.color.color_1DA7FF));
            tvOil.setTextColor(CommonUtil.getResourceColor(this, R.color.color_a6a6a6));
            tvGas.setTextColor(CommonUtil.getResourceColor(this, R.color.color_a6a6a6));

            initSplineChartLayout();
        } else if (view == llGas) {
            energyType = 1;
            txvRngEleEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_6F6F6F));
            txvRngOilEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_6F6F6F));
            txvRngGasEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_1DA7FF));
            tvEle.setTextColor(CommonUtil.getResourceColor(this, R.color.color_a6a6a6));
            tvOil.setTextColor(CommonUtil.getResourceColor(this, R.color.color_a6a6a6));
            tvGas.setTextColor(CommonUtil.getResourceColor(this, R.color.color_1DA7FF));

            initSplineChartLayout();
        } else if (view == llOil) {
            energyType = 2;
            txvRngEleEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_6F6F6F));
            txvRngOilEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_1DA7FF));
            txvRngGasEnerCons.setTextColor(CommonUtil.getResourceColor(this, R.color.color_6F6F6F));
            tvEle.setTextColor(CommonUtil.getResourceColor(this, R.color.color_a6a6a6));
            tvOil.setTextColor(CommonUtil.getResourceColor(this, R.color.color_1DA7FF));
            tvGas.setTextColor(CommonUtil.getResourceColor(this, R.color.color_a6a6a6));

            initSplineChartLayout();
        } else if (view == mTvTime) {
            mTimePop.show(selectedDate);
        } else if (view == mTvOrgan) {
            mOrganPop.show(selectedOrgan);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SEARCH_REQUESTCODE is the request code used when opening OrganSearchActivity. A selected
        // organization comes back with result code SEARCH_RESULTCODE under the "organ" extra.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            // The returned organization replaces the current one, and then the label, the data and
            // the car type are refreshed, as in the organization popup's listener.
            selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
            mTvOrgan.setText(selectedOrgan.getName());
            onRefresh(srl);
            changeCarType(); //切换组织，刷新车型
        }
    }

}
