/*
 * Shows live dashboard readings for one vehicle, split across four helpers for lights, statistics,
 * grid and footer. The dashboard type is derived from the selected vehicle's typeDetail and
 * decides how each helper is built. The helpers are rebuilt whenever the vehicle or a time setting
 * changes. Dropdown popups pick the vehicle, monitoring duration and sampling interval; each stops
 * the MonitorDialog and restarts it through onParamSelect. The dialog asks for start and cancel
 * messages through MonitorInterface and pushes readings or status strings into invalidate, which
 * hands each reading to all four helpers.
 */
package com.braratra.captain.ui.car.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.enumerate.CanId;
import com.braratra.captain.enumerate.CarType;
import com.braratra.captain.enumerate.DashboardType;
import com.braratra.captain.ui.car.entity.DashBoard;
import com.braratra.captain.ui.car.utils.DashBoardFooter;
import com.braratra.captain.ui.car.utils.DashBoardGrid;
import com.braratra.captain.ui.car.utils.DashBoardLight;
import com.braratra.captain.ui.car.utils.DashBoardStatistics;
import com.braratra.captain.ui.car.utils.MonitorInterface;
import com.braratra.captain.ui.car.view.MonitorDialog;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

public class DashBoardActivity extends BaseActivity implements MonitorInterface {

    public static final String TAG = "DashBoardActivity";

    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_last_time)
    DropdownButton dbLastTime;
    @BindView(R.id.db_interval_time)
    DropdownButton dbIntervalTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;

    private Navigation navigation;

    /**
     * The helpers are created in initDashBoardView only when a vehicle is selected, so they stay
     * null until then.
     */
    private DashBoardLight dashBoardLight;
    private DashBoardStatistics dashBoardStatistics;
    private DashBoardGrid dashBoardGrid;
    private DashBoardFooter dashBoardFooter;

    private MonitorDialog<DashBoard> monitorParamDialog;
    private OrganSingleSelectPop carPop;
    private TimeSelectPop lastTimePop, intervalTimePop;

    private MonitorTimeEntity lastTime, intervalTime;
    private OrganizationEntity selectedVehicle;

    /**
     * Starts as TYPE_1 and is recomputed from the vehicle in initDashBoardView; the light helper
     * also receives it on a no-data refresh.
     */
    private int dashboardType = DashboardType.DASHBOARD_TYPE_1.getFlag();

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_dashboard;
    }

    @Override
    protected void initView() {
        navigation = findViewById(R.id.monitor_dashboard_nav);
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.dashboard_monitor));
        navigation.setListener(this);
        monitorParamDialog = new MonitorDialog<>(this, DashBoard.class, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.dashboard_monitor));
        initPop();
    }

    @Override
    protected void initData() {
        // get(0) requires both CloudTime lists to be non-empty; their first entries are the
        // default duration and interval.
        lastTime = (MonitorTimeEntity) CloudTime.getInstance().getLastTimes().get(0);
        intervalTime = (MonitorTimeEntity) CloudTime.getInstance().getIntervalTimes().get(0);

        selectedVehicle = CacheManage.getInstance().getCar();
        updateParamsTitle();
        // The helpers are built before monitoring starts, because invalidate passes each reading
        // straight to all four.
        initDashBoardView();

        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    private void initDashBoardView() {
        // With no vehicle, neither the type nor the helpers change.
        if (selectedVehicle != null) {
            String typeDetail = selectedVehicle.getTypeDetail();

            // Types 2 and 5 share TYPE_2, type 1 gets TYPE_3, and any other typeDetail, null
            // included, falls back to TYPE_1. For example, a vehicle whose typeDetail equals
            // NEW_ENERGY_CAR_5's flag gets TYPE_2.
            if (CarType.NEW_ENERGY_CAR_2.getFlag().equals(typeDetail) || CarType.NEW_ENERGY_CAR_5.getFlag().equals(typeDetail)) {
                dashboardType = DashboardType.DASHBOARD_TYPE_2.getFlag();
            } else if (CarType.NEW_ENERGY_CAR_1.getFlag().equals(typeDetail)) {
                dashboardType = DashboardType.DASHBOARD_TYPE_3.getFlag();
            } else {
                dashboardType = DashboardType.DASHBOARD_TYPE_1.getFlag();
            }

            // New helpers are made on every call, so switching vehicles can switch layout type;
            // the statistics and footer helpers also receive the vehicle itself.
            dashBoardLight = new DashBoardLight(this, dashboardType);
            dashBoardStatistics = new DashBoardStatistics(this, dashboardType, selectedVehicle);
            dashBoardGrid = new DashBoardGrid(this, dashboardType);
            dashBoardFooter = new DashBoardFooter(this, dashboardType, selectedVehicle);
        }
    }

    private void initPop() {
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam, true));
        carPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object entity) {
                // A null pick is ignored. The dialog is stopped before selectedVehicle changes, so
                // a cancel message built during the stop still names the old vehicle.
                if (entity != null) {
                    monitorParamDialog.stopMonitor();
                    selectedVehicle = (OrganizationEntity) entity;
                    onParamSelect();
                }
            }
        });
        // Search opens OrganSearchActivity for vehicles, with DASHBOARD as the other type; the
        // result returns in onActivityResult.
        carPop.setSearchClickListener(view -> startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "CAR").putExtra("otherType", "DASHBOARD"), Constant.SEARCH_REQUESTCODE));

        lastTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbLastTime, CloudTime.getInstance().getLastTimes()));
        lastTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object entity) {
                // Only MonitorTimeEntity picks count; the value becomes the dialog's time span.
                if (entity instanceof MonitorTimeEntity) {
                    monitorParamDialog.stopMonitor();
                    lastTime = (MonitorTimeEntity) entity;
                    monitorParamDialog.setTimeSpan(lastTime.getValue());
                    onParamSelect();
                }
            }
        });

        intervalTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbIntervalTime, CloudTime.getInstance().getIntervalTimes()));
        intervalTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object entity) {
                // Same flow as the duration popup, but the value sets the dialog's sampling
                // interval.
                if (entity instanceof MonitorTimeEntity) {
                    monitorParamDialog.stopMonitor();
                    intervalTime = (MonitorTimeEntity) entity;
                    monitorParamDialog.setInterval(intervalTime.getValue());
                    onParamSelect();
                }
            }
        });
    }

    @Override
    public void invalidate(Object entity) {
        // Each reading goes to all four helpers in a fixed order.
        if (entity instanceof DashBoard) {
            DashBoard dashBoard = (DashBoard) entity;
            dashBoardLight.invalidate(dashBoard);
            dashBoardStatistics.invalidate(dashBoard);
            dashBoardGrid.invalidate(dashBoard);
            dashBoardFooter.invalidate(dashBoard);
        }

        if (entity instanceof String) {
            // On this exact status string the helpers are rebuilt and the lights reset to their
            // no-data look for the current type; other strings are ignored.
            if ("监控结束".equals((String) entity)) {
                initDashBoardView();
                if (dashBoardLight != null) {
                    dashBoardLight.refreshNoData(dashboardType);
                }
            }
        }
    }

    @Override
    public String getMsgForMonitor(String lastTime, String intervalTime) {
        // Unlike the cancel message, a start message is still built without a vehicle, using an
        // empty id and eqmtCd.
        if (selectedVehicle != null) {
            return getMsg(CanId.CMD_DASHBOARD.getFlag(), selectedVehicle.getId(), lastTime, intervalTime, selectedVehicle.getEqmtCd());
        } else {
            return getMsg(CanId.CMD_DASHBOARD.getFlag(), "", lastTime, intervalTime, "");
        }
    }

    @Override
    public String cancelMsgForMonitor(String lastTime, String intervalTime) {
        // With no vehicle selected there is nothing to cancel, so an empty string is returned.
        if (selectedVehicle != null) {
            return getStopMsg(CanId.CMD_DASHBOARD.getFlag(), selectedVehicle.getId(), lastTime, intervalTime,selectedVehicle.getEqmtCd());
        } else {
            return "";
        }
    }

    @Override
    public Context getDialogContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The dialog is shut down before the activity's own teardown runs.
        monitorParamDialog.onDestory();
        super.onDestroy();
    }

    /**
     * 参数选择完成
     */
    private void onParamSelect() {
        updateParamsTitle();
        // No text fields are cleared here. Instead the no-data state comes from rebuilding the
        // helpers for the new vehicle's type and resetting the lights.
        initDashBoardView();
        if (dashBoardLight != null) {
            dashBoardLight.refreshNoData(dashboardType);
        }
        // A vehicle without a bound device gets a toast and the dialog stays stopped; otherwise,
        // including with no vehicle, monitoring restarts.
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    /**
     * 更新参数选择中显示的文字
     */
    private void updateParamsTitle() {
        if (selectedVehicle != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
        } else {
            dbParam.setText("-");
        }
        // Each time label is its fixed prefix followed by the chosen entry's name.
        dbLastTime.setText("持续时长:" + lastTime.getName());
        dbIntervalTime.setText("间隔时间:" + intervalTime.getName());
    }

    @OnClick({R.id.db_param, R.id.db_last_time, R.id.db_interval_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.db_param:
                // Each popup is shown with the current choice, so the popup can mark it.
                carPop.show(selectedVehicle);
                break;
            case R.id.db_last_time:
                lastTimePop.show(lastTime);
                break;
            case R.id.db_interval_time:
                intervalTimePop.show(intervalTime);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with the search request and result codes and non-null data replaces the
        // vehicle, which is read from the organ extra.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            monitorParamDialog.stopMonitor();
            selectedVehicle = (OrganizationEntity) data.getSerializableExtra("organ");
            onParamSelect();
        }
    }
}
