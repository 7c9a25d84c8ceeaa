/*
 * Shows one vehicle's live monitoring screen: it loads the car's details from the server, places a
 * marker on an AMap map, switches the bottom sheet between online and offline panels, and loads
 * the lists of live-video and playback devices. Loading is a chain of callbacks: initData calls
 * getMonitorCarInfo, whose onFinished calls getVideoMonitorDevice, then getVideoReviewDevice,
 * which starts live monitoring only for an online car. For an online car, a district search and
 * then a bus-line search also draw the car's route on the map. isCarOnline, lastPoint and
 * nowPoint, the two device lists and httpParamsMap are shared across these callbacks and the click
 * handlers. Changing the car or the duration stops the monitor stream and clears the map before
 * anything is reloaded.
 */
package com.braratra.captain.ui.car.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.busline.BusLineItem
import com.amap.api.services.busline.BusLineQuery
import com.amap.api.services.busline.BusLineResult
import com.amap.api.services.busline.BusLineSearch
import com.amap.api.services.district.DistrictResult
import com.amap.api.services.district.DistrictSearch
import com.amap.api.services.district.DistrictSearchQuery
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.MonitorTimeEntity
import com.braratra.captain.enumerate.CanId
import com.braratra.captain.ui.car.entity.CarMonitorInfo
import com.braratra.captain.ui.car.entity.CarVideoMonitorInfo
import com.braratra.captain.ui.hnsvideo.HnsNmRealVideoPlayActivity
import com.braratra.captain.ui.hnsvideo.HnsVideoSearchSettingActivity
import com.braratra.captain.ui.line.view.AddressSearch
import com.braratra.captain.ui.line.view.MyBusLineOverlay
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.PhoneHelper
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.VideoLoginUtil
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.utils.network.socket.SocketMonitorClient
import com.braratra.captain.view.dialog.CustomDialog
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.organization.util.CloudTime
import com.braratra.captain.view.scrolllayout.ScrollLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.android.synthetic.main.activity_car_monitor.*

import org.renrovik.util.HnsVideoContain

/**
 * 车辆监控
 */
class CarMonitorActivity : BaseActivity(), DistrictSearch.OnDistrictSearchListener,
    BusLineSearch.OnBusLineSearchListener {

    //地图
    internal lateinit var aMap: AMap
    //车辆选择框
    private lateinit var carPop: OrganSingleSelectPop
    //持续时长选择框
    private lateinit var lastTimePop:TimeSelectPop
    //持续时长
     internal var lastTime: MonitorTimeEntity = CloudTime.getInstance().carMonitorLastTimes.first()
    //是否在线
    private var isCarOnline = false
    //车辆最后位置
    private var lastPoint: LatLng? = null
    //保存至状态bundle
    private var savedInstanceState: Bundle? = null
    //获取逆地理编码
    private lateinit var addressSearch: AddressSearch
    //车辆标志点
    internal lateinit var marker: Marker
    //电话号码
    private var phone = ""
    //车辆离线时间
    private var offlineTime = ""
    //车辆监控设备
    private val monitorList = arrayListOf<CarVideoMonitorInfo>()
    //车辆回放设备
    private val reviewList = arrayListOf<CarVideoMonitorInfo>()

    /**
     * Returns the layout whose views are reached through the synthetic import, such as mapView,
     * scrollLayout and the tv* text views.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_car_monitor
    }

    /**
     * The bundle is stored before super.onCreate runs, so the field already holds it when initView
     * passes it to mapView.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        this.savedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    /**
     * The order matters: aMap can only be read from mapView after mapView.onCreate, and initMap
     * must create the lateinit marker and addressSearch before the popups or any loaded data use
     * them.
     */
    override fun initView() {
        initNav()
        mapView.onCreate(savedInstanceState)
        aMap = mapView.map
        initMap()
        initPop()
        initScrollLayout()
    }

    /**
     * Takes the cached car as selectedOrgan, shows its name and the current duration label, then
     * starts the request chain that fills the rest of the screen.
     */
    override fun initData() {
        selectedOrgan = CacheManage.getInstance().getCar()
        dbParam.text = CommonUtil.stringToEmpty(selectedOrgan.name)
        dbLastTime.text = "持续时长:${lastTime.name}"
        getMonitorCarInfo()
    }

    /**
     * Puts a back icon on the left and makes this activity the navigation bar's listener.
     */
    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setTitle(getString(R.string.car_monitor))
        navigation.setListener(this)
    }

    /**
     * Hides the zoom buttons and creates the car marker and the reverse-geocoding helper. The
     * address callback reads isCarOnline at the moment the result arrives, so an online car's
     * address goes to tvAddress, with dark text and a refresh icon, and an offline car's address
     * goes to tvOfflineAddress.
     */
    private fun initMap() {
        aMap.uiSettings.isZoomControlsEnabled = false
        //车辆标志点
        setBusMarker()
        //地址搜索
        addressSearch = AddressSearch(mContext)
        addressSearch.setListener(object : AddressSearch.AddressSearchListener {
            override fun searchResult(address: String) {
                if (isCarOnline) {
                    tvAddress.text = CommonUtil.stringToEmpty(address)
                    tvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                    ivRefreshAddress.visibility = View.VISIBLE
                } else {
                    tvOfflineAddress.text = CommonUtil.stringToEmpty(address)
                }

                // requestLayout comes before updateScrollHeight so that the new address text has
                // been measured before the sheet offsets are computed from llScrollContent.height.
                scrollLayout.requestLayout()
                updateScrollHeight()
            }
        })
    }

    /**
     * Adds a new blue car icon anchored at its centre, with no position yet. Each aMap.clear()
     * removes the old marker, so this is called again after every clear to keep the marker field
     * pointing at a marker that is on the map.
     */
    private fun setBusMarker() {
        marker = aMap.addMarker(
            MarkerOptions().anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_blue))
        )
    }

    /**
     * Both popups open below viewSelectLine. The car picker writes into dbParam and the duration
     * picker writes into dbLastTime; the duration choices come from CloudTime's car monitor list,
     * the same list whose first entry is the default lastTime.
     */
    private fun initPop() {
        carPop = XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom)
            .asCustom(
                OrganSingleSelectPop(
                    this,
                    dbParam
                )
            ) as OrganSingleSelectPop
        // Picking a car from the list replaces selectedOrgan, and onParamSelect then resets the
        // whole screen and reloads it.
        carPop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(`object`: Any?) {
                selectedOrgan = `object` as OrganizationEntity
                onParamSelect()
            }
        })
        // The search entry opens OrganSearchActivity for cars in monitor mode. The chosen car
        // comes back through onActivityResult under SEARCH_REQUESTCODE.
        carPop.setSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityForResult(
                    Intent(
                        this@CarMonitorActivity,
                        OrganSearchActivity::class.java
                    ).putExtra("type", "CAR").putExtra("otherType", "MONITOR"),
                    Constant.SEARCH_REQUESTCODE
                )
            }
        })
        lastTimePop = XPopup.Builder(mContext).atView(viewSelectLine).popupPosition(PopupPosition.Bottom)
            .asCustom(
                TimeSelectPop(
                    this,
                    dbLastTime,
                    CloudTime.getInstance().getCarMonitorLastTimes()
                )
            ) as TimeSelectPop
        // A new duration restarts monitoring without reloading the car. The steps are: stop the
        // current stream, remove every overlay (the drawn track, the end pin and the bus line),
        // recreate the marker at the newest known point, redraw the bus line for an online car,
        // then start monitoring again.
        lastTimePop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener{
            override fun onPopSelect(`object`: Any?) {
                // Selections that are not a MonitorTimeEntity are ignored.
                if (`object` is MonitorTimeEntity){
                    lastTime = `object`
                    dbLastTime.text = "持续时长:${lastTime.name}"
                    tvCarSpeed.text = "-km/h"
                    stopMonitor()
                    aMap.clear()
                    setBusMarker()
                    (nowPoint ?: lastPoint)?.let { marker.position = it }
                    if (isCarOnline) {
                        getDistrict()
                    }
                    startMonitor()
                }
            }
        })
    }

    private fun initScrollLayout() {
        scrollLayout.setSupportOpen(true)
        scrollLayout.setOnScrollChangedListener(object : ScrollLayout.OnScrollChangedListener {
            // The arrow points down while the sheet is closed and up in any other finished state.
            // ivArrow's click toggles the sheet through zoomInfoView.
            override fun onScrollFinished(currentStatus: ScrollLayout.Status) {
                if (currentStatus == ScrollLayout.Status.CLOSED) {
                    ivArrow.setImageResource(R.mipmap.icon_arrow_down2)
                } else {
                    ivArrow.setImageResource(R.mipmap.icon_arrow_up2)
                }
            }

            override fun onChildScroll(top: Int) {

            }

            override fun onScrollProgressChanged(currentProgress: Float) {
            }

        })
    }

    /**
     * Makes the sheet visible, then sets its offsets inside post so they use sizes measured after
     * layout. It then closes the sheet each time new content is shown.
     */
    private fun updateScrollHeight() {
        scrollLayout.visibility = View.VISIBLE
        scrollLayout.post(object : Runnable {
            override fun run() {
                // The minimum offset is the sheet height minus the content height, and the maximum
                // offset leaves 48 dp. For example, with a 1200 px sheet, 500 px of content and 3x
                // density, the offsets are 700 and 1200 − 144 = 1056.
                scrollLayout.setMinOffset(scrollLayout.height - llScrollContent.height)
                scrollLayout.setMaxOffset(scrollLayout.height - ScreenHelper.dip2Px(mContext, 48f))
                scrollLayout.setToClosed()
            }
        })
    }


    /**
     * First request of the chain. httpParamsMap is cleared and given only carId here, and both
     * device requests that follow reuse it unchanged. onSuccess fills the text fields and the
     * position and picks the online or offline panel from carSt.
     */
    private fun getMonitorCarInfo() {
        showProgressDialog()
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)
        RequestMethod.getInstance().getMonitorCarInfo(this,
            httpParamsMap,
            object : RxObserver<ObjectResponse<CarMonitorInfo>>() {
                override fun onSuccess(t: ObjectResponse<CarMonitorInfo>) {
                    val data = t.data
                    if (null != data) {
                        // When the car has an in-car code, the title is the plate followed by the
                        // code in full-width parentheses; otherwise it is just the plate.
                        tvCarName.text =
                            if (!data.carInCd.isNullOrEmpty()) "${CommonUtil.stringToEmpty(data.licPltNo)}（${data.carInCd}）" else CommonUtil.stringToEmpty(
                                data.licPltNo
                            )
                        tvLine.text = CommonUtil.stringToEmpty(data.lineName)
                        tvOrgan.text = CommonUtil.stringToEmpty(data.organName)

                        //车辆有没有最后一个位置信息 显示在地图上
                        if (!data.lgt.isNullOrEmpty() && !data.ltt.isNullOrEmpty()) {
                            val lgt = data.lgt.toDouble()
                            val ltt = data.ltt.toDouble()
                            if (lgt != 0.0 && ltt != 0.0) {
                                // The camera jumps to the point at zoom 13 without animation.
                                lastPoint = LatLng(ltt, lgt)
                                aMap.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        lastPoint,
                                        13f
                                    )
                                )
                                marker.position = lastPoint
                            }
                        }

                        // Only the literal status "不在线" counts as offline. Any other value,
                        // including null, takes the online branch.
                        if (data.carSt == "不在线") {
                            isCarOnline = false
                            findViewById<LinearLayout>(R.id.llDriver).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llOnlineAddress).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llCarSpeed).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.rlOffline).visibility = View.VISIBLE
                            // The video button only looks disabled here; its click handler checks
                            // isCarOnline on its own.
                            findViewById<Button>(R.id.btVideoMonitor).setBackgroundResource(R.drawable.bg_btn_disabled)

                            // A null record time becomes an empty string, which is also what the
                            // review-search code tests for.
                            offlineTime = data.rcrdTime?:""
                            tvOfflineTime.text = CommonUtil.stringToEmpty(offlineTime)
                            // The cut-off is now moved back three months. Calendar is lenient by
                            // default, so in February (month 1) the month becomes −2 and rolls
                            // into the previous November, keeping the same day and time. A last
                            // record older than that makes the track button look disabled and sets
                            // the flag that its click handler checks.
                            val outOfThreeMonth = if (TimeUtil.getDatelongMills(
                                    TimeUtil.dateFormatYMDHMS, offlineTime) < Calendar.getInstance().apply {
                                    set(Calendar.MONTH, get(Calendar.MONTH) - 3)
                                }.timeInMillis) {
                                findViewById<Button>(R.id.btTrackReview).setBackgroundResource(R.drawable.bg_btn_disabled)
                                true
                            } else {
                                findViewById<Button>(R.id.btTrackReview).setBackgroundResource(R.drawable.selector_btn_blue_bg)
                                false
                            }

                            offlineOutOfThreeMonth = outOfThreeMonth
                            // Only with a known last point does the icon turn gray and an address
                            // lookup start; the result fills tvOfflineAddress through the initMap
                            // listener.
                            if (null != lastPoint) {
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car_gray))
                                addressSearch.searchAddressName(
                                    lastPoint!!.latitude,
                                    lastPoint!!.longitude
                                )
                            }
                        } else {
                            // Online branch: the driver, live address and speed rows are shown and
                            // the offline block is hidden.
                            isCarOnline = true
                            findViewById<RelativeLayout>(R.id.rlOffline).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.llDriver).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llOnlineAddress).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.llCarSpeed).visibility = View.VISIBLE
                            findViewById<Button>(R.id.btVideoMonitor).setBackgroundResource(R.drawable.selector_btn_blue_bg)
                            tvDriver.text = CommonUtil.stringToEmpty(data.drvName)
                            // With no contact number the phone icon becomes INVISIBLE rather than
                            // GONE, so the row keeps its layout.
                            if (!TextUtils.isEmpty(data.ctcWay)) {
                                phone = data.ctcWay
                                ivPhone.visibility = View.VISIBLE
                            } else {
                                ivPhone.visibility = View.INVISIBLE
                            }

                            // lineName and cityName are kept for getDistrict and initBusLine,
                            // which run only in this branch and in the duration handler for online
                            // cars.
                            lineName = data.lineName ?: ""
                            cityName = data.cityName ?: ""
                            offlineOutOfThreeMonth = false
                            findViewById<Button>(R.id.btTrackReview).setBackgroundResource(R.drawable.selector_btn_blue_bg)
                            // Starts district search, then bus-line search, then drawing the
                            // route, all asynchronously through the two listener methods below.
                            getDistrict()
                        }
                    }
                }

                // Recomputes the sheet offsets for the new panel contents, then moves on to the
                // live-video device request.
                override fun onFinished() {
                    updateScrollHeight()
                    getVideoMonitorDevice()
                }

            })
    }

    /**
     * Second request, sent with the carId map from getMonitorCarInfo. Devices are appended, and
     * the list is emptied only in onParamSelect. For an online car that has no devices, the
     * live-video button looks disabled.
     */
    private fun getVideoMonitorDevice(){
        RequestMethod.getInstance().getVideoMonitorDevice(this,httpParamsMap,object : RxObserver<ListResponse<CarVideoMonitorInfo>>(){
            override fun onSuccess(t: ListResponse<CarVideoMonitorInfo>) {
                t.data?.let {
                    monitorList.addAll(it)
                    if (isCarOnline && monitorList.isEmpty()){
                        findViewById<Button>(R.id.btVideoMonitor).setBackgroundResource(R.drawable.bg_btn_disabled)
                    }
                }
            }

            override fun onFinished() {
                getVideoReviewDevice()
            }

        })
    }

    /**
     * Third request. An empty playback list makes the playback button look disabled. Otherwise the
     * first device's download prefix, when present, is written to
     * HnsVideoContain.VIDEO_FILE_PRE_URL, a value held outside this activity for the video
     * screens.
     */
    private fun getVideoReviewDevice(){
        RequestMethod.getInstance().getVideoReviewDevice(this,httpParamsMap,object : RxObserver<ListResponse<CarVideoMonitorInfo>>(){
            override fun onSuccess(t: ListResponse<CarVideoMonitorInfo>) {
                t.data?.let {
                    reviewList.addAll(it)
                    if(reviewList.isEmpty()){
                        findViewById<Button>(R.id.btVideoReview).setBackgroundResource(R.drawable.bg_btn_disabled)
                    }else{
                        findViewById<Button>(R.id.btVideoReview).setBackgroundResource(R.drawable.selector_btn_blue_bg)
                        if (!reviewList.first().downPrefix.isNullOrEmpty()){
                            HnsVideoContain.VIDEO_FILE_PRE_URL = reviewList.first().downPrefix
                        }
                    }
                }
            }

            // End of the chain: closes the progress dialog that getMonitorCarInfo opened and
            // starts the live stream only for an online car.
            override fun onFinished() {
                dismissProgressDialog()
                if(isCarOnline){
                    startMonitor()
                }
            }
        })
    }

    /**
     * Fetches the car info again when live video is requested, so the online check uses the status
     * at click time. If the car is now offline, isCarOnline is cleared and the button looks
     * disabled. The click handler has already checked that monitorList is not empty, so first()
     * has an element.
     */
    private fun updateCarStatus(){
        showProgressDialog()
        clearParamsMap()
        httpParamsMap.put("carId", selectedOrgan.id)
        RequestMethod.getInstance().getMonitorCarInfo(this,
            httpParamsMap,
            object : RxObserver<ObjectResponse<CarMonitorInfo>>() {
                override fun onSuccess(t: ObjectResponse<CarMonitorInfo>) {
                    val data = t.data
                    if (null != data) {
                        if(data.carSt == "不在线"){
                            isCarOnline = false
                            ToastTools.showCustom(mContext,"离线车辆无法查看实时视频")
                            findViewById<Button>(R.id.btVideoMonitor).setBackgroundResource(R.drawable.bg_btn_disabled)
                        }else{
                            // Several devices open a chooser dialog, and a single device opens
                            // playback directly.
                            if(monitorList.size > 1){
                                showMonitorDeviceDialog()
                            }else{
                                go2HnsRealVideoPlayActivity(monitorList.first())
                            }
                        }
                    }
                }

                override fun onFinished() {
                    dismissProgressDialog()
                }
            })
    }

    /**
     * A car with no bound device code (eqmtCd) only gets a toast. Otherwise the progress dialog
     * shows and StartMonitorRunnable is posted on handler after 1000 ms; onDestroy removes any
     * such runnable that is still pending.
     */
    private fun startMonitor() {
        if(selectedOrgan.eqmtCd.isNullOrEmpty()){
            ToastTools.showCustom(mContext,getString(R.string.not_bind_device))
            return
        }
        showProgressDialog()
        handler.postDelayed(StartMonitorRunnable(this), 1000)
    }

    /**
     * If a live point has been received, an end pin is dropped there, anchored at 0.9 height so
     * its tip rests on the point, and the stream is stopped and the socket disconnected. Without
     * nowPoint, only a disconnection toast is shown.
     */
    internal fun onMonitorFinish(){
        if (null != nowPoint){
            aMap.addMarker(
                MarkerOptions().anchor(0.5f, 0.9f)
                    .position(nowPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_end))
            )
            stopMonitor()
            SocketMonitorClient.disConnect()
            ToastTools.showCustom(mContext,getString(R.string.track_finish))
        }else{
            ToastTools.showCustom(mContext,getString(R.string.vehicle_disconnection))
        }
    }

    /**
     * A stop message is sent only while connected with a client present. The message is built from
     * the dashboard command flag, the car id, two "0" fields and the device code.
     */
    internal fun stopMonitor() {
        if (isMonitorConnect && null != selectedOrgan && null!= monitorClient) {
            val stopMsg = getStopMsg(
                CanId.CMD_DASHBOARD.flag,
                selectedOrgan.id, 0.toString(), 0.toString(), selectedOrgan.eqmtCd
            )
            try {
                monitorClient!!.send(stopMsg)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The flag is cleared even when sending fails, so the calls from onStop and onDestroy
            // send at most one stop per connection.
            isMonitorConnect = false
        }
    }

    /**
     * Full reset for a newly chosen car. All fields go back to defaults, and the address goes back
     * to the underlined prompt.
     */
    private fun onParamSelect() {
        dbParam.text = CommonUtil.stringToEmpty(selectedOrgan.name)
        // Html.fromHtml adds only an underline span, so tvAddress.text.toString() equals the
        // click_check_address string, which is what the tvAddress click handler compares against.
        tvAddress.text = Html.fromHtml("<u>${getString(R.string.click_check_address)}</u>")
        tvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.color_1491ff))
        tvOfflineAddress.text = getString(R.string.default_data)
        tvCarName.text = getString(R.string.default_data)
        tvLine.text = getString(R.string.default_data)
        tvOrgan.text = getString(R.string.default_data)
        tvDriver.text = getString(R.string.default_data)
        tvOfflineTime.text = getString(R.string.default_data)
        tvCarSpeed.text = "-km/h"
        ivRefreshAddress.visibility = View.GONE
        phone = ""

        // The stream is stopped before the points are forgotten and the overlays cleared, then a
        // new marker is made because clear() removed the old one.
        stopMonitor()
        beforePoint = null
        nowPoint =null
        lastPoint = null
        aMap.clear()
        setBusMarker()
        // Both device lists must be emptied because the device requests append to them.
        monitorList.clear()
        reviewList.clear()

        getMonitorCarInfo()
    }

    /**
     * The dialog is the screen width minus 80 dp wide and lists monitorList. Closing the dialog
     * and choosing an entry are handled by CloseDeviceDialogListener and SelectDeviceListener,
     * which receive this activity, the adapter and the dialog.
     */
    private fun showMonitorDeviceDialog(){
        val width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 80f)
        val dialog = CustomDialog(mContext, R.layout.view_examination_cycle, width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<TextView>(com.braratra.cloud.captain.R.id.tv_title).text = "视频设备"
        dialog.findViewById<RelativeLayout>(R.id.relative_close).setOnClickListener(CloseDeviceDialogListener(dialog))
        val recyclerView = dialog.findViewById<RecyclerView>(com.braratra.cloud.captain.R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val adapter = MonitorDeviceAdapter(this,mContext)
        recyclerView.adapter = adapter
        adapter.setDataList(monitorList)
        adapter.setListener(SelectDeviceListener(this,adapter,dialog))
        dialog.show()
    }

    /**
     * Opens the sheet if it is closed and closes it in any other state.
     */
    private fun zoomInfoView() {
        if (scrollLayout.currentStatus == ScrollLayout.Status.CLOSED) {
            scrollLayout.scrollToOpen()
        } else {
            scrollLayout.scrollToClose()
        }
    }

    /**
     * lineName and cityName are set only when an online car loads. onParamSelect does not reset
     * them, and getDistrict is reached only for online cars, which set both values first.
     */
    private var lineName = ""
    private var cityName = ""
    /**
     * These are internal, so code outside this class in the same module can read and write them.
     * nowPoint, the latest live position, takes precedence over lastPoint wherever both are
     * checked.
     */
    internal var beforePoint: LatLng? = null
    internal var nowPoint: LatLng? = null
    internal val pointList = arrayListOf<LatLng>()
    /**
     * A Handler built without an explicit looper uses the looper of the thread that creates the
     * activity. All of its pending work is removed in onDestroy.
     */
    private val handler = Handler()
    //监控连接状态
    internal var isMonitorConnect = false
    //监控连接
    internal var monitorClient: SocketMonitorClient? = null
    /**
     * Kept so that onBusLineSearched accepts only the result of the most recent query.
     */
    private lateinit var busLineQuery: BusLineQuery
    /**
     * Set only by the three-month check for an offline car and cleared for an online car; the
     * track review click reads it.
     */
    private var offlineOutOfThreeMonth = false

    /**
     * The keyword is the server's cityName if present, otherwise selectedOrgan.city, and if both
     * are empty no keyword is set. The result arrives in onDistrictSearched.
     */
    private fun getDistrict() {
        val district_query = DistrictSearchQuery()
        if (cityName.isNotEmpty()) {
            district_query.keywords = cityName
        } else if (!selectedOrgan.city.isNullOrEmpty()) {
            district_query.keywords = selectedOrgan.city
        }
        val districtSearch = DistrictSearch(mContext)
        districtSearch.setOnDistrictSearchListener(this)
        districtSearch.query = district_query
        districtSearch.searchDistrictAsyn()
    }

    /**
     * Without a line name nothing is searched. Otherwise only one line is requested: page size 1
     * on page 0.
     */
    private fun initBusLine(city: String) {
        if (!TextUtils.isEmpty(lineName)) {
            busLineQuery = BusLineQuery(lineName, BusLineQuery.SearchType.BY_LINE_NAME, city)
            busLineQuery.pageSize = 1 // 设置每页返回多少条数据
            busLineQuery.pageNumber = 0// 设置查询第一页，第一页从0开始，第二页从1开始
            val busLineSearch = BusLineSearch(this, busLineQuery)
            busLineSearch.setOnBusLineSearchListener(this)// 设置数据返回的监听器
            busLineSearch.searchBusLineAsyn()// 开始搜索
        }
    }

    /**
     * The overlay is put in car-monitor mode before its line is drawn on aMap.
     */
    private fun showBusLine(busLineItem: BusLineItem) {
        val busLineOverlay = MyBusLineOverlay(this, aMap, busLineItem)
        busLineOverlay.setCarMonitor(true) //车辆监控页面和地图页面进行区分
        busLineOverlay.removeFromMap()
        busLineOverlay.addToMap()
    }

    /**
     * A null result or an empty district list falls back to selectedOrgan.city. Otherwise the
     * first district's city code is used as the bus-line city.
     */
    override fun onDistrictSearched(districtResult: DistrictResult?) {
        if (districtResult?.district.isNullOrEmpty()) {
            initBusLine(selectedOrgan.city)
        } else {
            initBusLine(districtResult!!.district.first().citycode)
        }
    }

    /**
     * Code 1000 counts as success, and the first line is drawn only when the result's query is the
     * stored busLineQuery and at least one line came back. Codes 27 and 32 show the network and
     * key error strings, and every other code shows the generic error.
     */
    override fun onBusLineSearched(busLineResult: BusLineResult?, rCode: Int) {
        when (rCode) {
            1000 -> {
                if (busLineResult?.query != null && busLineResult.query == busLineQuery) {
                    if (busLineResult.pageCount > 0 && !busLineResult.busLines.isNullOrEmpty()) {
                        val busLineItem = busLineResult.busLines.first()
                        showBusLine(busLineItem)
                    }
                }
            }
            27 -> {
                ToastTools.showCustom(mContext, getString(R.string.error_network))
            }
            32 -> {
                ToastTools.showCustom(mContext, getString(R.string.error_key))
            }
            else -> {
                ToastTools.showCustom(mContext, getString(R.string.error_other))
            }
        }
    }


    /**
     * The map view must receive the activity's lifecycle calls; onResume and onPause are passed
     * straight through.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    /**
     * Leaving the screen stops the stream but keeps the socket client; only onDestroy disconnects
     * it.
     */
    override fun onStop() {
        super.onStop()
        stopMonitor()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * Teardown: stop the stream, disconnect the socket, destroy the map, then drop the delayed
     * start so it cannot run on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopMonitor()
        SocketMonitorClient.disConnect()
        mapView.onDestroy()
        // Passing null removes every callback and message that is still pending on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes the car picked on the search screen, read from the "organ" extra, and resets the
     * screen the same way a pick from the popup does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SEARCH_REQUESTCODE matches the search screen started from the car picker, and SEARCH_RESULTCODE is the result code
        // that carries the chosen organ.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            data?.let {
                selectedOrgan =
                    data.getSerializableExtra("organ") as OrganizationEntity
                onParamSelect()
            }
        }
    }

    /**
     * The popups reopen with the current car and duration preselected.
     */
    override fun setListener() {
        dbParam.setOnClickListener {
            carPop.show(selectedOrgan)
        }
        dbLastTime.setOnClickListener {
            lastTimePop.show(lastTime)
        }

        ivArrow.setOnClickListener {
            zoomInfoView()
        }

        ivPhone.setOnClickListener {
            PhoneHelper.callPhone(mContext,phone)
        }

        // An offline car whose last record is older than three months is blocked with a toast.
        // Otherwise the map screen receives the online flag (state just mirrors isCarOnline) and a
        // point: the live point for an online car when one exists, otherwise lastPoint. It also
        // receives the offline time, but only for an offline car.
        btTrackReview.setOnClickListener {
            if (offlineOutOfThreeMonth) {
                ToastTools.showCustom(mContext, "仅支持查询近3个月的车辆轨迹")
                return@setOnClickListener
            }
            val state = if (isCarOnline) {
                true
            } else {
                false
            }

            startActivity(Intent(mContext, MapActivity::class.java).apply {
                putExtra("KEY_IS_ONLINE", state)
                if (isCarOnline && null != nowPoint){
                    putExtra("KEY_LAST_POINT", nowPoint)
                }else if (null != lastPoint){
                    putExtra("KEY_LAST_POINT", lastPoint)
                }
                if (!isCarOnline){
                    putExtra("KEY_OFFLINE_TIME", offlineTime)
                }
            })
        }

        // Checks run in order: offline, then no devices, then a fresh status request that may
        // still refuse.
        btVideoMonitor.setOnClickListener {
            if(!isCarOnline){
                ToastTools.showCustom(mContext,"离线车辆无法查看实时视频")
                return@setOnClickListener
            }else if(monitorList.isEmpty()){
                ToastTools.showCustom(mContext,"无视频设备")
                return@setOnClickListener
            }

            updateCarStatus()
        }

        // Playback needs at least one device from the playback request.
        btVideoReview.setOnClickListener {
            if(reviewList.isEmpty()){
                ToastTools.showCustom(mContext,"设备不支持视频回放")
                return@setOnClickListener
            }

            go2HnsVideoSearchSettingActivity()
        }

        // Acts only while the prompt text is shown. It looks up nowPoint, else lastPoint; with
        // neither, it shows the default text in dark color. A lookup result arrives through the
        // initMap listener.
        tvAddress.setOnClickListener {
            if (tvAddress.text.toString() == getString(R.string.click_check_address)) {
                 if (null != nowPoint) {
                    addressSearch.searchAddressName(nowPoint!!.latitude, nowPoint!!.longitude)
                } else if (null != lastPoint) {
                    addressSearch.searchAddressName(lastPoint!!.latitude, lastPoint!!.longitude)
                } else {
                    tvAddress.text = getString(R.string.default_data)
                    tvAddress.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                }
            }
        }

        // Refresh looks up only the live point. The refresh icon appears after an address result
        // for an online car.
        ivRefreshAddress.setOnClickListener {
            if (null != nowPoint) {
                addressSearch.searchAddressName(nowPoint!!.latitude, nowPoint!!.longitude)
            }
        }
    }

    /**
     * After a successful video login, builds the channel list from channelNum. For example "4"
     * gives "1,2,3,4," and substring drops the last comma to give "1,2,3,4". The device id passed
     * on is simCardno with a leading "0". An empty channelNum does nothing, and so does a failed
     * login.
     */
    internal fun go2HnsRealVideoPlayActivity(info:CarVideoMonitorInfo){
        VideoLoginUtil.getInstance(this,object :VideoLoginUtil.VideoLoginInterface{
            override fun onSucess() {
                if(info.channelNum.length>0){
                    var channel:StringBuilder =java.lang.StringBuilder()
                    for (i in 0 until (info.channelNum.toInt())){
                        channel.append((i+1).toString()).append(",")
                    }
                    HnsNmRealVideoPlayActivity.startToRealVideoPlayActivity(this@CarMonitorActivity,
                        selectedOrgan.name,"0${info.simCardno}",info.channelNum.toInt(),channel.substring(0,channel.length-1))
                }
            }

            override fun onFail() {
            }

        })
    }

    /**
     * Uses the first playback device. For an online car, the search day is today and the time
     * window ends now. For an offline car, it is the day and time of offlineTime; with no offline
     * time, every value is 0. Calendar months start at 0, hence the +1.
     */
    private fun go2HnsVideoSearchSettingActivity(){
        VideoLoginUtil.getInstance(this,object :VideoLoginUtil.VideoLoginInterface{
            override fun onSucess() {
                if(reviewList[0].channelNum.length>0){
                    val intent = Intent(this@CarMonitorActivity,HnsVideoSearchSettingActivity::class.java)
                    val calendar = Calendar.getInstance()
                    val year: Int
                    val month: Int
                    val day: Int
                    val endSecond: Int
                    val beginSecond: Int
                    if(isCarOnline){
                        year = calendar.get(Calendar.YEAR)
                        month = calendar.get(Calendar.MONTH) + 1
                        day = calendar.get(Calendar.DAY_OF_MONTH)
                        val format = TimeUtil.getStringByFormat(
                            calendar.time,
                            TimeUtil.dateFormatYMDHMS
                        )
                        endSecond = getSecondInDay(
                            format
                        )
                        // The window starts 20 minutes before the end and is clamped at the start
                        // of the day. For example, end 30615 gives begin 29415, and end 600 gives
                        // begin 0.
                        beginSecond = if (endSecond - 20 * 60
                            < 0
                        ) 0 else endSecond - 20 * 60
                    }else{
                        if(offlineTime.isEmpty()){
                            year = 0
                            month = 0
                            day = 0
                            endSecond = 0
                            beginSecond = 0
                        }else{
                            calendar.time = TimeUtil.getDateByFormat(offlineTime,TimeUtil.dateFormatYMDHMS)
                            year = calendar.get(Calendar.YEAR)
                            month = calendar.get(Calendar.MONTH) + 1
                            day = calendar.get(Calendar.DAY_OF_MONTH)
                            endSecond = getSecondInDay(offlineTime)
                            beginSecond = if (endSecond - 20 * 60 < 0) 0 else endSecond - 20 * 60
                        }
                    }

                    // Same channel string as for live video, built from the first playback
                    // device's channel count.
                    val channel:StringBuilder =java.lang.StringBuilder()
                    for (i in 0 until (reviewList[0].channelNum.toInt())){
                        channel.append((i+1).toString()).append(",")
                    }

                    // LOC and RECTYPE are fixed values, the times are seconds within the day, and
                    // DID and channels follow the same format as the live-video call.
                    intent.apply {
                        putExtra("LOC", 1)
                        putExtra("RECTYPE", -1)
                        putExtra("YEAR", year)
                        putExtra("MON", month)
                        putExtra("DAY", day)
                        putExtra("BEG", beginSecond)
                        putExtra("END", endSecond)
                        putExtra("channels", channel.substring(0,channel.length-1))
                        putExtra("SIZE", reviewList[0].channelNum.toInt())
                        putExtra("DID", "0${reviewList[0].simCardno}")
                        putExtra("carNo", selectedOrgan.name)
                    }
                    startActivityForResult(intent,0);
                }
            }

            override fun onFail() {
            }

        })
    }

    /**
     * Parses the full timestamp, then reads hour (24-hour HH), minutes and seconds back out and
     * turns them into seconds since midnight. For example, 08:30:15 gives 8·3600 + 30·60 + 15 =
     * 30615.
     */
    private fun getSecondInDay(time: String): Int {
        val sdf = SimpleDateFormat(TimeUtil.dateFormatYMDHMS, Locale.getDefault())
        val sdfHour = SimpleDateFormat("HH", Locale.getDefault())
        val sdfMinutes = SimpleDateFormat("mm", Locale.getDefault())
        val sdfSecond = SimpleDateFormat("ss", Locale.getDefault())
        val date: Date = sdf.parse(time)
        return sdfHour.format(date).toInt() * 3600 + sdfMinutes.format(date).toInt() * 60 + sdfSecond.format(date).toInt()
    }
}
