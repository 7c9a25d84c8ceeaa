/*
 * Shows a vehicle inspection report split into five sections (engine, two battery groups,
 * controller and motor), each listing abnormal items with their timestamped values. The report
 * arrives either as a serialized object in the launching intent or, when only a report version
 * string is passed, from a network request for the cached car. Both paths copy the non-null lists
 * into the five list fields and then call setData, which colors the summary, fills the adapters
 * and toggles the empty views. The adapters are lateinit and built in initListView, so setData
 * must run after it. The navigation dropdown opens a lazily built car picker; a selection there,
 * or a result from the search screen, updates the cached car shown in the title.
 */
package com.braratra.captain.ui.car.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braratra.captain.R
import com.braratra.captain.adapter.CommonAdapter
import com.braratra.captain.adapter.CommonViewHolder
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.car.entity.ExamineReportInfo
import com.braratra.captain.ui.car.entity.ExamineReportInfo.ReportBean
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.listview.ListViewForScrollView
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.lxj.xpopup.XPopup

class ExamineReportActivity : BaseActivity() {

    /**
     * Report object taken from the intent; null when the launcher passed none, which sends
     * initData down the network path.
     */
    private var examineReportInfo: ExamineReportInfo? = null
    /**
     * The five lists start empty rather than null, so setData can test isEmpty directly. A null
     * section in the report leaves its list at its previous value.
     */
    private var engineList: List<ReportBean> = emptyList()
    private var battery1List: List<ReportBean> = emptyList()
    private var battery2List: List<ReportBean> = emptyList()
    private var controllerList: List<ReportBean> = emptyList()
    private var machineList: List<ReportBean> = emptyList()
    /**
     * Assigned only in initListView; setData calls replaceAll on these, so calling it first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var engineAdapter: CommonAdapter<ReportBean>
    private lateinit var battery1Adapter: CommonAdapter<ReportBean>
    private lateinit var battery2Adapter: CommonAdapter<ReportBean>
    private lateinit var controllerAdapter: CommonAdapter<ReportBean>
    private lateinit var machineAdapter: CommonAdapter<ReportBean>
    /**
     * Middle dropdown of the navigation bar, captured in initNav and handed to the car popup.
     */
    private lateinit var mDropdownButton: DropdownButton
    /**
     * Empty means no version was given. setData slices it as a 14-character timestamp, and
     * getCarExamineReport sends it as the report parameter.
     */
    private var reportVersion: String = ""
    /**
     * Built on first access in middleDropDownOnClick. initPop reads mDropdownButton, so initNav
     * must have run before the dropdown is first tapped.
     */
    private val carPop by lazy {
        initPop()
    }


    override fun initView() {
        // as? yields null for a missing extra, or one of another type, instead of throwing.
        examineReportInfo = intent.getSerializableExtra("report_data") as? ExamineReportInfo
        reportVersion = intent.getStringExtra("report_version") ?: ""
        // initNav must come before any use of carPop because it assigns mDropdownButton.
        initNav()
        initListView()
    }

    /**
     * Prefers the report object from the intent; the network fetch is used only when that object
     * is absent but a version is present.
     */
    override fun initData() {
        // Uses the car held in CacheManage; its id is what getCarExamineReport later sends as
        // carId.
        selectedOrgan = CacheManage.getInstance().car
        findViewById<Navigation>(R.id.navigation).setMiddleDropDownText(CommonUtil.stringToEmpty(selectedOrgan.name))
        // The block ends with setData(), which returns Unit, a non-null value, so the elvis branch
        // below runs only when examineReportInfo itself is null.
        examineReportInfo?.run {
            if (engine != null) {
                engineList = engine
            }
            if (battery1 != null) {
                battery1List = battery1
            }
            if (battery2 != null) {
                battery2List = battery2
            }
            if (controller != null) {
                controllerList = controller
            }
            if (motor != null) {
                machineList = motor
            }
            setData()
        }?: kotlin.run {
            // With neither a report object nor a version, nothing is fetched and setData is never
            // called, so the layout stays as inflated.
            if (!TextUtils.isEmpty(reportVersion)) {
                // The dialog opened here is closed in the request callback's onFinished, whether
                // the request succeeds or fails.
                showProgressDialog(false)
                getCarExamineReport()
            }
        }
    }

    private fun initListView() {
        /*发动机列表*/
        engineAdapter = object : CommonAdapter<ReportBean>(this, R.layout.item_examine_report) {
            override fun bindData(holder: CommonViewHolder?, reportBean: ReportBean) {
                holder?.setText(R.id.tv_name, reportBean.name)
                holder?.setText(R.id.tv_standard_value, "标准值" + reportBean.standardValue)
                // A fresh nested adapter is created on every bind, so a reused row view never
                // keeps the detail rows of the item it showed before.
                val reportValueAdapter = object : CommonAdapter<ReportBean.DetailBean>(mContext, R.layout.item_examine_report_value) {
                    override fun bindData(holder: CommonViewHolder?, detailBean: ReportBean.DetailBean) {
                        // substring(11) drops the first 11 characters; if rcrdTime were in
                        // yyyy-MM-dd HH:mm:ss form, only HH:mm:ss would remain. A null time sets
                        // null text, and a non-null string shorter than 11 characters makes
                        // substring throw.
                        holder?.setText(R.id.tv_time, detailBean.rcrdTime?.substring(11))
                        holder?.setText(R.id.tv_value, detailBean.abnormalValue)
                    }
                }
                holder?.getView<ListViewForScrollView>(R.id.lv_value)?.adapter = reportValueAdapter
                // A null detail list leaves the nested adapter empty, so the row shows only the
                // name and the standard value.
                reportBean.dateial?.run {
                    reportValueAdapter.replaceAll(reportBean.dateial)
                }
            }
        }
        // The adapter is attached while its data is still empty, so setData can later fill it with
        // replaceAll alone.
        findViewById<ListViewForScrollView>(R.id.lv_engine).adapter = engineAdapter

        /*动力电池1列表*/
        battery1Adapter = object : CommonAdapter<ReportBean>(this, R.layout.item_examine_report) {
            override fun bindData(holder: CommonViewHolder?, reportBean: ReportBean) {
                holder?.setText(R.id.tv_name, reportBean.name)
                holder?.setText(R.id.tv_standard_value, "标准值" + reportBean.standardValue)
                val reportValueAdapter = object : CommonAdapter<ReportBean.DetailBean>(mContext, R.layout.item_examine_report_value) {
                    override fun bindData(holder: CommonViewHolder?, detailBean: ReportBean.DetailBean) {
                        holder?.setText(R.id.tv_time, detailBean.rcrdTime?.substring(11))
                        holder?.setText(R.id.tv_value, detailBean.abnormalValue)
                    }
                }
                holder?.getView<ListViewForScrollView>(R.id.lv_value)?.adapter = reportValueAdapter
                reportBean.dateial?.run {
                    reportValueAdapter.replaceAll(reportBean.dateial)
                }
            }
        }
        findViewById<ListViewForScrollView>(R.id.lv_battery1).adapter = battery1Adapter

        /*动力电池2列表*/
        battery2Adapter = object : CommonAdapter<ReportBean>(this, R.layout.item_examine_report) {
            override fun bindData(holder: CommonViewHolder?, reportBean: ReportBean) {
                holder?.setText(R.id.tv_name, reportBean.name)
                holder?.setText(R.id.tv_standard_value, "标准值" + reportBean.standardValue)
                val reportValueAdapter = object : CommonAdapter<ReportBean.DetailBean>(mContext, R.layout.item_examine_report_value) {
                    override fun bindData(holder: CommonViewHolder?, detailBean: ReportBean.DetailBean) {
                        holder?.setText(R.id.tv_time, detailBean.rcrdTime?.substring(11))
                        holder?.setText(R.id.tv_value, detailBean.abnormalValue)
                    }
                }
                holder?.getView<ListViewForScrollView>(R.id.lv_value)?.adapter = reportValueAdapter
                reportBean.dateial?.run {
                    reportValueAdapter.replaceAll(reportBean.dateial)
                }
            }
        }
        findViewById<ListViewForScrollView>(R.id.lv_battery2).adapter = battery2Adapter

        /*控制器列表*/
        controllerAdapter = object : CommonAdapter<ReportBean>(this, R.layout.item_examine_report) {
            override fun bindData(holder: CommonViewHolder?, reportBean: ReportBean) {
                holder?.setText(R.id.tv_name, reportBean.name)
                holder?.setText(R.id.tv_standard_value, "标准值" + reportBean.standardValue)
                val reportValueAdapter = object : CommonAdapter<ReportBean.DetailBean>(mContext, R.layout.item_examine_report_value) {
                    override fun bindData(holder: CommonViewHolder?, detailBean: ReportBean.DetailBean) {
                        holder?.setText(R.id.tv_time, detailBean.rcrdTime?.substring(11))
                        holder?.setText(R.id.tv_value, detailBean.abnormalValue)
                    }
                }
                holder?.getView<ListViewForScrollView>(R.id.lv_value)?.adapter = reportValueAdapter
                reportBean.dateial?.run {
                    reportValueAdapter.replaceAll(reportBean.dateial)
                }
            }
        }
        findViewById<ListViewForScrollView>(R.id.lv_controller).adapter = controllerAdapter

        /*电机列表*/
        machineAdapter = object : CommonAdapter<ReportBean>(this, R.layout.item_examine_report) {
            override fun bindData(holder: CommonViewHolder?, reportBean: ReportBean) {
                holder?.setText(R.id.tv_name, reportBean.name)
                holder?.setText(R.id.tv_standard_value, "标准值" + reportBean.standardValue)
                val reportValueAdapter = object : CommonAdapter<ReportBean.DetailBean>(mContext, R.layout.item_examine_report_value) {
                    override fun bindData(holder: CommonViewHolder?, detailBean: ReportBean.DetailBean) {
                        holder?.setText(R.id.tv_time, detailBean.rcrdTime?.substring(11))
                        holder?.setText(R.id.tv_value, detailBean.abnormalValue)
                    }
                }
                holder?.getView<ListViewForScrollView>(R.id.lv_value)?.adapter = reportValueAdapter
                reportBean.dateial?.run {
                    reportValueAdapter.replaceAll(reportBean.dateial)
                }
            }
        }
        findViewById<ListViewForScrollView>(R.id.lv_machine).adapter = machineAdapter
    }

    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        // Kept for initPop, which passes it to the popup as its anchor control.
        mDropdownButton = findViewById<Navigation>(R.id.navigation).middleDropDown
        findViewById<Navigation>(R.id.navigation).setLinearBackground(R.color.transparent)
        // Registers the activity for navigation callbacks; middleDropDownOnClick below is the
        // handler this class overrides.
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    private fun initPop(): OrganSingleSelectPop {
        // The popup is anchored to the navigation bar so it opens beneath it.
        val pop = XPopup.Builder(mContext).atView(findViewById<Navigation>(R.id.navigation)).asCustom(OrganSingleSelectPop(this@ExamineReportActivity, mDropdownButton)) as OrganSingleSelectPop
        // Choosing a car in the popup only refreshes the title through updateCar; the report lists
        // are not reloaded.
        pop.setOnSelectListener(BasePartShadowPop.OnSelectListener { updateCar() })
        pop.setCarExamineStyle()
        pop.setSearchClickListener(View.OnClickListener {
            // Request code SEARCH_REQUESTCODE must match the check in onActivityResult. The extras tell the
            // search screen to look up cars in the checkup context.
            startActivityForResult(Intent(this@ExamineReportActivity, OrganSearchActivity::class.java).putExtra("type", "CAR").putExtra("otherType", "CAR_CHECKUP"), Constant.SEARCH_REQUESTCODE)
        })
        return pop
    }


    /*获取车辆检测报告数据*/
    private fun getCarExamineReport() {
        clearParamsMap()
        // carId comes from the car cached in initData, so the request is for that car at the given
        // report version.
        httpParamsMap.put("carId", selectedOrgan.id)
        httpParamsMap.put("report", reportVersion)
        // The response's data is nullable, so onSuccess checks it before reading any section.
        RequestMethod.getInstance().getCarExamineReport(this, httpParamsMap, object : RxObserver<ObjectResponse<ExamineReportInfo?>>() {
            override fun onSuccess(response: ObjectResponse<ExamineReportInfo?>) {
                // A response with null data leaves all lists and views as they were, and setData
                // is not called.
                response.data?.run {
                    // Same copy as in initData: a null section keeps the list's prior value
                    // instead of clearing it.
                    if (engine != null) {
                        engineList = engine
                    }
                    if (battery1 != null) {
                        battery1List = battery1
                    }
                    if (battery2 != null) {
                        battery2List = battery2
                    }
                    if (controller != null) {
                        controllerList = controller
                    }
                    if (motor != null) {
                        machineList = motor
                    }
                    setData()
                }
            }

            override fun onFinished() {
                // Runs after either outcome, closing the dialog shown in initData.
                dismissProgressDialog()
            }
        })
    }

    /**
     * Renders the summary and all five sections from the list fields and reportVersion only, so
     * both data paths must assign those before calling it.
     */
    private fun setData() {
        // A length above 13 means at least 14 characters, which the last substring needs;
        // characters past the 14th are ignored. For example, "AAAABBCCDDEEFF" becomes "AAAA-BB-CC
        // DD:EE:FF". A shorter version leaves the report time text untouched.
        if (reportVersion.length > 13) {
            val year = reportVersion.substring(0, 4)
            val month = reportVersion.substring(4,6)
            val day = reportVersion.substring(6,8)
            val hour = reportVersion.substring(8,10)
            val minute = reportVersion.substring(10,12)
            val second = reportVersion.substring(12, 14)
            findViewById<TextView>(R.id.tvReportTime).text = "报告时间:$year-$month-$day $hour:$minute:$second"
        }
        // Only when all five lists are empty does the anomaly frame give way to the single empty
        // layout in the else branch.
        if (!(engineList.isEmpty() && battery1List.isEmpty() && battery2List.isEmpty() && controllerList.isEmpty() && machineList.isEmpty())) {
            findViewById<FrameLayout>(R.id.fl_unusual).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_unusual_empty).visibility = View.GONE
            // A non-empty section gets color_FF9D1E, a visible count badge and the active icon. An
            // empty one gets color_40C5E7, the plain icon and a "(0)" title.
            if (!engineList.isEmpty()) {
                findViewById<TextView>(R.id.tv_engine).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF9D1E))
                findViewById<TextView>(R.id.tv_engine_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_engine_num).text = engineList.size.toString()
                findViewById<ImageView>(R.id.iv_engine_line).setImageResource(R.mipmap.car_status4_active)
                findViewById<TextView>(R.id.tv_engine_title_num).text = "(" + engineList.size + ")"
                findViewById<ListViewForScrollView>(R.id.lv_engine).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_engine_empty).visibility = View.GONE
                engineAdapter.replaceAll(engineList)
            } else {
                findViewById<TextView>(R.id.tv_engine).setTextColor(ContextCompat.getColor(mContext, R.color.color_40C5E7))
                // INVISIBLE rather than GONE keeps the badge's space, so the summary row does not
                // shift.
                findViewById<TextView>(R.id.tv_engine_num).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_engine_line).setImageResource(R.mipmap.car_status4)
                findViewById<TextView>(R.id.tv_engine_title_num).text = "(0)"
                findViewById<ListViewForScrollView>(R.id.lv_engine).visibility = View.GONE
                findViewById<TextView>(R.id.tv_engine_empty).visibility = View.VISIBLE
            }
            // The battery summary covers both battery lists. For example, 2 items in battery1 and
            // 3 in battery2 give a badge of "5", and the summary is highlighted if either list is
            // non-empty.
            if (battery1List.isEmpty() && battery2List.isEmpty()) {
                findViewById<TextView>(R.id.tv_battery).setTextColor(ContextCompat.getColor(mContext, R.color.color_40C5E7))
                findViewById<TextView>(R.id.tv_battery_num).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_battery_line).setImageResource(R.mipmap.car_status1)
            } else {
                findViewById<TextView>(R.id.tv_battery).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF9D1E))
                findViewById<TextView>(R.id.tv_battery_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_battery_num).text = (battery1List.size + battery2List.size).toString()
                findViewById<ImageView>(R.id.iv_battery_line).setImageResource(R.mipmap.car_status1_active)
            }
            if (!battery1List.isEmpty()) {
                findViewById<TextView>(R.id.tv_battery1_title_num).text = "(" + battery1List.size + ")"
                findViewById<ListViewForScrollView>(R.id.lv_battery1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_battery1_empty).visibility = View.GONE
                battery1Adapter.replaceAll(battery1List)
            } else {
                findViewById<TextView>(R.id.tv_battery1_title_num).text = "(0)"
                findViewById<ListViewForScrollView>(R.id.lv_battery1).visibility = View.GONE
                findViewById<TextView>(R.id.tv_battery1_empty).visibility = View.VISIBLE
            }
            // Unlike the other sections, an empty second battery list hides its whole block
            // instead of showing an empty message.
            if (!battery2List.isEmpty()) {
                findViewById<TextView>(R.id.tv_battery2_title_num).text = "(" + battery2List.size + ")"
                battery2Adapter.replaceAll(battery2List)
            } else {
                findViewById<LinearLayout>(R.id.ll_battery2).visibility = View.GONE
            }
            if (!controllerList.isEmpty()) {
                findViewById<TextView>(R.id.tv_controller).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF9D1E))
                findViewById<TextView>(R.id.tv_controller_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_controller_num).text = controllerList.size.toString()
                findViewById<ImageView>(R.id.iv_controller_line).setImageResource(R.mipmap.car_status3_active)
                findViewById<TextView>(R.id.tv_controller_title_num).text = "(" + controllerList.size + ")"
                findViewById<ListViewForScrollView>(R.id.lv_controller).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_controller_empty).visibility = View.GONE
                controllerAdapter.replaceAll(controllerList)
            } else {
                findViewById<TextView>(R.id.tv_controller).setTextColor(ContextCompat.getColor(mContext, R.color.color_40C5E7))
                findViewById<TextView>(R.id.tv_controller_num).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_controller_line).setImageResource(R.mipmap.car_status3)
                findViewById<TextView>(R.id.tv_controller_title_num).text = "(0)"
                findViewById<ListViewForScrollView>(R.id.lv_controller).visibility = View.GONE
                findViewById<TextView>(R.id.tv_controller_empty).visibility = View.VISIBLE
            }
            if (!machineList.isEmpty()) {
                findViewById<TextView>(R.id.tv_machine).setTextColor(ContextCompat.getColor(mContext, R.color.color_FF9D1E))
                findViewById<TextView>(R.id.tv_machine_num).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_machine_num).text = machineList.size.toString()
                findViewById<ImageView>(R.id.iv_machine_line).setImageResource(R.mipmap.car_status2_active)
                findViewById<TextView>(R.id.tv_machine_title_num).text = "(" + machineList.size + ")"
                findViewById<ListViewForScrollView>(R.id.lv_machine).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_machine_empty).visibility = View.GONE
                machineAdapter.replaceAll(machineList)
            } else {
                findViewById<TextView>(R.id.tv_machine).setTextColor(ContextCompat.getColor(mContext, R.color.color_40C5E7))
                findViewById<TextView>(R.id.tv_machine_num).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.iv_machine_line).setImageResource(R.mipmap.car_status2)
                findViewById<TextView>(R.id.tv_machine_title_num).text = "(0)"
                findViewById<ListViewForScrollView>(R.id.lv_machine).visibility = View.GONE
                findViewById<TextView>(R.id.tv_machine_empty).visibility = View.VISIBLE
            }
        } else {
            // The summary frame is hidden, and each section also falls back to its empty state,
            // with the second battery block hidden.
            findViewById<FrameLayout>(R.id.fl_unusual).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_unusual_empty).visibility = View.VISIBLE
            findViewById<ListViewForScrollView>(R.id.lv_engine).visibility = View.GONE
            findViewById<TextView>(R.id.tv_engine_empty).visibility = View.VISIBLE
            findViewById<ListViewForScrollView>(R.id.lv_battery1).visibility = View.GONE
            findViewById<TextView>(R.id.tv_battery1_empty).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_battery2).visibility = View.GONE
            findViewById<ListViewForScrollView>(R.id.lv_controller).visibility = View.GONE
            findViewById<TextView>(R.id.tv_controller_empty).visibility = View.VISIBLE
            findViewById<ListViewForScrollView>(R.id.lv_machine).visibility = View.GONE
            findViewById<TextView>(R.id.tv_machine_empty).visibility = View.VISIBLE
        }
    }


    /**
     * Only the cached car and the title change here; the report lists keep their current content.
     */
    private fun updateCar() {
        selectedOrgan = CacheManage.getInstance().car
        findViewById<Navigation>(R.id.navigation).setMiddleDropDownText(CommonUtil.stringToEmpty(selectedOrgan.name))
    }

    override fun getLayoutId(): Int = R.layout.activity_examine_report

    override fun middleDropDownOnClick() {
        // Passes the current car to the popup; the first call also builds the popup through the
        // lazy carPop.
        carPop.show(selectedOrgan)
    }

    override fun setListener() {
        // Opens the inspection screen and finishes this one, so pressing back from there does not
        // return to this report.
        findViewById<ImageView>(R.id.ivExamine).setOnClickListener {
            startActivity(Intent(mContext,CarExamineActivity::class.java))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of SEARCH_RESULTCODE from the search screen (request SEARCH_REQUESTCODE) refreshes the selected car.
        // Other results and cancellations are ignored.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            /*搜索页面点击车辆刷新页面*/
            updateCar()
        }
    }
}
