/*
 * Replays one vehicle's recorded track on an AMap map. A time window is chosen first: the last 15
 * minutes, or the 15 minutes before the car went offline. sendTrajectoryTime then resets all
 * per-track state, requests the track points and drops points with a zero coordinate. It groups
 * over-speed points into runs, and drawPath draws the route and hands the polyline, car marker and
 * times to MapUtil. MapUtil drives animated playback and reports back through move, updateLocation
 * and endPlay. The seek bars, the play buttons and the list rows feed into the same move path, and
 * latlngList_path, timeList and driveTrajectoryList are filtered together so that one index refers
 * to the same point in each.
 */
package com.braratra.captain.ui.car.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.enumerate.PlayState;
import com.braratra.captain.ui.car.adapter.MonitorMapTrajListAdapter;
import com.braratra.captain.ui.car.entity.DriveTrajectory;
import com.braratra.captain.ui.car.utils.MapUtil;
import com.braratra.captain.ui.car.utils.MapUtilListener;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.TimeSelectPop;
import com.braratra.captain.view.organization.util.CloudTime;
import com.braratra.captain.view.popup.CommonPopupWindow;
import com.braratra.cloud.captain.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 轨迹回放
 */
public class MapActivity extends BaseActivity implements MapUtilListener, SeekBar.OnSeekBarChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    public final static String TAG = "MapActivity";
    /**
     * Intent extra keys read once in initView: online flag, last known position and offline time
     * string.
     */
    public final static String KEY_IS_ONLINE = "KEY_IS_ONLINE";
    public final static String KEY_LAST_POINT = "KEY_LAST_POINT";
    public final static String KEY_OFFLINE_TIME = "KEY_OFFLINE_TIME";

    @BindView(R.id.navigation)
    Navigation navigation;
    @BindView(com.braratra.captain.R.id.fl_map)
    FrameLayout flMap;//地图布局
    @BindView(com.braratra.captain.R.id.tv_subtitle)
    TextView tvSubtitle;//副标题
    @BindView(com.braratra.captain.R.id.tv_start_time)
    TextView tvStartTime;//开始时间
    @BindView(com.braratra.captain.R.id.tv_end_time)
    TextView tvEndTime;//结束时间
    /**
     * Kept from onCreate so the MapView can be given the same bundle when it is created in
     * initView.
     */
    private Bundle savedInstanceState;
    /**
     * When false and an offline time is given, the window and the picker's upper bound are tied to
     * that offline time instead of to now.
     */
    private boolean isCarOnline;
    /**
     * Optional starting camera and marker position, shown before the track request returns.
     */
    private LatLng lastPoint;
    private String offlineTime;
    private Date curStartDate;//当前选中的开始时间
    private Date curEndDate;//当前选中的结束时间
    private Date endDate;//截止时间，因为在线车辆时间选择的结束时间默认是当前，所以不需要，离线车辆需要当前当前结束时间


    private OrganizationEntity selectedVehicle;//列表页面或车列表页面选中的车辆
    private MonitorTimeEntity selectedTime;

    /**
     * Replaced by the response list on success. After filtering it holds only points with both
     * coordinates non-zero, matching latlngList_path and timeList index for index.
     */
    private List<DriveTrajectory> driveTrajectoryList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();//时间list
    private ArrayList<LatLng> latlngList_path = new ArrayList<>();//经纬度数组
    /**
     * Each inner list is one contiguous run of over-speed points, drawn in red on top of the
     * normal route.
     */
    private List<List<LatLng>> overSpeedList = new ArrayList<>();//超速的经纬度数组

    /**
     * Sent as beginTime/endTime. The format depends on the source: seconds are included from
     * initData and the picker, but the duration popup writes only to minutes.
     */
    private String beginTimeMonitor = "";
    private String endTimeMonitor = "";
    /**
     * Moving car icon. It is recreated in drawPath because aMap.clear removes the one added in
     * initMap.
     */
    private Marker marker;//对象
    @BindView(com.braratra.captain.R.id.monitor_map_amap)
    MapView mapView;//地图
    private AMap aMap;
    private MapUtil mapUtil;
    @BindView(com.braratra.captain.R.id.monitor_map_traj_operation)
    LinearLayout trajView;//轨迹回放所以的操作布局
    @BindView(com.braratra.captain.R.id.monitor_traj_pull)
    ImageButton pullImageButton;//轨迹拉出弹框右下角的操作按钮
    @BindView(com.braratra.captain.R.id.monitor_traj_play_begin)
    ImageButton playBeginImageButton;//轨迹回放开始或者暂停按钮
    @BindView(com.braratra.captain.R.id.monitor_traj_seekBar)
    SeekBar seekBar;//播放进度条
    @BindView(com.braratra.captain.R.id.monitor_map_list)
    ListView listView;//地址


    @BindView(com.braratra.captain.R.id.ll_play)
    LinearLayout llPlay;//播放布局
    @BindView(com.braratra.captain.R.id.ib_play)
    ImageButton ibPlay;
    @BindView(com.braratra.captain.R.id.tv_multiple)
    TextView tvMultiple;//速度

    @BindView(R.id.db_param)
    DropdownButton dbParam;//车
    @BindView(R.id.db_time)
    DropdownButton dbTime;//时间

    @BindView(R.id.view_select_line)
    View viewSelectLine;
    @BindView(R.id.tvCarName)
    TextView tvCarName;
    @BindView(R.id.tvCarSpeed)
    TextView tvCarSpeed;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.seek_bar)
    SeekBar seekBar2;

    private MonitorMapTrajListAdapter monitorMapTrajListAdapter;//轨迹回放列表的adapter
    private CommonPopupWindow multiplePop;
    /**
     * END means playback is at rest at index 0, STOP means paused, and PLAY means MapUtil is
     * animating. The play buttons toggle on this value.
     */
    private PlayState playState = PlayState.END;    //播放开始或停止状态
    /**
     * True while playback drives the seek bars. Set false while the user drags so that move and
     * onProgressChanged do not feed each other.
     */
    private boolean isAutoSeek = true;
    private TimeSelectPop timePop;
    private OrganSingleSelectPop carPop;
    private TimePickerView pvTime;
    /**
     * -1 means no reverse-geocode request is pending. Otherwise it is the list row waiting for an
     * address, so only one lookup runs at a time.
     */
    private int currentSearchAddressIndex = -1;
    private GeocodeSearch geocodeSearch;

    @Override
    protected int getLayoutId() {
        return com.braratra.captain.R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is already set before any setup that the
        // super call runs.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // A missing online flag counts as offline, and a missing offline time falls through to the
        // "ending now" branch in initData.
        isCarOnline = getIntent().getBooleanExtra(KEY_IS_ONLINE, false);
        lastPoint = getIntent().getParcelableExtra(KEY_LAST_POINT);
        offlineTime = getIntent().getStringExtra(KEY_OFFLINE_TIME);
        initNav();
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMap();
        selectedVehicle = CacheManage.getInstance().getCar();
        List<MonitorTimeEntity> trajTimes = CloudTime.getInstance().getTrajTimes();
        // Starts with the first configured duration, so the duration list must not be empty.
        selectedTime = trajTimes.get(0);
        monitorMapTrajListAdapter = new MonitorMapTrajListAdapter(mContext, driveTrajectoryList);
        monitorMapTrajListAdapter.setOnInternalClickListener(monitorMapTrajListAdapterClick);
        listView.setAdapter(monitorMapTrajListAdapter);

        mapUtil = new MapUtil();
        mapUtil.listener = this;
        seekBar.setOnSeekBarChangeListener(this);
        // Returning true consumes the touch, so while no track is loaded the bar cannot be dragged
        // and the tracking callbacks never fire.
        seekBar.setOnTouchListener((v, event) -> latlngList_path.size() == 0);
        seekBar2.setOnSeekBarChangeListener(this);
        seekBar2.setOnTouchListener((v, event) -> latlngList_path.size() == 0);
        initPop();
    }

    @Override
    protected void initData() {
        tvCarName.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));

        // Uses the marker created by initMap, moving it and zooming to 18 on the last known point
        // while the track loads.
        if (lastPoint != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(lastPoint, 18));
            marker.setPosition(lastPoint);
        }


        // Online: the window ends now and starts 900 seconds earlier. curStartDate is the same 15
        // minutes back, so the picker opens on matching values.
        if (isCarOnline) {
            endTimeMonitor = DateHelper.getBeforTimeFromNow(0, "yyyy-MM-dd HH:mm:ss");
            beginTimeMonitor = DateHelper.getBeforTimeFromNow(900, "yyyy-MM-dd HH:mm:ss");
            tvStartTime.setText(beginTimeMonitor);
            tvEndTime.setText(endTimeMonitor);
            endDate = DateHelper.stringToDate(endTimeMonitor, "yyyy-MM-dd HH:mm:ss");
            curEndDate = endDate;
            curStartDate = TimeUtil.getDateByOffset(endDate, Calendar.MINUTE, -15);
        } else if (!TextUtils.isEmpty(offlineTime)) {
            endTimeMonitor = offlineTime;
            beginTimeMonitor = DateHelper.givedTimeToBefer(endTimeMonitor, 900, "yyyy-MM-dd HH:mm:ss");
            tvStartTime.setText(beginTimeMonitor);
            tvEndTime.setText(endTimeMonitor);
            curStartDate = DateHelper.stringToDate(beginTimeMonitor, "yyyy-MM-dd HH:mm:ss");
            endDate = DateHelper.stringToDate(endTimeMonitor, "yyyy-MM-dd HH:mm:ss");
            curEndDate = endDate;
        } else {
            endTimeMonitor = DateHelper.getBeforTimeFromNow(0, "yyyy-MM-dd HH:mm:ss");
            beginTimeMonitor = DateHelper.getBeforTimeFromNow(900, "yyyy-MM-dd HH:mm:ss");
            tvStartTime.setText(beginTimeMonitor);
            tvEndTime.setText(endTimeMonitor);
            endDate = DateHelper.stringToDate(endTimeMonitor, "yyyy-MM-dd HH:mm:ss");
            curEndDate = endDate;
            curStartDate = TimeUtil.getDateByOffset(endDate, Calendar.MINUTE, -15);
        }


        // Loads the track for the window just chosen, using the vehicle read from CacheManage.
        sendTrajectoryTime();
    }

    private void initNav() {
        navigation.setTitle(getString(com.braratra.captain.R.string.track_review));
        navigation.setLeftImage(com.braratra.captain.R.mipmap.icon_back);
        navigation.setListener(this);
    }

    private void initMap() {
        try {
            // Reverse geocoding needs this object. If construction throws, geocodeSearch stays
            // null.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

        // Centred anchor so the car icon sits on the point rather than above it.
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(com.braratra.captain.R.mipmap.icon_car_blue)));
    }

    private void initPop() {
        carPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new OrganSingleSelectPop(this, dbParam));
        // Picking a vehicle keeps the current time window and reloads the track for the new car.
        carPop.setOnSelectListener(obj -> {
            if (obj != null) {
                selectedVehicle = (OrganizationEntity) obj;
                dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
                aMap.clear();
                sendTrajectoryTime();
            }
        });
        // The request code SEARCH_REQUESTCODE is matched in onActivityResult, which accepts only result code
        // SEARCH_RESULTCODE.
        carPop.setSearchClickListener(v -> startActivityForResult(new Intent(this, OrganSearchActivity.class)
                .putExtra("type", "CAR")
                .putExtra("otherType", "TRACK"), Constant.SEARCH_REQUESTCODE));
        timePop = (TimeSelectPop) new XPopup.Builder(mContext)
                .atView(viewSelectLine)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new TimeSelectPop(this, dbTime, CloudTime.getInstance().getTrajTimes()));
        timePop.setOnSelectListener(obj -> {
            if (obj instanceof MonitorTimeEntity) {
                selectedTime = (MonitorTimeEntity) obj;
                // The entity value is in minutes and is converted to the seconds that
                // getBeforTimeFromNow takes. For example, "30" becomes 1800, so the window starts
                // 30 minutes before now.
                beginTimeMonitor = DateHelper.getBeforTimeFromNow(Integer.parseInt(selectedTime.getValue()) * 60, "yyyy-MM-dd HH:mm");
                endTimeMonitor = DateHelper.getBeforTimeFromNow(0, "yyyy-MM-dd HH:mm");
                dbTime.setText("持续时长:" + selectedTime.getName());
                // The subtitle is refreshed only on this path, from the minute-precision strings
                // just built.
                updateSubtitle();
                aMap.clear();
                sendTrajectoryTime();
            }
        });
    }

    /**
     * Clears paths, times, over-speed runs, the list adapter and any pending address lookup before
     * each request. Otherwise points from the previous car or window would mix with the new ones.
     */
    private void sendTrajectoryTime() {
        latlngList_path.clear();
        overSpeedList.clear();
        driveTrajectoryList.clear();
        currentSearchAddressIndex = -1;
        monitorMapTrajListAdapter.setList(new ArrayList<>());
        monitorMapTrajListAdapter.clearMap();
        timeList.clear();

        // Detaches the old polyline and resets playback and both seek bars to 0 so that nothing
        // animates over stale data.
        mapUtil.polyLine = null;
        mapUtil.endPlay();
        endPlay();
        seekBar.setProgress(0);
        seekBar2.setProgress(0);

        tvCarSpeed.setText(getString(com.braratra.captain.R.string.default_data) + "km/h");
        tvTime.setText(getString(com.braratra.captain.R.string.default_data));

        showProgressDialog();
        clearParamsMap();
        // The request uses whatever strings beginTimeMonitor and endTimeMonitor hold at this
        // moment.
        httpParamsMap.put("carId", selectedVehicle.getId());
        httpParamsMap.put("beginTime", beginTimeMonitor);
        httpParamsMap.put("endTime", endTimeMonitor);
        RequestMethod.getInstance().getTrailInfo(this, httpParamsMap, new RxObserver<ListResponse<DriveTrajectory>>() {
            @Override
            protected void onSuccess(ListResponse<DriveTrajectory> trajectoryResponse) {
                // A null data field leaves the lists cleared, so the screen shows an empty track.
                // An empty list shows the "no trajectory" toast.
                if (trajectoryResponse.getData() != null) {
                    driveTrajectoryList = trajectoryResponse.getData();
                    if (driveTrajectoryList != null && driveTrajectoryList.size() > 0) {
                        // 为 true 时，下一个未超速的点会结束当前超速段（初始时也会提交一段）
                        boolean first = true;
                        List<LatLng> overSpeedPointList = new ArrayList<>();
                        List<DriveTrajectory> removeList = new ArrayList<>();
                        // Worked example over kept points [normal, over, over, normal, normal].
                        // Point 0 commits the initial empty run and clears first. Points 1 and 2
                        // collect [p1, p2]. Point 3 commits [p1, p2] and clears first again. Point
                        // 4 adds nothing. A run is added only when a later point under the limit
                        // closes it.
                        for (DriveTrajectory driveTrajectory : driveTrajectoryList) {
                            // Points with a zero latitude or longitude are skipped here and
                            // removed from driveTrajectoryList below, keeping the three lists
                            // aligned.
                            if (driveTrajectory.getLoLgt() != 0d && driveTrajectory.getLoLtt() != 0d) {
                                LatLng latLng = new LatLng(driveTrajectory.getLoLtt(), driveTrajectory.getLoLgt());
                                latlngList_path.add(latLng);
                                timeList.add(driveTrajectory.getRcrdTime());

                                //判断是否超速
                                if (!TextUtils.isEmpty(driveTrajectory.getSpeedLimit()) && driveTrajectory.getSpdOfMotVhi() > CommonUtil.stringToDouble(driveTrajectory.getSpeedLimit())) {
                                    overSpeedPointList.add(latLng);
                                    first = true;
                                } else {
                                    // Only the first non-over-speed point after a run commits it,
                                    // so consecutive normal points do not add empty runs.
                                    if (first) {
                                        overSpeedList.add(overSpeedPointList);
                                        overSpeedPointList = new ArrayList<>();
                                        first = false;
                                    }
                                }
                            } else {
                                removeList.add(driveTrajectory);
                            }
                        }
                        // Removal happens after the loop because the list cannot be modified while
                        // the for-each loop is iterating over it.
                        if (removeList.size() > 0) {
                            driveTrajectoryList.removeAll(removeList);
                        }
                    } else {
                        ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.no_trajectory));
                    }
                }
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
                // Runs after the request; the adapter gets whatever the list holds, which is empty
                // if nothing valid came back.
                monitorMapTrajListAdapter.setList(driveTrajectoryList);
                if (driveTrajectoryList != null && driveTrajectoryList.size() > 0) {
                    // Max is size minus 1 so progress maps straight to an index. For example, 120
                    // points give progress 0 to 119.
                    seekBar.setMax(driveTrajectoryList.size() - 1);
                    seekBar2.setMax(driveTrajectoryList.size() - 1);
                    tvCarSpeed.setText(driveTrajectoryList.get(0).getSpdOfMotVhi() + "km/h");
                    tvTime.setText(CommonUtil.stringToEmpty(timeList.get(0)));
                }
                // Drawing needs at least one point because drawPath reads the first and last
                // elements.
                if (latlngList_path.size() > 0) {
                    drawPath(latlngList_path);
                }
            }
        });
    }

    private void drawPath(ArrayList<LatLng> latlngList) {//绘制轨迹
        // Removes the marker from initMap and any previous track before new overlays are added.
        aMap.clear();
        // Start and end pins are anchored near their bottom so the pin tip marks the point.
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.9f)
                .position(latlngList.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        com.braratra.captain.R.mipmap.location_start))));
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.9f)
                .position(latlngList.get(latlngList.size() - 1))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        com.braratra.captain.R.mipmap.location_end))));
        // New car marker at the first point. The same object is handed to MapUtil below, so
        // playback moves this marker.
        marker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(latlngList.get(0))
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        com.braratra.captain.R.mipmap.icon_car_blue))));
        PolylineOptions polylineOptions = new PolylineOptions().addAll(latlngList)
                .color(ContextCompat.getColor(mContext, com.braratra.captain.R.color.color_1491ff))
                .width(ScreenHelper.dip2Px(mContext, 5));
        Polyline polyLine = aMap.addPolyline(polylineOptions);
        // Over-speed runs are added after the blue route as separate red polylines. The initial
        // empty run adds a polyline with no points.
        if (!overSpeedList.isEmpty()) {
            for (List<LatLng> pointList : overSpeedList) {
                PolylineOptions overSpeedPolylineOptions = new PolylineOptions()
                        .addAll(pointList)
                        .color(Color.RED)
                        .width(ScreenHelper.dip2Px(mContext, 5));
                aMap.addPolyline(overSpeedPolylineOptions);
            }
        }

        // MapUtil animates along this polyline and labels steps from timeList, so it must be given
        // the freshly drawn objects after every reload.
        mapUtil.polyLine = polyLine;
        mapUtil.marker = marker;
        mapUtil.timeList = timeList;
        //使得所有的点都出现在屏幕中间，让整个路线完整显示
        //创建经纬度矩形区域
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // Bounds cover every point, and the camera fits them with a 50dp margin so the whole route
        // is visible at once.
        for (LatLng latLng : latlngList) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ScreenHelper.dip2Px(mContext, 50)));//自适应缩放，让轨迹全部显示
    }

    private void getAddress(LatLng latLng) {
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 100 metres of the point in AMap coordinates. The answer arrives later in
        // onRegeocodeSearched.
        final RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100F, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 1000 with a non-null formatted address is written back, and only while a row
        // is still waiting.
        if (rCode == 1000) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null
                    && currentSearchAddressIndex != -1) {
                String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                // Stores the address on the row's entity and redraws the list so the clicked row
                // shows it.
                driveTrajectoryList.get(currentSearchAddressIndex).setAddress(address);
                monitorMapTrajListAdapter.notifyDataSetChanged();
            }

        }
        // Reset on every callback, success or not, so the next row click can start a new lookup.
        currentSearchAddressIndex = -1;
    }

    private BaseListAdapter.onInternalClickListener monitorMapTrajListAdapterClick = new BaseListAdapter.onInternalClickListener() {
        @Override
        public void OnClickListener(View parentV, View v, Integer position, Object values) {
            // Row position indexes latlngList_path directly, which relies on the list and the path
            // being filtered the same way.
            if (currentSearchAddressIndex == -1) {
                currentSearchAddressIndex = position;
                getAddress(latlngList_path.get(position));
            } else {
                // A second click during a pending lookup only shows a toast and does not queue a
                // request.
                ToastTools.showCustom(mContext, "正在查询详细地址...");
            }
        }
    };

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void move(int index) {
        // Ignores indexes outside the adapter's rows, so callbacks from playback cannot go past
        // the loaded list.
        if (monitorMapTrajListAdapter.getCount() > 0 && index < monitorMapTrajListAdapter.getCount()) {
            // Repaints the old row white and the new one grey directly on their views, then
            // records the new selection.
            int selected = monitorMapTrajListAdapter.getSelectItem();
            View view = monitorMapTrajListAdapter.getView(selected);
            View view2 = monitorMapTrajListAdapter.getView(index);
            if (view != null) {
                view.setBackgroundColor(CommonUtil.getResourceColor(mContext, com.braratra.captain.R.color.white));
            }
            if (view2 != null) {
                view2.setBackgroundColor(CommonUtil.getResourceColor(mContext, com.braratra.captain.R.color.color_F7F7F8));
            }
            monitorMapTrajListAdapter.setSelectItem(index);
            // Scrolls to the row after the current one, or to the last row at the end, so the
            // upcoming point stays visible.
            int next = index;
            if (index < monitorMapTrajListAdapter.getCount() - 1) {
                next = index + 1;
            }
            listView.smoothScrollToPosition(next);
            // During playback the bars follow the car. While the user drags, isAutoSeek is false,
            // so the bars are left alone.
            if (isAutoSeek) {
                seekBar.setProgress(index);
                seekBar2.setProgress(index);
            }
            // timeList and driveTrajectoryList share the index, so the time and speed shown belong
            // to the same point.
            tvTime.setText(CommonUtil.stringToEmpty(timeList.get(index)));
            tvCarSpeed.setText(driveTrajectoryList.get(index).getSpdOfMotVhi() + "km/h");
        }
    }

    @Override
    public void updateLocation(LatLng lastLatLng) {
        try {
            if (aMap.getCameraPosition() != null) {
                float zoomLevel = aMap.getCameraPosition().zoom;
                // Keeps the current zoom and centres on the point with zero bearing and tilt, so
                // the camera follows the car.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(lastLatLng, zoomLevel, 0, 0));
                aMap.moveCamera(cameraUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void endPlay() {
        // Called by MapUtil when playback finishes and by sendTrajectoryTime on reset. Both play
        // icons return to "start" and the highlight goes back to the first row.
        playState = PlayState.END;
        playBeginImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_play_begin));
        ibPlay.setImageResource(com.braratra.captain.R.mipmap.icon_start);
        move(0);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int index, boolean fromUser) {
        // Acts only on user drags (isAutoSeek false) with a loaded track. Progress changes made by
        // move itself are ignored here, which breaks the feedback loop.
        if (!isAutoSeek && latlngList_path.size() > 0) {
            int p = seekBar.getProgress();
            move(p);
            // Tells MapUtil where to resume, so playback continues from the dragged point once
            // tracking stops.
            mapUtil.moveIndex = p;
            // Clamps to the last point if progress exceeds the path, then moves the marker and
            // camera there.
            if (p < latlngList_path.size()) {
                marker.setPosition(latlngList_path.get(p));
                updateLocation(latlngList_path.get(p));
            } else {
                marker.setPosition(latlngList_path.get(latlngList_path.size() - 1));
                updateLocation(latlngList_path.get(latlngList_path.size() - 1));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses playback while dragging and hands the bars over to the user.
        if (latlngList_path.size() > 0) {
            playState = PlayState.STOP;
            playBeginImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_play_begin));
            ibPlay.setImageResource(com.braratra.captain.R.mipmap.icon_start);
            mapUtil.stopPlay();
            isAutoSeek = false;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing a drag always resumes playback from the dragged index, even if it was paused
        // before.
        isAutoSeek = true;
        playState = PlayState.PLAY;
        playBeginImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_play_stop));
        ibPlay.setImageResource(com.braratra.captain.R.mipmap.icon_pause2);
        mapUtil.startPlay();
    }

    private void updateSubtitle() {
        // Start "yyyy-MM-dd HH:mm" minus the first 5 characters, then cut to 11, gives "MM-dd
        // HH:mm". End characters 11 to 16 give "HH:mm". The result reads "MM-dd HH:mm-HH:mm", and
        // both strings need at least 16 characters.
        String formatStartTime = beginTimeMonitor.substring(5).substring(0, 11);
        String formatEndTime = endTimeMonitor.substring(11).substring(0, 5);
        String subtitle = formatStartTime + "-" + formatEndTime;
        tvSubtitle.setText(subtitle);
    }

    private void showTimePicker(boolean isStart) {
        // A new picker is built on every call so the range and the initial value reflect the
        // current state.
        if (pvTime != null) {
            pvTime = null;
        }

        Calendar cal = Calendar.getInstance();
        if (isStart) {
            if (curStartDate != null) {
                cal.setTime(curStartDate);
            }
        } else {
            if (curEndDate != null) {
                cal.setTime(curEndDate);
            }
        }

        Calendar minCalendar = Calendar.getInstance();
        // The lenient Calendar carries negative months into the previous year. For example,
        // February (index 1) minus 3 becomes November of the year before.
        minCalendar.set(Calendar.MONTH, minCalendar.get(Calendar.MONTH) - 3);
        long day3Mill = minCalendar.getTimeInMillis();//最早时间为当前时间前3个月。
        Calendar endTimeCalendar = Calendar.getInstance();
        // The upper bound is now, or the offline time for an offline car that has one.
        if (!isCarOnline && endDate != null) {
            //非在线，结束时间为车辆离线时间
            endTimeCalendar.setTime(endDate);
        }
        // If the car went offline more than three months ago, the lower bound collapses onto the
        // upper one, so only that instant can be chosen.
        long endMill = endTimeCalendar.getTimeInMillis();
        //结束时间早于前3个月时，起始时间取结束时间
        Calendar startCalendar = day3Mill > endMill ? endTimeCalendar : minCalendar;
        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(mContext, (date, v) -> {
            // Rejects a chosen time after the offline time or after now, leaving the fields
            // unchanged.
            if (endDate != null && !isCarOnline && date.getTime() > endDate.getTime()) {
                ToastTools.showCustom(mContext, "不能晚于离线时间");
                return;
            }
            if (date.getTime() > System.currentTimeMillis()) {
                ToastTools.showCustom(mContext, "不能晚于当前时间");
                return;
            }
            // Writes the label, the request string and the Date together, so the search check and
            // the next picker opening agree.
            String time = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMDHMS);
            if (isStart) {
                tvStartTime.setText(time);
                beginTimeMonitor = time;
                curStartDate = date;
            } else {
                tvEndTime.setText(time);
                endTimeMonitor = time;
                curEndDate = date;
            }

        })
                //年月日时分秒 的显示与否 不设置则默认全部显示
                .setType(new boolean[]{true, true, true, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setContentTextSize(21)
                .setTextColorOut(ContextCompat.getColor(mContext, com.braratra.captain.R.color.color_B2B2B2))
                .setTextColorCenter(ContextCompat.getColor(mContext, com.braratra.captain.R.color.color_333333))
                .setDividerColor(ContextCompat.getColor(mContext, com.braratra.captain.R.color.color_CCCCCC))
                .setRangDate(startCalendar, endTimeCalendar)
                .setDate(cal)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.5f)
                .setLayoutRes(com.braratra.captain.R.layout.pickerview_custom_time, v -> {
                    // These handlers read pvTime only on click, after build has assigned it.
                    // Confirm calls returnData, which runs the select callback above, and then
                    // closes.
                    v.findViewById(com.braratra.captain.R.id.btn_cancel).setOnClickListener((view -> {
                        pvTime.dismiss();
                    }));
                    v.findViewById(com.braratra.captain.R.id.btn_confirm).setOnClickListener((view -> {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }));
                })
                .build();
        pvTime.show();
    }

    private void showMultiplePop() {
        // Reuses the popup and its earlier measurement. It is placed above llPlay, right-aligned
        // with a 2dp gap.
        if (multiplePop != null) {
            int[] location = new int[2];
            llPlay.getLocationOnScreen(location);
            multiplePop.showAtLocation(llPlay, Gravity.NO_GRAVITY, llPlay.getWidth() - multiplePop.getContentView().getMeasuredWidth() - ScreenHelper.dip2Px(mContext, 2), location[1] - multiplePop.getContentView().getMeasuredHeight() - ScreenHelper.dip2Px(mContext, 2));

        } else {
            multiplePop = new CommonPopupWindow(mContext, com.braratra.captain.R.layout.view_pop_play_multiple, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                @Override
                protected void initWindow() {
                    mInstance.setFocusable(false);
                }

                @Override
                public void initEvent() {

                }

                @Override
                public void initView() {
                    contentView.findViewById(com.braratra.captain.R.id.tvExtremeSpeed).setOnClickListener(v -> {
                        mapUtil.setMultiple(3);
                        tvMultiple.setText(com.braratra.captain.R.string.extreme_speed);
                        dismiss();
                    });
                    contentView.findViewById(com.braratra.captain.R.id.tvHighSpeed).setOnClickListener(v -> {
                        mapUtil.setMultiple(2);
                        tvMultiple.setText(com.braratra.captain.R.string.high_speed);
                        dismiss();
                    });
                    contentView.findViewById(com.braratra.captain.R.id.tvNormalSpeed).setOnClickListener(v -> {
                        mapUtil.setMultiple(1);
                        tvMultiple.setText(com.braratra.captain.R.string.normal);
                        dismiss();
                    });
                }
            };
            int[] location = new int[2];
            llPlay.getLocationOnScreen(location);
            // The first showing measures the content unconstrained, so the measured width and
            // height used for placement are set before the first showAtLocation.
            multiplePop.getContentView().measure(0, 0);
            multiplePop.showAtLocation(llPlay, Gravity.NO_GRAVITY, llPlay.getWidth() - multiplePop.getContentView().getMeasuredWidth() - ScreenHelper.dip2Px(mContext, 2), location[1] - multiplePop.getContentView().getMeasuredHeight() - ScreenHelper.dip2Px(mContext, 2));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The AMap MapView must receive the activity lifecycle calls to manage its rendering and
        // state.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // Playback in MapUtil is stopped before the MapView it draws on is destroyed.
        mapUtil.onDestroy();
        mapView.onDestroy();
        // A popup still showing is dismissed so it is not left attached to the activity's window.
        if (multiplePop != null && multiplePop.getPopupWindow().isShowing()) {
            multiplePop.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.SEARCH_REQUESTCODE) {
            if (resultCode == Constant.SEARCH_RESULTCODE) {
                if (data != null) {
                    // The search screen returns the chosen vehicle as the serializable "organ"
                    // extra, which then replaces the current car and reloads the track.
                    selectedVehicle = (OrganizationEntity) data.getSerializableExtra("organ");
                    dbParam.setText(CommonUtil.stringToEmpty(selectedVehicle.getName()));
                    aMap.clear();
                    sendTrajectoryTime();
                }
            }
        }
    }

    @OnClick({com.braratra.captain.R.id.iv_back, com.braratra.captain.R.id.iv_search, com.braratra.captain.R.id.tv_search,
            com.braratra.captain.R.id.tv_start_time, com.braratra.captain.R.id.tv_end_time, R.id.db_time,
            R.id.db_param, com.braratra.captain.R.id.ib_play,
            com.braratra.captain.R.id.tv_multiple, com.braratra.captain.R.id.monitor_traj_pull,
            com.braratra.captain.R.id.monitor_traj_play_begin,
            com.braratra.captain.R.id.monitor_traj_play_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braratra.captain.R.id.iv_back:
                finish();
                break;
            case com.braratra.captain.R.id.iv_search:
                startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "CAR").putExtra("otherType", "TRACK"), Constant.SEARCH_REQUESTCODE);
                break;
            case com.braratra.captain.R.id.tv_start_time:
                showTimePicker(true);
                break;
            case com.braratra.captain.R.id.tv_end_time:
                showTimePicker(false);
                break;
            case com.braratra.captain.R.id.tv_search:
                // Uses curStartDate and curEndDate as set by initData or the picker to check the
                // window before requesting.
                Calendar cal = Calendar.getInstance();
                cal.setTime(curStartDate);
                long start = cal.getTimeInMillis();
                cal.setTime(curEndDate);
                long end = cal.getTimeInMillis();
                if (start > end) {
                    ToastTools.showCustom(mContext, "开始时间不可晚于结束时间");
                    return;
                }

                // The window may span at most 7,200,000 ms (2 hours). For example, 10:00 to 12:30
                // is 9,000,000 ms and is rejected.
                if (end - start > (2 * 60 * 60 * 1000)) {
                    ToastTools.showCustom(mContext, "时间范围最多选择2小时");
                    return;
                }

                aMap.clear();//清除地图
                sendTrajectoryTime();//请求接口
                break;
            case R.id.db_time:
                timePop.show(selectedTime);
                break;
            case R.id.db_param:
                carPop.show(selectedVehicle);
                break;
            //轨迹回放所以的操作布局的pop的隐藏与显示
            case com.braratra.captain.R.id.monitor_traj_pull:
                if (trajView.getVisibility() == View.VISIBLE) {
                    trajView.setVisibility(View.GONE);
                    pullImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_pull_up));
                } else {
                    trajView.setVisibility(View.VISIBLE);
                    pullImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_pull_down));
                }
                break;
            //轨迹回放暂停或播放
            case com.braratra.captain.R.id.ib_play:
            // Both play buttons share this toggle, so their icons are always switched together.
            case com.braratra.captain.R.id.monitor_traj_play_begin:
                if (latlngList_path.size() != 0) {
                    if (playState == PlayState.PLAY) {
                        playState = PlayState.STOP;
                        playBeginImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_play_begin));
                        ibPlay.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_start));
                        mapUtil.stopPlay();
                    } else {
                        playState = PlayState.PLAY;
                        playBeginImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_play_stop));
                        ibPlay.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_pause2));
                        // With a single-point track the state and icons switch to PLAY but MapUtil
                        // is not started, since there is no segment to animate.
                        if (mapUtil.polyLine != null && mapUtil.polyLine.getPoints().size() > 1) {
                            mapUtil.startPlay();
                        }
                    }
                } else {
                    ToastTools.showCustom(mContext, CommonUtil.getResourceString(mContext, com.braratra.captain.R.string.no_trajectory));
                }
                break;
            //轨迹回放的结束
            case com.braratra.captain.R.id.monitor_traj_play_end:
                // Stops only if playback is not already at rest, then returns MapUtil and the list
                // highlight to the first point.
                if (playState != PlayState.END) {
                    playState = PlayState.END;
                    playBeginImageButton.setImageDrawable(getResources().getDrawable(com.braratra.captain.R.mipmap.icon_play_begin));
                    mapUtil.endPlay();
                    move(0);
                }
                break;
            case com.braratra.captain.R.id.tv_multiple://播放速度
                if (multiplePop != null && multiplePop.getPopupWindow().isShowing()) {
                    multiplePop.dismiss();
                } else {
                    showMultiplePop();
                }
                break;
            default:
                break;
        }
    }
}
