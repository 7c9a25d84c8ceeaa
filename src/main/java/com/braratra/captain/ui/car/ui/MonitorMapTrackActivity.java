/*
 * Shows a selected vehicle's live track on an AMap map, using points that arrive over a WebSocket.
 * On start it reads the cached vehicle and moves the camera and car marker to the last known
 * position returned by an HTTP call. One second later it opens the socket, with the vehicle,
 * duration and interval encoded in the URL query. Each valid point moves nowDashBoard into
 * beforeDashBoard and draws one segment between them, while the first point only gets a start
 * marker. A null or two-character body ends the trace with an end marker, and a failing head
 * closes the socket. Every change of vehicle, duration or interval through the popups or the
 * search screen calls stopTraceClient before the field is overwritten, then restarts through
 * onParamSelect.
 */
package com.braratra.captain.ui.car.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.enumerate.CanId;
import com.braratra.captain.ui.car.entity.CommCarCurrentLoInfoEntity;
import com.braratra.captain.ui.car.entity.DashBoard;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.Head;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectSokcetResponse;
import com.braratra.captain.utils.network.json.ResponseParser;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.utils.network.socket.SocketMonitorClient;
import com.braratra.captain.utils.network.socket.sResponse;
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

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆监控-轨迹监控
 */
public class MonitorMapTrackActivity extends BaseActivity {
    public static final String TAG = "MonitorMapTrackActivity";
    private Navigation navigation;
    private MapView mapView;
    private AMap aMap;
    @BindView(R.id.db_param)
    DropdownButton dbParam;
    private OrganSingleSelectPop carPop;//车辆选择
    @BindView(R.id.db_last_time)
    DropdownButton dbLastTime;
    @BindView(R.id.db_interval_time)
    DropdownButton dbIntervalTime;
    @BindView(R.id.view_select_line)
    View viewSelectLine;
    private TimeSelectPop lastTimePop;
    private TimeSelectPop intervalTimePop;
    private MonitorTimeEntity lastTime, intervalTime;//持续时间、间隔时间
    private OrganizationEntity selectedVehicle;//选中的车辆

    /**
     * True from the socket's onOpen until a stop. stopTraceClient sends the stop command only
     * while it is set, and segments are drawn only while it is set.
     */
    boolean isTraceConnect = false;//轨迹监视
    /**
     * Moving car icon. setBusMarker replaces it after each aMap.clear, and it is removed when a
     * trace ends.
     */
    private Marker marker;
    /**
     * Socket of the current trace, created by initMonitor. stopTraceClient sends the stop command
     * through it.
     */
    private SocketMonitorClient clientTrace;
    private Bundle savedInstanceState;
    private Boolean firstFlag = true;//获取到的第一个点，标注起始点，之后的点都加入线段集合
    /**
     * The two latest valid points. A segment runs from beforeDashBoard to nowDashBoard, and
     * sendTraceTime resets both to null.
     */
    private DashBoard beforeDashBoard = null, nowDashBoard = null;
    /**
     * Scratch list holding only the two ends of the segment being drawn. It is cleared on every
     * valid point, so it never holds the whole path.
     */
    private ArrayList<LatLng> latlngList_path = new ArrayList<>();//轨迹集合
    private LatLng lastPoint;//上一次的位置
    /**
     * Created on the main thread, so the delayed socket start also runs there. onDestroy drops its
     * pending callbacks.
     */
    private final Handler traceHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.fragment_monitor_map_track;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so the field is already set whenever initView passes it to
        // mapView.onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        navigation = findViewById(com.braratra.captain.R.id.monitor_map_track_nav);
        mapView = findViewById(com.braratra.captain.R.id.monitor_map_track_map);
        // The vehicle may be null, and in that case no lookup or trace starts until one is picked.
        selectedVehicle = CacheManage.getInstance().getCar();
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setTitle(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.vehicle_track));
        navigation.setListener(this);
        initPop();
        // mapView.onCreate has to run before getMap and before any marker is added.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.clear();
        // The car marker is added right after the clear, so it survives it.
        setBusMarker();
        if(selectedVehicle != null){
            // A vehicle with an empty getEqmtCd value cannot be traced, so only a toast is shown
            // and initView returns early.
            if(TextUtils.isEmpty(selectedVehicle.getEqmtCd())){
                ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.not_bind_device));
                return;
            }
            getLastPoint();
            // The trace start reads lastTime and intervalTime when its delayed runnable fires, so
            // initData must have set them by then.
            sendTraceTime();
        }
    }

    @Override
    protected void initData() {
        // The defaults are the first entries of the CloudTime lists, and an empty list would throw
        // here. This must run before updateParamsTitle, which reads both fields.
        lastTime = CloudTime.getInstance().getLastTimes().get(0);
        intervalTime = CloudTime.getInstance().getIntervalTimes().get(0);
        updateParamsTitle();
    }

    private void initPop() {
        // Each popup is anchored below viewSelectLine and is tied to the DropdownButton passed to
        // it.
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam, true));
        carPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object o) {
                // A null selection is ignored and leaves the running trace as it is.
                if (o != null) {
                    stopTraceClient();
                    selectedVehicle = (OrganizationEntity) o;
                    onParamSelect();
                }
            }
        });
        // Request code SEARCH_REQUESTCODE is matched in onActivityResult together with result code SEARCH_RESULTCODE.
        carPop.setSearchClickListener(view -> startActivityForResult(new Intent(MonitorMapTrackActivity.this, OrganSearchActivity.class)
                .putExtra("type", "CAR").putExtra("otherType", "MONITOR"), Constant.SEARCH_REQUESTCODE));

        lastTimePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbLastTime, CloudTime.getInstance().getLastTimes()));
        lastTimePop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object o) {
                // The instanceof check rejects null and any other type, so only a real time entry
                // restarts the trace.
                if (o instanceof MonitorTimeEntity) {
                    stopTraceClient();
                    lastTime = (MonitorTimeEntity) o;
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
                    stopTraceClient();
                    intervalTime = (MonitorTimeEntity) o;
                    onParamSelect();
                }
            }
        });
    }

    /**
     * 地图marker点
     */
    private void setBusMarker() {
        // Adds a new car marker and keeps it in marker. Earlier markers are not removed here; only
        // aMap.clear removes them.
        marker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(this.getResources(), com.braratra.captain.R.mipmap.icon_car))));
    }

    /**
     * 获取上一次车辆所在的点
     */
    private void getLastPoint() {
        if(selectedVehicle != null){
            clearParamsMap();
            httpParamsMap.put("carId", selectedVehicle.getId());
            RequestMethod.getInstance().getLastTrailInfo(this, httpParamsMap, new RxObserver<ListResponse<CommCarCurrentLoInfoEntity>>() {
                @Override
                protected void onSuccess(ListResponse<CommCarCurrentLoInfoEntity> response) {
                    // Only the first returned entry is used. A null or empty list leaves the
                    // camera and marker where they are.
                    if (response.getData() != null && response.getData().size() > 0) {
                        lastPoint = new LatLng(response.getData().get(0).getLoLtt().doubleValue(), response.getData().get(0).getLoLgt().doubleValue());
                        // The camera centres on the last point at zoom level 18.
                        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(lastPoint, 18, 0, 30));
                        aMap.moveCamera(mCameraUpdate);
                        marker.setPosition(lastPoint);
                    }
                }

                @Override
                protected void onFinished() {
                }
            });
        }
    }

    /**
     * 轨迹监视时延
     */
    private void sendTraceTime() {
        // These resets make the next socket point count as the first one, so it gets a start
        // marker and no segment.
        firstFlag = true;
        // A new car marker is needed because stopTraceClient or onParamSelect may have cleared the
        // map.
        setBusMarker();
        nowDashBoard = null;
        beforeDashBoard = null;
        showProgressDialog();
        // The socket opens one second later. If the activity is destroyed first, onDestroy removes
        // this callback.
        traceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMonitor();
            }
        }, 1000);
    }

    /**
     * 初始化socket
     */
    public void initMonitor() {
        // The getMsg result becomes the URL query after "?". It is built from the command flag,
        // the vehicle id, the duration and interval values and getEqmtCd, so selectedVehicle,
        // lastTime and intervalTime must all be non-null.
        String msg = getMsg(CanId.CMD_DASHBOARD.getFlag(), selectedVehicle.getId(), lastTime.getValue(), intervalTime.getValue(), selectedVehicle.getEqmtCd());
        clientTrace = SocketMonitorClient.initMonitor(ServerManage.getWs() + "?" + msg, new sResponse() {
            @Override
            public void onOpen(ServerHandshake shake) {
                super.onOpen(shake);
                isTraceConnect = true;
            }

            @Override
            public void onMessage(String socketContent) {
                // Every message hides the loading dialog, even one that fails to parse.
                dismissProgressDialog();
                ObjectSokcetResponse<DashBoard> response = ResponseParser.toObjectSocketResponse(socketContent, DashBoard.class);
                if (response != null) {
                    String state = null;
                    try {
                        // The body is read again as raw text, and below only its length is used.
                        JSONObject jsonObject = new JSONObject(socketContent);
                        state = jsonObject.optString("body");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Head head = response.getHead();
                    // State code 0 is the success case. Any other code, or a missing head, closes
                    // the socket.
                    if (head != null && head.getState_code() == 0) {
                        DashBoard item = response.getBody();
                        if (item != null) {
                            double lon = CommonUtil.stringToDouble(item.getLoLgt());
                            double lat = CommonUtil.stringToDouble(item.getLoLtt());
                            // A point with either coordinate equal to 0 is skipped. It draws
                            // nothing and does not shift the stored points, although the
                            // body-length check below still runs.
                            if (lon != 0 && lat != 0) {
                                // Example: points A, B and C arrive. A sets nowDashBoard to A and
                                // adds a start marker. B sets before to A and now to B and draws
                                // A–B. C sets before to B and now to C and draws B–C.
                                if (!firstFlag) {
                                    beforeDashBoard = nowDashBoard;
                                    nowDashBoard = item;
                                } else {
                                    dismissProgressDialog();
                                    firstFlag = false;
                                    nowDashBoard = item;
                                    aMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(lat, lon))
                                            .title(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.start_point))
                                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                                    .decodeResource(getResources(), com.braratra.captain.R.mipmap.nav_route_result_start_point))));
                                }
                                latlngList_path.clear();//清空之前的轨迹点
                                // A segment needs both a previous point and a live connection.
                                // Messages that arrive after a stop only update the stored points.
                                if (beforeDashBoard != null && isTraceConnect) {
                                    double beforeLatitude = CommonUtil.stringToDouble(beforeDashBoard.getLoLtt());//beforeDashBoard的纬度
                                    double beforeLongitude = CommonUtil.stringToDouble(beforeDashBoard.getLoLgt());//beforeDashBoard的经度
                                    double nowLatitude = CommonUtil.stringToDouble(nowDashBoard.getLoLtt());//nowDashBoard的纬度
                                    double nowLongitude = CommonUtil.stringToDouble(nowDashBoard.getLoLgt());//nowDashBoard的经度

                                    latlngList_path.add(new LatLng(beforeLatitude, beforeLongitude));
                                    latlngList_path.add(new LatLng(nowLatitude, nowLongitude));
                                    // Each message adds its own two-point polyline, in blue
                                    // (9,129,240) and 6 pixels wide, and earlier segments stay on
                                    // the map.
                                    PolylineOptions polyline = new PolylineOptions().addAll(latlngList_path).color(Color.rgb(9, 129, 240)).width(6);
                                    aMap.addPolyline(polyline);//添加直线
                                    CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(nowLatitude, nowLongitude), 18, 0, 30));
                                    aMap.moveCamera(mCameraUpdate);//地图移动到车辆当前位置显示
                                    marker.setPosition(new LatLng(nowLatitude, nowLongitude));//更新车辆Marker在地图上的位置
                                }
                            }
                            // A raw body of exactly two characters ends the trace. With a stored
                            // point it draws the end marker and stops; without one it only reports
                            // the vehicle as disconnected.
                            if (state != null && state.length() == 2) {
                                if (nowDashBoard != null) {
                                    double lastLatitude = CommonUtil.stringToDouble(nowDashBoard.getLoLtt());//nowDashBoard的纬度
                                    double lastLongitude = CommonUtil.stringToDouble(nowDashBoard.getLoLgt());//nowDashBoard的经度
                                    aMap.addMarker(new MarkerOptions()
                                            .position(new LatLng(lastLatitude, lastLongitude))
                                            .title(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.end_point))
                                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                                    .decodeResource(getResources(), com.braratra.captain.R.mipmap.nav_route_result_end_point))));//绘制轨迹的结束点
                                    // The car marker is removed, so only the end marker remains at
                                    // the last position.
                                    marker.remove();

                                    // The flag is cleared before stopTraceClient, which makes that
                                    // call do nothing. No stop command is sent and the map keeps
                                    // its end marker, while disConnect still closes the socket.
                                    isTraceConnect = false;
                                    stopTraceClient();
                                    SocketMonitorClient.disConnect();
                                    ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.track_finish));
                                } else {
                                    ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.vehicle_disconnection));
                                }
                            }
                        } else {
                            // A success head with no body ends the trace in the same way as a
                            // two-character body.
                            if (nowDashBoard != null) {
                                double lastLatitude = CommonUtil.stringToDouble(nowDashBoard.getLoLtt());//nowDashBoard的纬度
                                double lastLongitude = CommonUtil.stringToDouble(nowDashBoard.getLoLgt());//nowDashBoard的经度
                                aMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(lastLatitude, lastLongitude))
                                        .title(CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.end_point))
                                        .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                                .decodeResource(getResources(), com.braratra.captain.R.mipmap.nav_route_result_end_point))));//绘制轨迹的结束点
                                marker.remove();

                                isTraceConnect = false;
                                stopTraceClient();
                                SocketMonitorClient.disConnect();
                                ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.track_finish));
                            } else {
                                ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.vehicle_disconnection));
                            }
                        }
                    } else {
                        // The flag is cleared first here too, so stopTraceClient does nothing and
                        // the drawn track stays. Only the socket is closed.
                        isTraceConnect = false;
                        stopTraceClient();
                        dismissProgressDialog();
                        SocketMonitorClient.disConnect();

                        // The server's state_desc is shown only when it is present and not empty.
                        String result = head != null ? head.getState_desc() : null;
                        if (result != null && !CommonUtil.checkStringEmpty(result)) {
                            ToastTools.showCustom(mContext, result);
                        }
                    }
                } else {
                    Log.d(TAG, "格式化报文失败！");
                }
            }

            @Override
            public void onError(Exception ex) {
                // A socket error only hides the dialog and shows a toast. The flag and the socket
                // are left as they are.
                dismissProgressDialog();
                ToastTools.showCustom(mContext,CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.location_failed));
            }

            @Override
            public void onTimeOut(String socketContent) {
                super.onTimeOut(socketContent);
                ((BaseActivity) mContext).dismissProgressDialog();
                // The flag is set to true so stopTraceClient passes its guard, sends the stop
                // command and clears the map before the socket is closed.
                isTraceConnect = true;
                stopTraceClient();
                SocketMonitorClient.disConnect();

                ToastTools.showCustom(mContext, getString(com.braratra.captain.R.string.car_monitor_time_out));
            }
        });
    }

    private void stopTraceClient() {
        // This acts only when a trace is live, a vehicle is selected and a socket exists.
        // Otherwise it does nothing, not even a map clear.
        if (isTraceConnect) {
            if (selectedVehicle != null) {
                if (clientTrace != null) {
                    // The stop command uses 0 for both duration and interval and names the current
                    // selectedVehicle. Callers must therefore call this before replacing the
                    // vehicle.
                    String msg = getStopMsg(CanId.CMD_DASHBOARD.getFlag(), selectedVehicle.getId(), String.valueOf(0), String.valueOf(0), selectedVehicle.getEqmtCd());
                    try {
                        // A failed send is only printed, and the flag is still cleared and the map
                        // wiped.
                        clientTrace.send(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isTraceConnect = false;
                    // The clear also removes the car marker, which sendTraceTime adds again.
                    aMap.clear();
                }
            }
        }
    }

    //重新设定后，开启车辆轨迹
    private void onParamSelect() {
        // The map is cleared whenever no trace is live, so lines and markers left by an ended
        // trace go before the new one starts.
        if (!isTraceConnect) {
            aMap.clear();
        }
        updateParamsTitle();
        // selectedVehicle is assumed to be non-null here.
        if(TextUtils.isEmpty(selectedVehicle.getEqmtCd())){
            ToastTools.showCustom(mContext,getString(com.braratra.captain.R.string.not_bind_device));
        }else {
            sendTraceTime();
        }
    }

    //更新参数名称
    private void updateParamsTitle() {
        // When no vehicle is chosen, "-" is shown.
        if (selectedVehicle != null) {
            dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
        } else {
            dbParam.setText("-");
        }
        // Each label is a fixed prefix plus the entry name, so lastTime and intervalTime must
        // already be set.
        dbLastTime.setText("持续时长:" + lastTime.getName());
        dbIntervalTime.setText("间隔时间:" + intervalTime.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle callback is passed on to mapView, because the map view depends on these
        // calls.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The stop command is sent while the socket still exists, and only then is the socket
        // closed and the map destroyed.
        stopTraceClient();
        // Passing null removes every pending callback, including a queued initMonitor.
        traceHandler.removeCallbacksAndMessages(null);
        SocketMonitorClient.disConnect();
        mapView.onDestroy();
        super.onDestroy();
    }

    @OnClick({R.id.db_param,
            R.id.db_last_time,
            R.id.db_interval_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.db_param:
                // Each popup opens with the current value so it can show what is selected.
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

    //搜索界面的回调，返回选择的车辆
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SEARCH_RESULTCODE is the result code expected from OrganSearchActivity, which returns the picked
        // vehicle in the "organ" extra. The old trace is stopped first, because the stop command
        // uses the old vehicle.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            stopTraceClient();
            selectedVehicle = (OrganizationEntity) data.getSerializableExtra("organ");
            onParamSelect();
        }
    }
}
