/*
 * Shows a paged list of charging records for one line or one vehicle along with their total count.
 * Dropdowns choose the organisation and the day, and a button captures rvContent as an image. init
 * sets yesterday and the cached line as defaults, labels the dropdowns and builds the two pop-ups.
 * Each pop-up choice, each search result returned from OrganSearchActivity, and loadData all lead
 * to initBatteryReportData. That method builds the request from selectedOrgan, selectedDate, page
 * and licPltNo, and appends the rows it gets back to mData, which backs item clicks and the
 * screenshot check.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.adapter.BatteryAnalysisAdapter;
import com.braratra.captain.ui.line.entity.ChargeData;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenShotUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

public class ChargeActivity extends BaseRefreshActivity<ChargeData> {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(com.braratra.cloud.captain.R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(R.id.tv_before_soc)
    DropdownButton mTvBeforeSoc;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * Plate filter sent with every request; it is empty unless the current selection has type CAR,
     * in which case it holds that selection's name.
     */
    private String licPltNo = "";
    /**
     * Total row count from the last successful response, shown in mTvNum; it is not the number of
     * rows loaded so far.
     */
    private int mRecords;
    private OrganSingleSelectPop mOrganPop;     //单选车辆pop
    private TimeSelectPop mTimePop;             //时间选择pop
    private String mType = "charge";            //充电
    /**
     * Rows loaded so far across pages; item clicks index into it by adapter position, so it has to
     * hold the same rows in the same order as the adapter.
     */
    private List<Object> mData = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_battery_analysis;
    }

    @Override
    protected void init() {
        // Defaults are yesterday's range and the cached line; selectedOrgan may be null here, and
        // both the label below and the request handle that case.
        selectedDate = CloudTime.getInstance().getYestoday();
        selectedOrgan = CacheManage.getInstance().getLine();
        // This only hides mTvBeforeSoc; no intent extra is read.
        getIntentData();
        initNavigation();
        if (selectedOrgan != null) {
            initOrganData();
        } else {
            mTvOrgan.setText("-");
        }
        mTvTime.setText(selectedDate.getName());
        // The pop-ups are created last; onViewClicked calls show on them, so it depends on init
        // having run.
        initPop();
    }

    @Override
    protected void initAdapter() {
        mContentAdapter = new BatteryAnalysisAdapter(this, mType);
        ((BatteryAnalysisAdapter) mContentAdapter).setOnItemClick(new BatteryAnalysisAdapter.OnItemClick() {
            @Override
            public void OnClickListener(int position) {
                // The row is taken from mData by position and sent as a Parcelable extra together
                // with mType, so each ChargeData row must be Parcelable for the cast to succeed.
                startActivity(new Intent(ChargeActivity.this, ChargeOperateDetailActivity.class)
                        .putExtra("type", mType)
                        .putExtra("data", (Parcelable) mData.get(position)));
            }
        });
    }

    @Override
    protected void loadData() {
        initBatteryReportData();
    }

    private void initOrganData() {
        mTvOrgan.setText("全部" + selectedOrgan.getName());
    }

    private void initBatteryReportData() {
        // With no organisation there is nothing to query, so the request is skipped but
        // requestFinish still runs, the same step the network callback takes in onFinished.
        if (selectedOrgan == null) {
            requestFinish();
            return;
        }
        // The shared parameter map is cleared first so that keys from a previous request do not
        // carry over into this one.
        clearParamsMap();
        if (selectedOrgan.getType().equals("CAR")) {
            httpParamsMap.put("lineId", selectedOrgan.getParentId());//线路ID
        } else {
            httpParamsMap.put("lineId", selectedOrgan.getId());
        }
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());        //开始时间
        httpParamsMap.put("endTime", selectedDate.getEndTime());            //结束时间
        // page and pageSize are declared outside this class; each new selection resets page to 1
        // before calling here so that the list starts over.
        httpParamsMap.put("rows", pageSize + "");                            //条数
        httpParamsMap.put("page", page + "");                                //页数
        httpParamsMap.put("licPltNo", licPltNo);                            //车辆名称
        RequestMethod.getInstance().getPhonechargingStatistics(this, httpParamsMap,
                new RxObserver<ListPagerResponse<ChargeData>>() {
                    @Override
                    protected void onSuccess(ListPagerResponse<ChargeData> response) {
                        if (response.getData() != null) {
                            // mRecords is the server's total, so the count covers all matches even
                            // when only the first page is loaded.
                            mRecords = response.getData().getTotal();
                            List<ChargeData> list = response.getData().getList();
                            handleData(list);
                            // On the first page mData is cleared before appending, so a new
                            // selection replaces the old rows; later pages are appended after
                            // them.
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(response.getData().getList());
                            setData();
                        }
                    }

                    @Override
                    protected void onFinished() {
                        requestFinish();
                    }
                });

    }


    private void initPop() {
        // Both pop-ups are anchored at mView and write their chosen label into the dropdown they
        // are given.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan, "BATTERY")); //单选车辆pop
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object selectedItem) {
                // A new organisation restarts paging and clears the plate filter before checking
                // whether the choice is a car.
                showProgressDialog();
                page = 1;
                licPltNo = "";
                selectedOrgan = (OrganizationEntity) selectedItem;
                mTvOrgan.setText(selectedOrgan.getName());
                if (selectedOrgan.getType().equals("CAR")) {
                    licPltNo = selectedOrgan.getName();
                }
                initBatteryReportData();
            }
        });
        // The search screen is started with request code 0x01001; onActivityResult only accepts
        // that request code together with result code 0x01002, so both values must match what
        // OrganSearchActivity returns.
        mOrganPop.setSearchClickListener(v -> startActivityForResult(new Intent(this, OrganSearchActivity.class)
                .putExtra("type", "CAR").putExtra("otherType", "CHARGE").putExtra("showParent", true), 0x01001));
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new TimeSelectPop(this, mTvTime, CloudTime.getInstance().initDates2()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object selectedItem) {
                showProgressDialog();
                // Changing the day restarts at page 1 but keeps the current organisation and plate
                // filter.
                page = 1;
                selectedDate = (DateEntity) selectedItem;
                mTvTime.setText(selectedDate.getName());
                initBatteryReportData();
            }
        });
    }

    private void getIntentData() {
        mTvBeforeSoc.setVisibility(View.GONE);
    }

    private void setData() {
        mTvNum.setText(mRecords + "");
    }

    private void initNavigation() {
        mNavigation.setTitle(getResources().getString(R.string.charge_detail));
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    @OnClick({R.id.btn_save, R.id.tv_organ, com.braratra.cloud.captain.R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organ:
                // The current selection is passed to the pop-up; it may still be null when no line
                // was cached.
                mOrganPop.show(selectedOrgan);
                break;
            case com.braratra.cloud.captain.R.id.tv_time:
                mTimePop.show(selectedDate);
                break;
            case R.id.btn_save:
                savePic();
                break;
        }
    }

    private void savePic() {
        // A screenshot is only taken once at least one row has loaded; otherwise a toast reports
        // that there is no data.
        if (mData.size() > 0) {
            ScreenShotUtil util = new ScreenShotUtil(this);
            util.setListener(new ScreenShotUtil.Listener() {
                @Override
                public void onSuccess(String s, boolean isFinish) {
                    // The success and failure callbacks post their UI work through runOnUiThread,
                    // so they work whichever thread ScreenShotUtil calls them from.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a call with isFinish true closes the dialog and shows the
                            // toast; any other call does nothing.
                            if (isFinish) {
                                dismissProgressDialog();
                                ToastTools.showCustom(mContext, "保存到系统相册");
                            }
                        }
                    });
                }

                @Override
                public void onFail(int type) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 1: image too long, 2: screenshot failed
                            if (type == 1) {
                                ToastTools.showCustom(mContext, "截图太长,请重新截取");
                            } else if (type == 2) {
                                ToastTools.showCustom(mContext, "截图失败");
                            }
                            // The dialog is closed for every failure type, including codes other
                            // than 1 and 2, which show no toast.
                            dismissProgressDialog();
                        }
                    });

                }

                @Override
                public void onStart() {
                    showProgressDialog("截图中,请稍等", false);
                }
            });
            util.shotPic(rvContent);
        } else {
            ToastTools.showCustom(mContext, "暂无数据");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // mData is emptied before the base refresh so item clicks cannot reach rows from before
        // the refresh; with no organisation selected, srl is finished here if it is refreshing,
        // since no request will be sent.
        mData.clear();
        if (selectedOrgan == null) {
            if (srl.getState() == RefreshState.Refreshing) {
                srl.finishRefresh();
            }
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result with request code 0x01001, result code 0x01002 and a data intent is
        // handled; the returned organ is applied like a pop-up choice: page 1, plate filter
        // cleared, and set to the name when the organ is a CAR.
        if (requestCode == 0x01001 && resultCode == 0x01002) {
            if (data != null) {
                selectedOrgan = (OrganizationEntity) data.getSerializableExtra("organ");
                showProgressDialog();
                licPltNo = "";
                page = 1;
                mTvOrgan.setText(selectedOrgan.getName());
                if (selectedOrgan.getType().equals("CAR")) {
                    licPltNo = selectedOrgan.getName();
                }
                initBatteryReportData();
            }
        }
    }
}
