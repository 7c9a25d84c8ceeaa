/*
 * Shows a maintenance dashboard of fleet vehicle counts, plus two grids of function shortcuts
 * built from a server menu list. initData shows a progress dialog and loads the counts and the
 * menu once. Each finished count request posts msgTask 30 seconds later, and msgTask requests
 * again, so polling runs only while the fragment is started and not hidden. onStart, onStop and
 * onHiddenChanged cancel or restart this loop. The isFirst flag keeps the first start from
 * requesting a second time on top of initData.
 */
package com.braratra.captain.ui.maintenance.ui

import android.content.Intent
import android.graphics.RectF
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.braratra.captain.R
import com.braratra.captain.base.BaseFragment
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.Event
import com.braratra.captain.entity.FuncListInfo
import com.braratra.captain.entity.MaintenanceInfo
import com.braratra.captain.entity.Organ
import com.braratra.captain.entity.OrganManage
import com.braratra.captain.ui.car.ui.CarExamineActivity
import com.braratra.captain.ui.main.MainActivity
import com.braratra.captain.ui.maintenance.adapter.MaintenanceFunctionAdapter
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.fragment_maintenance.*

import java.util.ArrayList
import java.util.HashMap

/***
 * 维修
 */
class MaintenanceFragment : BaseFragment() {

    /**
     * Only decremented, by message 1 on loadHandler; a pull-to-refresh is ended through this path
     * only when the decrement reaches exactly zero.
     */
    private var count: Int = 0
    /**
     * Set in onStop and cleared in onStart; a request that finishes while this is true does not
     * schedule another poll.
     */
    private var isStop = false
    /**
     * Stays true until the first onStart, so startTimer and onHiddenChanged do nothing before
     * initData has made its own first load.
     */
    private var isFirst = true

    /**
     * The polling step: each run reloads the counts without the refresh flag, and that request's
     * onFinished posts this runnable again.
     */
    private var msgTask = object : Runnable {
        override fun run() {
            getMaintenanceInfo(false)
        }
    }

    /**
     * Runs on the thread that created the fragment, so posting msgTask here also lets the poll
     * update views directly.
     */
    private var loadHandler = Handler { msg ->
        when (msg.what) {
            // Sent by a count request started with isRefresh true; it ends the pull-to-refresh
            // animation only if that layout is still refreshing.
            1 -> {
                count--
                if (count == 0 && srl.state == RefreshState.Refreshing) {
                    srl.finishRefresh()
                }
            }
            2 -> {
                if (count == 0) {
                    dismssProgressDialog()
                }
            }
        }
        // Returning false tells Handler the message was not fully consumed, so its own
        // handleMessage still runs after this callback.
        false
    }

    private fun startTimer() {
        // The first start skips the request because initData already loads once. Every
        // later start or reshow reloads at once, and that reload schedules the next poll.
        if (!isFirst) {
            getMaintenanceInfo(false)
        }
        isFirst = false
    }

    /**
     * Removing the pending msgTask is what pauses polling; a request already in flight can still
     * post a new one when it finishes unless isHidden or isStop blocks it.
     */
    private fun stopTimer() {
        loadHandler.removeCallbacks(msgTask)
    }

    override fun onStart() {
        super.onStart()
        isStop = false
        // A hidden fragment does not poll; onHiddenChanged restarts polling when it is shown
        // again.
        if (!isHidden) {
            startTimer()
        }
        // Set here as well because startTimer is skipped when the fragment starts hidden, and
        // onHiddenChanged must still work afterwards.
        isFirst = false
    }

    override fun onStop() {
        super.onStop()
        isStop = true
        stopTimer()
    }

    private var isHidde = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isHidde = hidden
        // Before the first start, visibility changes are ignored; after it, hiding cancels the
        // pending poll and showing reloads at once.
        if (!isFirst) {
            if (hidden) {
                stopTimer()
            } else {
                startTimer()
            }
        }

    }

    override fun initView() {
        tv_title.text = resources.getString(R.string.maintenance)
        initSmartRefreshLayout()
        // Replaces the listener that initSmartRefreshLayout just installed, so a pull reloads the
        // menu grids as well as the counts.
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                refresh()
            }
        })
    }

    /**
     * Shows the progress dialog; the count request's onFinished dismisses it.
     */
    private fun refresh() {
        showProgressDialog()
        getFuncList()
        getMaintenanceInfo(true)
    }

    /**
     * 车辆功能
     */
    private lateinit var funcFirstAdapter: MaintenanceFunctionAdapter

    /**
     * Builds the vehicle-part grid in a fixed order from the server list, keeping only names found
     * there. For example, if the list holds only the entry named "电池", the grid has that single
     * cell. An empty or null list falls back to five built-in entries.
     */
    private fun initCarFunction(datalist: MutableList<FuncListInfo>?) {
        var listMm: MutableList<FuncListInfo> = ArrayList()
        if (datalist != null && datalist.size > 0) {
            var serviceName = "仪表"
            var menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "发动机"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "电机"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "电池"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "电容"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
        }else{
            // Built-in entries carry only a name and an image address; no other field is set.
            var menu = FuncListInfo()
            menu.name = "仪表盘"
            menu.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_yb.png"
            listMm.add(menu)

            var menu1 = FuncListInfo()
            menu1.name = "发动机"
            menu1.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_fdj.png"
            listMm.add(menu1)

            var menu2 = FuncListInfo()
            menu2.name = "电机"
            menu2.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_dj.png"
            listMm.add(menu2)

            var menu3 = FuncListInfo()
            menu3.name = "电池"
            menu3.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_dc.png"
            listMm.add(menu3)

            var menu4 = FuncListInfo()
            menu4.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_dr.png"
            menu4.name = "电容"
            listMm.add(menu4)
        }
        // Four columns, so five entries fill one row and wrap the fifth to a second row.
        rv_carFunction.layoutManager =
            GridLayoutManager(context, 4)
        // A new adapter is created on every menu load rather than refreshing the old one.
        funcFirstAdapter = MaintenanceFunctionAdapter(mActivity)
        funcFirstAdapter.setDataList(listMm)
        rv_carFunction.adapter = funcFirstAdapter
    }

    /**
     * The "type" parameter is sent as "2". corpId is added only when the cached top organ has a
     * non-empty id, and it is looked up through OrganManage by that id.
     */
    fun getFuncList() {
        clearParamsMap()
        httpParamsMap["type"] = "2"
        if (!TextUtils.isEmpty(CacheManage.getInstance().topOrgan.organId)) {
            httpParamsMap["corpId"] =
                OrganManage.getInstance().getOrganById(CacheManage.getInstance().topOrgan.organId).corpId
        }
        RequestMethod.getInstance()
            .getMasterFuncList(this, httpParamsMap, object :
                RxObserver<ListResponse<FuncListInfo>>() {
                // A null data list leaves both grids as they were; an empty list rebuilds both
                // with their built-in defaults.
                override fun onSuccess(responses: ListResponse<FuncListInfo>) {
                    if (responses.data != null) {
                        initReportFunction(responses.data as MutableList<FuncListInfo>)
                        initCarFunction(responses.data as MutableList<FuncListInfo>)
                    }
                }

                override fun onFinished() {
                }

                // A failed menu request leaves the grids untouched and shows nothing to the user.
                override fun onFailure(throwable: Throwable?) {
                }
            })
    }

    /***
     * 报表数据
     */
    private lateinit var carfuncFirstAdapter: MaintenanceFunctionAdapter

    /**
     * Uses the same lookup as the vehicle grid, over five report names. The built-in fallback has
     * only four entries, without the last name looked up here.
     */
    private fun initReportFunction(datalist: MutableList<FuncListInfo>?) {
        var listMm: MutableList<FuncListInfo> = ArrayList()
        if (datalist != null && datalist.size > 0) {
            var serviceName = "里程报告"
            var menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "能耗报告"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "故障监控"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
            serviceName = "充电记录"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }

            serviceName = "异常设备清单"
            menu = containMenu(serviceName, datalist)
            if (!TextUtils.isEmpty(menu.name)) {
                listMm.add(menu)
            }
        } else {
            var menu = FuncListInfo()
            menu.name = "里程报告"
            menu.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_xllcbg.png"
            listMm.add(menu)

            var menu1 = FuncListInfo()
            menu1.name = "能耗报告"
            menu1.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_xlnhbg.png"
            listMm.add(menu1)

            var menu2 = FuncListInfo()
            menu2.name = "故障监控"
            menu2.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_xlgzbg.png"
            listMm.add(menu2)

            var menu3 = FuncListInfo()
            menu3.name = "充电记录"
            menu3.url = "https://v3.fleetcloud.example:9888/static/file/app-images/link_cdjl.png"
            listMm.add(menu3)
        }
        rv_func_list.layoutManager = GridLayoutManager(context, 4)
        carfuncFirstAdapter = MaintenanceFunctionAdapter(mActivity)
        carfuncFirstAdapter.setDataList(listMm)
        rv_func_list.adapter = carfuncFirstAdapter
    }


    /**
     * Does a linear scan with exact name matching and returns the first match. When nothing
     * matches it returns a new FuncListInfo, and the callers use its empty name to skip that slot.
     */
    private fun containMenu(name:String,menuString: MutableList<FuncListInfo>):FuncListInfo{
        for (data in menuString){
            if(name == data.name){
                return data
            }
        }
        return FuncListInfo()
    }



    private fun initSmartRefreshLayout() {
        // Uses the key string "SafetyFragment" for the header's last-update-time storage.
        classics.setUpdateTimeKey(activity, "SafetyFragment")
        classics.setHomeTopMargin()
        srl.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                getMaintenanceInfo(true)
            }
        })
    }


    /**
     * The two navigation buttons go through the MainActivity.instance singleton, so they assume
     * that activity exists.
     */
    override fun setListener() {
        nav_right_img.setOnClickListener {
            MainActivity.instance.checkAINeedPermission()
        }

        nav_left_img.setOnClickListener {
            MainActivity.instance.ToggleDrawlayout()
        }

        iv_closed_loop.setOnClickListener {
            startActivity(CarExamineActivity::class.java)
        }

        llCarMonitor.setOnClickListener {
            startActivity(OrganCarsMonitorActivity::class.java)
        }

        ll_serious_fault.setOnClickListener {
            val intent = Intent(activity, FaultMonitorActivity::class.java)
            // The flag tells FaultMonitorActivity to open in its serious-fault mode.
            intent.putExtra("IsSerious", true)
            startActivity(intent)
        }

        img_tip.setOnClickListener {
            showGuide(img_tip)
        }
    }

    /**
     * Shows a one-page highlight over the given icon. The tip goes above the icon when the icon's
     * top edge is below a quarter of the screen height, and below it when above. For example, on a
     * 2000 px screen the cutoff is 500, so an icon at y = 120 gets a tip underneath. At exactly
     * 500, neither branch applies and gravity stays 0.
     */
    private fun showGuide(imageView: ImageView) {
        val pos = IntArray(2)

        imageView.getLocationOnScreen(pos) // 获取控件左上方坐标
        // The highlight rectangle is in screen coordinates, taken from getLocationOnScreen plus
        // the view's current size.
        val rectF = RectF(
            pos[0].toFloat(),
            pos[1].toFloat(),
            (pos[0] + imageView.width).toFloat(),
            (pos[1] + imageView.height).toFloat()
        )

        // 获取手机屏幕的高度
        val height = ScreenHelper.getScreenHeightPix(mActivity)

        // 根据控件在屏幕中的位置决定提示显示在上方还是下方
        var gravityType = 0
        if (imageView == img_tip && pos[1] > height / 4) {
            gravityType = Gravity.TOP
        } else if (imageView == img_tip && pos[1] < height / 4) {
            gravityType = Gravity.BOTTOM
        }
        // alwaysShow(true) means every tap shows the guide again rather than only the first time
        // for this label.
        NewbieGuide.with(activity)//传入activity
            .setLabel("black_guide")//设置引导层标示，用于区分不同引导层，必传！否则报错
            .alwaysShow(true)//总是显示，调试时可以打开
            .addGuidePage(
                GuidePage().addHighLight(
                    rectF,
                    object : RelativeGuide(
                        R.layout.view_maintenance_show, gravityType, 0
                    ) {
                        // Shifts the tip 50 px left in both directions; a tip placed above is also
                        // moved 55 px down.
                        override fun offsetMargin(
                            info: MarginInfo,
                            anchor: ViewGroup,
                            guideView: View
                        ) {
                            if (gravity === Gravity.TOP) {
                                info.leftMargin = info.leftMargin - 50
                                info.topMargin = info.topMargin + 55
                            } else if (gravity === Gravity.BOTTOM) {
                                info.leftMargin = info.leftMargin - 50
                            }
                        }

                        override fun onLayoutInflated(view: View) {
                            super.onLayoutInflated(view)
                            val mView = view.findViewById<RelativeLayout>(R.id.relative)
                            val mTv = view.findViewById<TextView>(R.id.tv)
                            //添加文字位置
                            val mLayoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            mLayoutParams.leftMargin =
                                ScreenHelper.dip2Px(mActivity, 10f)
                            // Each direction gets its own bubble background, and only the upper
                            // tip's text gets an 8 dp top margin.
                            if (gravity === Gravity.TOP) {
                                mLayoutParams.topMargin = ScreenHelper.dip2Px(mActivity, 8f)
                                mView.setBackgroundResource(R.mipmap.icon_tip_bg)
                                mTv.layoutParams = mLayoutParams
                            } else if (gravity === Gravity.BOTTOM) {
                                mTv.layoutParams = mLayoutParams
                                mView.setBackgroundResource(R.mipmap.icon_tip_bg_down)
                            }
                            mTv.text = "今天有能耗的车辆"
                        }
                    }
                )
                    .setBackgroundColor(resources.getColor(R.color.l_transparent))
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {}
                override fun onRemoved(controller: Controller) {}
            })
            .show()
    }


    /**
     * Order matters for the dialog: it is shown before both requests and dismissed by the count
     * request's onFinished, not by the menu request.
     */
    override fun initData() {
        showProgressDialog()
        getMaintenanceInfo(true)
        getFuncList()
    }

    /**
     * An organization change reloads only the counts; the menu grids keep their last contents.
     */
    override fun onEvent(event: Event<*>?) {
        super.onEvent(event)
        when (event?.code) {
            Constant.UPDATE_ORGAN -> {
                getMaintenanceInfo(true)
            }
        }
    }

    /**
     * Fetches vehicle counts for the cached top organ. It cancels any pending poll first, so at
     * most one msgTask is queued. When no organ is cached, no request is sent and polling stops
     * until the next start or reshow.
     */
    fun getMaintenanceInfo(isRefresh: Boolean) {
        val params = HashMap<String, String>()
        val organ: Organ? = CacheManage.getInstance().topOrgan
        stopTimer()
        if (organ != null) {
            params["organId"] = organ.organId
            RequestMethod.getInstance().getMaintenanceInfo(this,params,object : RxObserver<ObjectResponse<MaintenanceInfo>>() {
                override fun onSuccess(response: ObjectResponse<MaintenanceInfo>) {
                    val result = response.data
                    if (result != null) {
                        tvCarTotal.text = result.carTotal.toString()
                        tvCarOnlineRun.text = result.carOnlineRun.toString()
                        tvCarOffline.text = result.carOffline.toString()
                        tvCarOnlineNoRun.text = result.carOnlineNoRun.toString()
                        tvChargingCarCount.text = result.chargingCarCount.toString()
                        tvMftCount.text = result.mftCount.toString()
                    }
                    // The layout finishes refreshing again in onFinished, so the counts and the
                    // refresh state stay in step on success and on failure.
                    srl.finishRefresh()
                }

                // Runs after both success and failure, so the dialog is dismissed and the next
                // poll is scheduled even when a request fails.
                override fun onFinished() {
                    srl.finishRefresh()
                    dismssProgressDialog()
                    if (isRefresh) {
                        loadHandler.sendEmptyMessage(1)
                    }
                    // 30秒轮询
                    if (!isHidden && !isStop) {
                        // 1000 * 30 = 30000 ms. isHidden and isStop are read when the request
                        // finishes, so hiding or stopping during a request prevents re-arming.
                        loadHandler.postDelayed(msgTask, 1000 * 30)
                    }
                }

            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_maintenance
    }

    /**
     * Left empty; the view is set up in the no-argument initView.
     */
    override fun initView(view: View?) {}
}
