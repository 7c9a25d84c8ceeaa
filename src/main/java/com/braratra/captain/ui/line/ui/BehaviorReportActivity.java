/*
 * Shows a behavior report for one organization, of line or car type as taken from the launching
 * intent, over a selected date range: four summary totals, a count-over-time line chart, a table
 * of alarm kinds, and a donut chart that can replace the line chart. Picking an organization from
 * a popup or the search screen, picking a date, and pulling to refresh all go through onRefresh,
 * which starts three requests. Each request raises the shared counter count, and its completion
 * posts message 1 to loadHandler, which lowers it; the refresh spinner and progress dialog close
 * only when the counter reaches zero. The table rows held in queryList feed both the adapter and
 * the donut data.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.adapter.BehaviorReportAdapter;
import com.braratra.captain.ui.line.entity.BehaviorReport;
import com.braratra.captain.ui.line.entity.BehaviorSplinchartData;
import com.braratra.captain.ui.line.entity.BehaviorTotal;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.DountChartView;
import com.braratra.captain.view.charts.SplineChartLayout;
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
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.renderer.XEnum;

public class BehaviorReportActivity extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.linear_select)
    LinearLayout mLinearSelect;
    @BindView(R.id.tv_bhv)
    TextView tv_bhv;
    @BindView(R.id.tv_warn)
    TextView tv_warn;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_deal)
    TextView tv_deal;

    @BindView(com.braratra.cloud.captain.R.id.listView)
    ListViewForScrollView listView;
    @BindView(com.braratra.cloud.captain.R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.splineChartLayout)
    SplineChartLayout splineChartLayout;
    @BindView(R.id.dount_chart_view_behavior_report)
    DountChartView dount_chart_view;

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_empty_data)
    TextView tvEmptyData;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.tv_no_chart)
    TextView mTvNoChart;

    /**
     * Label and value lists for the line chart, kept one label per value except for the padding
     * added for a single point; they are cleared and refilled on every chart response and passed
     * to updateLineChartView.
     */
    ArrayList<String> labelList = new ArrayList<>();
    List<Double> dataSets = new ArrayList<>();
    private OrganSingleSelectPop mOrganPop;
    private TimeSelectPop mTimePop;
    /**
     * Number of report requests still outstanding: each request method adds one before sending and
     * loadHandler subtracts one per finished request, so after one onRefresh it goes from 3 back
     * to 0.
     */
    private int count;


    /**
     * Header row that is added to the list itself; the second styled header is placed in llTitle
     * as the floating copy.
     */
    private CustomHSListViewCell HeadView;
    private BehaviorReportAdapter adapter;
    /**
     * Column titles for the table; their count also bounds the loop that colors the header cells.
     */
    private String[] columnNameArray = new String[]{
            "序号", "报警种类", "次数", "占比"
    };

    /**
     * Rows from the statistics response; the reference is replaced on each non-null response and
     * read by the donut chart and the chart toggle.
     */
    private List<BehaviorReport> queryList = new ArrayList<>();

    /**
     * One chart and one slice list are reused; initDountChartData clears lPieData and rebuilds it
     * each time.
     */
    private DountChart chart = new DountChart();
    private LinkedList<PieData> lPieData = new LinkedList<PieData>();

    @BindView(R.id.spline_view_layout)
    LinearLayout spline_view_layout;
    @BindView(R.id.image_change_dountview)
    ImageView image_change_dountview;
    @BindView(R.id.linear_change_dountview)
    RelativeLayout linear_change_dountview;

    /**
     * False while the line chart layout is shown and true while the donut chart is shown; flipped
     * on each tap of linear_change_dountview.
     */
    private boolean iSplineOrDountView = false;


    /**
     * Eight color resources cycled by row index: row i uses i % 8, so the ninth row (i = 8) reuses
     * the first color.
     */
    private int[] dountchartColors = {
            R.color.color_ff7464, R.color.color_f2b036,
            R.color.color_56db6b, R.color.color_43a6f4,
            R.color.color_8085E9, R.color.color_5cacee,
            R.color.color_7CB5EC,

            R.color.color_46464A
    };

    /**
     * LINE or CAR; selects the cached organization and the title, derives the search type, and is
     * sent as the type parameter of every request.
     */
    private String mType = "LINE";

    private void getIntentInfo() {
        // Replaces the default; when the extra is absent this yields null, and then neither the
        // LINE nor the CAR branch in initData or initNav matches, so no cached organization is
        // loaded.
        mType = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_report;
    }

    @Override
    protected void initView() {
        // The intent is read first because initNav chooses its title from mType.
        getIntentInfo();
        initNav();
        initPop();
        initListView();
        // Pull-to-refresh is handled by this activity's own onRefresh.
        srl.setOnRefreshListener(this);
        initScrollView();
    }

    @Override
    protected void initData() {
        // Starts on the range CloudTime gives for yesterday and the organization cached for the
        // current type; with no cached organization the button shows a dash and onRefresh only
        // finishes a pull-refresh.
        selectedDate = CloudTime.getInstance().getYestoday();
        if ("LINE".equalsIgnoreCase(mType)) {
            selectedOrgan = CacheManage.getInstance().getLine();
        } else if ("CAR".equalsIgnoreCase(mType)) {
            selectedOrgan = CacheManage.getInstance().getCar();
        }

        if (selectedOrgan != null) {
            mTvOrgan.setText(selectedOrgan.getName());
        } else {
            mTvOrgan.setText("-");
        }
        mTvTime.setText(selectedDate.getName());
        // Loads all three sections once the button labels reflect the initial selection.
        onRefresh(srl);
    }

    private void initPop() {
        // Both popups anchor at mView and receive the dropdown buttons they belong to;
        // onViewClicked shows them with the current selection.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object educations) {

                // The selected item is cast to OrganizationEntity; the label, the selection and a
                // full refresh follow in that order, so the requests use the new id.
                mTvOrgan.setText(((OrganizationEntity) educations).getName());
                selectedOrgan = (OrganizationEntity) educations;
                onRefresh(srl);
            }
        });
        mOrganPop.setSearchClickListener(v -> {
            // The search screen gets a type derived from the report type: LINE gives LINE_BHV, and
            // anything else, including a null type, gives CAR_BHV.
            String otherType = "LINE".equalsIgnoreCase(mType) ? "LINE_BHV" : "CAR_BHV";
            // SEARCH_REQUESTCODE must match the request code checked in onActivityResult.
            startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", mType)
                    .putExtra("otherType", otherType), Constant.SEARCH_REQUESTCODE);
        });

        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(mView)
                .asCustom(new TimeSelectPop(this, mTvTime, CloudTime.getInstance().getReportDate()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object date) {
                // Same pattern for dates: the cast DateEntity supplies the begin and end times
                // used by every request.
                mTvTime.setText(((DateEntity) date).getName());
                selectedDate = (DateEntity) date;
                onRefresh(srl);
            }
        });
    }

    private void initScrollView() {
        if (behaviorReportScrollView != null) {
            behaviorReportScrollView.getViewTreeObserver().addOnScrollChangedListener(
                    new ViewTreeObserver.OnScrollChangedListener() {

                        @Override
                        public void onScrollChanged() {
                            if (srl != null) {
                                // Pull-to-refresh is enabled only while the scroll view is at its
                                // top, so dragging down inside scrolled content scrolls instead of
                                // refreshing.
                                srl.setEnabled(behaviorReportScrollView.getScrollY() == 0);
                            }
                        }
                    });

            // This listener receives the new offset y; once y is past the list's top position
            // (listView.getY()), llTitle with the floating header becomes visible so the column
            // titles stay on screen, and it is hidden again on scrolling back above it.
            behaviorReportScrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {

                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    //联动title
                    if (y > listView.getY()) {
                        llTitle.setVisibility(View.VISIBLE);
                    } else {
                        llTitle.setVisibility(View.GONE);
                    }


                }

            });
        }
    }

    /**
     * 手机端拉取总数接口
     */
    private void getBehaviorTotal() {
        // Each request method increments count before sending, matching the single decrement its
        // onFinished triggers; the id comes from selectedOrgan, which onRefresh has already
        // checked for null.
        count++;
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", selectedDate.getBeginTime());
        params.put("endTime", selectedDate.getEndTime());
        params.put("id", selectedOrgan.getId());
        params.put("type", mType);
        RequestMethod.getInstance().getPhoneBehaviorTotal(this, params, new RxObserver<ObjectResponse<BehaviorTotal>>() {
            @Override
            protected void onSuccess(ObjectResponse<BehaviorTotal> t) {
                // A missing body or a failure both reset the four totals to dashes, so values from
                // an earlier selection are not left on screen.
                if (t != null && t.getData() != null) {
                    updateBehaviorTotal(t.getData());
                } else {
                    updateBehaviorTotal(null);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                updateBehaviorTotal(null);
            }

            @Override
            protected void onFinished() {
                // Runs after success or failure and releases this request's share of count.
                loadHandler.sendEmptyMessage(1);
            }
        });
    }

    private void getSplineChartLayout() {
        count++;
        HashMap<String, String> param = new HashMap<>();
        param.put("beginTime", selectedDate.getBeginTime());
        param.put("endTime", selectedDate.getEndTime());
        param.put("id", selectedOrgan.getId());
        param.put("type", mType);
        // For the date named 昨天 the request also asks for HOUR buckets; other ranges send no
        // timeType.
        if ("昨天".equals(selectedDate.getName())) {
            param.put("timeType", "HOUR");
        }
        RequestMethod.getInstance().getPhoneLineBhvReportBhvCount(this, param, new RxObserver<ListResponse<BehaviorSplinchartData>>() {
            @Override
            protected void onSuccess(ListResponse<BehaviorSplinchartData> t) {
                // Old chart data and both lists are cleared first, so a response replaces rather
                // than appends; a null body therefore ends with an empty chart.
                splineChartLayout.clear();
                dataSets.clear();
                labelList.clear();
                if (t != null && t.getData() != null) {
                    //使能滑动
                    splineChartLayout.getSplineChartView().enablePanMode();
                    //设置折线样式为直线
                    splineChartLayout.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);


                    // An empty list shows the empty-data text and hides the chart while keeping
                    // its space (INVISIBLE rather than GONE).
                    if (t.getData().size() == 0) {
                        tvEmptyData.setVisibility(View.VISIBLE);
                        splineChartLayout.setVisibility(View.INVISIBLE);
                    } else {
                        for (int i = 0; i < t.getData().size(); i++) {
                            // Each record adds one value and its date as the matching label, in
                            // response order.
                            dataSets.add(Double.valueOf(t.getData().get(i).getBhvCount()));
                            labelList.add(t.getData().get(i).getRcrdDate());
                        }
                        // 图形只有一个点时曲线图表不显示这里做一个处理
                        if (dataSets.size() == 1) {
                            // Example: one record dated D gives the labels "", D, "" around a
                            // single value, padding both sides of the x axis.
                            labelList.add(0, "");
                            labelList.add(labelList.size(), "");
                        }
                        tvEmptyData.setVisibility(View.GONE);
                        splineChartLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Called even when the body is null, which draws the just-cleared empty lists.
                updateLineChartView(labelList, "", dataSets);
            }

            @Override
            protected void onFinished() {
                loadHandler.sendEmptyMessage(1);
            }
        });
    }


    /**
     * 获取报警统计信息
     */
    private void getBehaviorStatistics() {
        count++;
        HashMap<String, String> param = new HashMap<>();
        param.put("beginTime", selectedDate.getBeginTime());
        param.put("endTime", selectedDate.getEndTime());
        param.put("id", selectedOrgan.getId());
        param.put("type", mType);
        RequestMethod.getInstance().getPhoneBehaviorStatistics(this, param, new RxObserver<ListResponse<BehaviorReport>>() {
            @Override
            protected void onSuccess(ListResponse<BehaviorReport> t) {
                if (t != null && t.getData() != null) {
                    // The rows replace queryList and the adapter contents, then the donut data is
                    // rebuilt from them; a null body leaves the previous rows in place.
                    queryList = t.getData();
                    if (queryList.size() == 0) {
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                    }
                    adapter.removeAll();
                    adapter.addAll(t.getData());
                    initDountChartData();
                }
            }

            @Override
            protected void onFinished() {
                loadHandler.sendEmptyMessage(1);
            }
        });
    }

    private void updateBehaviorTotal(BehaviorTotal bhv) {
        if (bhv != null) {
            tv_bhv.setText(CommonUtil.stringToEmpty(bhv.getBhv()));
            tv_warn.setText(CommonUtil.stringToEmpty(bhv.getWarn()));
            tv_total.setText(CommonUtil.stringToEmpty(bhv.getTotal()));
            tv_deal.setText(CommonUtil.stringToEmpty(bhv.getDeal()));
        } else {
            tv_bhv.setText("-");
            tv_warn.setText("-");
            tv_total.setText("-");
            tv_deal.setText("-");
        }

    }


    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        if ("LINE".equalsIgnoreCase(mType)) {
            navigation.setTitle(getResources().getString(R.string.line_behavior_report));
        } else if ("CAR".equalsIgnoreCase(mType)) {
            navigation.setTitle(getResources().getString(R.string.car_behavior_report));
        }
        navigation.setListener(this);
    }


    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.behavior_report_scrollView)
    ObservableScrollView behaviorReportScrollView;

    private void initListView() {
        // The adapter starts from the initial empty queryList; later data reaches it through
        // removeAll and addAll, not through this list.
        adapter = new BehaviorReportAdapter(this, queryList);
        adapter.setColumnNames(columnNameArray);
        // 设置某一列为固定宽度，然后自动缩放其它列宽度
        int[] arrayWidth = new int[2];
        // Width array: the fixed dp_70 width first and MATCH_PARENT second, passed with index 1 to
        // setFixColumnParam.
        int fixColumnWidth = (int) CommonUtil.getResourceDimension(mContext, R.dimen.dp_70);
        arrayWidth[0] = fixColumnWidth;
        arrayWidth[1] = ViewGroup.LayoutParams.MATCH_PARENT;
        adapter.setFixColumnParam(1, arrayWidth);
        // Both header references get identical styling: white text at sp_12, a color_1491ff
        // background and no right arrow.
        CustomHSListViewCell listViewHeader = adapter.getListViewHeader();
        CustomHSListViewCell listViewHeader1 = adapter.getListViewHeader();
        // 设置标题行的文本颜色
        listViewHeader.setCellItemTextSize(R.dimen.sp_12);
        listViewHeader1.setCellItemTextSize(R.dimen.sp_12);
        for (int i = 0; i < columnNameArray.length; i++) {
            listViewHeader.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext,R.color.white));
            listViewHeader1.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext,R.color.white));

        }
        // 设置标题行的背景资源
        listViewHeader.setCellBackgroundResource(R.color.color_1491ff);
        listViewHeader1.setCellBackgroundResource(R.color.color_1491ff);

        // 去掉标题行上的右向箭头
        listViewHeader.setRightDirectionImageVisible(false);
        // 去掉浮动表头上的右向箭头
        listViewHeader1.setRightDirectionImageVisible(false);
        // HeadView becomes the list's own header row; listViewHeader1 is the floating one placed
        // in llTitle, which initScrollView shows and hides.
        HeadView = listViewHeader;

        llTitle.addView(listViewHeader1);
        listView.addHeaderView(HeadView);
        listView.setAdapter(adapter);

    }


    /**
     * The only caller passes an empty title together with the shared labelList and dataSets.
     */
    public void updateLineChartView(ArrayList<String> labelList, String SplineShowTitle, List<Double> dataSets) {

        splineChartLayout.setLables(labelList);
        //设置折线样式为直线
        splineChartLayout.setCrurveLineStyle(XEnum.CrurveLineStyle.BEELINE);
        splineChartLayout.addDataSet(SplineShowTitle, dataSets, R.color.color_5cacee);

        // More than 8 values turns on panning and widens the plot area by 140 per whole group of 7
        // values, using integer division: 9 values give 9 / 7 = 1, so 140; 20 values give 2, so
        // 280. With 8 or fewer, panning is off and the width is set to 0.
        if (dataSets.size() > 8) {
            splineChartLayout.getSplineChartView().enablePanMode();
            splineChartLayout.getSplineChartView().setPlotAreaWidth(dataSets.size() / 7 * 140f);
            // An offset of 17 dp, converted to pixels, is applied only in the panned layout.
            splineChartLayout.setXMarginOffset(ScreenHelper.dip2Px(BehaviorReportActivity.this, 17f));
        } else {
            splineChartLayout.getSplineChartView().disablePanMode();
            splineChartLayout.getSplineChartView().setPlotAreaWidth(0f);
        }

        splineChartLayout.reload();
    }

    private void initDountChartData() {
        // Rebuilt from queryList on every statistics response and on every switch to the donut
        // view.
        lPieData.clear();
        for (int i = 0; i < queryList.size(); i++) {
            // Each slice uses the kind name as key, "name percent%" as label, the accounting value
            // as a double for its size, and a cycled color; for example a row with kind A and
            // accounting 12.5 gives the label "A 12.5%" and the value 12.5.
            lPieData.add(new PieData(queryList.get(i).getDrvSctBhv(),
                    queryList.get(i).getDrvSctBhv() + " " + queryList.get(i).getAccounting() + "%",
                    Double.valueOf(queryList.get(i).getAccounting()), getResources().getColor(dountchartColors[i % dountchartColors.length])));

        }
        chart.setDataSource(lPieData);
        if (lPieData.size() > 0) {
            // The center of the donut shows the first slice's label, or nothing when there are no
            // rows.
            dount_chart_view.setCenterText(mContext, lPieData.get(0).getLabel());

        } else {
            dount_chart_view.setCenterText(mContext, "");
        }
        dount_chart_view.setlPieData(lPieData);
        dount_chart_view.setDountChart(chart);


    }

    @OnClick({R.id.tv_organ, com.braratra.cloud.captain.R.id.tv_time, R.id.linear_change_dountview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organ:
                // Each popup opens with the current selection passed in.
                mOrganPop.show(selectedOrgan);
                break;
            case com.braratra.cloud.captain.R.id.tv_time:
                mTimePop.show(selectedDate);
                break;
            case R.id.linear_change_dountview:
                // Each tap flips between the two layouts and swaps the icon image.
                iSplineOrDountView = !iSplineOrDountView;
                if (iSplineOrDountView) {   //  显示表格切换到饼图
                    spline_view_layout.setVisibility(View.GONE);
                    image_change_dountview.setBackgroundResource(R.mipmap.icon_table);
                    // With no rows the donut is hidden and the no-chart text is shown instead; the
                    // donut data is still rebuilt below.
                    if (queryList.size() == 0) {
                        dount_chart_view.setVisibility(View.GONE);
                        mTvNoChart.setVisibility(View.VISIBLE);
                    } else {
                        dount_chart_view.setVisibility(View.VISIBLE);
                        mTvNoChart.setVisibility(View.GONE);
                    }
                    initDountChartData();
                } else {    //  显示饼图切换到表格
                    spline_view_layout.setVisibility(View.VISIBLE);
                    // Switching back hides the donut and its empty text and shows the line chart
                    // layout again.
                    dount_chart_view.setVisibility(View.GONE);
                    image_change_dountview.setBackgroundResource(R.mipmap.bingtu_icon);
                    mTvNoChart.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Created with the looper of the thread that builds the activity, which Android does on the
     * main thread, so messages are handled there one at a time.
     */
    private Handler loadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                count--;
                // Only the request that finishes last closes the spinner and dialog; after one
                // onRefresh, count is 3 and the third message brings it to 0.
                if (count == 0) {
                    if (srl.getState() == RefreshState.Refreshing) {
                        srl.finishRefresh();
                    }
                    dismissProgressDialog();
                }
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (selectedOrgan != null) {
            // The progress dialog is shown only for refreshes not started by the pull gesture,
            // which already shows its own spinner.
            if (srl.getState() != RefreshState.Refreshing) {
                showProgressDialog();
            }
            // Each of the three requests updates its own section: totals, line chart, then table
            // and donut.
            getBehaviorTotal();
            getSplineChartLayout();
            getBehaviorStatistics();
        } else {
            // Without an organization nothing is requested, but a pull-refresh in progress is
            // still finished.
            if (srl.getState() == RefreshState.Refreshing) {
                srl.finishRefresh();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code SEARCH_RESULTCODE with a non-null intent changes the organ. Any other result leaves
        // the current selection.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                // The returned organ extra is cast to OrganizationEntity and then handled like a
                // popup selection: label, selection and refresh.
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                mTvOrgan.setText(selectedOrgan.getName());
                onRefresh(srl);
            }
        }
    }


}
