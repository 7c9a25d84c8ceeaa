/*
 * The activity lets the user pick a vehicle, a monitoring duration and a polling interval, then
 * has a MonitorDialog stream DashBoard data for that vehicle. initView builds three popups; each
 * select listener stops the running monitor, stores the new choice and calls onParamSelect, which
 * rebuilds the dashboard helpers and starts monitoring again. As MonitorInterface the activity
 * supplies the start and stop command strings and receives each message in invalidate, which hands
 * DashBoard data to the light, statistics, grid and footer helpers. Stopping the activity stops
 * monitoring and puts the widgets back into their no-data state.
 */
package com.braratra.captain.ui.car.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.entity.MonitorTimeEntity
import com.braratra.captain.enumerate.CanId
import com.braratra.captain.enumerate.CarType
import com.braratra.captain.enumerate.DashboardType
import com.braratra.captain.ui.car.entity.DashBoard
import com.braratra.captain.ui.car.utils.DashBoardFooter
import com.braratra.captain.ui.car.utils.DashBoardGrid
import com.braratra.captain.ui.car.utils.KtDashBoardStatistics
import com.braratra.captain.ui.car.utils.KtDashBroadLight
import com.braratra.captain.ui.car.utils.MonitorInterface
import com.braratra.captain.ui.car.view.MonitorDialog
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.organization.util.CloudTime
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class KtDashBoardActivity: BaseActivity(), MonitorInterface {

    val TAG = KtDashBoardActivity::class.java.simpleName

    /**
     * Created in initView and then used with !! by the listeners, initData and onActivityResult,
     * so all of those need initView to have run first.
     */
    private var monitorParamDialog: MonitorDialog<DashBoard>? = null

    private var carPop: OrganSingleSelectPop? = null                // 车辆选择
    private var selectedVehicle: OrganizationEntity? = null         // 选择车辆

    private var lastTime: MonitorTimeEntity? = null                 // 持续时长
    private var lastTimePop: TimeSelectPop? = null

    private var intervalTime: MonitorTimeEntity? = null             // 间隔时间
    private var intervalTimePop: TimeSelectPop? = null

    /**
     * Stays at DASHBOARD_TYPE_1 until a vehicle is selected, because initDashBoardView only
     * reassigns it inside a non-null branch.
     */
    private var dashboardType: Int = DashboardType.DASHBOARD_TYPE_1.flag
    /**
     * These four helpers stay null until initDashBoardView runs with a non-null selectedVehicle.
     */
    private var dashBoardLight: KtDashBroadLight? = null
    private var dashBoardStatistics: KtDashBoardStatistics? = null
    private var dashBoardGrid: DashBoardGrid? = null
    private var dashBoardFooter: DashBoardFooter? = null

    @Override
    override fun initView() {
        findViewById<Navigation>(R.id.monitor_dashboard_nav).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.monitor_dashboard_nav).setTitle(CommonUtil.getResourceString(mContext, R.string.dashboard_monitor))
        findViewById<Navigation>(R.id.monitor_dashboard_nav).setListener(this)

        //显示多个参数的仪表界面
        val dataType = CommonUtil.getResourceString(mContext, R.string.dashboard_monitor)
        monitorParamDialog = MonitorDialog(this, DashBoard::class.java, dataType)
        // 初始化pop弹框
        initPop()
        // 车辆参数选择
        findViewById<DropdownButton>(R.id.db_param).setOnClickListener {
            carPop?.show(selectedVehicle)
        }
        // 持续时长
        findViewById<DropdownButton>(R.id.db_last_time).setOnClickListener {
            lastTimePop?.show(lastTime)
        }
        // 间隔时间
        findViewById<DropdownButton>(R.id.db_interval_time).setOnClickListener {
            intervalTimePop?.show(intervalTime)
        }

    }

    private fun initPop() {
        // 车辆参数选择
        carPop = XPopup.Builder(mContext)
                .atView(findViewById<View>(R.id.view_select_line))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(OrganSingleSelectPop(this, findViewById<DropdownButton>(R.id.db_param), true)) as OrganSingleSelectPop
        // A null selection is ignored before stopMonitor, so the current vehicle keeps being
        // monitored.
        carPop!!.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(t: Any?) {
                if (t == null) return
                monitorParamDialog!!.stopMonitor()
                selectedVehicle = t as OrganizationEntity?
                onParamSelect()
            }
        })

        // The chosen vehicle comes back through onActivityResult with result code SEARCH_RESULTCODE under the
        // "organ" extra.
        carPop!!.setSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // SEARCH_REQUESTCODE: request code for the organization search
                startActivityForResult(Intent(this@KtDashBoardActivity, OrganSearchActivity::class.java)
                        .putExtra("type", "CAR")
                        .putExtra("otherType", "DASHBOARD"), Constant.SEARCH_REQUESTCODE)
            }

        })

        // 持续时长
        lastTimePop = XPopup.Builder(mContext)
                .atView(findViewById<View>(R.id.view_select_line))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(TimeSelectPop(this, findViewById<DropdownButton>(R.id.db_last_time),
                        CloudTime.getInstance().lastTimes)) as TimeSelectPop
        lastTimePop!!.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(t: Any?) {
                // Any value that is not a MonitorTimeEntity is dropped here, so the running
                // monitor is left untouched.
                if (t !is MonitorTimeEntity) return
                monitorParamDialog!!.stopMonitor()
                lastTime = t
                // The new duration is set on the dialog before onParamSelect, so the restart
                // builds its request with it.
                monitorParamDialog!!.timeSpan = lastTime!!.value
                onParamSelect()
            }
        })
        // 间隔时间
        intervalTimePop = XPopup.Builder(mContext)
                .atView(findViewById<View>(R.id.view_select_line))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(TimeSelectPop(this, findViewById<DropdownButton>(R.id.db_interval_time),
                        CloudTime.getInstance().intervalTimes)) as TimeSelectPop
        intervalTimePop!!.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(t: Any?) {
                if (t !is MonitorTimeEntity) return
                monitorParamDialog!!.stopMonitor()
                intervalTime = t
                // Like the duration listener, the interval is pushed into the dialog before the
                // restart so the next start message carries it.
                monitorParamDialog!!.interval = intervalTime!!.value
                onParamSelect()
            }
        })
    }

    override fun onRestart() {
        super.onRestart()
        Log.d("KtDashBoadActivity", "onStop")
    }

    /**
     * The callers stop monitoring first, and this rebuilds the widgets for the new choice and
     * restarts. The lights are shown with no data so stale readings are not left up between runs.
     * A vehicle whose eqmtCd is null or empty gets a toast and the monitor stays stopped. A null
     * vehicle passes the check and is still monitored, with empty ids.
     */
    private fun onParamSelect() {
        updateParamsTitle()
        initDashBoardView()
        dashBoardLight?.refreshNoData(dashboardType)
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle!!.eqmtCd)) {
            ToastTools.showCustom(mContext, getString(R.string.not_bind_device))
            return
        }
        monitorParamDialog!!.startMonitor()
    }

    @Override
    override fun initData() {
        // The first entry of each CloudTime list is the default. updateParamsTitle reads both with
        // !!, so these must be set before it runs.
        lastTime = CloudTime.getInstance().lastTimes[0]
        intervalTime = CloudTime.getInstance().intervalTimes[0]
        // 车辆选择
        selectedVehicle = CacheManage.getInstance().car

        updateParamsTitle()
        initDashBoardView()
        if (selectedVehicle != null && TextUtils.isEmpty(selectedVehicle!!.eqmtCd)) {
            ToastTools.showCustom(mContext, getString(R.string.not_bind_device))
            return
        }
        monitorParamDialog!!.startMonitor()
    }

    private fun initDashBoardView() {
        selectedVehicle?.let {
            // Maps the vehicle's typeDetail to a layout. For example, NEW_ENERGY_CAR_6 and
            // NEW_ENERGY_CAR_7 both give DASHBOARD_TYPE_5, and any unlisted type falls back to
            // DASHBOARD_TYPE_1.
            dashboardType = when(it.typeDetail) {
                CarType.NEW_ENERGY_CAR_2.flag -> {
                    DashboardType.DASHBOARD_TYPE_2.flag
                }
                CarType.NEW_ENERGY_CAR_1.flag -> {
                    DashboardType.DASHBOARD_TYPE_3.flag
                }
                CarType.NEW_ENERGY_CAR_5.flag -> {
                    DashboardType.DASHBOARD_TYPE_4.flag
                }
                CarType.NEW_ENERGY_CAR_6.flag, CarType.NEW_ENERGY_CAR_7.flag -> {
                    DashboardType.DASHBOARD_TYPE_5.flag
                }
                else -> {
                    DashboardType.DASHBOARD_TYPE_1.flag
                }
            }
            // Every call builds fresh helper instances and replaces the previous ones. This is why
            // resetView and onParamSelect can rebuild the view by calling it again.
            dashBoardLight = KtDashBroadLight(this, dashboardType)
            dashBoardStatistics = KtDashBoardStatistics(this, dashboardType, it)
            dashBoardGrid = DashBoardGrid(this, dashboardType)
            dashBoardFooter = DashBoardFooter(this, dashboardType, it)
        }
    }

    private fun updateParamsTitle() {
        selectedVehicle?.let {
            findViewById<DropdownButton>(R.id.db_param).text = CommonUtil.stringToEmpty(it.name)
        } ?: findViewById<DropdownButton>(R.id.db_param).setText("-")
        findViewById<DropdownButton>(R.id.db_last_time).text = "持续时长:" + lastTime!!.name
        findViewById<DropdownButton>(R.id.db_interval_time).text = "间隔时间:" + intervalTime!!.name
    }

    override fun invalidate(msg: Any?) {
        // Each DashBoard is given in turn to all four helpers. The monitor's end-of-monitoring
        // string is the only String that triggers a reset; other values are ignored.
        if (msg is DashBoard) {
            dashBoardLight!!.invalidate(msg)
            dashBoardStatistics!!.invalidate(msg)
            dashBoardGrid!!.invalidate(msg)
            dashBoardFooter!!.invalidate(msg)
        } else if (msg is String && "监控结束" == msg) {
            resetView()
        }
    }

    @Override
    override fun getMsgForMonitor(timeSpan: String?, interval: String?): String {
        // With no vehicle, an empty id and an empty device code are passed to getMsg, so
        // monitoring can still be requested.
        return if (selectedVehicle != null) {
            getMsg(CanId.CMD_DASHBOARD.flag, selectedVehicle!!.id, timeSpan, interval, selectedVehicle!!.eqmtCd)
        } else {
            getMsg(CanId.CMD_DASHBOARD.flag, "", timeSpan, interval, "")
        }
    }

    @Override
    override fun cancelMsgForMonitor(timeSpan: String?, interval: String?): String {
        // With no vehicle the stop message is an empty string.
        return if (selectedVehicle != null) {
            getStopMsg(CanId.CMD_DASHBOARD.flag, selectedVehicle!!.id, timeSpan, interval, selectedVehicle!!.eqmtCd)
        } else {
            ""
        }
    }

    //for dialog Activity context
    @Override
    override fun getDialogContext(): Context {
        // Returns the activity itself, so dialogs shown by the monitor are attached to an activity
        // context.
        return this
    }

    @Override
    override fun getLayoutId(): Int {
        return R.layout.activity_kt_dashboard
    }

    @Override
    override fun onPause() {
        super.onPause()
        Log.d("KtDashBoadActivity", "onPause")
    }

    override fun onStop() {
        super.onStop()
        Log.d("KtDashBoadActivity", "onStop")
        // Monitoring is stopped whenever the activity leaves the foreground, and the widgets are
        // reset so old values are not shown on return. initData is not rerun, so the monitor stays
        // stopped until the user selects something again.
        monitorParamDialog?.stopMonitor()
        resetView()
    }

    private fun resetView(){
        // Rebuilding the helpers first means the no-data refresh is applied to new instances. Only
        // the light and the grid get an explicit no-data refresh; statistics and footer are only
        // recreated.
        initDashBoardView()
        dashBoardLight?.refreshNoData(dashboardType)
        dashBoardGrid?.refreshNoData()
    }

    override fun onStart() {
        super.onStart()
        Log.d("KtDashBoadActivity", "onStart")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the monitor dialog together with the activity.
        monitorParamDialog?.onDestory()
        Log.d("KtDashBoadActivity", "onDestroy")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SEARCH_REQUESTCODE: organization search request, SEARCH_RESULTCODE: organization returned
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            // Stops the current run before the returned vehicle replaces selectedVehicle, and then
            // onParamSelect restarts monitoring for it. Any other request code, a different result
            // code or a null intent is ignored.
            monitorParamDialog!!.stopMonitor()
            selectedVehicle = data.getSerializableExtra("organ") as OrganizationEntity
            onParamSelect()
        }
    }
}
