/*
 * Shows live motor-controller readings for one selected vehicle, refreshing a grid and five text
 * fields from each ElectricMachine sample it receives through invalidate. Three dropdown buttons
 * open popups that choose the vehicle, the duration and the interval. Every change stops the
 * MonitorDialog, updates the selection, refreshes the button titles and starts monitoring again in
 * onParamSelect. The dialog is built with this activity as its MonitorInterface, and
 * getMsgForMonitor and cancelMsgForMonitor build start and stop messages from the CanId flag, the
 * vehicle id and its equipment code.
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
import com.braratra.captain.ui.car.entity.ElectricMachine;
import com.braratra.captain.ui.car.utils.ElectricMachineGrid;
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

/**
 * 电机控制器
 */
public class ElectricMachineActivity extends BaseActivity implements MonitorInterface {

    public static final String TAG = "ElectricMachineActivity";
    /**
     * ElectricMachineActivity_ViewBinding fills these four fields from the same ids and sets them
     * back to null on unbind; viewSelectLine is the anchor all three popups open beneath.
     */
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.db_last_time)
    DropdownButton dbLastTime;
    @BindView(R.id.db_interval_time)
    DropdownButton dbIntervalTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;
    /**
     * Built once in initPop; each popup is tied to one dropdown button, and its select listener is
     * the only place its selection field changes, apart from the vehicle search result in
     * onActivityResult.
     */
    private OrganSingleSelectPop carPop;
    private TimeSelectPop lastTimePop;
    private TimeSelectPop intervalTimePop;
    private Navigation navigation;
    private TextView torque;// 电机输出扭矩
    private TextView heartSignal;// 心跳信号
    private TextView errorCode;// 电机控制器故障码
    private TextView dmcNo;// DMC版本号
    private TextView errorLevel;// 电机控制器故障等级
    private ElectricMachineGrid electricMachineGrid;
    /**
     * Current selection, read by updateParamsTitle and by the start and stop message builders;
     * lastTime and intervalTime must be set before updateParamsTitle runs, because it reads their
     * names directly.
     */
    private OrganizationEntity selectedVehicle;
    private MonitorTimeEntity lastTime;
    private MonitorTimeEntity intervalTime;
    /**
     * Receives this activity at construction; stop, start, time span and interval are all pushed
     * through it.
     */
    private MonitorDialog<ElectricMachine> monitorParamDialog;

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_electricmachine;
    }

    @Override
    protected void initView() {
        navigation = findViewById(com.braratra.captain.R.id.monitor_eleMachine_nav);
        torque = findViewById(com.braratra.captain.R.id.torque_value);
        heartSignal = findViewById(com.braratra.captain.R.id.heart_signal_value);
        errorCode = findViewById(com.braratra.captain.R.id.error_code_value);
        dmcNo = findViewById(com.braratra.captain.R.id.dmc_no_value);
        errorLevel = findViewById(com.braratra.captain.R.id.error_level_value);
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.eleMachine_monitor));
        navigation.setListener(this);
        // The grid and the dialog are created here, and initData and invalidate both use them, so
        // initView has to run first.
        electricMachineGrid=new ElectricMachineGrid(this);
        monitorParamDialog = new MonitorDialog<>(this, ElectricMachine.class,CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.eleMachine_monitor));
        initPop();
    }

    @Override
    protected void initData() {
        // The first entry of each CloudTime list serves as the default, so both lists must be
        // non-empty or get(0) throws.
        lastTime = CloudTime.getInstance().getLastTimes().get(0);
        intervalTime = CloudTime.getInstance().getIntervalTimes().get(0);
        selectedVehicle= CacheManage.getInstance().getCar();
        // Titles are set before the check, so the buttons show the cached vehicle even when
        // monitoring does not start.
        updateParamsTitle();
        // A vehicle with an empty or null equipment code gets a toast instead of a monitoring run;
        // TextUtils.isEmpty treats null as empty.
        if (selectedVehicle!=null&&TextUtils.isEmpty(selectedVehicle.getEqmtCd())){
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        }else {
            monitorParamDialog.startMonitor();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is torn down before the activity's own teardown runs.
        monitorParamDialog.onDestory();
        super.onDestroy();
    }

    @Override
    public void invalidate(Object data) {
        // An ElectricMachine sample refreshes every display, and the end-of-monitoring marker
        // string resets them; any other object is ignored.
        if (data instanceof ElectricMachine) {
            ElectricMachine executeParam = (ElectricMachine) data;

            double rotateSpeed = CommonUtil.stringToDouble(executeParam.getSpeedOfAMotorVehicle());// 车辆当前速度
            double rpm = CommonUtil.stringToDouble(executeParam.getElectricMachineryRotateSpeed());// 电机转速

            double busVoltage = CommonUtil.stringToDouble(executeParam.getElectricMachineryControllerBusBarVoltage());//电机控制器母线电压
            double busCurrent = CommonUtil.stringToDouble(executeParam.getElectricMachineryControllerBusBarElectricCurrent());//电机控制器母线电流
            double dmcTemperature = CommonUtil.stringToDouble(executeParam.getElectricMachineryControllerTemperature());//DMC温度
            double mgTemperature = CommonUtil.stringToDouble(executeParam.getElectricMachineryTemperature());//MG温度

            String electricMachineControllerStatus = executeParam.getElectricMachineryControllerStatus();
            int currentGears = CommonUtil.stringToInt(executeParam.getGears());

            // Motor speed is passed divided by 100, e.g. 3000 rpm reaches the grid as 30.0; the
            // raw status string and gear are passed unchanged.
            electricMachineGrid.invalidate(rotateSpeed,rpm/100,busVoltage,busCurrent,dmcTemperature,
                    mgTemperature,electricMachineControllerStatus,currentGears);
            torque.setText(executeParam.getElectricMachineryTorque());
            heartSignal.setText(executeParam.getHeartBeatSignal());
            errorCode.setText(executeParam.getElectricMachineryControllerErrorCode());
            String dmcVersionNo = executeParam.getDMCVersionNO();
            // A missing version shows the same init_value placeholder used by monitorFinish.
            if (dmcVersionNo==null){
                dmcNo.setText(com.braratra.captain.R.string.init_value);
            }else {
                dmcNo.setText(dmcVersionNo);
            }
            // The level comes from the status string: the prefix "011" marks a fault, and the
            // characters at index 3 and 4 pick the level. For example, "01110" gives "10" and
            // ERROR_LEVEL_THIRD. A fault prefix with fewer than five characters, or any other
            // prefix, gives ERROR_LEVEL_NONE; a null string or one shorter than three characters
            // gives ERROR_LEVEL_NODATA.
            String level = "";
            // 电机控制器故障等级(Bit1-0)
            if (electricMachineControllerStatus != null && electricMachineControllerStatus.length()>=3) {
                boolean isError = electricMachineControllerStatus.substring(0,3).equals("011");// 电机控制器故障(Bit2)
                if (isError && electricMachineControllerStatus.length()>=5) {
                    String substring = electricMachineControllerStatus.substring(3,5);
                    if (substring.equals("00")) {
                        level = ElectricMachine.ERROR_LEVEL_FIRST;
                    } else if (substring.equals("01")) {
                        level = ElectricMachine.ERROR_LEVEL_SECOND;

                    } else if (substring.equals("10")) {
                        level = ElectricMachine.ERROR_LEVEL_THIRD;
                    } else {
                        // Reached by "11" and by any other pair of characters.
                        level = ElectricMachine.ERROR_LEVEL_FORTH;
                    }
                } else {
                    level = ElectricMachine.ERROR_LEVEL_NONE;
                }
            } else {
                level = ElectricMachine.ERROR_LEVEL_NODATA;
            }
            errorLevel.setText(level);
        } else if ("监控结束".equals(data)) {
            monitorFinish();
        }
    }

    private void monitorFinish() {
        // Clears the grid with zero readings, a null status and a gear value of -2, and resets
        // every text field to the init_value placeholder.
        electricMachineGrid.invalidate(0,0,0,0,0,0,null,-2);
        torque.setText(com.braratra.captain.R.string.init_value);
        heartSignal.setText(com.braratra.captain.R.string.init_value);
        errorCode.setText(com.braratra.captain.R.string.init_value);
        dmcNo.setText(com.braratra.captain.R.string.init_value);
        errorLevel.setText(com.braratra.captain.R.string.init_value);
    }

    @Override
    public String getMsgForMonitor(String interval, String timeSpan) {
        return getMsg(CanId.CMD_ELECTRICMACHINE.getFlag(), selectedVehicle.getId(), interval, timeSpan, selectedVehicle.getEqmtCd());
    }

    @Override
    public String cancelMsgForMonitor(String interval, String timeSpan) {
        // Without a vehicle the stop message is an empty string.
        if (selectedVehicle != null) {
            return getStopMsg(CanId.CMD_ELECTRICMACHINE.getFlag(), selectedVehicle.getId(), interval, timeSpan, selectedVehicle.getEqmtCd());
        } else {
            return "";
        }
    }

    private void initPop() {
        // The vehicle popup is tied to dbParam; its search button opens OrganSearchActivity, whose
        // pick comes back through onActivityResult.
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom).asCustom(new OrganSingleSelectPop(this, dbParam, true));
        carPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object data) {
                // A null selection is ignored and the current run keeps going.
                if (data != null) {
                    // Monitoring stops while the old vehicle is still selected; only then is the
                    // new one stored and monitoring restarted.
                    monitorParamDialog.stopMonitor();
                    selectedVehicle = (OrganizationEntity) data;
                    onParamSelect();
                }
            }
        });
        // Request code SEARCH_REQUESTCODE must match the check in onActivityResult.
        carPop.setSearchClickListener(v -> startActivityForResult(new Intent(ElectricMachineActivity.this, OrganSearchActivity.class).putExtra("type", "CAR").putExtra("otherType", "ELECTRIC"), Constant.SEARCH_REQUESTCODE));

        lastTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom).asCustom(new TimeSelectPop(this, dbLastTime, CloudTime.getInstance().getLastTimes()));
        lastTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object data) {
                if (data instanceof MonitorTimeEntity) {
                    monitorParamDialog.stopMonitor();
                    lastTime = (MonitorTimeEntity) data;
                    // The new value reaches the dialog before onParamSelect restarts monitoring,
                    // so the new run uses it; the entry's name is used for the title.
                    monitorParamDialog.setTimeSpan(lastTime.getValue());
                    onParamSelect();
                }
            }
        });

        intervalTimePop = (TimeSelectPop) new XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom).asCustom(new TimeSelectPop(this, dbIntervalTime, CloudTime.getInstance().getIntervalTimes()));
        intervalTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object data) {
                if (data instanceof MonitorTimeEntity) {
                    monitorParamDialog.stopMonitor();
                    intervalTime = (MonitorTimeEntity) data;
                    // Same order as the duration popup: stop, store, push the value into the
                    // dialog, restart.
                    monitorParamDialog.setInterval(intervalTime.getValue());
                    onParamSelect();
                }
            }
        });
    }

    @OnClick({R.id.db_param, R.id.db_last_time, R.id.db_interval_time})
    public void onViewClicked(View view) {
        // Each popup opens with the current choice passed in as its preselection; clicks arrive
        // through the debouncing listeners set by the view binding.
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

    /**
     * Every caller stops monitoring first, so this only refreshes the titles and starts again,
     * unless the vehicle has no equipment code.
     */
    private void onParamSelect() {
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
            // Without a vehicle the button shows "-".
            dbParam.setText("-");
        }
        // Both buttons show a fixed label followed by the chosen entry's name.
        dbLastTime.setText("持续时长:" + lastTime.getName());
        dbIntervalTime.setText("间隔时间:" + intervalTime.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen reports a pick with result code SEARCH_RESULTCODE and the entity in the "organ"
        // extra. Anything else is ignored.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            monitorParamDialog.stopMonitor();
            // The "organ" extra is cast to OrganizationEntity, and the same stop, replace and
            // restart order as the popups follows.
            selectedVehicle= (OrganizationEntity) data.getSerializableExtra("organ");
            onParamSelect();
        }
    }

    @Override
    public Context getDialogContext() {
        // The activity itself serves as the context for the monitoring dialog.
        return this;
    }
}
