/*
 * Shows the live vehicles of one selected line on a map, together with markers for warnings from
 * the last minute and the line's drawn route. refreshData reads the line from the cache, clears
 * the map and starts a timer that fetches car positions and warnings once a minute. Each finished
 * warning request chains a district search for the city code, which feeds a bus-line search whose
 * first result is drawn as the route. Every marker carries its bean through setObject, so cleanup
 * and click handling tell cars from warnings by type. stopTime must run before refreshData,
 * because startTimer does nothing while a timer already exists.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineResult;
import com.amap.api.services.busline.BusLineSearch;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.enumerate.CarDirection;
import com.braratra.captain.enumerate.CarType;
import com.braratra.captain.enumerate.OrganType;
import com.braratra.captain.ui.line.entity.CarInfoBean;
import com.braratra.captain.ui.line.entity.LastMiniteWarnBean;
import com.braratra.captain.ui.line.entity.LowPowerWarnCount;
import com.braratra.captain.ui.line.view.CarInfoBoxView;
import com.braratra.captain.ui.line.view.MyBusLineOverlay;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 地图实时监控
 */

public class MapMonitorActivity extends BaseActivity implements AMap.OnMarkerClickListener, DistrictSearch.OnDistrictSearchListener, BusLineSearch.OnBusLineSearchListener {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;

    private OrganSingleSelectPop mOrganPop;
    private DropdownButton mDropdownButton;
    @BindView(R.id.car_info_box)
    CarInfoBoxView carInfoBoxView;
    @BindView(R.id.linear_ele)
    LinearLayout linear_ele;
    @BindView(R.id.linear_up)
    LinearLayout linear_up;
    @BindView(R.id.linear_down)
    LinearLayout linear_down;
    @BindView(R.id.txvLowPowerNum)
    TextView txvLowPowerNum;

    private MapView mapView;
    private BusLineQuery busLineQuery;
    /**
     * Latest car list from the server. A response only replaces it when it holds at least one car,
     * and refreshData resets it to an empty list.
     */
    private List<CarInfoBean> carInfos;
    /**
     * Latest warning list, replaced under the same rule as carInfos.
     */
    private List<LastMiniteWarnBean> warns;

    /**
     * Null whenever no polling is running; startTimer and stopTime rely on this to decide whether
     * to create or cancel it.
     */
    private Timer timer;

    private AMap aMap;
    //绘制线图层
    private BusLineItem busLineItem;
    /**
     * Held so that initView can pass it to mapView.onCreate.
     */
    private Bundle savedInstanceState;

    /**
     * Static reference, set in initView to the most recently created instance.
     */
    public static MapMonitorActivity instance;
    /**
     * Filter applied by showCarMarker. DOWN hides cars whose upDn is "0", UP hides all the others,
     * and BOTH shows every car.
     */
    CarDirection direction = CarDirection.BOTH;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_monitor;
    }

    @Override
    protected void initView() {
        initNavi();
        /**
         * 地图初始化
         */
        mapView = findViewById(R.id.map_view);
        /**
         * 此方法必须调用
         */
        mapView.onCreate(savedInstanceState);
        /**
         * 初始化地图以及设置地图属性
         */
        setUpMap();
        isNeedFastClick = true;
        instance = this;
    }

    @Override
    protected void initData() {

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // If no line is cached, nothing is cleared and no timer is started.
        selectedOrgan = CacheManage.getInstance().getLine();
        if (selectedOrgan != null) {
            showProgressDialog(false);
            mNavigation.setMiddleDropDownText(selectedOrgan.getName());
            // Removes every marker and the route overlay of the previous line before the new data
            // arrives.
            aMap.clear();
            warns = new ArrayList<>();
            carInfos = new ArrayList<>();
            // The first run happens at once, so markers appear without waiting a minute.
            startTimer();
            // The low-power count is fetched once per refresh, not on each timer tick.
            getLowPower();
            // The new-energy entry is shown only when the line has at least one new-energy car.
            linear_ele.setVisibility(hasSocActivity() ? View.VISIBLE : View.GONE);
        }
    }

    private void initNavi() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mDropdownButton = mNavigation.getMiddleDropDown();
        mNavigation.setListener(this);
        initPop();
    }

    @Override
    public void middleDropDownOnClick() {
        // The popup opens with the current line preselected.
        mOrganPop.show(selectedOrgan);
    }

    @Override
    public void rightImageOnClick() {
        super.rightImageOnClick();
        // Uses request code SEARCH_REQUESTCODE, the same as the popup's search button, so both ways of opening
        // the search come back alike.
        startActivityForResult(new Intent(this, OrganSearchActivity.class).putExtra("type", "LINE").putExtra("otherType", "MAP"), Constant.SEARCH_REQUESTCODE);
    }

    private void initPop() {
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(this)
                .atView(mNavigation)
                .asCustom(new OrganSingleSelectPop(this, mDropdownButton));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
                    @Override
                    public void onPopSelect(Object object) {
                        // A box left open would show a car from the previous line, so it is hidden
                        // before reloading.
                        if (carInfoBoxView.getVisibility() == View.VISIBLE) {
                            carInfoBoxView.hide();
                        }
                        // Picking a line clears any up or down filter.
                        direction = CarDirection.BOTH;
                        stopTime();
                        refreshData();
                    }
                });
        mOrganPop.setSearchClickListener(view -> startActivityForResult(new Intent(MapMonitorActivity.this, OrganSearchActivity.class).putExtra("type", "LINE").putExtra("otherType", "MAP"), Constant.SEARCH_REQUESTCODE));
    }

    private void startTimer() {
        if (null == timer) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    getCarRealTimeStatus();
                    getLastMiniteWarnList();
                }
            };
            // The period is 1 * 60 * 1000 = 60000 ms, one minute, and the delay of 0 makes the
            // first run immediate.
            timer.schedule(task, 0, 1 * 60 * 1000);
        }
    }

    /**
     * 线路下是否有新能源车辆
     *
     * @return
     */
    private boolean hasSocActivity() {
        // Returns true at the first car whose typeDetail matches either new-energy flag. It
        // returns false when the line has no cars.
        boolean bool = false;
        List<OrganizationEntity> organizationEntities = OrganizationManage.getInstance().getCarsByLineId(selectedOrgan.getId());
        for (OrganizationEntity org : organizationEntities) {
            if (org.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_2.getFlag()) || org.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_5.getFlag())) {
                bool = true;
                break;
            }
        }
        return bool;
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        aMap = mapView.getMap();
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setAllGesturesEnabled(true);
        aMap.setTrafficEnabled(false);
        // Marker taps come back to onMarkerClick in this activity.
        aMap.setOnMarkerClickListener(this);
    }

    /**
     * 获取手机低电量报警数量
     */
    private void getLowPower() {
        RequestMethod.getInstance().getPhoneLowPowerWarn(this, selectedOrgan.getId(), new RxObserver<ObjectResponse<LowPowerWarnCount>>() {
            @Override
            protected void onSuccess(ObjectResponse<LowPowerWarnCount> response) {
                LowPowerWarnCount data = response.getData();
                if (null != data) {
                    updateLowPowerWarnNum(data);
                }
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    /**
     * 获取当前实时车辆
     */
    private void getCarRealTimeStatus() {
        // Runs on each timer tick. An empty or null response keeps the previous carInfos and
        // leaves the existing car markers in place.
        RequestMethod.getInstance().getCarRealTimeStatus(this, selectedOrgan.getId(), new RxObserver<ListResponse<CarInfoBean>>() {
            @Override
            protected void onSuccess(ListResponse<CarInfoBean> response) {
                List<CarInfoBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    carInfos = data;
                    // new Handler() binds to the current thread's Looper, so showCarMarker is
                    // queued on that thread instead of running inside the callback.
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showCarMarker();
                        }
                    });
                }
            }

            @Override
            protected void onFinished() {
                // Runs whether or not the request succeeded, using whatever carInfos holds at that
                // point. When there are cars, the camera fits every car with 15 px padding.
                dismissProgressDialog();
                if (carInfos == null || carInfos.isEmpty()) {
                    return;
                }
                LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
                for (int i = 0; i < carInfos.size(); i++) {
                    boundsBuilder.include(new LatLng(carInfos.get(i).getLoLtt(), carInfos.get(i).getLoLgt()));
                }
                aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15));
            }
        });
    }

    /**
     * 最近一分钟的报警信息列表
     */
    private void getLastMiniteWarnList() {
        // Also runs on each timer tick. When the response is empty, the old warning markers stay
        // until the next non-empty result.
        RequestMethod.getInstance().getRecentlyBhvAndMftList(this, selectedOrgan.getId(), new RxObserver<ListResponse<LastMiniteWarnBean>>() {
            @Override
            protected void onSuccess(ListResponse<LastMiniteWarnBean> response) {
                List<LastMiniteWarnBean> data = response.getData();
                if (data != null && data.size() > 0) {
                    warns = data;
                    final Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showWarnMarker();
                        }
                    });
                }
            }

            @Override
            protected void onFinished() {
                // Runs whether or not the request succeeded, so the district and route searches
                // repeat every minute.
                getmDistrict();
            }
        });
    }

    private void getmDistrict() {
        // Without a known city, the query is sent with no keywords.
        DistrictSearchQuery query = new DistrictSearchQuery();
        if (selectedOrgan != null && selectedOrgan.getCity() != null) {
            query.setKeywords(selectedOrgan.getCity());//传入关键字
        }
        try {
            DistrictSearch districtSearch = new DistrictSearch(this);
            districtSearch.setQuery(query);
            districtSearch.setOnDistrictSearchListener(this);
            // The result arrives in onDistrictSearched. If construction throws, the catch only
            // prints the error and no route is searched this cycle.
            districtSearch.searchDistrictAsyn();//异步搜索
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示预警
     */
    private void showWarnMarker() {
        // Only markers tagged with a warning bean are removed, so car markers and the route
        // survive.
        cleanWarnMarker();
        if (null != warns) {
            for (int i = 0; i < warns.size(); i++) {
                LastMiniteWarnBean warn = warns.get(i);
                // Each warning is placed at its starting location.
                MarkerOptions warnMarker = new MarkerOptions().position(new LatLng(warn.getBeginLoLtt(), warn.getBeginLoLgt())).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_error)).setFlat(true);
                Marker marker = aMap.addMarker(warnMarker);
                // The attached bean lets cleanWarnMarker and onMarkerClick recognise this marker.
                marker.setObject(warn);
            }
        }
    }

    /**
     * 显示实时位置
     */
    private void showCarMarker() {
        // Only markers tagged with a car bean are removed before the fresh ones are drawn.
        cleanCarMarker();
        if (null != carInfos) {
            for (int i = 0; i < carInfos.size(); i++) {
                CarInfoBean car = carInfos.get(i);
                // Keeps an open info box in step with the fresh data for the same car id.
                if (carInfoBoxView.getVisibility() == View.VISIBLE) {
                    if (carInfoBoxView.getMcarInfo() != null && carInfoBoxView.getMcarInfo().getCarId().equals(car.getCarId()))
                        carInfoBoxView.setMcarInfo(car);
                }
                MarkerOptions carMarkerOption = new MarkerOptions();
                carMarkerOption.position(new LatLng(car.getLoLtt(), car.getLoLgt()));
                carMarkerOption.setFlat(true);
                if (car.getUpDn().equals("0")) {
                    carMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_blue));
                    // The icon was already chosen, but continue skips adding the marker, so
                    // filtered cars are not drawn.
                    if (direction == CarDirection.DOWN)
                        continue;
                } else {
                    carMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_red));
                    if (direction == CarDirection.UP)
                        continue;
                }
                Marker marker = aMap.addMarker(carMarkerOption);
                marker.setObject(car);
                // The angle is the negated getLoDrc value, so a direction of 90 becomes a rotation
                // of -90.
                marker.setRotateAngle((float) -car.getLoDrc());
            }
            // The filter lasts for one drawing only. For example, after tapping "up", the first
            // tick draws only the "0" cars, and the next tick draws all cars again.
            if (direction != CarDirection.BOTH)
                direction = CarDirection.BOTH;
        }
    }

    /**
     * 删除车辆实时标记
     */
    private void cleanCarMarker() {
        List<Marker> list = aMap.getMapScreenMarkers();
        for (int i = 0; i < list.size(); i++) {
            Marker marker = list.get(i);
            if (marker.getObject() instanceof CarInfoBean)
                marker.remove();
        }
    }

    /**
     * 删除所有预警标记
     */
    private void cleanWarnMarker() {
        List<Marker> list = aMap.getMapScreenMarkers();
        for (int i = 0; i < list.size(); i++) {
            Marker marker = list.get(i);
            if (marker.getObject() instanceof LastMiniteWarnBean)
                marker.remove();
        }
    }

    /**
     * 更新低电量报警提示
     */
    private void updateLowPowerWarnNum(LowPowerWarnCount warnCount) {
        if (null != warnCount) {
            // A count of 0 hides the badge and any other count shows it. Only visibility changes
            // here; the number itself is not written.
            if (warnCount.getLowPower() == 0) {
                txvLowPowerNum.setVisibility(View.GONE);
            } else {
                txvLowPowerNum.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Both branches stop and restart polling. The reload check only decides whether the open
        // info box is hidden first.
        if (CommonUtil.isReloadView(selectedOrgan, OrganType.LINE)) {
            if (carInfoBoxView.getVisibility() == View.VISIBLE) {
                carInfoBoxView.hide();
            }
            stopTime();
            refreshData(); //重新加载数据
        } else {
            stopTime();
            refreshData(); //重新加载数据
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Polling stops while the screen is not visible, and onResume starts it again.
        stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        stopTime();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A car marker shows its own bean. A warning marker is matched by carId against carInfos
        // instead.
        if (marker.getObject() instanceof CarInfoBean) {
            carInfoBoxView.show((CarInfoBean) marker.getObject());
        } else if (marker.getObject() instanceof LastMiniteWarnBean) {
            LastMiniteWarnBean last = (LastMiniteWarnBean) marker.getObject();
            if (null != last) {
                for (CarInfoBean car : carInfos) {
                    if (last.getCarId().equals(car.getCarId())) {
                        // A sign of "BEHAVIOR" fills the behaviour fields; any other sign fills
                        // the malfunction fields. The values are written into the shared car bean,
                        // so they remain until a later response replaces carInfos.
                        if (last.getSign().equals("BEHAVIOR")) {
                            car.setBhvDsc(last.getWarnType());
                            car.setSctBhvBeginTime(last.getRcrdTime());
                        } else {
                            car.setMftTypeName(last.getWarnType());
                            car.setMftOccurTime(last.getRcrdTime());
                        }
                        // Only the first matching car is shown. If no car in carInfos has the
                        // warning's carId, nothing opens.
                        carInfoBoxView.show(car);
                        break;
                    }
                }
            }
        }
        // Returning false leaves the click unconsumed by this listener.
        return false;
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        // Uses the first district's citycode. Otherwise the raw city name is passed as the city
        // argument.
        if (districtResult != null && districtResult.getDistrict() != null && districtResult.getDistrict().size() != 0 && districtResult.getDistrict().get(0) != null) {
            String cityCode = districtResult.getDistrict().get(0).getCitycode();
            initBusLine(selectedOrgan.getName(), cityCode);
        } else {
            initBusLine(selectedOrgan.getName(), selectedOrgan.getCity());
        }
    }


    /**
     * 根据线路名称和线路所在城市的citycode，查询线路信息
     *
     * @param lineName
     * @param cityCode
     */
    private void initBusLine(String lineName, String cityCode) {
        // The query is kept in a field so onBusLineSearched can discard results that belong to an
        // older query.
        busLineQuery = new BusLineQuery(lineName, BusLineQuery.SearchType.BY_LINE_NAME, cityCode);
        // Page size 1 on page 0 asks for only the first matching line.
        busLineQuery.setPageSize(1);
        busLineQuery.setPageNumber(0);
        try {
            BusLineSearch busLineSearch = new BusLineSearch(this, busLineQuery);
            busLineSearch.setOnBusLineSearchListener(this);
            busLineSearch.searchBusLineAsyn();// 异步查询公交线路名称
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * The up and down buttons set the filter, then restart polling so the filtered drawing happens
     * at once.
     */
    @OnClick({R.id.linear_ele, R.id.linear_up, R.id.linear_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_ele:
                startActivity(SocActivity.class);
                break;
            case R.id.linear_up:
                direction = CarDirection.UP;
                stopTime();
                refreshData();
                break;
            case R.id.linear_down:
                direction = CarDirection.DOWN;
                stopTime();
                refreshData();
                break;
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
     * startTimer builds a new one.
     */
    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onBusLineSearched(BusLineResult busLineResult, int rCode) {
        // 1000 is handled as success, while 27 and 32 show the network and key error messages.
        // Every other code shows the generic error.
        if (rCode == 1000) {
            // If the result is not for the latest busLineQuery, or no line is found, the camera
            // centres on the first car, provided there is one.
            if (busLineResult != null && busLineResult.getQuery() != null && busLineResult.getQuery().equals(busLineQuery)) {
                if (busLineResult.getQuery().getCategory() == BusLineQuery.SearchType.BY_LINE_NAME) {
                    if (busLineResult.getPageCount() > 0 && busLineResult.getBusLines() != null && busLineResult.getBusLines().size() > 0) {
                        // Only the first line returned is drawn.
                        busLineItem = busLineResult.getBusLines().get(0);
                        showBusLine();
                    } else if (carInfos != null && carInfos.size() > 0) {
                        CarInfoBean carInfoBean = carInfos.get(0);
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(carInfoBean.getLoLtt(), carInfoBean.getLoLgt())));
                    }
                } else if (carInfos != null && carInfos.size() > 0) {
                    CarInfoBean carInfoBean = carInfos.get(0);
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(carInfoBean.getLoLtt(), carInfoBean.getLoLgt())));
                }
            } else if (carInfos != null && carInfos.size() > 0) {
                CarInfoBean carInfoBean = carInfos.get(0);
                aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(carInfoBean.getLoLtt(), carInfoBean.getLoLgt())));
            }
        } else if (rCode == 27) {
            ToastTools.showCustom(mContext, getString(R.string.error_network));
        } else if (rCode == 32) {
            ToastTools.showCustom(mContext, getString(R.string.error_key));
        } else {
            ToastTools.showCustom(mContext, getString(R.string.error_other));
        }
    }

    /**
     * 显示路线
     */
    private void showBusLine() {
        MyBusLineOverlay busLineOverlay = new MyBusLineOverlay(this, aMap, busLineItem);
        // Removes this overlay's items before adding them again.
        busLineOverlay.removeFromMap();
        busLineOverlay.addToMap();
        BusStationItem busStationItem = busLineOverlay.getBusStationItem(0);
        // Centres on station 0 of the line at zoom 13. This assumes the line has at least one
        // station.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(busStationItem.getLatLonPoint().getLatitude(), busStationItem.getLatLonPoint().getLongitude()), 13));
    }
}
