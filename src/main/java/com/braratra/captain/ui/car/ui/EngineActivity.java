/*
 * Shows one vehicle's engine identity (factory, model, type) and three grids of engine readings
 * that a MonitorDialog keeps updating. initView finds the views and builds three popups. initData
 * picks default times and the cached car, then starts monitoring. Choosing a vehicle, a duration
 * or an interval (by popup or by the search screen) follows one sequence: stop the dialog, change
 * the field, reset the grids and restart. The dialog calls back through MonitorInterface:
 * getMsgForMonitor and cancelMsgForMonitor build messages from selectedVehicle, and invalidate
 * feeds each Engine into EngineUtil, whose getParam*List results the adapters re-read.
 */
package com.braratra.captain.ui.car.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.enumerate.CanId;
import com.braratra.captain.enumerate.ProgressBarStyle;
import com.braratra.captain.ui.car.adapter.MonitorEngineAdapter;
import com.braratra.captain.ui.car.entity.CarInfo;
import com.braratra.captain.ui.car.entity.Engine;
import com.braratra.captain.ui.car.utils.EngineUtil;
import com.braratra.captain.ui.car.utils.MonitorInterface;
import com.braratra.captain.ui.car.view.EngineInfoLayout;
import com.braratra.captain.ui.car.view.MonitorDialog;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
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
 * 发动机监控
 */
public class EngineActivity extends BaseActivity implements MonitorInterface {

    public static final String TAG = "EngineActivity";

    /**
     * These four fields are package-private, not private, because EngineActivity_ViewBinding in
     * the same package assigns them directly.
     */
    @BindView(R.id.db_interval_time)
    DropdownButton dbIntervalTime;
    @BindView(R.id.db_last_time)
    DropdownButton dbLastTime;
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    @BindView(R.id.view_select_line)
    View viewSelectLine;

    private Navigation navigation;
    private EngineInfoLayout engineFactoryLayout;
    private EngineInfoLayout engineModelLayout;
    private EngineInfoLayout engineTypeLayout;
    private GridView mainParam1GridView;
    private MonitorEngineAdapter mainParam1GridViewAdapter;
    private GridView mainParam2GridView;
    private MonitorEngineAdapter mainParam2GridViewAdapter;
    private GridView coolingSystemParamGridView;
    private MonitorEngineAdapter coolingSystemParamGridViewAdapter;

    private OrganSingleSelectPop carPop;

    private TimeSelectPop lastTimePop;
    private TimeSelectPop intervalTimePop;

    //车辆
    private OrganizationEntity selectedVehicle;
    //持续时间
    private MonitorTimeEntity lastTime;
    //间隔时间
    private MonitorTimeEntity intervalTime;

    /**
     * The dialog is created in initData, and every popup listener, invalidate and onDestroy call
     * it, so it must exist before any of them runs.
     */
    private MonitorDialog<Engine> monitorParamDialog;

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_engine;
    }

    @Override
    protected void initView() {
        navigation = (Navigation) findViewById(com.braratra.captain.R.id.monitor_engine_nav);
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.engine_monitor));
        navigation.setListener(this);

        engineFactoryLayout = (EngineInfoLayout) findViewById(com.braratra.captain.R.id.engine_monitor_engine_factory);
        engineFactoryLayout.setImage(com.braratra.captain.R.mipmap.engine_factory);
        engineFactoryLayout.setInfoName(com.braratra.captain.R.string.engine_factory);

        engineModelLayout = (EngineInfoLayout) findViewById(com.braratra.captain.R.id.engine_monitor_engine_model);
        engineModelLayout.setImage(com.braratra.captain.R.mipmap.engine_model);
        engineModelLayout.setInfoName(com.braratra.captain.R.string.engine_model);

        engineTypeLayout = (EngineInfoLayout) findViewById(com.braratra.captain.R.id.engine_monitor_engine_type);
        engineTypeLayout.setImage(com.braratra.captain.R.mipmap.engine_type);
        engineTypeLayout.setInfoName(com.braratra.captain.R.string.engine_type);

        mainParam1GridView = (GridView) findViewById(com.braratra.captain.R.id.engine_monitor_main_param1_list);
        mainParam1GridView.setFocusable(false);
        mainParam2GridView = (GridView) findViewById(com.braratra.captain.R.id.engine_monitor_main_param2_list);
        mainParam2GridView.setFocusable(false);
        coolingSystemParamGridView = (GridView) findViewById(com.braratra.captain.R.id.engine_monitor_cooling_param_list);
        coolingSystemParamGridView.setFocusable(false);

        initPop();
    }

    @Override
    protected void initData() {
        // The first entry of each CloudTime list is the default; an empty list throws here, and
        // the unchecked cast assumes MonitorTimeEntity items.
        lastTime = (MonitorTimeEntity) CloudTime.getInstance().getLastTimes().get(0);
        intervalTime = (MonitorTimeEntity) CloudTime.getInstance().getIntervalTimes().get(0);
        // This may be null; then the parameter button shows "-" and both monitor message builders
        // return "".
        selectedVehicle = CacheManage.getInstance().getCar();

        monitorParamDialog = new MonitorDialog<>(this, Engine.class,
                CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.engine_monitor));

        // This runs only after lastTime and intervalTime are set, because updateParamsTitle reads
        // their names without a null check.
        updateParamsTitle();

        //传递车辆信息过来时，不需要下载车辆信息
        CarInfo carInfo = (CarInfo) getIntent().getSerializableExtra("carInfo");
        // With no extra and no cached vehicle, queryVehicleInfo does nothing and the three info
        // layouts keep their layout defaults.
        if (carInfo == null) {
            queryVehicleInfo();
        } else {
            setEngineInfo(carInfo);
        }

        // Each adapter starts from EngineUtil's current list; invalidate, monitorFinish and
        // onParamSelect later swap lists in through setList, so these adapters must exist before
        // monitoring starts below.
        mainParam1GridViewAdapter = new MonitorEngineAdapter(mContext, EngineUtil.getParam1List());
        mainParam1GridView.setAdapter(mainParam1GridViewAdapter);

        mainParam2GridViewAdapter = new MonitorEngineAdapter(mContext, EngineUtil.getParam2List());
        mainParam2GridViewAdapter.setProgressBarStyle(ProgressBarStyle.HORIZONTAL);
        mainParam2GridView.setAdapter(mainParam2GridViewAdapter);

        coolingSystemParamGridViewAdapter = new MonitorEngineAdapter(mContext, EngineUtil.getParam3List());
        coolingSystemParamGridViewAdapter.setProgressBarStyle(ProgressBarStyle.HORIZONTAL);
        coolingSystemParamGridView.setAdapter(coolingSystemParamGridViewAdapter);

        // Monitoring is skipped only when a vehicle is selected but has no equipment code. A null
        // vehicle still starts it, with empty messages.
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    private void initPop() {
        // All three popups are anchored below viewSelectLine and open downward.
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam, true));
        carPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
                    @Override
                    public void onPopSelect(Object o) {
                        // A null selection is ignored. stopMonitor is called while selectedVehicle
                        // still holds the old vehicle, before the field is replaced.
                        if (o != null) {
                            monitorParamDialog.stopMonitor();
                            selectedVehicle = (OrganizationEntity) o;
                            queryVehicleInfo();
                            onParamSelect();
                        }
                    }
                });
        // Request code SEARCH_REQUESTCODE is matched in onActivityResult, together with result code SEARCH_RESULTCODE.
        carPop.setSearchClickListener(v -> startActivityForResult(new Intent(EngineActivity.this, OrganSearchActivity.class)
                .putExtra("type", "CAR")
                .putExtra("otherType", "ENGINE"), Constant.SEARCH_REQUESTCODE));

        lastTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbLastTime, CloudTime.getInstance().getLastTimes()));
        lastTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
                    @Override
                    public void onPopSelect(Object o) {
                        // The instanceof test also rejects null, so a dismissed popup changes
                        // nothing.
                        if (o instanceof MonitorTimeEntity) {
                            monitorParamDialog.stopMonitor();
                            lastTime = (MonitorTimeEntity) o;
                            // The dialog's time span comes from the chosen duration's value; the
                            // monitor is stopped first and restarted in onParamSelect.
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
                    public void onPopSelect(Object o) {
                        if (o instanceof MonitorTimeEntity) {
                            monitorParamDialog.stopMonitor();
                            intervalTime = (MonitorTimeEntity) o;
                            // Same pattern as the duration popup, but this feeds the polling
                            // interval.
                            monitorParamDialog.setInterval(intervalTime.getValue());
                            onParamSelect();
                        }
                    }
                });
    }

    @Override
    public void invalidate(Object o) {
        // A single Engine refreshes all three EngineUtil lists, and then each grid reloads its
        // list.
        if (o instanceof Engine) {
            Engine entity = (Engine) o;
            EngineUtil.refreshMainParam1Infos(entity);
            EngineUtil.refreshMainParam2Infos(entity);
            EngineUtil.refreshMainParam3Infos(entity);

            mainParam1GridViewAdapter.setList(EngineUtil.getParam1List());
            mainParam2GridViewAdapter.setList(EngineUtil.getParam2List());
            coolingSystemParamGridViewAdapter.setList(EngineUtil.getParam3List());

        } else if (o instanceof String && "监控结束".equals(o)) {
            monitorFinish();
        }
    }


    //查询车辆信息
    private void queryVehicleInfo() {
        // With no vehicle nothing is requested, and the info layouts keep whatever they showed.
        if (selectedVehicle != null) {
            // The info fields are set to "-" first, so the previous vehicle's data is not shown
            // while the request is in flight or if it returns no data.
            setEngineInfo(null);
            // httpParamsMap is shared with the base class, so it is cleared before carId is put to
            // keep earlier request keys out of this call.
            clearParamsMap();
            httpParamsMap.put("carId", selectedVehicle.getId());
            RequestMethod.getInstance().getCarInfo(this, httpParamsMap, new RxObserver<ObjectResponse<CarInfo>>() {
                @Override
                protected void onSuccess(ObjectResponse<CarInfo> data) {
                    // A response with null data leaves the "-" placeholders set above.
                    if (data.getData() != null) {
                        setEngineInfo(data.getData());
                    }
                }

                @Override
                protected void onFinished() {
                }
            });
        }
    }

    /**
     * 动态设置发动机信息
     */
    private void setEngineInfo(CarInfo carInfo) {
        // null means "no info": all three fields show "-". Otherwise each field goes through
        // stringToEmpty before it is shown.
        if (carInfo != null) {
            engineFactoryLayout.setInfoContent(CommonUtil.stringToEmpty(carInfo.getEngiFacty()));
            engineModelLayout.setInfoContent(CommonUtil.stringToEmpty(carInfo.getEngiModel()));
            engineTypeLayout.setInfoContent(CommonUtil.stringToEmpty(carInfo.getEngiType()));
        } else {
            engineFactoryLayout.setInfoContent("-");
            engineModelLayout.setInfoContent("-");
            engineTypeLayout.setInfoContent("-");
        }
    }

    @Override
    public String getMsgForMonitor(String startTime, String endTime) {
        // The start and stop messages take the same arguments (engine CAN flag, vehicle id, time
        // range, equipment code); the two methods differ only in getMsg versus getStopMsg.
        if (selectedVehicle != null) {
            return getMsg(CanId.CMD_ENGINE.getFlag(), selectedVehicle.getId(), startTime, endTime, selectedVehicle.getEqmtCd());
        }
        return "";
    }

    @Override
    public String cancelMsgForMonitor(String startTime, String endTime) {
        if (selectedVehicle != null) {
            return getStopMsg(CanId.CMD_ENGINE.getFlag(), selectedVehicle.getId(), startTime, endTime, selectedVehicle.getEqmtCd());
        }
        return "";
    }

    /**
     * 更新参数标题
     */
    private void updateParamsTitle() {
        if (selectedVehicle != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
        } else {
            dbParam.setText("-");
        }

        // The duration and interval labels put a fixed prefix before the selected entry's name,
        // for example the prefix plus the first CloudTime entry's name on first load.
        dbLastTime.setText("持续时长:" + lastTime.getName());
        dbIntervalTime.setText("间隔时间:" + intervalTime.getName());
    }

    /**
     * Every parameter is reset by refreshing from a fresh Engine, and the engine identity is also
     * cleared to "-". onParamSelect differs by keeping the identity fields.
     */
    private void monitorFinish() {
        setEngineInfo(null);
        EngineUtil.refreshMainParam1Infos(new Engine());
        EngineUtil.refreshMainParam2Infos(new Engine());
        EngineUtil.refreshMainParam3Infos(new Engine());

        mainParam1GridViewAdapter.setList(EngineUtil.getParam1List());
        mainParam2GridViewAdapter.setList(EngineUtil.getParam2List());
        coolingSystemParamGridViewAdapter.setList(EngineUtil.getParam3List());
    }

    /**
     * Callers stop the monitor before changing a field. This method blanks the grids, rewrites the
     * button labels and restarts under the same equipment-code rule as initData.
     */
    private void onParamSelect() {
        EngineUtil.refreshMainParam1Infos(new Engine());
        EngineUtil.refreshMainParam2Infos(new Engine());
        EngineUtil.refreshMainParam3Infos(new Engine());

        mainParam1GridViewAdapter.setList(EngineUtil.getParam1List());
        mainParam2GridViewAdapter.setList(EngineUtil.getParam2List());
        coolingSystemParamGridViewAdapter.setList(EngineUtil.getParam3List());
        updateParamsTitle();

        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle.getEqmtCd())) {
            ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
        } else {
            monitorParamDialog.startMonitor();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is shut down before the lists are blanked, so no later invalidate refills
        // them. monitorFinish then resets the EngineUtil parameter lists to empty Engine values.
        monitorParamDialog.onDestory();
        monitorFinish();
        super.onDestroy();
    }

    @OnClick({R.id.db_param, R.id.db_last_time, R.id.db_interval_time})
    public void onViewClicked(View view) {
        // Each button opens its own popup and passes the current selection.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a search result with the matching result code and non-null data is handled. It
        // follows the same stop, replace, query, restart order as the vehicle popup.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            monitorParamDialog.stopMonitor();
            // The search screen returns the chosen vehicle under the "organ" extra, which is cast
            // to OrganizationEntity.
            selectedVehicle = (OrganizationEntity) data.getSerializableExtra("organ");
            queryVehicleInfo();
            onParamSelect();
        }
    }

    @Override
    public Context getDialogContext() {
        // The activity itself is handed to the MonitorDialog as its context.
        return this;
    }
}
