/*
 * Shows a live battery readout for one vehicle in a two-column grid, and lets the user change the
 * vehicle, the monitoring duration and the polling interval. Three dropdown buttons open XPopup
 * selectors. Each selection, and each vehicle returned from the search screen, stops the running
 * monitor, updates the shared state fields, and resets and restarts the session through
 * onParamSelect. MonitorDialog runs the session: it asks this activity for start and stop messages
 * built from selectedVehicle, and hands results back through invalidate, which rebuilds listData
 * and refreshes the adapter. initData depends on initView having run, since it uses the grid and
 * the dialog created there.
 */
package com.braratra.captain.ui.car.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.enumerate.CanId;
import com.braratra.captain.ui.car.entity.Battery;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 电池监控
 */
public class BatteryActivity extends BaseActivity implements MonitorInterface {
    public static final String TAG = "BatteryActivity";
    /**
     * KEY and VALUE are the keys of each row map and also the SimpleAdapter "from" keys, so
     * renaming one without the other leaves that column blank.
     */
    public static String KEY = "key";
    public static String VALUE = "value";

    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_last_time)
    DropdownButton dbLastTime;
    @BindView(R.id.db_interval_time)
    DropdownButton dbIntervalTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;

    private OrganSingleSelectPop carPop;
    private TimeSelectPop lastTimePop, intervalTimePop;

    /**
     * One map per title. invalidateData rebuilds it in place, so the adapter keeps seeing the same
     * list object.
     */
    private List<Map<String, Object>> listData;
    private SimpleAdapter adapter;

    /**
     * Drives the monitoring session and calls back into this activity through MonitorInterface. It
     * is created in initView and torn down in onDestroy.
     */
    private MonitorDialog<Battery> monitorParamDialog;
    /**
     * May be null: the vehicle button then shows "-" and both monitor message methods return an
     * empty string.
     */
    private OrganizationEntity selectedVehicle;
    /**
     * updateParamsTitle dereferences both fields, so they must be set before it runs.
     */
    private MonitorTimeEntity lastTime, intervalTime;

    private Navigation navigation;
    private GridView gridView;

    /**
     * Row labels in display order. invalidateData pairs them by index with its values array.
     */
    private List<String> titles;

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_battery;
    }

    @Override
    protected void initView() {
        navigation = findViewById(com.braratra.captain.R.id.monitor_battery_nav);
        gridView = findViewById(com.braratra.captain.R.id.battery);

        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.battery_monitor));
        navigation.setListener(this);

        // Built before initPop because every pop listener calls into this dialog.
        monitorParamDialog = new MonitorDialog<>(this, Battery.class, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.battery_monitor));

        initPop();
    }

    @Override
    protected void initData() {
        // Defaults are the first entries of the shared lists, so both lists must be non-empty. The
        // duration and interval pops offer these same lists.
        lastTime = CloudTime.getInstance().getLastTimes().get(0);
        intervalTime = CloudTime.getInstance().getIntervalTimes().get(0);

        selectedVehicle = CacheManage.getInstance().getCar();
        // Called only after the vehicle and both time fields are assigned, because it reads all
        // three.
        updateParamsTitle();

        // Ten labels whose order must match the ten values built in invalidateData; a count
        // mismatch there gives wrong pairings or an index error.
        titles = new ArrayList<>();
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.total_voltage));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.soc));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.highest_voltageBoxNO_index));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.lowest_voltageBoxNO_index));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.highest_temperatureBoxNO_index));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.lowest_temperatureBoxNO_index));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.total_electric_current));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.battery_temper));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.battery_box_count));
        titles.add(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.bms_controller_unit_count));
        listData = new ArrayList<>();

        // In each row, the KEY entry fills grid_key and the VALUE entry fills grid_value.
        adapter = new SimpleAdapter(this, listData, com.braratra.captain.R.layout.grid_battery_item,
                new String[]{KEY, VALUE}, new int[]{com.braratra.captain.R.id.grid_key, com.braratra.captain.R.id.grid_value});
        gridView.setAdapter(adapter);

        // A new Battery takes the non-null branch of invalidateData, not the init_value
        // placeholders, so the labels appear before any reading arrives.
        invalidateData(new Battery());
        // A vehicle with an empty device code gets only a toast and is not monitored. A null
        // vehicle still reaches startMonitor, and getMsgForMonitor then returns an empty string.
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    /**
     * Anchors all three selectors below viewSelectLine. Each listener follows the same order: stop
     * the monitor, store the new choice, pass it to the dialog if needed, then let onParamSelect
     * reset and restart.
     */
    private void initPop() {
        //车辆选择弹框
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam, true));
        carPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
                    @Override
                    public void onPopSelect(Object arg) {
                        // A null selection is ignored and the current session keeps running. Any
                        // non-null argument is cast to OrganizationEntity.
                        if (arg != null) {
                            // Stopping before selectedVehicle changes means any stop message built
                            // during this call still names the previous vehicle.
                            monitorParamDialog.stopMonitor();
                            selectedVehicle = (OrganizationEntity) arg;
                            onParamSelect();
                        }
                    }
                });
        carPop.setSearchClickListener(view -> {
            // Request code SEARCH_REQUESTCODE is matched in onActivityResult. The chosen vehicle comes back
            // there, not through this pop.
            startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type",
                    "CAR").putExtra("otherType", "BATTERY"),
                    Constant.SEARCH_REQUESTCODE);
        });
        //持续时长选择弹框
        lastTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbLastTime, CloudTime.getInstance().getLastTimes()));
        lastTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
                    @Override
                    public void onPopSelect(Object arg) {
                        if (arg instanceof MonitorTimeEntity) {
                            monitorParamDialog.stopMonitor();
                            lastTime = (MonitorTimeEntity) arg;
                            // setTimeSpan runs while monitoring is stopped and before
                            // onParamSelect restarts it.
                            monitorParamDialog.setTimeSpan(lastTime.getValue());
                            onParamSelect();
                        }
                    }
                });
        //间隔时间选择弹框
        intervalTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbIntervalTime, CloudTime.getInstance().getIntervalTimes()));
        intervalTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
                    @Override
                    public void onPopSelect(Object arg) {
                        if (arg instanceof MonitorTimeEntity) {
                            monitorParamDialog.stopMonitor();
                            intervalTime = (MonitorTimeEntity) arg;
                            // Same order as the duration pop, but the value goes to setInterval.
                            monitorParamDialog.setInterval(intervalTime.getValue());
                            onParamSelect();
                        }
                    }
                });
    }

    /**
     * Each field goes through stringToEmpty and is joined with its unit; the extreme-value rows
     * also carry box number and in-box position, e.g. 3.6, 2 and 15 give "3.6V /2箱 15号". A null
     * reading puts init_value in every row. The method only changes the list, so callers must call
     * notifyDataSetChanged themselves.
     */
    private void invalidateData(Battery data) {
        String[] values;
        if (data != null) {
            String totalVoltage = CommonUtil.stringToEmpty(data.getTotalVoltage());
            String soc = CommonUtil.stringToEmpty(data.getSoc());
            String highestVoltage = CommonUtil.stringToEmpty(data.getHighestBatteryVoltage());
            String highestVoltageBoxNO = CommonUtil.stringToEmpty(data.getHighestVoltageBoxNO());
            String highestVoltageInboxLocation = CommonUtil.stringToEmpty(data.getHighestVoltageInboxLocation());
            String lowestVoltage = CommonUtil.stringToEmpty(data.getLowestBatteryVoltage());
            String lowestVoltageBoxNO = CommonUtil.stringToEmpty(data.getLowestVoltageBoxNO());
            String lowestVoltageInboxLocation = CommonUtil.stringToEmpty(data.getLowestVoltageInboxLocation());
            String highestTemperture = CommonUtil.stringToEmpty(data.getHighestTemperature());
            String hightestTemperatureBoxNO = CommonUtil.stringToEmpty(data.getHighestTemperatureBoxNO());
            String hightestTemperatureInboxLocation = CommonUtil.stringToEmpty(data.getHightestTemperatureInboxLocation());
            String lowestTemperture = CommonUtil.stringToEmpty(data.getLowestTemperature());
            String lowestTemperatureBoxNO = CommonUtil.stringToEmpty(data.getLowestTemperatureBoxNO());
            String lowestTemperatureInboxLocation = CommonUtil.stringToEmpty(data.getLowestTemperatureInboxLocation());
            String totalElectricCurrent = CommonUtil.stringToEmpty(data.getTotalElectricCurrent());
            String bteryTept = CommonUtil.stringToEmpty(data.getBteryTept());
            String batteryBoxCount = CommonUtil.stringToEmpty(data.getBatteryBoxCount());
            String batteryManagerSysContrlUnitCount = CommonUtil.stringToEmpty(data.getBatteryManagerSysContrlUnitCount());

            // Ten entries in the same order as titles; adding a label means adding its value here
            // at the same index.
            values = new String[]{totalVoltage + "V",
                    soc + "%",
                    highestVoltage + "V /" + highestVoltageBoxNO + "箱 " + highestVoltageInboxLocation + "号",
                    lowestVoltage + "V /" + lowestVoltageBoxNO + "箱 " + lowestVoltageInboxLocation + "号",
                    highestTemperture + "℃ /" + hightestTemperatureBoxNO + "箱 " + hightestTemperatureInboxLocation + "号",
                    lowestTemperture + "℃ /" + lowestTemperatureBoxNO + "箱 " + lowestTemperatureInboxLocation + "号",
                    totalElectricCurrent + "A",
                    bteryTept + "℃",
                    batteryBoxCount,
                    batteryManagerSysContrlUnitCount,
            };
        } else {
            // Sized from titles, so this branch always matches the label count.
            values = new String[titles.size()];
            String initValue = CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.init_value);
            for (int i = 0; i < titles.size(); i++) {
                values[i] = initValue;
            }
        }
        // The list is cleared and refilled rather than replaced, because the adapter was built
        // over this same list object.
        listData.clear();
        for (int i = 0; i < titles.size(); i++) {
            Map<String, Object> map = new HashMap<>();
            map.put(KEY, titles.get(i));
            map.put(VALUE, values[i]);
            listData.add(map);
        }
    }

    /**
     * A Battery refreshes the grid. A String is a status message, and only the end-of-monitoring
     * text resets the grid to blank readings; other strings and other types are ignored.
     */
    @Override
    public void invalidate(Object object) {
        if (object instanceof Battery) {
            invalidateData((Battery) object);
            adapter.notifyDataSetChanged();
        } else if (object instanceof String) {
            String msg = (String) object;
            if ("监控结束".equals(msg)) {
                invalidateData(new Battery());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is shut down before the activity's own teardown runs.
        monitorParamDialog.onDestory();
        super.onDestroy();
    }

    @Override
    public Context getDialogContext() {
        return BatteryActivity.this;
    }

    @Override
    public String getMsgForMonitor(String timeSpan, String interval) {
        if (selectedVehicle != null) {
            String msg = getMsg(CanId.CMD_BATTERY.getFlag(), selectedVehicle.getId(), timeSpan, interval, selectedVehicle.getEqmtCd());
            return msg;
        }
        return "";
    }

    @Override
    public String cancelMsgForMonitor(String timeSpan, String interval) {
        if (selectedVehicle != null) {
            String msg = getStopMsg(CanId.CMD_BATTERY.getFlag(), selectedVehicle.getId(), timeSpan, interval, selectedVehicle.getEqmtCd());
            return msg;
        }
        return "";
    }

    /**
     * Shared tail of every selection: blank the grid, refresh the button labels, then restart
     * unless the vehicle has no device code. Callers must stop the monitor before calling this.
     */
    private void onParamSelect() {
        invalidateData(new Battery());
        adapter.notifyDataSetChanged();
        updateParamsTitle();
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    private void updateParamsTitle() {
        if (selectedVehicle != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
        } else {
            dbParam.setText("-");
        }
        // The names come from the selected MonitorTimeEntity objects, after fixed duration and
        // interval captions.
        dbLastTime.setText("持续时长:" + lastTime.getName());
        dbIntervalTime.setText("间隔时间:" + intervalTime.getName());
    }

    @OnClick({R.id.db_param, R.id.db_last_time, R.id.db_interval_time})
    public void onViewClicked(View view) {
        // Each pop is passed the current choice when it opens.
        switch (view.getId()) {
            case R.id.db_param:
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


    //监听组织选择状态
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful search that returns data replaces the vehicle. A cancelled search
        // leaves the current session running.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            monitorParamDialog.stopMonitor();
            // The search screen returns the vehicle as a serializable OrganizationEntity under the
            // "organ" extra.
            selectedVehicle = (OrganizationEntity) data.getSerializableExtra("organ");
            onParamSelect();
        }
    }
}
