/*
 * Shows fault statistics for either a line or a single car, chosen by the "type" extra ("LINE" or
 * "CAR"), as a headline total, a trend chart and a table. The selected organization and time range
 * feed every request. Changing either one through the two dropdown popups or the search screen
 * calls onRefresh, which starts the total request, the per-row statistics request and, for lines
 * only, a separate chart request. queryList is shared with the table adapter and, in car mode,
 * also drives the chart; chartList drives the chart in line mode. The scroll view gates
 * pull-to-refresh and shows or hides a floating copy of the table header.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.view.View;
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
import com.braratra.captain.ui.line.adapter.FaultReportAdapter;
import com.braratra.captain.ui.line.entity.FaultChart;
import com.braratra.captain.ui.line.entity.FaultReport;
import com.braratra.captain.ui.line.entity.FaultTotal;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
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
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xclcharts.renderer.XEnum;

/**
 * 故障统计报表
 */
public class FaultReportActivity extends BaseActivity implements OnRefreshListener{
    /**
     * Reused buffers for the chart's x labels and y values; initSplineChartLayout clears and
     * refills both on every build.
     */
    ArrayList<String> labelList = new ArrayList<>();
    List<Double> dataSets = new ArrayList<>();
    /**
     * Rows of the table. The adapter holds this same list, so it is cleared and refilled in place
     * and never replaced.
     */
    private ArrayList<FaultReport> queryList = new ArrayList<>();
    /**
     * Chart points from the line chart request; only filled in "LINE" mode.
     */
    private ArrayList<FaultChart> chartList=new ArrayList<>();
    private FaultReportAdapter adapter;
    /**
     * 0 for "LINE", 1 for "CAR"; passed to the adapter and used by initSplineChartLayout to pick
     * chartList or queryList as the chart source.
     */
    protected int entry = 0;
    /**
     * The header cell added to the list itself, as opposed to the floating copy placed in llTitle.
     */
    private CustomHSListViewCell HeadView;
    private String[] columnNameArray;
    private String mType;
    @BindView(R.id.txvKey_behavior)
    TextView txvKeyBehavior;
    @BindView(R.id.tv_unRepair)  //未解决
    TextView tvUnRepair;
    @BindView(R.id.splineChartLayout)
    SplineChartLayout splineChartLayout;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.listView)
    ListViewForScrollView listView;
    @BindView(R.id.energy_cost_scrollView)
    ObservableScrollView energyCostScrollView;
    @BindView(R.id.ll_title) // 悬浮的title
            LinearLayout llTitle;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.tv_no_chart)
    TextView mTvNoChart;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.navigation)
    Navigation navigation;
    private TimeSelectPop mTimePop;
    private OrganSingleSelectPop mOrganPop;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fault_report;
    }

    @Override
    protected void initView() {
        energyCostScrollView.scrollTo(0,0);
        // getIntentData must run first because initNav and initListView branch on mType.
        getIntentData();
        initNav();
        initListView();
        initPop();
        initScrollView();
        srl.setOnRefreshListener(this);
    }

    /**
     * Keeps the date from the intent only if its time type is one of the report time types;
     * otherwise, or when none was passed, it falls back to yesterday. Data loads only if an
     * organization is known. Otherwise the organization button shows "-" and nothing is requested
     * until one is picked.
     */
    @Override
    protected void initData() {
        boolean isContains = false;
        if (selectedDate != null) {
            List<DateEntity> list = CloudTime.getInstance().getReportDate();
            for (DateEntity entity : list) {
                if (entity.getTimeType().equals(selectedDate.getTimeType())) {
                    isContains = true;
                    break;
                }
            }
        }
        if (selectedDate == null || !isContains) {
            selectedDate = CloudTime.getInstance().getYestoday();
        }
        if (selectedOrgan != null) {
            mTvOrgan.setText(selectedOrgan.getName());
            onRefresh(srl);
        }else {
            mTvOrgan.setText("-");
        }
        mTvTime.setText(selectedDate.getName());

    }

    private void getIntentData() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        selectedDate = (DateEntity) intent.getSerializableExtra("selectedDate");
        // Only "LINE" and "CAR" set entry and the cached organization; any other type leaves entry
        // at 0 and selectedOrgan as it was.
        if ("LINE".equals(mType)) {
            entry = 0;
            selectedOrgan = CacheManage.getInstance().getLine();
        } else if ("CAR".equals(mType)) {
            entry = 1;
            selectedOrgan = CacheManage.getInstance().getCar();
        }
    }
    private void initScrollView() {
        if(energyCostScrollView!=null){
            energyCostScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // Pull-to-refresh is enabled only while the page is scrolled to its very top,
                    // so a downward drag in the middle of the page scrolls instead of refreshing.
                    if (srl != null) {

                        srl.setEnabled(energyCostScrollView.getScrollY() == 0);
                    }
                }
            });
            energyCostScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // Once the page scrolls past the table's top edge, the floating header in
                    // llTitle appears so the column names stay visible; scrolling back above it
                    // hides it again.
                    if (y > listView.getY()) {
                        llTitle.setVisibility(View.VISIBLE);
                    } else {
                        llTitle.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    private void initPop() {
        // Both popups drop down from mView. Choosing an item updates the button text and the
        // matching selection, then reloads all data through onRefresh.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object object) {
                mTvOrgan.setText(((OrganizationEntity) object).getName());
                selectedOrgan = (OrganizationEntity) object;
                onRefresh(srl);
            }
        });
        mOrganPop.setSearchClickListener(view -> {
            // The search screen is told which fault report it serves. Its result comes back
            // through onActivityResult under request code SEARCH_REQUESTCODE.
            String str = "LINE".equalsIgnoreCase(mType) ? "LINE_FAULT" : "CAR_FAULT";
            startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", mType).putExtra("otherType", str), Constant.SEARCH_REQUESTCODE);
        });
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new TimeSelectPop(this, mTvTime, CloudTime.getInstance().getReportDate()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object object) {
                mTvTime.setText(((DateEntity) object).getName());
                selectedDate = (DateEntity) object;
                onRefresh(srl);
            }
        });
    }

    // 初始化表格
    private void initListView() {
        // The second column is the plate number in line mode and the date in car mode; the
        // remaining columns are the total and the fault levels.
        if ("LINE".equals(mType)) {
            columnNameArray = new String[]{"序号","车牌号","全部", "严重", "警告", "一般", "正常"};
        } else if ("CAR".equals(mType)) {
            columnNameArray = new String[]{"序号","日期","全部", "严重", "警告", "一般","正常"};
        }
        adapter = new FaultReportAdapter(this, queryList,entry);
        adapter.setColumnNames(columnNameArray);
        int deviceWidth = ScreenHelper.getScreenWidthPix(this) / 4;
        adapter.setFixColumnParam(2, new int[]{deviceWidth, -1});
        // Two identical headers are built because a view can have only one parent: one scrolls
        // with the list, and the other sits in the floating llTitle bar.
        CustomHSListViewCell headerView = adapter.getListViewHeader(true);
        CustomHSListViewCell header = adapter.getListViewHeader(true);
        for (int i = 0; i < columnNameArray.length; i++) {
            headerView.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext, R.color.white));
            header.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext, R.color.white));
        }
        headerView.setCellBackgroundResource(R.color.color_1491ff);
        headerView.setDynamicShowArrow();
        header.setCellBackgroundResource(R.color.color_1491ff);
        header.setDynamicShowArrow();
        llTitle.addView(header);
        HeadView = headerView;
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
    }

    /**
     * Rebuilds the chart from scratch. Line mode plots chartList and car mode plots queryList.
     * Each point's y value is its total, and its x label is its yyyy-MM-dd date rewritten as
     * MM/dd, or the raw string when the date cannot be parsed.
     */
    private void initSplineChartLayout() {
        splineChartLayout.setTitleUnit(R.string.energy_unit);
        splineChartLayout.clear();
        splineChartLayout.setToolTipContentListener(new SplineChartView.ToolTipContentListener() {
            @Override
            public String getToolTipContent(double v, double v1, int i) {
                return null;
            }

            @Override
            public List<String> getToolTipContentList(double v, double v1, int i) {
                // The tooltip shows the point's MM/dd date, looked up in chartList by index, and
                // the count rounded to a whole number followed by "次". In car mode chartList stays
                // empty, so only the count line appears.
                List<String> list = new ArrayList<>();
                String count = " " + CommonUtil.number(Double.toString(v1),
                        "#0") + "次";
                if(i<chartList.size()){
                    Date d=DateHelper.stringToDate(chartList.get(i).getRcrdDate(), "yyyy-MM-dd");
                    String date=DateHelper.dateToString(d, "MM/dd");
                    list.add( " " + date);
                }
                list.add(count);
                return list;
            }
        });
        labelList.clear();
        dataSets.clear();
        if (entry == 0) {
            // Above seven points the chart pans horizontally and the plot area grows by 100 per
            // full group of seven: 15 points give (15 / 7) * 100 = 200. updateLineChartView sets
            // the width again afterwards.
            if(chartList.size()>7){//左右可以滑动
                splineChartLayout.getSplineChartView().enablePanMode();
                splineChartLayout.getSplineChartView().setPlotAreaWidth((chartList.size() / 7) * 100);
            }else{
                splineChartLayout.getSplineChartView().disablePanMode();
                splineChartLayout.getSplineChartView().setPlotAreaWidth(0);
            }
            splineChartLayout.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

            for (int i = 0; i < chartList.size(); i++) {
                FaultChart faultChart= chartList.get(i);
                dataSets.add(Double.valueOf(faultChart.getTotal()));
                Date d=DateHelper.stringToDate(faultChart.getRcrdDate(), "yyyy-MM-dd");
                if(d==null){
                    labelList.add(faultChart.getRcrdDate());
                }else{
                    String date=DateHelper.dateToString(d, "MM/dd");
                    labelList.add(date);
                }
            }
        } else {
            if(queryList.size()>7){//左右可以滑动
                splineChartLayout.getSplineChartView().enablePanMode();
                splineChartLayout.getSplineChartView().setPlotAreaWidth((queryList.size() / 7) * 100);
            }else{
                splineChartLayout.getSplineChartView().disablePanMode();
                splineChartLayout.getSplineChartView().setPlotAreaWidth(0);
            }
            splineChartLayout.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);

            for (int i = 0; i < queryList.size(); i++) {
                FaultReport faultReport = queryList.get(i);
                dataSets.add(Double.valueOf(faultReport.getTotal()));
                Date d=DateHelper.stringToDate(faultReport.getRcrdDate(), "yyyy-MM-dd");
                if(d==null){
                    labelList.add(faultReport.getRcrdDate());
                }else{
                    String date=DateHelper.dateToString(d, "MM/dd");
                    labelList.add(date);
                }

            }
        }
        // A single point gets a blank label on each side, so the labels become "", date, "" around
        // the one value.
        if (dataSets.size() == 1) {
            labelList.add(0, "");
            labelList.add(labelList.size(), "");
        }
        updateLineChartView(labelList, "", dataSets);
    }

    /**
     * Past eight values the plot area is widened to 140 per full group of seven, so 15 values give
     * 2 * 140 = 280, overwriting the width set in initSplineChartLayout. The x margin is also
     * offset by 17 dp converted to pixels. With eight or fewer values the width is reset to 0.
     * reload() redraws once labels and data are in place.
     */
    public void updateLineChartView(ArrayList<String> labels, String title, List<Double> values) {
        splineChartLayout.setLables(labels);
        splineChartLayout.addDataSet(title, values, R.color.color_5cacee);
        if (values.size() > 8) {//当点太多的时候
            splineChartLayout.getSplineChartView().setPlotAreaWidth((values.size() / 7) * 140);
            splineChartLayout.setXMarginOffset(ScreenHelper.dip2Px(this, 17));
        } else {
            splineChartLayout.getSplineChartView().setPlotAreaWidth(0);
        }
        splineChartLayout.reload();
    }
    /**
     * The title follows mType, and the activity is registered as the navigation bar's listener.
     */
    private void initNav(){
        navigation.setLeftImage(R.mipmap.icon_back);
        if ("LINE".equals(mType)) {
            navigation.setTitle(getResources().getString(R.string.line_fault_report));
        } else if ("CAR".equals(mType)) {
            navigation.setTitle(getResources().getString(R.string.car_fault_report));
        }
        navigation.setListener(this);
    }


    /**
     * The progress dialog is shown only when the refresh did not come from a pull, which already
     * shows its own indicator. The statistics request closes the pull and the dialog in
     * onFinished; the total and chart requests do so only on failure. Without an organization, a
     * pending pull is simply closed.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (selectedOrgan != null) {
            if (srl.getState() != RefreshState.Refreshing) {
                showProgressDialog();
            }
            getPhoneFaultTotal();//故障总计
            getPhoneNotFailureStatistics();
            if("LINE".equals(mType)){
                getPhoneLineFaultChart();
            }
        } else {
            if (srl.getState() == RefreshState.Refreshing) {
                srl.finishRefresh();
            }
        }
    }

    /**
     * Loads the per-row fault counts for the selected organization and range. The "昨天" range also
     * sends timeType HOUR.
     */
    public void getPhoneNotFailureStatistics() {
        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime", selectedDate.getBeginTime());
        map.put("endTime", selectedDate.getEndTime());
        map.put("id", selectedOrgan.getId());
        map.put("type", mType);
        if (selectedDate.getName().equals("昨天")) {
            map.put("timeType", "HOUR");
        }
        RequestMethod.getInstance().getPhoneNotFailureStatistics(this, map, new RxObserver<ListResponse<FaultReport>>() {
            @Override
            protected void onSuccess(ListResponse<FaultReport> data) {
                queryList.clear();//刷新接口之前删除之前获取的数据
                if (data != null && data.getData() != null&&data.getData().size()>0) {
                    queryList.addAll(data.getData());
                }
                // The sum of the row totals becomes the unresolved count: totals 3 and 5 show
                // "8次", and no rows show "0次".
                int count=0;
                for (FaultReport f:queryList) {
                    count+=f.getTotal();
                }
                tvUnRepair.setText(count+"次");
                // In car mode this response also drives the chart, so the chart and both
                // empty-state labels are toggled here. In line mode only the table's empty label
                // is toggled, since the chart request handles its own.
                if ("CAR".equals(mType)) {
                    if (queryList.size() == 0) {
                        mTvNoChart.setVisibility(View.VISIBLE);
                        splineChartLayout.setVisibility(View.GONE);
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                        mTvNoChart.setVisibility(View.GONE);
                        splineChartLayout.setVisibility(View.VISIBLE);
                        initSplineChartLayout();//构建图标
                    }
                } else {
                    if (queryList.size() == 0) {
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFinished() {
                /********************刷新表格内容**************************/
                adapter.notifyDataSetChanged();
                if (srl.getState() == RefreshState.Refreshing) {
                    srl.finishRefresh();
                }
                dismissProgressDialog();
            }
        });

    }

    /**
     * Line mode only: loads the chart points for the selected organization and range, with the
     * same "昨天" hourly rule as the statistics request. Empty or missing data hides the chart and
     * shows the no-chart label.
     */
    public void getPhoneLineFaultChart(){
        HashMap<String, String> map = new HashMap<>();
        map.put("type", mType);
        map.put("beginTime",selectedDate.getBeginTime());
        map.put("endTime",selectedDate.getEndTime());
        map.put("id", selectedOrgan.getId());
        if (selectedDate.getName().equals("昨天")) {
            map.put("timeType", "HOUR");
        }
        RequestMethod.getInstance().getPhoneLineFaultChart(this, map, new RxObserver<ListResponse<FaultChart>>() {
            @Override
            protected void onSuccess(ListResponse<FaultChart> data) {
                chartList.clear();//刷新接口之前删除之前获取的数据
                if (data != null && data.getData() != null&&data.getData().size()>0) {
                    chartList.addAll(data.getData());
                    mTvNoChart.setVisibility(View.GONE);
                    splineChartLayout.setVisibility(View.VISIBLE);
                    initSplineChartLayout();//构建图标
                }else {
                    mTvNoChart.setVisibility(View.VISIBLE);
                    splineChartLayout.setVisibility(View.GONE);
                }
            }
            @Override
            protected void onFailure(Throwable throwable) {
                // On failure chartList and the chart view keep their previous state; only the
                // refresh indicator and the dialog are closed.
                if (srl.getState() == RefreshState.Refreshing) {
                    srl.finishRefresh();
                }
                dismissProgressDialog();
            }
            @Override
            protected void onFinished() {
            }
        });
    }
    /**
     * Loads the overall fault count for the headline number; unlike the other two requests, it
     * never sends timeType.
     */
    public void getPhoneFaultTotal(){
        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime",selectedDate.getBeginTime());
        map.put("endTime",selectedDate.getEndTime());
        map.put("id", selectedOrgan.getId());
        map.put("type", mType);
        RequestMethod.getInstance().getPhoneFaultTotal(this, map, new RxObserver<ObjectResponse<FaultTotal>>() {
            @Override
            protected void onSuccess(ObjectResponse<FaultTotal> data) {
                // A non-null response whose data is null still reaches updateFaultTotal, which
                // then shows "0次", the same as a failed request.
                if (data != null ) {
                    updateFaultTotal(data.getData());
                }
            }
            @Override
            protected void onFailure(Throwable throwable) {
                updateFaultTotal(null);
                if (srl.getState() == RefreshState.Refreshing) {
                    srl.finishRefresh();
                }
                dismissProgressDialog();
            }
            @Override
            protected void onFinished() {
            }
        });
    }

    private void updateFaultTotal(FaultTotal data) {
        if(data!=null){
            txvKeyBehavior.setText(data.getFaultTotal()+"次");
        }else{
            txvKeyBehavior.setText("0次");
        }
    }

    @OnClick({R.id.tv_organ, R.id.tv_time})
    public void onViewClicked(View view) {
        // Each popup opens with the current selection passed in.
        switch (view.getId()) {
            case R.id.tv_organ:
                mOrganPop.show(selectedOrgan);
                break;
            case R.id.tv_time:
                mTimePop.show(selectedDate);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SEARCH_REQUESTCODE matches the request made from the organization popup's search button. Only result
        // code SEARCH_RESULTCODE carries a chosen organization in the "organ" extra.
        if (requestCode == Constant.SEARCH_REQUESTCODE  && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                // The chosen organization replaces the current one and triggers a full reload, the
                // same as picking it from the popup.
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                mTvOrgan.setText(selectedOrgan.getName());
                onRefresh(srl);
            }
        }
    }
}
