/*
 * Shows live capacitor readings for one vehicle: connection state, SOE and capacitor voltage.
 * Three dropdown buttons open popups for choosing the vehicle, the monitoring duration and the
 * sampling interval. Each choice stops the MonitorDialog, updates the stored selection, clears the
 * readings and restarts monitoring through onParamSelect. The dialog calls back through
 * MonitorInterface: it asks for start and cancel messages built from the selected vehicle, and it
 * pushes each reading or status string into invalidate. A vehicle can also be chosen in
 * OrganSearchActivity and comes back through onActivityResult.
 */
package com.braratra.captain.ui.car.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.enumerate.CanId;
import com.braratra.captain.enumerate.CapacitorWorkStatu;
import com.braratra.captain.ui.car.entity.Capacitor;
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

public class CapacitorActivity extends BaseActivity implements MonitorInterface {

    public static final String TAG = "CapacitorActivity";

    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_last_time)
    DropdownButton dbLastTime;
    @BindView(R.id.db_interval_time)
    DropdownButton dbIntervalTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;

    private Navigation navigation;
    private TextView isOnline, soe, voltage;

    /**
     * Created in initView with Capacitor.class and this activity as its MonitorInterface; every
     * popup listener stops it and then restarts it.
     */
    private MonitorDialog<Capacitor> monitorParamDialog;
    private OrganSingleSelectPop carPop;
    private TimeSelectPop lastTimePop, intervalTimePop;

    /**
     * Current duration and interval choices. They are set from the first CloudTime entries in
     * initData and replaced by the time popups; updateParamsTitle reads their names, so they must
     * be set before it runs.
     */
    private MonitorTimeEntity lastTime, intervalTime;
    /**
     * Vehicle being monitored; may be null when the cache holds none, in which case the vehicle
     * button shows a dash.
     */
    private OrganizationEntity selectedVehicle;

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_capacitor;
    }

    @Override
    protected void initView() {
        navigation = findViewById(com.braratra.captain.R.id.monitor_capacitor_nav);
        soe = findViewById(com.braratra.captain.R.id.soe_value);
        voltage = findViewById(com.braratra.captain.R.id.capacitor_voltage_value);
        isOnline = findViewById(com.braratra.captain.R.id.is_online_value);
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.capacitor_monitor));
        navigation.setListener(this);
        monitorParamDialog = new MonitorDialog<>(this, Capacitor.class, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.capacitor_monitor));
        // The popup listeners call monitorParamDialog, so initPop runs only after the dialog has
        // been built.
        initPop();
    }

    @Override
    protected void initData() {
        // get(0) requires both CloudTime lists to be non-empty; the first entries are the defaults
        // until the user picks others.
        lastTime = (MonitorTimeEntity) CloudTime.getInstance().getLastTimes().get(0);
        intervalTime = (MonitorTimeEntity) CloudTime.getInstance().getIntervalTimes().get(0);

        selectedVehicle = CacheManage.getInstance().getCar();
        updateParamsTitle();

        // Only a selected vehicle with an empty eqmtCd is refused with a toast; with a bound
        // device, or with no vehicle at all, monitoring starts.
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    private void initPop() {
        // All three popups open below viewSelectLine; this one belongs to the dbParam button.
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam, true));
        carPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object entity) {
                // A null pick is ignored. The dialog is stopped before selectedVehicle changes, so
                // a cancel message asked for during the stop is still built for the vehicle being
                // left.
                if (entity != null) {
                    monitorParamDialog.stopMonitor();
                    selectedVehicle = (OrganizationEntity) entity;
                    onParamSelect();
                }
            }
        });
        // Search opens OrganSearchActivity for vehicles, with CAPACITOR as the other type; the
        // chosen vehicle returns through onActivityResult under the same request code.
        carPop.setSearchClickListener(view -> startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "CAR").putExtra("otherType", "CAPACITOR"), Constant.SEARCH_REQUESTCODE));

        lastTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbLastTime, CloudTime.getInstance().getLastTimes()));
        lastTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object entity) {
                // Only MonitorTimeEntity picks count; the value becomes the dialog's time span,
                // while the name is later shown on dbLastTime.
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
        if (entity instanceof Capacitor) {
            Capacitor capacitorParam = (Capacitor) entity;

            String soeParam = capacitorParam.getSoe();
            String voltageParam = capacitorParam.getCapacitorVoltage();
            // isOnLine arrives as a string and is converted here; 0 means the device is offline.
            int online = CommonUtil.stringToInt(capacitorParam.getIsOnLine());

            // Offline readings are not shown: the status reads disconnection and both values get
            // the initial placeholder, the same state setNoData produces.
            if (online == 0) {
                isOnline.setText(com.braratra.captain.R.string.disconnection);
                soe.setText(com.braratra.captain.R.string.init_value);
                voltage.setText(com.braratra.captain.R.string.init_value);
            } else {
                // When online, the status text comes from mapping capacityWorkSt through
                // CapacitorWorkStatu, not from the online flag.
                isOnline.setText(CapacitorWorkStatu.getCapacitorWorkStatuStatus(capacitorParam.getCapacityWorkSt()).getDes());
                soe.setText(soeParam);
                voltage.setText(voltageParam);
            }
        }

        if (entity instanceof String) {
            // Status string from the dialog; only this exact text clears the readings, and any
            // other string is ignored.
            if ("监控结束".equals((String) entity)) {
                setNoData();
            }
        }
    }

    /**
     * Resets the three readings to the disconnected state; onParamSelect calls it so values from
     * the previous selection are not left on screen.
     */
    public void setNoData() {
        isOnline.setText(com.braratra.captain.R.string.disconnection);
        soe.setText(com.braratra.captain.R.string.init_value);
        voltage.setText(com.braratra.captain.R.string.init_value);
    }

    @Override
    public String getMsgForMonitor(String lastTime, String intervalTime) {
        // Builds the start request for the capacitor CAN command from the selected vehicle's id
        // and eqmtCd, plus the duration and interval strings the dialog passes in.
        return getMsg(CanId.CMD_CAPACITOR.getFlag(), selectedVehicle.getId(), lastTime, intervalTime, selectedVehicle.getEqmtCd());
    }

    @Override
    public String cancelMsgForMonitor(String lastTime, String intervalTime) {
        // With no vehicle selected there is nothing to cancel, so an empty string is returned.
        if (selectedVehicle != null) {
            return getStopMsg(CanId.CMD_CAPACITOR.getFlag(), selectedVehicle.getId(), lastTime, intervalTime,selectedVehicle.getEqmtCd());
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

    private void onParamSelect() {
        // Readings are cleared and titles refreshed first, so the screen matches the new selection
        // before any data arrives.
        setNoData();
        updateParamsTitle();

        // Same gate as initData: a vehicle without a bound device gets a toast, and the dialog
        // stays stopped.
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    /**
     * Labels the three buttons. The vehicle name goes through stringToEmpty; each time label is
     * its fixed prefix followed by the entry's name.
     */
    private void updateParamsTitle() {
        if (selectedVehicle != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
        } else {
            dbParam.setText("-");
        }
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
