/*
 * Loads paged charge data for a line or a vehicle over a chosen date range and shows it as two
 * wide tables whose first column stays fixed while the rest scroll sideways. The filter is one
 * selected organ plus one DateEntity. The organ comes first from the cache, chosen by the "type"
 * extra, and later from the dropdown popup or the search screen. Every filter change resets both
 * page counters and calls getPhoneCarChargeRecords and getPhoneCarChargeStatistic, each of which
 * turns response items into TableData rows and notifies its adapter. initView must build the lists
 * and tabs before initData selects a tab and sends the first requests, because the tab listener
 * reads both adapters.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.google.android.material.tabs.TabLayout;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.adapter.ChargeAndDischargeAdapter;
import com.braratra.captain.ui.line.adapter.ChargeStatisticsAdapter;
import com.braratra.captain.ui.line.entity.CarChargeStatisticEntity;
import com.braratra.captain.ui.line.entity.ChargeEntity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.TabUtils;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;
import com.braratra.captain.view.refresh.CustomLoadFooter;
import com.braratra.captain.view.tableRecyclerView.StickyRecyclerView;
import com.braratra.captain.view.tableRecyclerView.TableData;
import com.braratra.captain.view.tableRecyclerView.adapter.HeaderWrapper;
import com.braratra.captain.view.tableRecyclerView.adapter.StickyTabAdapter;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a vehicle's charge records in two tabs: a per-charge detail table (tab 0) and a
 * per-vehicle statistics table (tab 1). Both tables share one parameter map, one empty view and one
 * progress dialog. The statistics table keeps its own page counter.
 */
public class ChargeRecordActivity extends BaseActivity {
    @BindView(R.id.nav_left_img)
    ImageButton navLeftImg;
    @BindView(R.id.nav_right_img)
    ImageButton navRightImg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_time)
    DropdownButton dbTime;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(com.braratra.captain.R.id.tv_dateIndicator)
    TextView tvDateIndicator;
    @BindView(com.braratra.captain.R.id.tv_Filter)
    TextView tvFilter;
    private ChargeAndDischargeAdapter adapter;
    private ArrayList<ChargeEntity> queryList = new ArrayList<>();
    private ArrayList<CarChargeStatisticEntity> queryList2 = new ArrayList<>();
    @BindView(R.id.view_select_line)
    View viewSelectLine;
    @BindView(com.braratra.captain.R.id.detail_list)
    StickyRecyclerView mDetailList;

    @BindView(com.braratra.captain.R.id.statistic_list)
    StickyRecyclerView mStatisticList;

    private ChargeStatisticsAdapter adapter2;
    // 参数筛选弹窗
    private OrganSingleSelectPop mParamPop;
    // 时间筛选弹窗
    private TimeSelectPop mTimePop;
    /**
     * Read once from the "type" extra. Only "LINE" (any case) makes the requests send lineId, and
     * only "LINE" or "CAR" load a cached organ in initData.
     */
    private String type;
    private CustomLinearLayoutManager mDetailLayoutManager;
    private StickyTabAdapter mDetailAdapter;
    private HeaderWrapper mDetailHead;
    private CustomLinearLayoutManager mStatisticLayoutManager;
    private StickyTabAdapter mStatisticAdapter;
    private HeaderWrapper mStatisticHead;
    /**
     * Index of the visible tab (0 detail, 1 statistics). Each request's onFinished checks it, so
     * only the visible table's request drives the empty view and closes the progress dialog.
     */
    private int position=0;
    /**
     * Page counter for the statistics table, kept apart from the inherited page used by the detail
     * table, so loading more in one tab does not move the other.
     */
    private int statisticPage = 1;

    private void getIntentData() {
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_charge_record;
    }

    @Override
    protected void initView() {
        // getIntentData runs first because initPop and the request builders branch on type. initRV
        // and initRV2 must create both adapters before any tab is selected.
        getIntentData();
        initNav();
        initRV();
        initRV2();
        initPop();
        srl.setEnableFooterFollowWhenNoMoreData(true);
        // Set before initData sends the first requests, so every request asks for 20 rows and
        // refreshComplete reports the same size.
        pageSize = 20;
    }


    @Override
    protected void initData() {
        // Any type other than LINE or CAR leaves selectedOrgan as it is, and the requests then
        // carry only the time range and paging.
        if ("LINE".equalsIgnoreCase(type)) {
            selectedOrgan = CacheManage.getInstance().getLine();
        } else if ("CAR".equalsIgnoreCase(type)) {
            selectedOrgan = CacheManage.getInstance().getCar();
        }

        if (selectedOrgan != null) {
            dbParam.setText(selectedOrgan.getName());
        }

        // The default range is the first entry of CloudTime's initDates2. The time popup is built
        // from the same list, so the default matches one of its choices.
        selectedDate = (DateEntity) CloudTime.getInstance().initDates2().get(0);

        // The tabs were added unselected, so this selection fires onTabSelected. That sets which
        // list is visible and the empty view before any data arrives.
        tabLayout.getTabAt(position).select();
        updateDate();
        // One dialog covers both requests. Only the request for the visible tab dismisses it in
        // onFinished.
        showProgressDialog();
        getPhoneCarChargeRecords();
        getPhoneCarChargeStatistic();

    }

    /**
     * Backing rows handed to the detail adapter. They are cleared and appended in place and never
     * replaced, so the adapter keeps working on the same list.
     */
    private  List<TableData> detailObjects=new ArrayList<>();

    private  List<TableData> statisticObjects=new ArrayList<>();

    @BindView(com.braratra.captain.R.id.ll_empty)
    LinearLayout llEmpty;
    private void initRV2() {
        // Seven column headers after the name cell. The count matches the 7 passed to
        // StickyTabAdapter and the seven values built per row in updateStatisticData.
        String[] mDetailKeys2 = {"运营路线", "所属机构", "车辆型号", "电池材料\n类型", "充电次数", "过充次数", "过放次数"};
        mStatisticList.setStickyPosition(0);
        mStatisticLayoutManager = new CustomLinearLayoutManager(mContext);
        mStatisticLayoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        mStatisticList.setLayoutManager(mStatisticLayoutManager);
        // Each cell is a quarter of the screen width. On a 1080 px wide screen that is 270 px, so
        // about four cells show at once and the rest scroll sideways.
        mStatisticAdapter = new StickyTabAdapter(statisticObjects, mStatisticList, 7, ScreenHelper.getScreenWidthPix(mContext) / 4, false);

        // The header row goes into the HeaderWrapper, and the wrapper, not the bare adapter,
        // becomes the list's adapter. Data changes must therefore notify the wrapper as well.
        mStatisticHead = new HeaderWrapper(mStatisticList, mStatisticAdapter);
        TableData tableData2 = new TableData();
        tableData2.setName("车牌号");
        tableData2.setArray(mDetailKeys2);
        mStatisticHead.addHeaderView(mStatisticAdapter.getTitleView(mContext, tableData2, ScreenHelper.getScreenWidthPix(mContext) / 4, true));
        mStatisticList.setAdapter(mStatisticHead);
        mStatisticList.setLoadMoreFooter(new CustomLoadFooter(mContext), true);
        mStatisticList.setLoadMoreEnabled(true);

        mStatisticList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The statistics list keeps its own page counter.
                statisticPage++;
                getPhoneCarChargeStatistic();
            }
        });

    }

    /**
     * Builds the detail table like initRV2, and also installs the pull-to-refresh listener that
     * reloads both tables.
     */
    private void initRV() {
        mDetailList.setStickyPosition(0);
        // Twelve headers, matching the 12 passed to StickyTabAdapter and the twelve values built
        // per row in updateData.
        String[] mDetailKeys = {"运营路线", "所属机构", "车辆型号", "电池材料类型", "充电开始时间", "充电前\nSOC值(%)", "充电结束时间", "充电后\nSOC值(%)", "总行驶里程", "充电前电度\n表值(kwh)", "充电后电度\n表值(kwh)", "充电量(kwh)"};

        mDetailLayoutManager = new CustomLinearLayoutManager(mContext);
        mDetailLayoutManager.setOrientation(CustomLinearLayoutManager.VERTICAL);
        mDetailList.setLayoutManager(mDetailLayoutManager);

        mDetailAdapter = new StickyTabAdapter(detailObjects, mDetailList, 12, ScreenHelper.getScreenWidthPix(mContext) / 4, false);
        mDetailHead = new HeaderWrapper(mDetailList, mDetailAdapter);

        TableData tableData = new TableData();
        tableData.setName("车牌号");
        tableData.setArray(mDetailKeys);
        mDetailHead.addHeaderView(mDetailAdapter.getTitleView(mContext, tableData, ScreenHelper.getScreenWidthPix(mContext) / 4, true));
        mDetailList.setAdapter(mDetailHead);
        mDetailList.setLoadMoreFooter(new CustomLoadFooter(mContext), true);
        mDetailList.setLoadMoreEnabled(true);

        // One pull reloads both tabs, since refresh resets both page counters and calls both
        // fetchers.
        srl.setOnRefreshListener(refreshLayout -> {
            refresh();
        });
        mDetailList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // If this page fails, onFinished steps page back, so the next scroll asks for the
                // same page again.
                page++;
                getPhoneCarChargeRecords();
            }
        });
    }


    /**
     * Restarts both tables from page 1 with the current selectedOrgan and selectedDate. It is used
     * by pull-to-refresh and by both popups.
     */
    private void refresh() {
        // A pull already shows the refresh header, so the dialog is added only for refreshes
        // started from the popups.
        if (srl.getState() != RefreshState.Refreshing) {
            showProgressDialog();
        }
        page = 1;
        statisticPage = 1;
        // Both requests go out 250 ms later from the list's message queue, after the page counters
        // are already reset.
        mDetailList.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhoneCarChargeRecords();
                getPhoneCarChargeStatistic();
            }
        }, 250);

    }

    /**
     * Builds the shared parameter map from the filter and statisticPage, then appends or replaces
     * statistic rows from the response.
     */
    private void getPhoneCarChargeStatistic() {
        clearParamsMap();
        // LINE sends lineId with an empty orgIds. CAR sends the organ id as orgIds. With no
        // selection only time and paging are sent.
        if ("LINE".equalsIgnoreCase(type) && selectedOrgan != null) {
            httpParamsMap.put("lineId", selectedOrgan.getId());
            httpParamsMap.put("orgIds", "");
        } else if ("CAR".equalsIgnoreCase(type) && selectedOrgan != null) {
            httpParamsMap.put("orgIds", selectedOrgan.getId());
        }

        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        httpParamsMap.put("page", "" + statisticPage);
        httpParamsMap.put("rows", "" + pageSize);
        RequestMethod.getInstance()
                .getChargeStatistics(ChargeRecordActivity.this, httpParamsMap, new RxObserver<ListPagerResponse<CarChargeStatisticEntity>>() {
                    // Each call creates a new observer, so this flag belongs to one request and
                    // tells onFinished whether the page arrived.
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(ListPagerResponse<CarChargeStatisticEntity> entity) {
                        succeeded = true;
                        if (entity.getData() != null) {
                            List<CarChargeStatisticEntity> list = entity.getData().getList();
                            // Page 1 replaces all rows, while later pages append. A refresh after
                            // scrolling to page 3 clears the table and starts over.
                            if (statisticPage == 1) {
                                //获得新数据，清空之前的数据
                                statisticObjects.clear();
                            }
                            updateStatisticData(list);
                            if (statisticPage == 1) {
                                mStatisticLayoutManager.scrollToPosition(0);
                            }
                            // The server's hasNextPage drives the load-more footer. False makes
                            // setNoMore(true), which stops further onLoadMore calls.
                            if (entity.getData().isHasNextPage()) {
                                mStatisticList.setNoMore(false);
                            } else {
                                mStatisticList.setNoMore(true);
                            }
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    protected void onFinished() {
                        // Undoes the increment made in onLoadMore when the request fails. If page
                        // 3 fails, statisticPage returns to 2 and the next scroll retries 3. Page
                        // 1 is never decremented.
                        if (!succeeded && statisticPage > 1) {
                            statisticPage--;
                        }
                        // Ends the footer's loading state whether the request succeeded or failed.
                        mStatisticList.refreshComplete(pageSize);
                        // Both requests reach this check. The first to finish closes the pull
                        // header, and the second finds it no longer refreshing.
                        if (srl.getState() == RefreshState.Refreshing) {
                            srl.finishRefresh();
                        }
                        // The hidden tab leaves the empty view and dialog alone. Switching tabs
                        // later sets the empty view from that tab's item count.
                        if (position==1){
                            if (mStatisticAdapter.getItemCount()==0){
                                llEmpty.setVisibility(View.VISIBLE);
                            }else {
                                llEmpty.setVisibility(View.GONE);
                            }
                            dismissProgressDialog();
                        }
                    }


                });
    }

    /**
     * Mirrors getPhoneCarChargeStatistic for the detail table. It uses the same filter keys but
     * the inherited page counter and the charge-record request.
     */
    private void getPhoneCarChargeRecords() {
        clearParamsMap();
        if ("LINE".equalsIgnoreCase(type) && selectedOrgan != null) {
            httpParamsMap.put("lineId", selectedOrgan.getId());
            httpParamsMap.put("orgIds", "");
        } else if ("CAR".equalsIgnoreCase(type) && selectedOrgan != null) {
            httpParamsMap.put("orgIds", selectedOrgan.getId());
        }

        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        httpParamsMap.put("page", "" + page);
        httpParamsMap.put("rows", "" + pageSize);
        RequestMethod.getInstance()
                .getChargeRecord(this, httpParamsMap, new RxObserver<ListPagerResponse<ChargeEntity>>() {
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(ListPagerResponse<ChargeEntity> entity) {
                        succeeded = true;


                        if (entity.getData() != null) {
                            List<ChargeEntity> list = entity.getData().getList();
                            // Same replace-or-append rule as the statistics table, keyed on page.
                            if (page == 1) {
                                //获得新数据，清空之前的数据
                                detailObjects.clear();
                            }
                            updateData(list);
                            if (page == 1) {
                                mDetailLayoutManager.scrollToPosition(0);
                            }
                            if (entity.getData().isHasNextPage()) {
                                mDetailList.setNoMore(false);
                            } else {
                                mDetailList.setNoMore(true);
                            }
                        } else {
                            llEmpty.setVisibility(View.VISIBLE);
                        }


                    }

                    @Override
                    protected void onFinished() {
                        // Rolls page back on failure so a failed load-more is retried with the
                        // same page number.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        mDetailList.refreshComplete(pageSize);
                        if (srl.getState() == RefreshState.Refreshing) {
                            srl.finishRefresh();
                        }
                        // The detail table owns the empty view and the dialog only while tab 0 is
                        // visible.
                        if (position==0){
                            if (mDetailAdapter.getItemCount()==0){
                                llEmpty.setVisibility(View.VISIBLE);
                            }else {
                                llEmpty.setVisibility(View.GONE);
                            }
                            dismissProgressDialog();
                        }
                    }


                });
    }

    /**
     * Turns each statistic item into one TableData row, appends it to statisticObjects, then
     * refreshes the table. A null list adds nothing but still refreshes.
     */
    private void updateStatisticData(List<CarChargeStatisticEntity> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                CarChargeStatisticEntity info = list.get(i);
                TableData mTableData2 = new TableData();
                // Value order must follow the header order in initRV2, since cells are placed by
                // index under the headers.
                String[] tableBody2 = {
                        CommonUtil.stringToEmpty(info.getLineName()),
                        CommonUtil.stringToEmpty(info.getOrganName())+"",
                        info.getCarType()+"",
                        CommonUtil.stringToEmpty(info.getBteryMaterialType())+"",
                        CommonUtil.stringToEmpty(info.getChargeCount())+"",
                        CommonUtil.stringToEmpty(info.getChargeInCount())+"",
                        CommonUtil.stringToEmpty(info.getChargeOutCount())+""
                };

                // getLicPltNo fills the row's name cell, which sits in the same fixed first column
                // as the header's name.
                mTableData2.setName(info.getLicPltNo());
                mTableData2.setArray(tableBody2);
                statisticObjects.add(mTableData2);

            }
        }
        // The wrapper is notified at once, while the inner adapter's initScroll and notify run 50
        // ms later on the list's queue.
        mStatisticList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStatisticAdapter.initScroll();
                mStatisticAdapter.notifyDataSetChanged();
            }
        }, 50);
        mStatisticHead.notifyDataSetChanged();
    }

    /**
     * Detail version of updateStatisticData. It appends one twelve-value row per charge record to
     * detailObjects and refreshes the detail table.
     */
    private void updateData(List<ChargeEntity> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ChargeEntity info = list.get(i);
                TableData mTableData = new TableData();
                // Twelve values, in the same order as the headers in initRV. Each goes through
                // stringToEmpty before being concatenated into the cell text.
                String[] tableBody = {
                        CommonUtil.stringToEmpty(info.getLineName()),
                        CommonUtil.stringToEmpty(info.getOrganName())+"",
                        CommonUtil.stringToEmpty(info.getCarType())+"",
                        CommonUtil.stringToEmpty(info.getBteryMaterialType())+"",
                        CommonUtil.stringToEmpty(info.getChargeBeginTime())+"",
                        CommonUtil.stringToEmpty(info.getChargeBeginSocValue())+"",
                        CommonUtil.stringToEmpty(info.getChargeEndTime())+"",
                        CommonUtil.stringToEmpty(info.getChargeEndSocValue())+"",
                        CommonUtil.stringToEmpty(info.getChargeingTotalMile())+"",
                        CommonUtil.stringToEmpty(info.getChargeBefEltValue())+"",
                        CommonUtil.stringToEmpty(info.getChargeAftEltValue())+"",
                        CommonUtil.stringToEmpty(info.getChargeNum())+""
                };

                mTableData.setName(info.getLicPltNo());
                mTableData.setArray(tableBody);
                detailObjects.add(mTableData);
            }
        }
        mDetailList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mDetailAdapter.initScroll();
                mDetailAdapter.notifyDataSetChanged();
            }
        }, 50);

        mDetailHead.notifyDataSetChanged();
    }


    /**
     * Wires the nav buttons and the tabs. The listener is registered before the tabs are added,
     * and the tabs are added unselected, so the first selection comes from initData.
     */
    private void initNav() {
        navLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftImageOnClick();
            }
        });
        navRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightImageOnClick();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Shows only the chosen table, and sets the empty view from that table's current
                // item count without sending a new request.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    position=0;
                    mStatisticList.setVisibility(View.GONE);
                    mDetailList.setVisibility(View.VISIBLE);
                    if (mDetailAdapter.getItemCount()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                    }else {
                        llEmpty.setVisibility(View.GONE);
                    }
                } else if (tabLayout.getSelectedTabPosition() == 1) {
                    mDetailList.setVisibility(View.GONE);
                    mStatisticList.setVisibility(View.VISIBLE);
                   position=1;
                    if (mStatisticAdapter.getItemCount()==0){
                        llEmpty.setVisibility(View.VISIBLE);
                    }else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The false argument keeps addTab from selecting, so no selection event fires before the
        // adapters exist.
        tabLayout.addTab(tabLayout.newTab().setText(com.braratra.captain.R.string.CHARGE_DETAIL), false);
        tabLayout.addTab(tabLayout.newTab().setText(com.braratra.captain.R.string.Charging_statistics), false);
    }

    /**
     * Both popups open below viewSelectLine. Picking an entry in either one updates its dropdown
     * label and reloads both tables.
     */
    private void initPop() {
        mParamPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom).asCustom(new OrganSingleSelectPop(this, dbParam));
        // The picked object is cast to OrganizationEntity. The popup is expected to return that
        // type.
        mParamPop.setOnSelectListener(o1 -> {
            selectedOrgan = (OrganizationEntity) o1;
            dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
            refresh();
        });
        mParamPop.setSearchClickListener(view -> {
            // Same mapping as rightImageOnClick. LINE opens the search for lines, and any other
            // type opens it for vehicles.
            String type2 = "LINE";
            String otherType = "LINE_CHARGERECORD";
            if ("LINE".equalsIgnoreCase(type)) {
                type2 = "LINE";
                otherType = "LINE_CHARGERECORD";
            } else {
                type2 = "CAR";
                otherType = "CAR_CHARGERECORD";
            }

            // The request code SEARCH_REQUESTCODE is matched in onActivityResult.
            startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", type2).putExtra("otherType", otherType), Constant.SEARCH_REQUESTCODE);
        });


        // Built from the same initDates2 list whose first entry initData uses as the default.
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom).asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().initDates2()));
        mTimePop.setOnSelectListener(o -> {
            selectedDate = (DateEntity) o;
            dbTime.setText(selectedDate.getName());
            refresh();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        TabUtils.setIndicator(tabLayout, 30, 30);
    }

    /**
     * Sets the time dropdown label from selectedDate. A null date leaves the label unchanged.
     */
    private void updateDate() {
        if (selectedDate != null) {
            dbTime.setText(selectedDate.getName());
        }
    }

    /**
     * Opens the organ search with the same type mapping as the popup's search action. The result
     * arrives in onActivityResult.
     */
    @Override
    public void rightImageOnClick() {
        String type2 = "LINE";
        String otherType = "LINE_CHARGERECORD";
        if ("LINE".equalsIgnoreCase(type)) {
            type2 = "LINE";
            otherType = "LINE_CHARGERECORD";
        } else {
            type2 = "CAR";
            otherType = "CAR_CHARGERECORD";
        }
        startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", type2).putExtra("otherType", otherType), Constant.SEARCH_REQUESTCODE);
    }


    @OnClick({R.id.db_param, R.id.db_time})
    public void onViewClicked(View view) {
        // Each popup opens with the current selection passed in.
        switch (view.getId()) {
            case R.id.db_param:
                mParamPop.show(selectedOrgan);
                break;
            case R.id.db_time:
                mTimePop.show(selectedDate);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen reports a pick with result code SEARCH_RESULTCODE and the chosen organ in the
        // "organ" extra. Any other result leaves the current filter unchanged.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            // A null Intent is ignored even with the expected result code, so the current filter
            // stays unchanged.
            if (data != null) {
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                dbParam.setText(selectedOrgan.getName());

                // Unlike refresh, this resets both pages and sends both requests at once, with no
                // 250 ms delay, and always shows the dialog.
                showProgressDialog();
                page = 1;
                statisticPage = 1;
                getPhoneCarChargeRecords();
                getPhoneCarChargeStatistic();
            }
        }
    }
}
