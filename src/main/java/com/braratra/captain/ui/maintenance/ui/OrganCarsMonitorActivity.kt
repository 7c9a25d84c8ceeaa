/*
 * Shows an organization's cars as markers on an AMap map, refreshed every 30 seconds, with a
 * bottom panel for one selected car. initData finds the starting query centre, either from a
 * district search on the top organ's city or from the default fields. A Timer then calls
 * onrefresh, which requests car positions filtered by the chosen status tab and also the fleet
 * status counters. Each position response rebuilds all markers in initMap, and tapping a marker
 * stores selectCar, fills the panel and requests that car's details. After the first load, each
 * finished camera move restarts the timer, so the next query uses the visible region's centre and
 * radius.
 */
package com.braratra.captain.ui.maintenance.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.district.DistrictItem
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.MaintenanceInfo
import com.braratra.captain.entity.Organ
import com.braratra.captain.entity.OrganManage
import com.braratra.captain.ui.car.ui.CarMonitorActivity
import com.braratra.captain.ui.car.ui.KtDashBoardActivity
import com.braratra.captain.ui.line.entity.CarInfoBean
import com.braratra.captain.ui.line.view.AddressSearch
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.ui.maintenance.entity.CarCurrentLoInfo
import com.braratra.captain.ui.maintenance.entity.CarDetailInfo
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.scrolllayout.ScrollLayout
import java.util.Timer
import java.util.TimerTask

/**
 * The activity is its own listener: district search sets the initial centre, marker taps choose
 * selectCar, AddressSearch returns the selected car's address, and camera moves drive the refresh
 * timer.
 */
class OrganCarsMonitorActivity : BaseActivity(), DistrictSearch.OnDistrictSearchListener, AMap.OnMarkerClickListener, AddressSearch.AddressSearchListener, AMap.OnCameraChangeListener {

    /**
     * Replaced in full by each successful position response; initMap draws its markers from this
     * list.
     */
    private lateinit var cars: MutableList<CarInfoBean>
    private lateinit var aMap: AMap
    private var savedInstanceState: Bundle? = null
    /**
     * Car shown in the bottom panel; a marker tap sets it, and initMap swaps in the refreshed
     * entry with the same carId while the panel is visible.
     */
    var selectCar: CarInfoBean? = null
    var topOrgan: Organ? = null
    private var timer: Timer? = null
    private var addressSearch: AddressSearch? = null

    /**
     * Marker cap for initMap; the break test runs after a marker is added and compares with maxCar
     * + 1, so the value 100 allows up to 102 markers.
     */
    var maxCar = 100
    /**
     * Query centre, replaced by the district search result or, after the first load, by
     * CalculateRadius.
     */
    var loLtt = 24.839289
    var loLgt = 118.412001
    var radius = 2000//公里
    /**
     * Status filter sent with the position query: empty for all cars, otherwise "1", "0", "2" or
     * "3" for the matching tab, the same codes initMap uses for marker colours.
     */
    var carSt = ""

    /**
     * Creates a timer only when none exists, so repeated calls do not stack; the first refresh
     * comes after 500 ms and then every 30 s, with onrefresh running on the Timer's own thread.
     */
    private fun startTimer() {
        if (timer == null) {
            timer = Timer()
            timer!!.schedule(object : TimerTask() {
                override fun run() {
                    onrefresh()
                }
            }, 500, 30000)
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
     * startTimer builds a new one.
     */
    private fun stopTime() {
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    /**
     * Each tab sets carSt before updateTabSelect, because that call restarts the timer and the
     * refresh 500 ms later reads carSt.
     */
    override fun setListener() {
        findViewById<LinearLayout>(R.id.ll_CarTotal).setOnClickListener {
            carSt = ""
            updateTabSelect(findViewById(R.id.ll_CarTotal))
        }
        findViewById<LinearLayout>(R.id.ll_CarOnlineRun).setOnClickListener {
            carSt = "1"
            updateTabSelect(findViewById(R.id.ll_CarOnlineRun))
        }
        findViewById<LinearLayout>(R.id.ll_CarOffline).setOnClickListener {
            carSt = "0"
            updateTabSelect(findViewById(R.id.ll_CarOffline))
        }
        findViewById<LinearLayout>(R.id.ll_CarOnlineNoRun).setOnClickListener {
            carSt = "2"
            updateTabSelect(findViewById(R.id.ll_CarOnlineNoRun))
        }
        findViewById<LinearLayout>(R.id.ll_ChargingCar).setOnClickListener {
            carSt = "3"
            updateTabSelect(findViewById(R.id.ll_ChargingCar))
        }
    }

    /**
     * Marks only the given tab as selected, then restarts the timer so the new filter takes effect
     * in about half a second instead of at the next 30 s tick.
     */
    private fun updateTabSelect(layout: LinearLayout) {
        findViewById<LinearLayout>(R.id.ll_CarTotal).isSelected = (layout == findViewById<LinearLayout>(R.id.ll_CarTotal))
        findViewById<LinearLayout>(R.id.ll_CarOnlineRun).isSelected = (layout == findViewById<LinearLayout>(R.id.ll_CarOnlineRun))
        findViewById<LinearLayout>(R.id.ll_CarOffline).isSelected = (layout == findViewById<LinearLayout>(R.id.ll_CarOffline))
        findViewById<LinearLayout>(R.id.ll_CarOnlineNoRun).isSelected = (layout == findViewById<LinearLayout>(R.id.ll_CarOnlineNoRun))
        findViewById<LinearLayout>(R.id.ll_ChargingCar).isSelected = (layout == findViewById<LinearLayout>(R.id.ll_ChargingCar))
        resetTime()
    }

    override fun getLayoutId() = R.layout.activity_organ_cars

    /**
     * Stored before super.onCreate so it is already set if initView runs from there and passes it
     * to MapView.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        initNav()
        findViewById<LinearLayout>(R.id.ll_CarTotal).isSelected = true
        // AMap's MapView needs onCreate before its map is read on the next lines.
        findViewById<MapView>(R.id.mapView).onCreate(savedInstanceState)
        cars = arrayListOf()
        aMap = findViewById<MapView>(R.id.mapView).map
        aMap.setOnMarkerClickListener(this)
        initScrollLayout()
        addressSearch = AddressSearch(mContext)
        addressSearch?.setListener(this)
        aMap.setOnCameraChangeListener(this)
    }

    private fun initScrollLayout() {
        findViewById<ScrollLayout>(R.id.scrollLayout).setSupportOpen(true)
        findViewById<ScrollLayout>(R.id.scrollLayout).setOnScrollChangedListener(object : ScrollLayout.OnScrollChangedListener {
            override fun onScrollProgressChanged(currentProgress: Float) {
            }

            override fun onScrollFinished(currentStatus: ScrollLayout.Status?) {
                if (currentStatus == ScrollLayout.Status.CLOSED) {
                }
            }

            override fun onChildScroll(top: Int) {
            }
        })

        // Hides the panel; while it is hidden, initMap stops re-selecting the car on each refresh.
        findViewById<ImageView>(R.id.ivArrow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<ScrollLayout>(R.id.scrollLayout).visibility = View.GONE
            }
        })

        // Looks up the full car record by id and caches it in CacheManage before opening the
        // screen; with no selection the tap does nothing.
        findViewById<Button>(R.id.btCarMonitor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectCar != null) {
                    val car = OrganizationManage.getInstance().getCarById(selectCar!!.carId)
                    CacheManage.getInstance().saveCar(car)
                    startActivity(CarMonitorActivity::class.java)
                }
            }
        })

        findViewById<Button>(R.id.btMonitor).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (selectCar != null) {
                    val car = OrganizationManage.getInstance().getCarById(selectCar!!.carId)
                    CacheManage.getInstance().saveCar(car)
                    startActivity(KtDashBoardActivity::class.java)
                }
            }
        })
    }

    /**
     * Shows and fills the panel for selectCar; the address arrives later in searchResult through
     * the reverse lookup started here.
     */
    private fun updateScrollHeight() {
        findViewById<ScrollLayout>(R.id.scrollLayout).visibility = View.VISIBLE
        if (selectCar != null) {
            findViewById<TextView>(R.id.tvCarName).setText(selectCar!!.licPltNo)
            val carById = OrganizationManage.getInstance().getCarById(selectCar!!.carId)
            findViewById<TextView>(R.id.tvLine).text = OrganizationManage.getInstance().getLineOrgById(carById.parentId).name
            findViewById<TextView>(R.id.tvOrgan).text = topOrgan?.organName
            addressSearch?.searchAddressName(selectCar?.loLtt!!, selectCar?.loLgt!!)
        }
        // Posting defers the offset maths until after layout, when the panel and content heights
        // are real values rather than zero. Example: panel 1600 px, content 500 px, 8 dp = 24 px
        // at density 3, giving minOffset 1076 and maxOffset 1600.
        findViewById<ScrollLayout>(R.id.scrollLayout).post(object : Runnable {
            override fun run() {
                val height = findViewById<ScrollLayout>(R.id.scrollLayout).height
                findViewById<ScrollLayout>(R.id.scrollLayout)
                        .minOffset = height - findViewById<LinearLayout>(R.id.llScrollContent).height - ScreenHelper.dip2Px(mContext, 8f)
                findViewById<ScrollLayout>(R.id.scrollLayout)
                        .maxOffset = height - ScreenHelper.dip2Px(mContext, 0f)
                findViewById<ScrollLayout>(R.id.scrollLayout).setToClosed()
            }
        })
    }

    /**
     * Removes every map object and redraws one marker per car, so markers never accumulate across
     * refreshes.
     */
    private fun initMap() {
        aMap.clear()
        Log.e("initMap() start", aMap.mapScreenMarkers.size.toString())
        val boundsBuilder = LatLngBounds.Builder()
        var i = 0
        for (car in cars) {
            val markerView = View.inflate(this, R.layout.layout_map_marker, null)
            val tvCarNo = markerView.findViewById<TextView>(R.id.tv_carNo)
            val ivCar = markerView.findViewById<ImageView>(R.id.ivCar)
            // View rotation is clockwise in degrees, so negating loDrc turns the icon the other
            // way by the same amount.
            ivCar.rotation = (-car.loDrc).toFloat()
            tvCarNo.text = car.licPltNo

            // Keeps the open panel in step with the refreshed data and recentres without zooming,
            // so the user's zoom level is kept.
            if (selectCar != null && findViewById<ScrollLayout>(R.id.scrollLayout).visibility == View.VISIBLE && car.carId == selectCar!!.carId) {
                selectCar = car
                updateSingleCar(false)
            }
            // A null or unknown status falls back to the blue style also used for "2".
            if (car.carSt != null) {
                when (car.carSt) {
                    "0" -> {
                        ivCar.setImageResource(R.mipmap.icon_car_gray)
                        tvCarNo.setBackgroundResource(R.drawable.shape_a3a3a3_corner_5dp)
                    }
                    "1" -> {
                        ivCar.setImageResource(R.mipmap.icon_car_green)
                        tvCarNo.setBackgroundResource(R.drawable.shape_02bf4d_corner_5dp)
                    }
                    "2" -> {
                        ivCar.setImageResource(R.mipmap.icon_car_blue)
                        tvCarNo.setBackgroundResource(R.drawable.shape_1491ff_corner_5dp)
                    }
                    "3" -> {
                        ivCar.setImageResource(R.mipmap.icon_car_yellow)
                        tvCarNo.setBackgroundResource(R.drawable.shape_ff9d1e_corner_5dp)
                    }
                    else -> {
                        ivCar.setImageResource(R.mipmap.icon_car_blue)
                        tvCarNo.setBackgroundResource(R.drawable.shape_1491ff_corner_5dp)
                    }
                }
            } else {
                ivCar.setImageResource(R.mipmap.icon_car_blue)
                tvCarNo.setBackgroundResource(R.drawable.shape_1491ff_corner_5dp)
            }
            val descriptor = BitmapDescriptorFactory.fromView(markerView)
            boundsBuilder.include(LatLng(car.loLtt, car.loLgt))
            val marker = aMap.addMarker(MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(LatLng(car.loLtt, car.loLgt))
                    .icon(descriptor))
            // Attaching the car lets onMarkerClick recover it from the tapped marker.
            marker.`object` = car
            // Trace: the first car is added with i = 0; the car added with i = 101 is the 102nd,
            // and the loop stops there.
            if (i == (maxCar + 1)) {
                break
            }
            i++
        }
        Log.e("initMap() end", aMap.mapScreenMarkers.size.toString())
        // Only the first load fits the camera to all drawn cars with 15 px padding; later
        // refreshes leave the user's view alone.
        if (IsFirstLoad)
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 15))
    }

    /**
     * The MapView lifecycle is forwarded as AMap requires, and the timer runs only while the
     * activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.mapView).onResume()
        startTimer()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.mapView).onPause()
        stopTime()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.mapView).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.mapView).onDestroy()
    }

    private fun initNav() {
        findViewById<ImageButton>(R.id.nav_left_img).setOnClickListener { view -> leftImageOnClick() }
        findViewById<ImageButton>(R.id.nav_right_img).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                resetTime()
            }
        })
    }

    var IsFirstLoad = true

    /**
     * Restarting sets the first refresh 500 ms from now and restarts the 30 s cycle from that
     * point.
     */
    private fun resetTime() {
        stopTime()
        startTimer()
    }

    /**
     * Zoom 18 is used for a tap, while a refresh keeps the current zoom; moveCamera acts at once
     * and can reach onCameraChangeFinish, which after the first load restarts the timer.
     */
    private fun go2Center(zoom: Boolean) {
        if (selectCar != null) {
            if (zoom)
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(selectCar!!.loLtt, selectCar!!.loLgt), 18f))
            else
                aMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(selectCar!!.loLtt, selectCar!!.loLgt)))
        }
    }

    /**
     * With a city name, the first refresh waits for the district search callback; otherwise it
     * refreshes at once with the default centre and radius.
     */
    override fun initData() {
        topOrgan = OrganManage.getInstance().getOrganById(CacheManage.getInstance().getTopOrgan().organId)
        if (topOrgan != null && !TextUtils.isEmpty(topOrgan?.cityName)) {
            val districtSearch = DistrictSearch(mContext)
            val districtSearchQuery = DistrictSearchQuery()
            districtSearchQuery.keywords = topOrgan?.cityName
            districtSearch.query = districtSearchQuery
            districtSearch.setOnDistrictSearchListener(this)
            districtSearch.searchDistrictAnsy()
        } else {
            onrefresh()
        }
    }

    /**
     * Called from the Timer thread, so the view work goes through runOnUiThread; the refresh
     * button stays disabled and spinning until the position request's onFinished.
     */
    private fun onrefresh() {
        runOnUiThread {
            findViewById<ImageButton>(R.id.nav_right_img).isEnabled = false
            var animation = AnimationUtils.loadAnimation(this@OrganCarsMonitorActivity, R.anim.rotate_anim)
            var lin = LinearInterpolator()
            animation.interpolator = lin
            findViewById<ImageButton>(R.id.nav_right_img).clearAnimation()
            findViewById<ImageButton>(R.id.nav_right_img).startAnimation(animation)
        }
        getCarCurrentLoInfo()
        getMaintenanceInfo()
    }

    /**
     * On the first load the stored centre and radius are sent; afterwards they come from the
     * visible map region.
     */
    private fun getCarCurrentLoInfo() {
        clearParamsMap()
        if (!IsFirstLoad)
            CalculateRadius()
        // Without a top organ none of these parameters are added, and the request goes out with
        // whatever clearParamsMap left.
        if (topOrgan != null) {
            httpParamsMap.put("organId", topOrgan?.organId)
            httpParamsMap.put("radius", radius.toString())
            httpParamsMap.put("loLtt", loLtt.toString())
            httpParamsMap.put("loLgt", loLgt.toString())
            httpParamsMap.put("carSt", carSt)
        }
        RequestMethod.getInstance().getCarCurrentLoInfo(this, httpParamsMap, object : RxObserver<ObjectResponse<CarCurrentLoInfo>>() {
            override fun onSuccess(response: ObjectResponse<CarCurrentLoInfo>) {
                // A null data or carLoc leaves the previous list and markers unchanged.
                response.data?.carLoc?.let {
                    cars.clear()
                    cars.addAll(it)
                    initMap()
                }
            }

            override fun onFinished() {
                findViewById<ImageButton>(R.id.nav_right_img).clearAnimation()
                findViewById<ImageButton>(R.id.nav_right_img).isEnabled = true
            }
        })
    }

    /**
     * Fills the five status counters, using the cached top organ rather than the field; with none
     * cached, no request is made.
     */
    fun getMaintenanceInfo() {
        val params = HashMap<String, String>()
        val topOrgan = CacheManage.getInstance().getTopOrgan()
        if (topOrgan != null) {
            params["organId"] = topOrgan.organId
            RequestMethod.getInstance().getMaintenanceInfo(this, params, object : RxObserver<ObjectResponse<MaintenanceInfo>>() {
                override fun onSuccess(response: ObjectResponse<MaintenanceInfo>) {
                    val data = response.data
                    if (data != null) {
                        findViewById<TextView>(R.id.tvCarTotal).text = data.carTotal.toString()
                        findViewById<TextView>(R.id.tvCarOnlineRun).text = data.carOnlineRun.toString()
                        findViewById<TextView>(R.id.tvCarOffline).text = data.carOffline.toString()
                        findViewById<TextView>(R.id.tvCarOnlineNoRun).text = data.carOnlineNoRun.toString()
                        findViewById<TextView>(R.id.tvChargingCarCount).text = data.chargingCarCount.toString()
                    }
                }

                override fun onFinished() {
                }

            })
        }
    }

    /**
     * Failure or a null result starts the timer with the default centre; success takes the first
     * district's centre with radius 1200. If the timer is already running, for example from
     * onResume, startTimer does nothing and the new centre is used at the next tick.
     */
    override fun onDistrictSearched(result: DistrictResult?) {
        // 1000 is the AMap success code
        if (result == null || result.aMapException.errorCode != 1000) {
            startTimer()
            return
        }
        val items: MutableList<DistrictItem> = result.district
        if (items.size > 0) {
            loLtt = items[0].center.latitude
            loLgt = items[0].center.longitude
            radius = 1200
            startTimer()
        } else {
            startTimer()
        }
    }

    /**
     * Returning false leaves the tap unconsumed, so AMap's default marker handling still runs.
     */
    override fun onMarkerClick(p0: Marker?): Boolean {
        if (p0 != null && p0.`object` is CarInfoBean) {
            this.selectCar = p0.`object` as CarInfoBean
            updateSingleCar(true)
        }
        return false
    }

    /**
     * zoom is true from a marker tap and false from a refresh in initMap.
     */
    private fun updateSingleCar(zoom: Boolean) {
        updateScrollHeight()
        getCarDetailInfo()
        go2Center(zoom)
    }

    /**
     * Needs selectCar to be set; both callers set it first. Speed is cut to an integer, so 42.7
     * shows as "42km/h".
     */
    private fun getCarDetailInfo() {
        val params = HashMap<String, String>()
        params["carId"] = selectCar!!.carId
        RequestMethod.getInstance().getCarDetailInfo(this, params, object : RxObserver<ObjectResponse<CarDetailInfo>>() {
            override fun onSuccess(response: ObjectResponse<CarDetailInfo>) {
                response.data?.let { data ->
                    findViewById<TextView>(R.id.tvCarSpeed).text = data.canSpeed.toInt().toString() + "km/h"
                    findViewById<TextView>(R.id.tv_soc).text = CommonUtil.stringToEmpty(data.soc)
                    findViewById<TextView>(R.id.tvMile).text = CommonUtil.stringToEmpty(data.mile) + "km"
                }
            }

            override fun onFinished() {

            }

        })
    }

    /**
     * Receives the reverse-geocoded address of the selected car requested in updateScrollHeight.
     */
    override fun searchResult(address: String?) {
        findViewById<TextView>(R.id.tvAddress).text = CommonUtil.stringToEmpty(address)
    }

    override fun onCameraChange(p0: CameraPosition?) {

    }

    /**
     * The first finished move only clears IsFirstLoad; later ones, from user pans and zooms or
     * code camera moves, restart the timer so the query follows the view within half a second.
     */
    override fun onCameraChangeFinish(p0: CameraPosition?) {
        if (IsFirstLoad)
            IsFirstLoad = false
        else
            resetTime()
    }


    // Centre and radius of the query follow the visible map region
    private fun CalculateRadius() {
        val projectionCopy = aMap.projection
        val currentVisibleRegion = projectionCopy.getVisibleRegion()
        val visibleBounds = currentVisibleRegion.latLngBounds

        // The centre is the arithmetic midpoint of the visible region's corners.
        loLtt = ((visibleBounds.southwest.latitude
                + visibleBounds.northeast.latitude) / 2)
        loLgt = (visibleBounds.southwest.longitude
                + visibleBounds.northeast.longitude) / 2

        // The distance is the region's diagonal in metres, so dividing by 2000 gives half the
        // diagonal in kilometres. For example, 9500 m gives 4.75, stored as 4; anything under 2000
        // m gives 0, which is raised to 1.
        val disNum = AMapUtils.calculateLineDistance(visibleBounds.southwest, visibleBounds.northeast)

        var x = disNum / 2000.0
        radius = x.toInt()
        if (radius < 1)
            radius = 1
    }

}
