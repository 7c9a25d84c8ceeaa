/*
 * Shows a paged operation-detail report for one line, filtered by organisation and date range, and
 * can save the list as a screenshot. init sets yesterday and the cached line as defaults. loadData
 * then builds the request from selectedOrgan, selectedDate, page and licPltNo, stores the returned
 * rows in mData and shows the server's total. The organisation popup, the search screen result and
 * the time popup each go back to page 1 and reload. Choosing a CAR entry queries its parent line
 * and narrows the results by the car's name as the plate.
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
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.adapter.BatteryAnalysisAdapter;
import com.braratra.captain.ui.line.entity.OperateData;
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

public class OperateActivity extends BaseRefreshActivity<OperateData> {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(com.braratra.cloud.captain.R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.tv_before_soc)
    DropdownButton mTvBeforeSoc;
    @BindView(R.id.view)
    View mView;

    /**
     * Total row count reported by the server, not the number of rows loaded so far.
     */
    private int mRecords;
    /**
     * Empty means no plate filter; it is filled only when a CAR entry is selected.
     */
    private String licPltNo = "";
    /**
     * Passed both to the adapter and to the detail screen so they treat the rows as operation
     * data.
     */
    private String mType = "operate";
    /**
     * Received rows, kept so a tapped position can be turned back into a Parcelable row for the
     * detail screen, and checked before taking a screenshot.
     */
    private List<Object> mData = new ArrayList<>();

    private OrganSingleSelectPop mOrganPop;
    private TimeSelectPop mTimePop;

    @Override
    protected void init() {
        selectedDate = CloudTime.getInstance().getYestoday();
        selectedOrgan = CacheManage.getInstance().getLine();
        getIntentData();
        initNavigation();
        // Without a cached line the organisation button shows "-", and every load returns early
        // until an organisation is picked.
        if (selectedOrgan != null) {
            initOrganData();
        } else {
            mTvOrgan.setText("-");
        }
        mTvTime.setText(selectedDate.getName());
        initPop();
    }

    @Override
    protected void initAdapter() {
        mContentAdapter = new BatteryAnalysisAdapter(this, mType);
        ((BatteryAnalysisAdapter) mContentAdapter).setOnItemClick(new BatteryAnalysisAdapter.OnItemClick() {
            @Override
            public void OnClickListener(int position) {
                // Uses the position as an index into mData, so mData has to stay in the same order
                // as the adapter rows.
                startActivity(new Intent(OperateActivity.this, ChargeOperateDetailActivity.class).putExtra("type", mType).putExtra("data", ((Parcelable) mData.get(position))));
            }
        });
    }

    @Override
    protected void loadData() {
        initBatteryReportData();
    }

    //初始化组织机构数据
    private void initOrganData() {
        // Prefixes the name with 全部 ("all") to show that the whole line is selected.
        mTvOrgan.setText("全部" + selectedOrgan.getName());
    }

    //获取操作报表数据
    private void initBatteryReportData() {
        // With no organisation there is nothing to query, so the loading state is ended without a
        // request.
        if (selectedOrgan == null) {
            requestFinish();
            return;
        }
        clearParamsMap();
        // For a car, lineId is the parent (the owning line) and licPltNo narrows to that car; for
        // example, a car with parentId L sends lineId=L plus its name as licPltNo.
        if (selectedOrgan.getType().equals("CAR"))
            httpParamsMap.put("lineId", selectedOrgan.getParentId());
        else
            httpParamsMap.put("lineId", selectedOrgan.getId());
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        httpParamsMap.put("rows", pageSize + "");
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("licPltNo", licPltNo);
        RequestMethod.getInstance().getPhoneOperationDetaial(this, httpParamsMap, new RxObserver<ListPagerResponse<OperateData>>() {
            @Override
            protected void onSuccess(ListPagerResponse<OperateData> response) {
                // A response without data changes neither the rows nor the total.
                if (response.getData() != null) {
                    mRecords = response.getData().getTotal();
                    List<OperateData> item = response.getData().getList();
                    handleData(item);
                    // Page 1 replaces the earlier rows, and later pages append to them, so mData
                    // grows in step with paging.
                    if (page == 1)
                        mData.clear();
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
        // Both popups open anchored at mView, below the filter bar.
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(mView).asCustom(new OrganSingleSelectPop(this, mTvOrgan, "BATTERY"));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object o) {
                showProgressDialog();
                // The plate is cleared before the type check, so moving from a car back to a line
                // drops the plate filter.
                licPltNo = "";
                selectedOrgan = (OrganizationEntity) o;
                mTvOrgan.setText(selectedOrgan.getName());
                if (selectedOrgan.getType().equals("CAR")) {
                    licPltNo = selectedOrgan.getName();
                }
                page = 1;
                initBatteryReportData();
            }
        });
        mOrganPop.setSearchClickListener(view -> {
            // Request code SEARCH_REQUESTCODE must match the check in onActivityResult.
            startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "CAR").putExtra("otherType", "OPERATE").putExtra("showParent", true), Constant.SEARCH_REQUESTCODE);
        });
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(mView).asCustom(new TimeSelectPop(this, mTvTime, CloudTime.getInstance().initDates2()));
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object o) {
                showProgressDialog();
                page = 1;
                selectedDate = (DateEntity) o;
                mTvTime.setText(selectedDate.getName());
                initBatteryReportData();
            }
        });
    }

    //隐藏SOC下拉按钮
    private void getIntentData() {
        // Despite its name this reads nothing from the intent; it only hides the SOC dropdown,
        // which this report does not use.
        mTvBeforeSoc.setVisibility(View.GONE);
    }

    private void setData() {
        mTvNum.setText(mRecords + "");
    }

    //初始化导航栏
    private void initNavigation() {
        mNavigation.setTitle(getResources().getString(R.string.operate_detail));
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_battery_analysis;
    }

    @OnClick({R.id.btn_save, R.id.tv_organ, com.braratra.cloud.captain.R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                savePic();
                break;
            case R.id.tv_organ:
                mOrganPop.show(selectedOrgan);
                break;
            case com.braratra.cloud.captain.R.id.tv_time:
                mTimePop.show(selectedDate);
                break;
        }
    }

    private void savePic() {
        // With no rows the user only sees the "暂无数据" toast and no screenshot is taken.
        if (mData.size() > 0) {
            ScreenShotUtil screenShotUtil = new ScreenShotUtil(this);
            screenShotUtil.setListener(new ScreenShotUtil.Listener() {
                @Override
                public void onSuccess(String path, boolean type) {
                    // UI changes from the screenshot callbacks are posted with runOnUiThread; the
                    // progress dialog is dismissed here only when the flag is true.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type) {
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
                            // Failure code 1 means the capture is too long and 2 a general
                            // failure; any other code only dismisses the dialog.
                            if (type == 1) {
                                ToastTools.showCustom(mContext, "截图太长,请重新截取");
                            } else if (type == 2) {
                                ToastTools.showCustom(mContext, "截图失败");
                            }
                            dismissProgressDialog();
                        }
                    });
                }

                @Override
                public void onStart() {
                    showProgressDialog("截图中,请稍等", false);
                }
            });
            // Captures rvContent, the list that the base refresh class provides.
            screenShotUtil.shotPic(rvContent);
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
        // The rows are cleared before the base class reloads; without an organisation no request
        // will end the refresh spinner, so it is stopped here.
        mData.clear();
        if (selectedOrgan == null && srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code SEARCH_RESULTCODE for request SEARCH_REQUESTCODE carries a picked organisation in the "organ"
        // extra. It is applied like a popup selection: plate reset, page 1, reload.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                // The extra is cast straight to OrganizationEntity; it is then applied the same
                // way as a popup selection.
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
