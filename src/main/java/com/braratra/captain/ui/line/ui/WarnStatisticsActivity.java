/*
 * Shows a paged list of warning-handling statistics for a line or a vehicle over a chosen time
 * range, filtered through two dropdown popups. The "type" extra picks the mode, and selectedOrgan
 * comes from the cache for that mode. selectedDate comes from the intent or from the first
 * CloudTime range. Every filter change, pull-down or search result goes through refresh, which
 * resets to page 1, while scrolling to the end advances page. Both paths call
 * getEarlyWarningDealStatistic, which rebuilds the request from the current filters; its response
 * handler replaces or appends rows and sets the no-more and empty states.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.adapter.WarnStatisticsAdapter;
import com.braratra.captain.ui.line.entity.WarningStatistics;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.refresh.CustomLoadFooter;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;

public class WarnStatisticsActivity extends BaseActivity {

    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(com.braratra.captain.R.id.rv)
    LuRecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(com.braratra.captain.R.id.tv_emptyHint)
    TextView tvEmptyHint;
    @BindView(com.braratra.captain.R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_time)
    DropdownButton dbTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;

    private TimeSelectPop mTimePop;
    private OrganSingleSelectPop mParamPop;
    /**
     * "LINE" or "CAR" selects the mode; any other value, or null, sends no organisation filter in
     * requests.
     */
    private String type;

    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Holds the rows; luRecyclerViewAdapter wraps it so LuRecyclerView can add its load-more
     * footer.
     */
    private WarnStatisticsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_fatigue_warning_statistics;
    }

    @Override
    protected void initView() {
        // getIntentData runs first so that type and selectedDate exist before the rest. initData
        // later uses adapter, so it depends on initRV having run.
        getIntentData();
        initNav();
        initPop();
        initRV();
    }

    @Override
    protected void initData() {
        // For an unknown type, selectedOrgan keeps its current value.
        if ("LINE".equals(type)) {//按线路
            selectedOrgan = CacheManage.getInstance().getLine();
        } else if ("CAR".equals(type)) {
            selectedOrgan = CacheManage.getInstance().getCar();
        }
        if (selectedOrgan != null) {
            dbParam.setText(selectedOrgan.getName());
        }
        dbTime.setText(selectedDate.getName());
        // Keeps the adapter's date in step with the range sent in the request.
        adapter.setSelectedDate(selectedDate);
        refresh();
    }

    private void getIntentData() {
        type = getIntent().getStringExtra("type");
        DateEntity data = (DateEntity) getIntent().getSerializableExtra("selectedDate");
        // Without a date extra, this falls back to the first range CloudTime offers.
        selectedDate = data == null ? CloudTime.getInstance().getDates().get(0) : data;
    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WarnStatisticsAdapter(this);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(adapter);
        rv.setAdapter(luRecyclerViewAdapter);
        rv.setLoadMoreFooter(new CustomLoadFooter(mContext), true);
        // Load-more only advances page; onFinished undoes the step if the request fails.
        rv.setOnLoadMoreListener(() -> {
            page++;
            getEarlyWarningDealStatistic();
        });
        srl.setOnRefreshListener(refreshLayout -> refresh());
    }

    //刷新
    private void refresh() {
        // During a pull-to-refresh the layout already shows its header, so the dialog appears only
        // for refreshes started in code.
        if (srl.getState() != RefreshState.Refreshing) {
            showProgressDialog(false);
        }
        page = 1;
        getEarlyWarningDealStatistic();
    }

    //疲劳报警处理统计
    private void getEarlyWarningDealStatistic() {
        // The map is cleared first so that keys from a previous mode or page do not leak into this
        // request.
        clearParamsMap();
        if ("LINE".equals(type) && selectedOrgan != null) {
            httpParamsMap.put("lineId", selectedOrgan.getId());
            // LINE mode sends the line id with an empty orgIds, and CAR mode sends the selected id
            // as orgIds. With no selection neither key is sent, only the time range and paging.
            httpParamsMap.put("orgIds", "");
        } else if ("CAR".equals(type) && selectedOrgan != null) {
            httpParamsMap.put("orgIds", selectedOrgan.getId());
        }
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("rows", pageSize + "");
        RequestMethod.getInstance().getWarnStatistics(this, httpParamsMap, new RxObserver<ListPagerResponse<WarningStatistics>>() {
            // A per-request flag that onFinished reads to decide whether the page step stands.
            private boolean succeeded;

            @Override
            protected void onSuccess(ListPagerResponse<WarningStatistics> response) {
                succeeded = true;
                // A response with no data or no list changes nothing, including the empty hint.
                if (response.getData() != null && response.getData().getList() != null) {
                    List<WarningStatistics> list = response.getData().getList();
                    // Example with pageSize 10: a first page of 7 rows gives 7 < 10, so loading
                    // more is switched off, while 10 rows leave it on. A later page is appended,
                    // and it marks the end only when it comes back empty.
                    if (page == 1) {
                        adapter.setDataList(list);
                        if (adapter.getItemCount() < pageSize) {
                            rv.setNoMore(true);
                        } else {
                            rv.setNoMore(false);
                        }
                    } else {
                        if (list.size() > 0) {
                            adapter.addAll(list);
                        } else {
                            rv.setNoMore(true);
                        }
                    }
                    if (adapter.getItemCount() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFinished() {
                // If page 3 fails, page goes back to 2 so the next scroll asks for 3 again; page 1
                // is never lowered.
                if (!succeeded && page > 1) {
                    page--;
                }
                if (srl.getState() == RefreshState.Refreshing) {
                    srl.finishRefresh();
                }
                // Runs on success and failure alike to end the list's loading state.
                rv.refreshComplete(pageSize);
                dismissProgressDialog();
            }
        });
    }

    private void initNav() {
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(com.braratra.captain.R.string.viii_fatigue_warning_statistics));
        // Passes the activity as the navigation bar's listener.
        navigation.setListener(this);
    }

    private void initPop() {
        // Both popups open below viewSelectLine, and each is tied to its own dropdown button.
        mParamPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam));
        mParamPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object data) {
                selectedOrgan = (OrganizationEntity) data;
                dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
                //刷新
                refresh();
            }
        });
        // Search opens OrganSearchActivity with request code SEARCH_REQUESTCODE. Its pick returns through
        // onActivityResult, which accepts only result code SEARCH_RESULTCODE.
        mParamPop.setSearchClickListener((v) -> {
            // LINE maps to LINE and LINE_WARN, CAR maps to CAR and CAR_WARN; any other type sends
            // empty strings.
            String searchType = "";
            String otherType = "";
            if ("LINE".equals(type)) {//按线路
                searchType = "LINE";
                otherType = "LINE_WARN";
            } else if ("CAR".equals(type)) {
                searchType = "CAR";
                otherType = "CAR_WARN";
            }
            Intent intent = new Intent(this, OrganSearchActivity.class)
                    .putExtra("type", searchType)
                    .putExtra("otherType", otherType);
            startActivityForResult(intent, Constant.SEARCH_REQUESTCODE);
        });
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getDates()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object data) {
                // Selections that are not a DateEntity are ignored and trigger no reload.
                if (data instanceof DateEntity) {
                    selectedDate = (DateEntity) data;
                    dbTime.setText(selectedDate.getName());
                    adapter.setSelectedDate(selectedDate);
                    refresh();
                }
            }
        });
    }

    @OnClick({R.id.db_param, R.id.db_time})
    public void onViewClicked(View view) {
        // Each popup receives the current selection when it opens.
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
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            // A result without data is ignored, and the current selection and list stay as they
            // are.
            if (data != null) {
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                dbParam.setText(CommonUtil.stringToEmpty(selectedOrgan.getName()));
                //刷新
                refresh();
            }
        }
    }
}
