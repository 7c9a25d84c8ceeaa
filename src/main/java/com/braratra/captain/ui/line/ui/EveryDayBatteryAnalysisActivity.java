/*
 * Shows a paged daily battery report for a line or a single car, and lets the user filter it by
 * organisation, date and a before-departure SOC range. init sets yesterday and the line cached by
 * CacheManage as defaults, and loadData sends the current filters through initBatteryReportData to
 * dailyElectricityAnalysis. The three pop-ups and the search screen's result each change one
 * filter, reset page to 1 and request again. The filter state lives in selectedOrgan,
 * selectedDate, licPltNo and beforeCarSoc. Each response sets the total shown in mTvNum and
 * gathers rows in mData, which savePic checks before capturing the list; tapping a row fills the
 * inline detail panel.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseRefreshActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.adapter.BatteryAnalysisAdapter;
import com.braratra.captain.ui.line.entity.AnalysisData;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenShotUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.entity.SocType;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.SocSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池日报页面
 */
public class EveryDayBatteryAnalysisActivity extends BaseRefreshActivity<AnalysisData> {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;

    @BindView(com.braratra.cloud.captain.R.id.tv_num)
    TextView mTvNum;

    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.relative_detail)
    RelativeLayout mRelativeDetail;
    @BindView(R.id.linear_select)
    LinearLayout mLinearSelect;
    @BindView(R.id.tv_carNo)
    TextView mTvCarNo;
    @BindView(R.id.tv_before_electric)
    TextView mTvBeforeElectric;
    @BindView(R.id.tv_report_time)
    TextView mTvReportTime;
    @BindView(R.id.tv_miles)
    TextView mTvMiles;
    @BindView(R.id.tv_dChargeDura)
    TextView mTvDChargeDura;
    @BindView(R.id.tv_dChargeSoc)
    TextView mTvDChargeSoc;
    @BindView(R.id.tv_dChargeNum)
    TextView mTvDChargeNum;
    @BindView(R.id.tv_nChargeDura)
    TextView mTvNChargeDura;
    @BindView(R.id.tv_nChargeSoc)
    TextView mTvNChargeSoc;
    @BindView(R.id.tv_nChaegeNum)
    TextView mTvNChaegeNum;
    @BindView(R.id.btn_dismiss)
    Button mBtnDismiss;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    DropdownButton mTvTime;
    @BindView(R.id.tv_before_soc)
    DropdownButton mTvBeforeSoc;
    @BindView(R.id.view)
    View mView;
    /**
     * Plate-number filter, sent as licPltNo. It is reset to empty on every organisation pick and
     * holds the entity's name only when the picked node has type CAR.
     */
    private String licPltNo = "";
    /**
     * SOC range string from the SOC pop-up, sent as beforeSocRange. It starts empty and is passed
     * back to mSocPop.show when that pop-up opens.
     */
    private String beforeCarSoc = "";
    /**
     * 选择车辆
     */
    private OrganSingleSelectPop mOrganPop;
    /**
     * 选择时间Pop
     */
    private TimeSelectPop mTimePop;
    /**
     * 选择车辆SOC
     */
    private SocSelectPop mSocPop;
    /**
     * Total from the last successful response, written to mTvNum by setData.
     */
    private int mRecords;
    //列表数据类型
    private String mType = "analysis";
    //缓存数据
    private List<Object> mData = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_every_day_battery_analysis;
    }

    @Override
    protected void init() {
        isNeedFastClick = true;
        // With no cached line, the organisation button shows "-" and initBatteryReportData returns
        // early until something is picked.
        selectedDate = CloudTime.getInstance().getYestoday();
        selectedOrgan = CacheManage.getInstance().getLine();
        // Two lines fit the label as heading plus range; the SOC listener rewrites it in the same
        // two-line form.
        mTvBeforeSoc.setMoreLine(2);
        mTvBeforeSoc.setText("出车前电量\n0%~100%");
        initNavigation();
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
        // The adapter is given mType ("analysis"). A row click reads the row from the adapter's
        // own list at that position and opens the detail panel.
        mContentAdapter = new BatteryAnalysisAdapter(this, mType);
        ((BatteryAnalysisAdapter) mContentAdapter).setOnItemClick(new BatteryAnalysisAdapter.OnItemClick() {
            @Override
            public void OnClickListener(int position) {
                showDetailDialog((AnalysisData) mContentAdapter.getDataList().get(position));
            }
        });
    }

    @Override
    protected void loadData() {
        initBatteryReportData();
    }

    private void initOrganData() {
        // The "全部" prefix appears only for the initial cached line; picks from the pop-up or the
        // search screen show the bare name.
        mTvOrgan.setText("全部" + selectedOrgan.getName());
    }

    /**
     * 获取列表数据
     */
    private void initBatteryReportData() {
        // With no organisation there is nothing to query, so the request cycle is closed via
        // requestFinish without a network call.
        if (selectedOrgan == null) {
            requestFinish();
            return;
        }
        // The parameter map is rebuilt on every call, so no key from an earlier query survives.
        clearParamsMap();
        // A CAR node is queried under its parent id, with its name already in licPltNo; any other
        // node uses its own id. For example, a car whose parent id is 12 sends lineId=12 and its
        // name as licPltNo.
        if (selectedOrgan.getType().equals("CAR")) {
            httpParamsMap.put("lineId", selectedOrgan.getParentId());

        } else {
            httpParamsMap.put("lineId", selectedOrgan.getId());

        }
        httpParamsMap.put("licPltNo", licPltNo);
        httpParamsMap.put("beginTime", selectedDate.getBeginTime());
        httpParamsMap.put("endTime", selectedDate.getEndTime());
        // rows and page go out as strings built from the base class fields pageSize and page.
        httpParamsMap.put("rows", pageSize + "");
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("beforeSocRange", beforeCarSoc);

        RequestMethod.getInstance().dailyElectricityAnalysis(this, httpParamsMap, new RxObserver<ListPagerResponse<AnalysisData>>() {
            @Override
            protected void onSuccess(ListPagerResponse<AnalysisData> response) {
                // A null data block leaves the count and the cached rows as they are; onFinished
                // still runs.
                if (response.getData() != null) {
                    mRecords = response.getData().getTotal();
                    List<AnalysisData> dataList = response.getData().getList();
                    handleData(dataList);
                    // Page 1 replaces the cached rows and later pages append to them, so mData
                    // accumulates the pages loaded for the current filters.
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
        /**
         * 车辆选择对话框
         */
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan, "BATTERY"));
        // An organisation pick restarts at page 1 and clears licPltNo before setting it again for
        // CAR nodes. It hides an open detail panel, because that panel shows a row from the
        // previous result, then reloads.
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object o) {
                showProgressDialog();
                page = 1;
                licPltNo = "";
                selectedOrgan = (OrganizationEntity) o;
                mTvOrgan.setText(selectedOrgan.getName());
                if (selectedOrgan.getType().equals("CAR")) {
                    licPltNo = selectedOrgan.getName();

                }
                if (mRelativeDetail.getVisibility() == View.VISIBLE) {
                    mRelativeDetail.setVisibility(View.GONE);
                }
                initBatteryReportData();
            }
        });
        // The extras restrict the search screen to cars for this report. The chosen entity comes
        // back through onActivityResult.
        mOrganPop.setSearchClickListener(view -> {
            Intent intent = new Intent(EveryDayBatteryAnalysisActivity.this, OrganSearchActivity.class);
            intent.putExtra("type", "CAR");
            intent.putExtra("otherType", "BATTERYANALYSIS");
            intent.putExtra("showParent", true);
            // Request code SEARCH_REQUESTCODE must match the check in onActivityResult.
            startActivityForResult(intent, Constant.SEARCH_REQUESTCODE);
        });
        /**
         * 选择时间对话框
         */
        mTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new TimeSelectPop(EveryDayBatteryAnalysisActivity.this, mTvTime, CloudTime.getInstance().initDates2()));
        // A date pick keeps the organisation and SOC filters; only page and selectedDate change
        // before the reload.
        mTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object o) {
                page = 1;
                showProgressDialog();
                selectedDate = (DateEntity) o;
                mTvTime.setText(selectedDate.getName());
                if (mRelativeDetail.getVisibility() == View.VISIBLE) {
                    mRelativeDetail.setVisibility(View.GONE);
                }
                initBatteryReportData();
            }
        });
        /**
         * 选择出车前电量
         * SOC
         */
        mSocPop = (SocSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new SocSelectPop(EveryDayBatteryAnalysisActivity.this, mTvBeforeSoc, SocType.socBatteryType()));
        // The listener receives both the range value sent to the server and the display text used
        // for the label.
        mSocPop.setSocSelectListener((socRange, socText) -> {
            showProgressDialog();
            page = 1;
            beforeCarSoc = socRange;
            mTvBeforeSoc.setText("出车前电量\n" + socText);
            initBatteryReportData();
        });

    }

    private void setData() {
        // Only the total from mRecords is written here.
        mTvNum.setText(mRecords + "");

    }

    private void initNavigation() {
        mNavigation.setTitle(getResources().getString(R.string.battery_analysis));
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    /**
     * A single handler serves the four clickable views wired by the binding class. Each pop-up is
     * shown with the current value of its own filter.
     */
    @OnClick({R.id.btn_save, R.id.tv_organ, com.braratra.cloud.captain.R.id.tv_time, R.id.tv_before_soc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                savePic();
                break;

            case R.id.tv_before_soc:
                mSocPop.show(beforeCarSoc);
                break;
            case R.id.tv_organ:
                mOrganPop.show(selectedOrgan);
                break;
            case com.braratra.cloud.captain.R.id.tv_time:
                mTimePop.show(selectedDate);
                break;
            default:
                break;
        }
    }

    /**
     * 截屏保存相册
     */
    private void savePic() {
        // Capture needs at least one loaded row; otherwise a no-data toast is shown.
        if (mData.size() > 0) {
            ScreenShotUtil screenShotUtil = new ScreenShotUtil(this);
            screenShotUtil.setListener(new ScreenShotUtil.Listener() {
                @Override
                public void onSuccess(String bitmapPath, boolean isFinish) {
                    // Results are posted with runOnUiThread because dialogs and toasts must be
                    // touched on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onSuccess can be called before the capture is complete; the dialog
                            // is dismissed and the toast shown only when isFinish is true.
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

                            // Type 1 shows the too-long message and type 2 the failure message;
                            // any other type only dismisses the dialog.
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
            // The capture target is rvContent, the base class list, not the whole screen.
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
        mData.clear();
        // mData is emptied first. With no organisation, a refresh already in progress is finished
        // here, before the base refresh runs.
        if (selectedOrgan == null && srl.getState() == RefreshState.Refreshing) {
            srl.finishRefresh();
        }
        super.onRefresh(refreshLayout);
    }

    private void showDetailDialog(AnalysisData data) {
        // The panel is filled from one row. The dismiss listener is set again on every call,
        // replacing the previous one.
        mRelativeDetail.setVisibility(View.VISIBLE);
        mBtnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRelativeDetail.getVisibility() == View.VISIBLE) {
                    mRelativeDetail.setVisibility(View.GONE);
                }
            }
        });
        mTvCarNo.setText(data.getLicPltNo());
        // An empty before-departure SOC, record time or mileage falls back to "-". SOC and mileage
        // are formatted with the pattern "0.0" through CommonUtil.number, and SOC also gets a %
        // suffix.
        if (!TextUtils.isEmpty(data.getBeforeCarSoc())) {
            String before = CommonUtil.number(data.getBeforeCarSoc(), "0.0");
            mTvBeforeElectric.setText(before + "%");
        } else {
            mTvBeforeElectric.setText("-");
        }
        if (!TextUtils.isEmpty(data.getRcrdTime())) {
            mTvReportTime.setText(data.getRcrdTime());
        } else {
            mTvReportTime.setText("-");
        }
        if (!TextUtils.isEmpty(data.getRngMile())) {
            mTvMiles.setText(CommonUtil.number(data.getRngMile(), "0.0"));
        } else {
            mTvMiles.setText("-");
        }
        mTvDChargeDura.setText(data.getdChargeDura());
        // These SOC fields use "-" as their empty marker rather than an empty string, so only
        // other values get the % suffix.
        if (!data.getdChargeSoc().equals("-")) {
            mTvDChargeSoc.setText(data.getdChargeSoc() + "%");
        } else {
            mTvDChargeSoc.setText("-");
        }
        mTvDChargeNum.setText(data.getdChargeNum());
        mTvNChargeDura.setText(data.getnChargeDura());
        if (!data.getnChargeSoc().equals("-")) {
            mTvNChargeSoc.setText(data.getnChargeSoc() + "%");
        } else {
            mTvNChargeSoc.setText("-");
        }
        mTvNChaegeNum.setText(data.getnChaegeNum());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code SEARCH_RESULTCODE for request SEARCH_REQUESTCODE counts as a search pick. A null intent leaves the
        // current filters untouched.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                // The returned entity replaces selectedOrgan. It is then handled like a pop-up
                // pick: page 1, licPltNo cleared and set again for CAR nodes, then a reload.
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
