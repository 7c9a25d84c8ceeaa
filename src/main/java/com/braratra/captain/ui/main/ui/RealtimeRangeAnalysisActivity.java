/*
 * Shows one vehicle's real-time range analysis. A refresh runs at start-up or on pull-down and
 * fires three requests keyed by the carId extra: vehicle details, battery status rows and mileage
 * records. Every 30th mileage record is sampled into four aligned value lists, which feed the line
 * chart, its tooltip and a rebuilt legend. A shared counter rises before each request and falls
 * through loadHandler as each one finishes. The refresh indicator and progress dialog close only
 * when no requests remain outstanding.
 */
package com.braratra.captain.ui.main.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.adapter.BatteryRealtimeStatusAdapter;
import com.braratra.captain.ui.main.entity.BatteryCarInfo;
import com.braratra.captain.ui.main.entity.BatteryStatus;
import com.braratra.captain.ui.main.entity.RealTimeMileage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.charts.ChartTitleNodeLayout;
import com.braratra.captain.view.charts.HorizontalLineChartView;
import com.braratra.captain.view.charts.LineChart03View;
import com.braratra.captain.view.navigation.Navigation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.LineData;
import org.xclcharts.renderer.XEnum;

/**
 * 实时续航里程分析
 */
public class RealtimeRangeAnalysisActivity extends BaseActivity implements OnRefreshListener {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(com.braratra.cloud.captain.R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_licPltNo)
    TextView tvLicPltNo;
    @BindView(R.id.tv_LineName)
    TextView tvLineName;
    @BindView(R.id.tv_carInCd)
    TextView tvCarInCd;
    @BindView(R.id.tv_organName)
    TextView tvOrganName;
    @BindView(R.id.tv_CarType)
    TextView tvCarType;
    @BindView(R.id.chart_title)
    LinearLayout chartTitle;
    @BindView(R.id.HLineChartView)
    HorizontalLineChartView HLineChartView;
    @BindView(R.id.linear_real_time)
    LinearLayout mLinearRealTime;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * adapter holds the battery status rows, and luRecyclerViewAdapter wraps it as the
     * RecyclerView's adapter, so both are notified after the rows change.
     */
    private BatteryRealtimeStatusAdapter adapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    public int min = 1;

    /**
     * Line colours by series index; initView adds exactly four, one per legend label, and
     * initSplineChart reads colour i for series i.
     */
    private List<Integer> colorIdArray = new ArrayList<>();

    /**
     * initSplineChart clears and refills these four lists together, so index n in each refers to
     * the same sampled record; the tooltip relies on that alignment.
     */
    List<Double> HistorydataSets = new ArrayList<>();//百公里电耗
    List<Double> currentdatas = new ArrayList<>();//建议补电阶段
    List<Double> miledatas = new ArrayList<>();//剩余续航里程
    List<Double> futuredatas = new ArrayList<>();//SOC值曲线

    private String carId = "";
    /**
     * The last non-empty mileage response. While it is null the chart is built with no points, and
     * an empty response leaves the previous list in place.
     */
    private List<RealTimeMileage> mileageList;

    /**
     * The sampled records passed to the chart, with the same indices as the four series lists.
     */
    private List<RealTimeMileage> chartMileageList = new ArrayList<>();

    /**
     * One LineData per series, in label order; reloadTitle builds the legend from it.
     */
    LinkedList<LineData> dataSet = new LinkedList<>();
    /**
     * The number of requests in flight: each request method increments it before calling out, and
     * loadHandler decrements it once per finished request.
     */
    private int count = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realtime_range_analysis;
    }

    private void getIntentData() {
        carId = getIntent().getStringExtra("carId");
    }

    @Override
    protected void initView() {

        // Each request sends carId, so it is read first; a missing extra leaves it null.
        getIntentData();

        // The colours must be in place before initSplineChart indexes them.
        colorIdArray.add(R.color.color_2CCFF6);
        colorIdArray.add(R.color.color_2ABA55);
        colorIdArray.add(R.color.color_FC6E49);
        colorIdArray.add(R.color.color_FFCB4A);

        initNav();
        initRv();
        // mileageList is still null here, so this draws an empty chart; the mileage request
        // redraws it once data arrives.
        initSplineChart();
        srl.setOnRefreshListener(this);
    }

    /**
     * Rebuilds the chart from scratch: it clears the view and every series list, samples
     * mileageList, then registers the data sets, x labels, tooltip and legend; it can run
     * repeatedly because everything it fills is cleared first.
     */
    private void initSplineChart() {
        //图表标签集合
        HLineChartView.clear();
        // lables holds the four series names for the legend; labels holds one time string per
        // sampled point for the x axis.
        ArrayList<String> lables = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        HistorydataSets.clear();
        currentdatas.clear();
        futuredatas.clear();
        miledatas.clear();
        chartMileageList.clear();

        dataSet.clear();

        lables.add("\u767e\u516c\u91cc\u7535\u8017\u53d8\u5316");
        lables.add("SOC\u503c\u66f2\u7ebf");
        lables.add("\u5efa\u8bae\u8865\u7535\u9636\u6bb5");
        lables.add("\u5269\u4f59\u7eed\u822a\u91cc\u7a0b");

        if (mileageList != null) {
            int step = mileageList.size() / 30;
            // 每 30 条数据取一个点
            for (int i = 0; i < mileageList.size(); i++) {
                // Keeps the records at indices 0, 30, 60 and so on; for example, 95 records give
                // indices 0, 30, 60 and 90, which is four points, and any non-empty list yields at
                // least its first record.
                if (i % 30 == 0) {
                    RealTimeMileage mileage = mileageList.get(i);
                    chartMileageList.add(mileage);
                    // Reformats the record time as HH:mm:ss only, for the x-axis label.
                    String rcrdTime = DateHelper.dateToString(DateHelper.stringToDate(mileage.getRcrdTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm:ss");
                    labels.add(rcrdTime);
                    double soc = 0;
                    try {
                        // A SOC that fails to parse is plotted as 0 in both the SOC and charging
                        // series instead of aborting the loop.
                        soc = Double.parseDouble(mileage.getSoc());
                    } catch (Exception ignored) {

                    }
                    //百公里电耗
                    HistorydataSets.add(Double.valueOf(mileage.getEne100km()));
                    //建议补电阶段：needCharge 为 1 时取 SOC 值，否则为 0
                    if (mileage.getNeedCharge() == 1) {
                        currentdatas.add(soc);
                    } else {
                        currentdatas.add(0d);
                    }
                    //SOC值曲线
                    futuredatas.add(soc);
                    //剩余续航里程
                    miledatas.add(Double.valueOf(mileage.getMileLeft()));
                }
            }
        }

        // This order must match lables: series i takes label i, list i and colour i, and the
        // tooltip reads these same lists.
        List<List<Double>> datalists = new ArrayList<>();
        datalists.add(HistorydataSets);
        datalists.add(futuredatas);
        datalists.add(currentdatas);
        datalists.add(miledatas);

        for (int i = 0; i < lables.size(); i++) {
            dataSet.add(HLineChartView.addDataSet(lables.get(i), datalists.get(i), colorIdArray.get(i), XEnum.DotStyle.DOT));
        }

        HLineChartView.setLineChartLables(labels,false);
        HLineChartView.setDataSet(dataSet);
        HLineChartView.setMileageList(chartMileageList);

        HLineChartView.setToolTipContentListener(new LineChart03View.ToolTipContentListener() {
            @Override
            public List<String> getToolTipContentList(double xValue, double yValue, int position) {
                List<String> list = new ArrayList<>();
                // position is the sampled point's index, so this reads its time label and values;
                // currentdatas is not listed.
                list.add(labels.get(position));
                list.add("\u767e\u516c\u91cc\u7535\u8017" + HistorydataSets.get(position) + "KWH");
                list.add("SOC\u503c" + futuredatas.get(position) + "%");
                list.add("\u5269\u4f59\u7eed\u822a\u91cc\u7a0b" + miledatas.get(position) + "Km");

                return list;
            }

            @Override
            public String getToolTipContent(double xValue, double yValue, int position) {
                return null;
            }
        });
        // The legend is rebuilt only after dataSet has been refilled above.
        reloadTitle();
    }

    /**
     * Replaces the legend with one node per LineData, using its key and colour; removing the old
     * views first stops repeated redraws from stacking duplicate nodes.
     */
    public void reloadTitle() {
        chartTitle.removeAllViews();
        for (LineData lineData : dataSet) {
            ChartTitleNodeLayout chartTitleNodeLayout = new ChartTitleNodeLayout(mContext);
            chartTitleNodeLayout.setTextName(lineData.getLineKey());
            chartTitleNodeLayout.setNodeColor(lineData.getLineColor());
            chartTitle.addView(chartTitleNodeLayout);
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BatteryRealtimeStatusAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        rv.setAdapter(luRecyclerViewAdapter);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }

    private void initNav() {
        navigation = findViewById(com.braratra.cloud.captain.R.id.navigation);
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(R.string.Real_time_range_analysis));
        navigation.setMiddleCenter();
        navigation.setListener(this);
    }

    @Override
    protected void initData() {
        // loadHandler dismisses this dialog once count drops back to zero after every request has
        // finished.
        showProgressDialog();
        onRefresh(srl);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Each of these three methods raises count by one before sending its request, and each
        // one's onFinished posts one message that lowers it again.
        getCarInfo();
        getBatteryRealtimeStatus();
        getRealTimeMileageAnalysis();
    }

    /**
     * 获取里程数据
     */
    private void getRealTimeMileageAnalysis() {
        count++;
        RequestMethod.getInstance().realTimeMileageAnalysis(this, carId, new RxObserver<ListResponse<RealTimeMileage>>() {
            @Override
            protected void onSuccess(ListResponse<RealTimeMileage> response) {
                // A null response or null data returns early and leaves the chart and no-data
                // visibility as they were.
                if (response == null || response.getData() == null)
                    return;
                if (response.getData().size() > 0) {
                    mileageList = response.getData();
                    // The list is stored before the redraw, because initSplineChart reads the
                    // field.
                    initSplineChart();
                    mLinearRealTime.setVisibility(View.VISIBLE);
                    mTvNoData.setVisibility(View.GONE);
                } else {
                    // An empty list hides the chart but keeps the previous mileageList.
                    mLinearRealTime.setVisibility(View.GONE);
                    mTvNoData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                mLinearRealTime.setVisibility(View.GONE);
                mTvNoData.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onFinished() {
                // Posts exactly one decrement per request, whether it succeeded or failed.
                loadHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 获取电池实时信息
     */
    public void getBatteryRealtimeStatus() {
        count++;
        RequestMethod.getInstance().getBatteryRealtimeStatus(this, carId, new RxObserver<ListResponse<BatteryStatus>>() {
            @Override
            protected void onSuccess(ListResponse<BatteryStatus> response) {
                if (response == null || response.getData() == null)
                    return;
                // Clearing first means a refresh replaces the rows instead of appending to them.
                adapter.clear();
                adapter.addAll(response.getData());
            }

            @Override
            protected void onFinished() {
                loadHandler.sendEmptyMessage(1);
                adapter.notifyDataSetChanged();
                luRecyclerViewAdapter.notifyDataSetChanged();
                // This ends the pull-down indicator as soon as this request finishes, without
                // waiting for the counter; loadHandler checks the same state before finishing it.
                if (srl.getState() == RefreshState.Refreshing) {
                    srl.finishRefresh();
                }
            }
        });
    }

    /**
     * 获取车辆基本信息
     */
    private void getCarInfo() {
        count++;
        RequestMethod.getInstance().getBatteryCarInfo(this, carId, new RxObserver<ListResponse<BatteryCarInfo>>() {
            @Override
            protected void onSuccess(ListResponse<BatteryCarInfo> response) {
                // Only the first record is shown; a null, empty or failed response shows dashes in
                // every field.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    updateCarInfoView(null);
                } else {
                    updateCarInfoView(response.getData().get(0));
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                updateCarInfoView(null);
            }

            @Override
            protected void onFinished() {
                loadHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Fills the five info fields from info, or sets each one to "-" when info is null.
     */
    private void updateCarInfoView(BatteryCarInfo info) {
        if (info != null) {
            tvLicPltNo.setText(CommonUtil.stringToEmpty(info.getLicPltNo()));
            tvLineName.setText(CommonUtil.stringToEmpty(info.getLineName()));
            tvCarInCd.setText(CommonUtil.stringToEmpty(info.getCarInCd()));
            tvOrganName.setText(CommonUtil.stringToEmpty(info.getOrganName()));
            tvCarType.setText(CommonUtil.stringToEmpty(info.getCarType()));
        } else {
            tvLicPltNo.setText("-");
            tvLineName.setText("-");
            tvCarInCd.setText("-");
            tvOrganName.setText("-");
            tvCarType.setText("-");
        }
    }

    // 所有请求结束后关闭刷新和加载框
    private Handler loadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only messages with what == 1 count; at zero, every request issued so far has
            // finished, so the refresh ends if still running and the dialog closes. Returning
            // false lets the Handler's own handleMessage run as well.
            if (message.what == 1) {
                count--;
                if (count == 0) {
                    if (srl.getState() == RefreshState.Refreshing) {
                        srl.finishRefresh();
                    }
                    dismissProgressDialog();
                }
            }
            return false;
        }
    });
}
