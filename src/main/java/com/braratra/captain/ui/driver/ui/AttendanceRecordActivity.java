/*
 * Shows a paged table of driver attendance records for a chosen driver and date range, with
 * pull-to-refresh and page-by-page loading. initView builds the navigation bar, the table adapter
 * with its header row and the two selection popups. initData then picks the first CloudTime date
 * and the cached driver and runs a first refresh. Every change of driver (from the popup or the
 * search screen) or of date goes through onRefresh, which resets page to 1.
 * getPhoneDriverAttendance then builds the request from selectedDate, selectedOrgan, page and
 * pageSize, and its callbacks replace or append rows and switch between the table and the empty
 * view.
 */
package com.braratra.captain.ui.driver.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.driver.adapter.AttendanceRecordAdapter;
import com.braratra.captain.ui.driver.entity.DriverAttendance;
import com.braratra.captain.ui.driver.entity.WorkTotalLength;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.listview.ListViewForScrollView;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;
import com.braratra.captain.view.listview.xscrollview.IXScrollViewListener;
import com.braratra.captain.view.listview.xscrollview.XScrollView;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.DriverSelectPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRecordActivity extends BaseActivity implements IXScrollViewListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_time)
    DropdownButton dbTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private String[] columnNameArray;
    private AttendanceRecordAdapter adapter;
    private DriverSelectPop driverPop;
    private TimeSelectPop timePop;
    @BindView(com.braratra.captain.R.id.energy_cost_scrollView)
    XScrollView energyCostScrollView;
    @BindView(com.braratra.captain.R.id.ll_title)
    LinearLayout llTitle;
    @BindView(com.braratra.captain.R.id.tv_dateIndicator)
    TextView tvDateIndicator;
    @BindView(com.braratra.captain.R.id.soc_list)
    ListViewForScrollView socList;
    @BindView(com.braratra.captain.R.id.ic_empty)
    ImageView icEmpty;
    @BindView(com.braratra.captain.R.id.tv_emptyHint)
    TextView tvEmptyHint;
    @BindView(com.braratra.captain.R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(com.braratra.captain.R.id.tv_Filter)
    TextView tvFilter;
    /**
     * Backing list handed to the adapter in initListView. Rows are later changed through
     * adapter.removeAll and addAll.
     */
    private List<DriverAttendance> queryList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_attendance_record;
    }

    @Override
    protected void initView() {
        initNav();
        initListView();
        // The popups are built here, before any click can reach onViewClicked. The first data load
        // waits for initData.
        initPop();
        srl.setOnRefreshListener(this);
        srl.setOnLoadMoreListener(this);
        // Lets the footer follow the end of the content once finishLoadMoreWithNoMoreData has
        // marked the list complete.
        srl.setEnableFooterFollowWhenNoMoreData(true);
    }

    @Override
    protected void initData() {
        // The first entry of CloudTime's date list is the default range. get(0) needs that list to
        // be non-empty.
        selectedDate = (DateEntity) CloudTime.getInstance().getDates().get(0);
        // getName is called on the next line, so this needs the cache to hold a driver.
        selectedOrgan = CacheManage.getInstance().getDriver();
        dbParam.setText(selectedOrgan.getName());
        dbTime.setText(selectedDate.getName());
        // Starts the first load with page reset to 1.
        onRefresh(srl);
    }

    private void initListView() {
        // Seven column titles. The loop below colours header cells by index over this array, so
        // its length sets how many cells get the white text.
        columnNameArray = new String[]{"运营线路", "考勤卡卡号", "驾驶员", "车牌号", "签到时间", "签退时间", "工作时长"};
        adapter = new AttendanceRecordAdapter(this, queryList);
        adapter.setColumnNames(columnNameArray);
        float fixedColumnWidth = CommonUtil.getResourceDimension(mContext, com.braratra.captain.R.dimen.dp_70);
        // Passes 1 and a pair made of the dp_70 width and -1 to the adapter's fixed-column setup.
        // The float width is truncated to int.
        adapter.setFixColumnParam(1, new int[]{(int) (fixedColumnWidth), -1});
        // The header row is built by the adapter and placed in llTitle, which the response handler
        // hides when a first page comes back empty.
        CustomHSListViewCell listViewHeader = adapter.getListViewHeader(true);
        llTitle.addView(listViewHeader);
        for (int i = 0; i < columnNameArray.length; i++) {
            listViewHeader.setCellItemTextColor(i, CommonUtil.getResourceColor(mContext, com.braratra.captain.R.color.white));
        }
        listViewHeader.setCellBackgroundResource(com.braratra.captain.R.color.color_1491ff);
        socList.setAdapter(adapter);
    }

    private void initNav() {
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(com.braratra.captain.R.string.Attendance_Recond));
        navigation.setListener(this);
    }

    private void initPop() {
        driverPop = (DriverSelectPop) new XPopup.Builder(this).atView(viewSelectLine).popupPosition(PopupPosition.Bottom)
                .asCustom(new DriverSelectPop(this, dbParam));
        // Choosing a driver replaces selectedOrgan, updates the button text and reloads from page
        // 1.
        driverPop.setOnSelectListener(item -> {
            OrganizationEntity entity = (OrganizationEntity) item;
            dbParam.setText(entity.getName());
            selectedOrgan = entity;
            onRefresh(srl);
        });
        // Request code SEARCH_REQUESTCODE must match the check in onActivityResult, which also expects result
        // code SEARCH_RESULTCODE.
        driverPop.setSearchClickListener(view -> startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "DRIVER").putExtra("otherType", "ATTENDANCE"), Constant.SEARCH_REQUESTCODE));
        // Uses the same CloudTime date list that initData takes its default from.
        timePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine).popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getDates()));
        timePop.setOnSelectListener(obj -> {
            // Only DateEntity selections are acted on. Any other object is ignored and no reload
            // happens.
            if (obj instanceof DateEntity) {
                selectedDate = (DateEntity) obj;
                dbTime.setText(selectedDate.getName());
                onRefresh(srl);
            }
        });
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Every new query starts again at page 1, so the response handler clears the table before
        // adding rows.
        page = 1;
        getPhoneDriverAttendance();
    }

    @Override
    public void onScrollViewLoadMore() {
        // page is raised before the request is sent and is put back to 1 only by onRefresh.
        page++;
        getPhoneDriverAttendance();
    }

    @Override
    public void onScrollViewRefresh() {

    }

    /**
     * 工作时长
     */
    public void getPhoneCarTotalLength() {
        // httpParamsMap is shared with the attendance request, so it is cleared first to drop any
        // page and rows keys left from that request.
        clearParamsMap();
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        if (selectedOrgan != null) {
            httpParamsMap.put("drvId", selectedOrgan.getId());
        }
        RequestMethod.getInstance().getDriverWorkHours(this, httpParamsMap, new RxObserver<ObjectResponse<WorkTotalLength>>() {
            @Override
            protected void onSuccess(ObjectResponse<WorkTotalLength> listPagerResponse) {
            }

            @Override
            protected void onFinished() {
            }
        });

    }

    /**
     * 考勤列表
     */
    public void getPhoneDriverAttendance() {
        // The progress dialog is shown only for loads not started by a pull gesture, since those
        // show their own header or footer. onFinished dismisses it either way.
        if (srl.getState() != RefreshState.Refreshing && srl.getState() != RefreshState.Loading) {
            showProgressDialog();
        }
        // Clearing first keeps keys from an earlier request out of this one.
        clearParamsMap();
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        // drvId is sent only when a driver is selected. Without one, no drvId key is put in the
        // map.
        if (selectedOrgan != null) {
            httpParamsMap.put("drvId", selectedOrgan.getId());
        }
        // page and pageSize are sent as text under the keys page and rows.
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("rows", pageSize + "");
        RequestMethod.getInstance().getDriverAttendance(this, httpParamsMap, new RxObserver<ListPagerResponse<DriverAttendance>>() {
            @Override
            protected void onSuccess(ListPagerResponse<DriverAttendance> listPagerResponse) {
                // When the data body is null, further loading is switched off and the rows already
                // shown are left as they are.
                if (listPagerResponse.getData() != null) {
                    List<DriverAttendance> list = listPagerResponse.getData().getList();
                    // On the first page, the old rows are dropped and the view switches between
                    // the empty hint and the table.
                    if (page == 1) {
                        adapter.removeAll();
                        if (list.size() == 0) {
                            srl.setEnableLoadMore(false);
                            llEmpty.setVisibility(View.VISIBLE);
                            // With no rows, the scroll view is set to MATCH_PARENT in both
                            // directions (-1, -1) so the empty hint can fill the area. With rows,
                            // its height becomes WRAP_CONTENT (-2).
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
                            energyCostScrollView.setLayoutParams(layoutParams);
                            llTitle.setVisibility(View.GONE);
                            socList.setVisibility(View.GONE);
                        } else {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            energyCostScrollView.setLayoutParams(layoutParams);
                            srl.setEnableLoadMore(true);
                            llEmpty.setVisibility(View.GONE);
                            llTitle.setVisibility(View.VISIBLE);
                            socList.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter.addAll(list);
                    // Compares the rows held so far with the server's total. For example, 20 rows
                    // held out of 45 keeps loading open, while 45 of 45 marks the list as having
                    // no more data.
                    if (adapter.getCount() < listPagerResponse.getData().getTotal()) {
                        srl.setNoMoreData(false);
                    } else {
                        srl.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    srl.setEnableLoadMore(false);
                }
                adapter.InitScroll();
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed request only switches off further loading. Rows already shown stay in
                // place.
                srl.setEnableLoadMore(false);
            }

            @Override
            protected void onFinished() {
                // Ends whichever SmartRefreshLayout gesture is still in progress and closes the
                // progress dialog, so the screen returns to idle.
                adapter.notifyDataSetChanged();
                if(srl.getState()==RefreshState.Refreshing){
                    srl.finishRefresh();
                    srl.setNoMoreData(false);
                }
                if(srl.getState()==RefreshState.Loading){
                    srl.finishLoadMore();
                }
                // The scroll view's own load-more state is stopped as well, since
                // onScrollViewLoadMore can start loads through it.
                energyCostScrollView.stopLoadMore();
                dismissProgressDialog();
            }
        });
    }

    /**
     * Each popup opens with the current selection passed in.
     */
    @OnClick({R.id.db_param, R.id.db_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.db_param:
                driverPop.show(selectedOrgan);
                break;
            case R.id.db_time:
                timePop.show(selectedDate);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with code SEARCH_RESULTCODE and non-null data replaces the selection. The organ extra
        // is cast to OrganizationEntity and used without a null check.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
            dbParam.setText(selectedOrgan.getName());
            // Reloads from page 1 with the driver returned by the search screen.
            onRefresh(srl);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Same paging step as onScrollViewLoadMore, reached from the SmartRefreshLayout footer
        // instead of the scroll view.
        page++;
        getPhoneDriverAttendance();
    }
}
