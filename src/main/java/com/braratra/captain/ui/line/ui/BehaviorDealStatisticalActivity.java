/*
 * Shows how behaviour alarms were handled for one line and time range: four summary counts, a
 * per-category table with a donut chart, a per-driver table and a per-handling-user table, with a
 * radio group switching between the tables. Every refresh (first load, pull-down, a new line or
 * time from the popups, or a line picked on the search screen) clears all three tables and sends
 * four requests that share the same beginTime, endTime and optional lineId parameters. Each
 * request raises count before it is sent and posts message 1 from onFinished. loadHandler lowers
 * count and, when it reaches zero, ends the pull-down refresh and hides the progress dialog. The
 * category response also drives the two donut charts, one shown above the category table and one
 * above the driver table.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.entity.BehaviorDealStatisticsDriver;
import com.braratra.captain.ui.line.entity.BehaviorDealStatisticsLine;
import com.braratra.captain.ui.line.entity.DealStatistics;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.charts.DountChartView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;
import com.braratra.captain.view.tableRecyclerView.FreeRecyclerView;
import com.braratra.captain.view.tableRecyclerView.StickyRecyclerView;
import com.braratra.captain.view.tableRecyclerView.TableData;
import com.braratra.captain.view.tableRecyclerView.adapter.HeaderWrapper;
import com.braratra.captain.view.tableRecyclerView.adapter.StickyTabAdapter;
import com.braratra.captain.view.tableRecyclerView.adapter.TabAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.PieData;

/**
 * Implements OnRefreshListener so that a pull-down on srl and the programmatic calls
 * onRefresh(srl) both go through the same reload path.
 */
public class BehaviorDealStatisticalActivity extends BaseActivity implements OnRefreshListener {


    @BindView(R.id.navigation)
    Navigation navigation;

    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(R.id.tv_time)
    DropdownButton mTvTime;

    @BindView(R.id.txv_totalCnt)
    TextView txvTotalCnt;
    @BindView(R.id.txv_dealCnt)
    TextView txvDealCnt;
    @BindView(R.id.txv_perVal)
    TextView txvPerVal;
    @BindView(R.id.txv_dayDealCn)
    TextView txvDayDealCn;

    @BindView(R.id.rvLine)
    StickyRecyclerView rvLine;
    @BindView(R.id.rvDriver)
    StickyRecyclerView rvDriver;
    @BindView(R.id.rvDealUser)
    FreeRecyclerView rvDealUser;

    @BindView(R.id.none_rela_layout)
    RelativeLayout noneRelaLayout;

    /**
     * These chart and label fields are not bound by ButterKnife. They are filled from the inflated
     * behavior_header views in initLineAdapter and initDealStatisticsDriverAdapter, so they stay
     * null until initView has run those methods.
     */
    DountChartView ChartView;
    TextView mTvNoChart;
    DountChartView drvChartView;
    TextView mdrvTvNoChart;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;


    private TimeSelectPop mTimePop;
    private OrganSingleSelectPop mOrganPop;

    @BindView(R.id.radio_driver)
    RadioButton mRadioDriver;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_handler)
    RadioButton mRadioHandler;
    @BindView(R.id.radio_line)
    RadioButton mRadioLine;
    @BindView(R.id.view)
    View mView;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private CustomLinearLayoutManager layoutManager;

    /**
     * Slices for both donut charts. initDountChartData clears and refills this one list and hands
     * the same instance to both charts.
     */
    private LinkedList<PieData> lPieData = new LinkedList<PieData>();
    /**
     * Latest category rows from the server. It is replaced by the response list rather than
     * copied, and it is read by the radio switch, the chart builder and updateLineRV.
     */
    private List<BehaviorDealStatisticsLine> lineData = new ArrayList<>();
    /**
     * Eight colour resources. Slices take them in order and wrap around by index modulo the array
     * length.
     */
    private int[] dountchartColors = {R.color.color_ff7464, R.color.color_f2b036, R.color.color_56db6b, R.color.color_43a6f4, R.color.color_8085E9, R.color.color_5cacee, R.color.color_7CB5EC, R.color.color_46464A};

    private StickyTabAdapter mLineAdapter;//线路信息
    private StickyTabAdapter mDriveradapter;//驾驶员信息
    private TabAdapter mUseradapter;//处理人员
    private HeaderWrapper mLineHead;//线路信息
    private HeaderWrapper mDriverHead;
    private HeaderWrapper mUserHead;//处理人员


    /**
     * Table rows for the handler, driver and category tables. These lists are passed to the
     * adapters when the adapters are built, and from then on they are only cleared and refilled in
     * place, never reassigned.
     */
    private List<TableData> objects = new ArrayList<>();
    private List<TableData> driverObjects = new ArrayList<>();
    private List<TableData> lineObjects = new ArrayList<>();
    /**
     * Three column titles, one for each of the three values updateLineRV puts in every category
     * row.
     */
    private String[] line_columnNameArray = {"报警种类", "处理次数", "当天及时处理次数"};
    /**
     * Raw driver and handler rows. They are reassigned to each response list and read by the radio
     * switch to decide whether to show the no-data text.
     */
    private List<BehaviorDealStatisticsDriver> mDriverData = new ArrayList<>();
    private List<BehaviorDealStatisticsDriver> mUserDealData = new ArrayList<>();
    /**
     * Last summary received, or null after an empty or failed summary request.
     */
    public DealStatistics dealStatistics;
    // Number of pending requests; refresh and progress end once all have finished
    private int count;
    /**
     * Handles the "request finished" signal. Each of the four requests posts what == 1 from
     * onFinished, so after a four-request refresh the spinner and pull-down end only on the fourth
     * message. Returning false lets Handler fall through to its own handleMessage, which does
     * nothing extra here.
     */
    private Handler loadHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                count--;
                if (count == 0) {
                    // finishRefresh is called only for a pull-down refresh. For a programmatic
                    // refresh, onRefresh showed the progress dialog instead.
                    if (srl.getState() == RefreshState.Refreshing) {
                        srl.finishRefresh();
                    }
                    dismissProgressDialog();
                }
            }
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_deal_statistical;
    }


    @Override
    protected void initView() {
        // Takes the date passed in the "selectedDate" extra. Without it, the date falls back to
        // the element at index 1 of CloudTime's date list.
        DateEntity date = (DateEntity) getIntent().getSerializableExtra("selectedDate");
        selectedDate = date == null ? (DateEntity) CloudTime.getInstance().getDates().get(1) : date;

        initNav();


        // The radio listener and popups are set up before the tables. Each recycler view gets its
        // layout manager before its adapter is attached further down.
        initRadioGroup();
        initPop();
        //线路信息
        initLineRv();
        //驾驶员信息
        initDriverRv();
        //处理人员
        initDealUserRv();

        //线路统计
        initLineAdapter();
        //驾驶员
        initDealStatisticsDriverAdapter();
        //处理人员
        initDealStatisticsUserAdapter();


        // The pull-down listener is registered last, after every table it clears exists.
        srl.setOnRefreshListener(this);
    }

    /**
     * 处理人员
     */
    private void initDealUserRv() {
        // The layoutManager field is reused here, and initDriverRv then overwrites it, so the
        // field ends up holding the driver table's manager.
        layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        rvDealUser.setLayoutManager(layoutManager);
    }

    /**
     * 驾驶员Rv
     */
    private void initDriverRv() {
        // Sticky position 1 matches the column-title header, which initDealStatisticsDriverAdapter
        // adds second, after the chart header.
        rvDriver.setStickyPosition(1);
        layoutManager = new CustomLinearLayoutManager(mContext);
        layoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        rvDriver.setLayoutManager(layoutManager);
    }

    /**
     * 线路Rv
     */
    private void initLineRv() {
        rvLine.setStickyPosition(1);
        CustomLinearLayoutManager mLinearLayoutManager = new CustomLinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        rvLine.setLayoutManager(mLinearLayoutManager);
    }

    /**
     * 处理人员
     */
    private void initDealStatisticsUserAdapter() {
        // The 48 passed here equals the number of cells updateUserRV puts in each handler row.
        mUseradapter = new TabAdapter(objects, rvDealUser, 48, false);

        mUserHead = new HeaderWrapper(rvDealUser, mUseradapter);

        // The first-column title "序号" sits above the row names, which the update methods set to
        // the 1-based row index.
        TableData mColumnDate = new TableData();
        mColumnDate.setName("序号");
        mColumnDate.setArray(getResources().getStringArray(R.array.dealperson));
        mUserHead.addHeaderView(mUseradapter.getTitleView(mContext, mColumnDate));
        rvDealUser.setAdapter(mUserHead);
    }


    /**
     * 线路统计
     */
    private void initLineAdapter() {
        // The header is inflated with a null parent, so its XML layout params are dropped. That is
        // why the 240dp LinearLayout params are set explicitly below.
        View ChartViewLine = LayoutInflater.from(mContext).inflate(R.layout.behavior_header, null);
        ChartView = ChartViewLine.findViewById(R.id.chartView);
        mTvNoChart = ChartViewLine.findViewById(R.id.tv_no_chart);
        // The 3 passed here equals the three cells updateLineRV puts in each category row. The
        // column width is a quarter of the screen width.
        mLineAdapter = new StickyTabAdapter(lineObjects, rvLine, 3, ScreenHelper.getScreenWidthPix(mContext) / 4, false);


        mLineHead = new HeaderWrapper(rvLine, mLineAdapter);


        TableData mColumnDate = new TableData();
        mColumnDate.setName("序号");
        mColumnDate.setArray(line_columnNameArray);
        ChartViewLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.dip2Px(mContext, 240f)));
        // Header order matters: the chart goes in first, then the column titles, which line up
        // with sticky position 1 set in initLineRv.
        mLineHead.addHeaderView(ChartViewLine);
        mLineHead.addHeaderView(mLineAdapter.getTitleView(mContext, mColumnDate, (ScreenHelper.getScreenWidthPix(mContext)) / 4, false));
        rvLine.setAdapter(mLineHead);
        rvLine.setLoadMoreEnabled(false);
    }


    /**
     * 驾驶员统计
     */
    private void initDealStatisticsDriverAdapter() {

        View ChartViewDriver = LayoutInflater.from(mContext).inflate(R.layout.behavior_header, null);
        drvChartView = ChartViewDriver.findViewById(R.id.chartView);
        mdrvTvNoChart = ChartViewDriver.findViewById(R.id.tv_no_chart);
        // The 47 passed here equals the number of cells updateDriverRV puts in each driver row.
        // Columns are a quarter of the screen width, as in the category table.
        mDriveradapter = new StickyTabAdapter(driverObjects, rvDriver, 47, ScreenHelper.getScreenWidthPix(mContext) / 4, false);

        mDriverHead = new HeaderWrapper(rvDriver, mDriveradapter);

        TableData mColumnDate = new TableData();
        mColumnDate.setName("序号");
        mColumnDate.setArray(getResources().getStringArray(R.array.freeRecycleDrvDeal));
        ChartViewDriver.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenHelper.dip2Px(mContext, 240f)));
        mDriverHead.addHeaderView(ChartViewDriver);
        mDriverHead.addHeaderView(mDriveradapter.getTitleView(mContext, mColumnDate, (ScreenHelper.getScreenWidthPix(mContext)) / 4, true));
        rvDriver.setAdapter(mDriverHead);
        rvDriver.setLoadMoreEnabled(false);
    }

    private void initRadioGroup() {
        // Shows only the table for the checked tab. The shared no-data text follows that tab's raw
        // list (lineData, mDriverData or mUserDealData), not its table rows.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_line:
                    //线路统计
                    rvLine.setVisibility(View.VISIBLE);
                    rvDriver.setVisibility(View.GONE);
                    rvDealUser.setVisibility(View.GONE);
                    if (lineData.size() == 0) {
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mTvNoData.setVisibility(View.GONE);
                    }
                    break;
                case R.id.radio_driver:
                    //驾驶员统计
                    rvDriver.setVisibility(View.VISIBLE);
                    rvDealUser.setVisibility(View.GONE);
                    rvLine.setVisibility(View.GONE);
                    if (mDriverData.size() > 0) {
                        mTvNoData.setVisibility(View.GONE);
                    } else {
                        mTvNoData.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.radio_handler:
                    //处理人员
                    rvDealUser.setVisibility(View.VISIBLE);
                    rvDriver.setVisibility(View.GONE);
                    rvLine.setVisibility(View.GONE);
                    if (mUserDealData.size() > 0) {
                        mTvNoData.setVisibility(View.GONE);
                    } else {
                        mTvNoData.setVisibility(View.VISIBLE);
                    }


                    break;
            }
        });
    }

    private void initPop() {
        // Both popups drop down from mView. Choosing a line stores it in selectedOrgan, updates
        // the button text and reloads everything.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(BehaviorDealStatisticalActivity.this, mTvOrgan));
        mOrganPop.setOnSelectListener(o -> {
            selectedOrgan = (OrganizationEntity) o;
            mTvOrgan.setText(selectedOrgan.getName());
            onRefresh(srl);
        });

//设置点击事件
        mOrganPop.setSearchClickListener(view -> {
            Intent intent = new Intent(BehaviorDealStatisticalActivity.this, OrganSearchActivity.class);
            intent.putExtra("type", "LINE");
            intent.putExtra("otherType", "DEALSTATISTICS");
            // The result is matched in onActivityResult by request code SEARCH_REQUESTCODE.
            startActivityForResult(intent, Constant.SEARCH_REQUESTCODE);
        });

        // The time popup lists the dates from CloudTime.initDates2(). Picking one replaces
        // selectedDate and reloads with its begin and end times.
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new TimeSelectPop(BehaviorDealStatisticalActivity.this, mTvTime, CloudTime.getInstance().initDates2()));
        mTimePop.setOnSelectListener(o -> {
            selectedDate = (DateEntity) o;
            mTvTime.setText(selectedDate.getName());
            onRefresh(srl);
        });
    }


    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(R.string.behavior_deal_statistical));
        navigation.setListener(this);
    }

    @Override
    protected void initData() {
        // The starting line comes from CacheManage. If it is null, the button keeps its layout
        // text and every request goes out without lineId.
        selectedOrgan = CacheManage.getInstance().getLine();
        if (selectedOrgan != null) {
            mTvOrgan.setText(selectedOrgan.getName());
        }
        // Relies on selectedDate already being set in initView.
        mTvTime.setText(selectedDate.getName());
        onRefresh(srl);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // During a pull-down the refresh header already shows progress, so the dialog is shown
        // only for programmatic reloads.
        if (srl.getState() != RefreshState.Refreshing) {

            showProgressDialog();
        }
        // Clears every raw list and table row before any response arrives, so the tables are empty
        // while the requests are pending.
        mDriverData.clear();
        mUserDealData.clear();
        lineData.clear();

        objects.clear();
        lineObjects.clear();
        driverObjects.clear();

        // Redraws the emptied tables straight away. The driver and category tables notify through
        // their recycler view, the handler table through its adapter.
        rvDriver.setAdapterNotify();
        rvLine.setAdapterNotify();
        mUseradapter.notifyDataSetChanged();


        // Sends the four requests; each one raises count before sending. The summary, category,
        // driver and handler responses fill independent views, so their arrival order does not
        // matter.
        getPhoneDealStatistics();
        getPhoneDealStatisticsLine();
        getPhoneDrvDealStatistics();
        getUserDealStatistics();
    }


    public void getPhoneDealStatistics() {
        // count is lowered only in onFinished, through loadHandler.
        count++;
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", selectedDate.getBeginTime());
        params.put("endTime", selectedDate.getEndTime());
        if (selectedOrgan != null) {
            params.put("lineId", selectedOrgan.getId());
        }
        RequestMethod.getInstance()
                .getPhoneDealStatisticsBaseInfo(BehaviorDealStatisticalActivity.this, params, new RxObserver<ListResponse<DealStatistics>>() {
                    @Override
                    protected void onSuccess(ListResponse<DealStatistics> response) {

                        // Only the first element of the list is used as the summary. For an empty
                        // or null list, the server message is toasted and the summary shows zeros.
                        if (response.getData() != null && response.getData().size() > 0) {
                            updateEnergyDealStatistics(response.getData().get(0));
                        } else {
                            ToastTools.showCustom(mContext, response.getMessage());
                            updateEnergyDealStatistics(null);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        // On failure the summary also falls back to zeros, and the dialog and
                        // pull-down are closed at once.
                        updateEnergyDealStatistics(null);
                        dismissProgressDialog();
                        if (srl.getState() == RefreshState.Refreshing) {
                            srl.finishRefresh();
                        }
                    }

                    @Override
                    protected void onFinished() {
                        loadHandler.sendEmptyMessage(1);
                    }
                });
    }

    /**
     * 线路统计
     */
    private void getPhoneDealStatisticsLine() {
        count++;
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", selectedDate.getBeginTime());
        params.put("endTime", selectedDate.getEndTime());
        if (selectedOrgan != null) {
            params.put("lineId", selectedOrgan.getId());
        }
        RequestMethod.getInstance()
                .getPhoneDealStatistics(BehaviorDealStatisticalActivity.this, params, new RxObserver<ListResponse<BehaviorDealStatisticsLine>>() {
                    @Override
                    protected void onSuccess(ListResponse<BehaviorDealStatisticsLine> response) {
                        // Emptied before the null check, so lineData is never null afterwards,
                        // because it is only replaced with a non-null list.
                        lineData.clear();
                        // Scroll state is reset only on the table that is currently visible.
                        if (rvLine.getVisibility() == View.VISIBLE) {
                            rvLine.InitScroll();
                        }
                        // With null data nothing below runs, so the charts and the no-chart labels
                        // are left as they were.
                        if (response.getData() != null) {
                            lineData = response.getData();

                            // Both charts show or hide together because both draw the same
                            // category data. An empty list swaps each chart for its no-chart
                            // label.
                            if (lineData.size() == 0) {
                                mTvNoChart.setVisibility(View.VISIBLE);
                                mdrvTvNoChart.setVisibility(View.VISIBLE);

                                ChartView.setVisibility(View.GONE);
                                drvChartView.setVisibility(View.GONE);
                            } else {
                                mTvNoChart.setVisibility(View.GONE);
                                mdrvTvNoChart.setVisibility(View.GONE);
                                ChartView.setVisibility(View.VISIBLE);
                                drvChartView.setVisibility(View.VISIBLE);
                            }


                            // mTvNoData is shared by all tabs, so it is changed only while the
                            // category tab is checked.
                            if (mRadioLine.isChecked()) {
                                if (lineData.size() == 0) {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                } else {
                                    mTvNoData.setVisibility(View.GONE);
                                }
                            }
                            initDountChartData();
                            // On the handler tab the category table's no-chart label is hidden.
                            if (mRadioHandler.isChecked()) {
                                mTvNoChart.setVisibility(View.GONE);
                            }
                            updateLineRV(lineData);
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        dismissProgressDialog();
                        if (srl.getState() == RefreshState.Refreshing) {
                            srl.finishRefresh();
                        }
                        // On failure both charts switch to their no-chart labels. If the category
                        // tab is active, the other two tables are hidden and the no-data text is
                        // shown.
                        lineObjects.clear();
                        mTvNoChart.setVisibility(View.VISIBLE);
                        mdrvTvNoChart.setVisibility(View.VISIBLE);
                        ChartView.setVisibility(View.GONE);
                        drvChartView.setVisibility(View.GONE);
                        if (mRadioLine.isChecked()) {

                            mTvNoData.setVisibility(View.VISIBLE);
                            rvDealUser.setVisibility(View.GONE);
                            rvDriver.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        loadHandler.sendEmptyMessage(1);
                    }
                });

    }

    /**
     * 驾驶员统计
     */
    private void getPhoneDrvDealStatistics() {
        count++;

        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", selectedDate.getBeginTime());
        params.put("endTime", selectedDate.getEndTime());
        if (selectedOrgan != null) {
            params.put("lineId", selectedOrgan.getId());
        }
        RequestMethod.getInstance()
                .getPhoneDrvDealStatistics(BehaviorDealStatisticalActivity.this, params, new RxObserver<ListResponse<BehaviorDealStatisticsDriver>>() {
                    @Override
                    protected void onSuccess(ListResponse<BehaviorDealStatisticsDriver> response) {
                        // Scroll state is reset only if the driver table is visible.
                        if (rvDriver.getVisibility() == View.VISIBLE) {
                            rvDriver.InitScroll();
                        }
                        if (response != null && response.getData() != null) {
                            // Keeps the response list so the radio switch can later decide whether
                            // to show the no-data text for the driver tab.
                            mDriverData = response.getData();

                            if (mRadioDriver.isChecked()) {

                                if (response.getData().size() > 0) {
                                    mTvNoData.setVisibility(View.GONE);
                                } else {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                }

                            }


                            // Builds the table from the same list that was just stored in
                            // mDriverData.
                            updateDriverRV(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {
                        dismissProgressDialog();
                        // On failure the driver rows are cleared. The no-data text is shown only
                        // when the driver tab is active.
                        driverObjects.clear();
                        if (mRadioDriver.isChecked()) {


                            rvDealUser.setVisibility(View.GONE);
                            rvLine.setVisibility(View.GONE);
                            mTvNoData.setVisibility(View.VISIBLE);

                        }
                        if (srl.getState() == RefreshState.Refreshing) {
                            srl.finishRefresh();
                        }
                    }

                    @Override
                    protected void onFinished() {
                        // The driver table is told to complete with pageSize before the finished
                        // signal lowers count.
                        rvDriver.refreshComplete(pageSize);
                        loadHandler.sendEmptyMessage(1);
                    }
                });

    }

    /***
     * //处理人员
     */
    private void getUserDealStatistics() {

        count++;
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", selectedDate.getBeginTime());
        params.put("endTime", selectedDate.getEndTime());
        if (selectedOrgan != null) {
            params.put("lineId", selectedOrgan.getId());
        }
        RequestMethod.getInstance()
                .getPhoneUserDealStatistics(BehaviorDealStatisticalActivity.this, params, new RxObserver<ListResponse<BehaviorDealStatisticsDriver>>() {
                    @Override
                    protected void onSuccess(ListResponse<BehaviorDealStatisticsDriver> response) {

                        if (rvDealUser.getVisibility() == View.VISIBLE) {
                            rvDealUser.InitScroll();

                        }
                        if (response != null && response.getData() != null) {
                            // Kept for the radio switch. The no-data text is touched only while
                            // the handler tab is checked.
                            mUserDealData = response.getData();


                            if (mRadioHandler.isChecked()) {


                                if (response.getData().size() > 0) {
                                    mTvNoData.setVisibility(View.GONE);
                                } else {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                }

                            }


                            updateUserRV(response.getData());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable throwable) {

                        // This failure path changes only visibility; the spinner and pull-down end
                        // through onFinished and loadHandler.
                        if (mRadioHandler.isChecked()) {
                            mTvNoData.setVisibility(View.VISIBLE);
                            rvDriver.setVisibility(View.GONE);
                            rvLine.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        loadHandler.sendEmptyMessage(1);
                    }
                });


    }

    /**
     * Turns each category into a three-cell row of category name, handled count and same-day
     * handled count. Rows are named by 1-based position; for example, two categories give rows "1"
     * and "2".
     */
    private void updateLineRV(List<BehaviorDealStatisticsLine> rvData) {
        lineObjects.clear();
        if (rvData != null) {
            for (int i = 0; i < rvData.size(); i++) {
                BehaviorDealStatisticsLine data = rvData.get(i);
                TableData mTableData = new TableData();
                String[] msgItems = {data.getDrvSctBhv(), data.getBhvDealCnt(), data.getBhvDayDealCnt()};
                mTableData.setName("" + (i + 1));
                mTableData.setArray(msgItems);
                lineObjects.add(mTableData);
            }
        }
        mLineAdapter.notifyDataSetChanged();
        mLineHead.notifyDataSetChanged();
    }

    /**
     * Each driver row has 47 cells: driver name, plate, total handled, then per-behaviour counts
     * in a fixed order. The column titles for these cells come from R.array.freeRecycleDrvDeal, so
     * both have to follow the same order.
     */
    private void updateDriverRV(List<BehaviorDealStatisticsDriver> rvData) {
        driverObjects.clear();
        if (rvData != null) {
            for (int i = 0; i < rvData.size(); i++) {
                BehaviorDealStatisticsDriver data = rvData.get(i);
                TableData mTableData = new TableData();
                String[] msgItems = {data.getDrvName(), data.getLicPltNo(),
                        data.getDealCnt(), data.getDerBhv1DealCnt(), data.getDerBhv2DealCnt(), data.getDerBhv3DealCnt(),
                        data.getBhv51DealCnt(), data.getBhv52DealCnt(), data.getBhv55DealCnt(),
                        data.getBhv56DealCnt(), data.getBhv58DealCnt(), data.getBhv59DealCnt(),
                        data.getBhv54DealCnt(), data.getBhv60DealCnt(), data.getBhv71DealCnt(),
                        data.getBhv9DealCnt(), data.getBhv11DealCnt(), data.getBhv12DealCnt(),
                        data.getBhv14DealCnt(), data.getBhv15DealCnt(), data.getBhv17DealCnt(),
                        data.getBhv61DealCnt(), data.getBhv62DealCnt(), data.getBhv64DealCnt(),
                        data.getBhv65DealCnt(), data.getBhv68DealCnt(), data.getBhv69DealCnt(),
                        data.getBhv1DealCnt(), data.getBhv2DealCnt(), data.getBhv5DealCnt(),
                        data.getBhv6DealCnt(), data.getBhv10DealCnt(), data.getBhv18DealCnt(),
                        data.getBhv19DealCnt(), data.getBhv20DealCnt(), data.getBhv21DealCnt(),
                        data.getBhv23DealCnt(), data.getBhv24DealCnt(), data.getBhv53DealCnt(),
                        data.getBhv57DealCnt(), data.getBhv63DealCnt(),
                        data.getBhv500DealCnt(), data.getBhv501DealCnt(), data.getBhv502DealCnt(),
                        data.getBhv600DealCnt(), data.getBhv601DealCnt(), data.getBhv602DealCnt(),};
                mTableData.setName("" + (i + 1));
                mTableData.setArray(msgItems);
                driverObjects.add(mTableData);
            }
        }
        mDriveradapter.notifyDataSetChanged();
        mDriverHead.notifyDataSetChanged();
    }

    /**
     * Each handler row has 48 cells: handler, handled count, percentage, role and same-day count,
     * then per-behaviour counts in their own order, which differs from the driver table's. The
     * column titles come from R.array.dealperson.
     */
    private void updateUserRV(List<BehaviorDealStatisticsDriver> rvData) {
        objects.clear();
        if (rvData != null) {
            for (int i = 0; i < rvData.size(); i++) {
                BehaviorDealStatisticsDriver data = rvData.get(i);
                TableData mTableData = new TableData();
                String[] msgItems = {
                        data.getDealUser(), data.getDealCnt(), data.getPerVal(), data.getRoleName(), data.getDayDealCnt(),
                        data.getDerBhv1DealCnt(), data.getDerBhv2DealCnt(), data.getDerBhv3DealCnt(),
                        data.getBhv51DealCnt(), data.getBhv52DealCnt(), data.getBhv55DealCnt(),
                        data.getBhv56DealCnt(), data.getBhv58DealCnt(), data.getBhv1DealCnt(),
                        data.getBhv2DealCnt(), data.getBhv5DealCnt(), data.getBhv6DealCnt(),
                        data.getBhv9DealCnt(), data.getBhv10DealCnt(), data.getBhv11DealCnt(),
                        data.getBhv12DealCnt(), data.getBhv14DealCnt(), data.getBhv15DealCnt(),
                        data.getBhv17DealCnt(), data.getBhv18DealCnt(), data.getBhv19DealCnt(),
                        data.getBhv20DealCnt(), data.getBhv21DealCnt(), data.getBhv23DealCnt(),
                        data.getBhv24DealCnt(), data.getBhv53DealCnt(), data.getBhv54DealCnt(),
                        data.getBhv57DealCnt(), data.getBhv59DealCnt(), data.getBhv60DealCnt(),
                        data.getBhv61DealCnt(), data.getBhv62DealCnt(), data.getBhv63DealCnt(),
                        data.getBhv64DealCnt(), data.getBhv65DealCnt(), data.getBhv68DealCnt(),
                        data.getBhv69DealCnt(), data.getBhv71DealCnt(),
                        data.getBhv500DealCnt(), data.getBhv501DealCnt(), data.getBhv502DealCnt(),
                        data.getBhv600DealCnt(), data.getBhv602DealCnt(),
                };
                mTableData.setName("" + (i + 1));
                mTableData.setArray(msgItems);
                objects.add(mTableData);
            }
        }
        mUseradapter.notifyDataSetChanged();
        mUserHead.notifyDataSetChanged();
    }

    /**
     * Builds one slice per category: the label is the category name, the text is the name plus
     * "accounting%", and the value is accounting as a double. For example, ten categories use
     * colours 0–7 and then wrap, so the ninth and tenth take colours 0 and 1.
     */
    private void initDountChartData() {
        lPieData.clear();

        for (int i = 0; i < lineData.size(); i++) {

            // Double.valueOf throws NumberFormatException if accounting is not numeric text.
            lPieData.add(new PieData(lineData.get(i).getDrvSctBhv(), lineData.get(i).getDrvSctBhv() + " " + lineData.get(i).getAccounting() + "%",
                    Double.valueOf(lineData.get(i).getAccounting()), getResources().getColor(dountchartColors[i % dountchartColors.length])));
        }

        // The centre text shows the first slice's label, or an empty string when there are no
        // slices.
        if (lPieData.size() > 0) {
            ChartView.setCenterText(mContext, lPieData.get(0).getLabel());
            drvChartView.setCenterText(mContext, lPieData.get(0).getLabel());

        } else {
            ChartView.setCenterText(mContext, "");
            drvChartView.setCenterText(mContext, "");
        }
        ChartView.setData(lPieData);
        ChartView.invalidate();
        drvChartView.setData(lPieData);
        drvChartView.invalidate();

    }

    /**
     * Stores the summary in dealStatistics before showing it, so the field and the text views
     * always reflect the same value.
     */
    private void updateEnergyDealStatistics(DealStatistics data) {
        this.dealStatistics = data;
        update(data);
    }

    /**
     * Shows the four summary numbers with the "次" (count) or "%" suffix. Null resets them to 0次
     * and 0%.
     */
    private void update(DealStatistics data) {

        if (data != null) {
            txvTotalCnt.setText(data.getTotalCnt() + "次");
            txvDealCnt.setText(data.getDealCnt() + "次");
            txvPerVal.setText(data.getPerVal() + "%");
            txvDayDealCn.setText(data.getDayDealCnt() + "次");

        } else {
            txvTotalCnt.setText("0次");
            txvDealCnt.setText("0次");
            txvPerVal.setText("0%");
            txvDayDealCn.setText("0次");

        }
    }


    /**
     * Opens the line or time popup with the current selection passed in.
     */
    @OnClick({R.id.tv_organ, R.id.tv_time})
    public void onViewClicked(View view) {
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
        // Only request SEARCH_REQUESTCODE with result SEARCH_RESULTCODE is handled. The chosen line is read back from
        // CacheManage; the returned intent is only checked for presence, not read.
        if (requestCode == Constant.SEARCH_REQUESTCODE) {
            if (resultCode == Constant.SEARCH_RESULTCODE) {
                if (data != null) {
                    selectedOrgan = CacheManage.getInstance().getLine();
                    mTvOrgan.setText(selectedOrgan.getName());
                    // Reloads all four requests for the line chosen on the search screen.
                    onRefresh(srl);
                }
            }
        }

    }

}
