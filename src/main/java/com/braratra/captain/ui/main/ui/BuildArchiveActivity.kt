/*
 * Drives a form that creates or edits the archive record of one extinguisher, keyed by the
 * security code passed in the launching intent. The base-class hooks split the work: initView
 * reads the extras and wires the radio groups and car popup, initData preselects a sole organ and
 * loads the current record, and setListener attaches the organ, station, location, car and date
 * pickers. Each picker writes both a visible label and a field such as organId, stationId, carId
 * or locationType. saveExtinguisherInfo validates the form, rebuilds the shared httpParamsMap from
 * those fields and view texts, and sends it to the update call when IsEdit is set or to the save
 * call otherwise.
 */
package com.braratra.captain.ui.main.ui

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.Dict
import com.braratra.captain.ui.main.entity.ExtinguisherInfo
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.main.entity.StationBean
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.ui.main.view.TimePicker
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.DateHelper
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.popup.BottomSelectOrganPop
import com.braratra.captain.view.popup.BottomSelectPop
import com.braratra.captain.view.popup.BottomSelectStationPop
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

import java.util.Calendar
import java.util.Date

import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

class BuildArchiveActivity : BaseActivity() {

    /**
     * Read from the intent extra. When true, the status row is hidden and saving goes to
     * updateFeBaseInfo instead of saveExtinguisherInfo.
     */
    var IsEdit = false //编辑 or 新增
    /**
     * Sent as the lookup key both when loading the record and when saving it.
     */
    private var securityCode = "" //灭火器编码
    /**
     * Only forwarded to the info lookup request.
     */
    private var date = ""
    /**
     * Sent as checkStatus. It stays 0 until the status group reports a change, and the remark is
     * only sent when it is 1.
     */
    private var state = 0  //灭火器状态 0 有效,1 其他,2 失效
    /**
     * An empty value means no organ is chosen. The station click is then refused and saving in
     * station mode is rejected. Any change of organ also clears stationId and stationList.
     */
    private var organId = ""  //所属企业
    /**
     * getStations appends to this list, so each caller that switches organ clears it first to
     * avoid mixing two organs' stations.
     */
    private val stationList = arrayListOf<StationBean>()  //站点下拉列表
    /**
     * Set from the loaded record or the station popup and reset to empty on organ change. It is
     * always sent as stnId, even when empty.
     */
    private var stationId = ""  //所属部门
    /**
     * Mirrors the rgType selection and is sent as the type parameter. setData compares the loaded
     * bean.type against the same codes.
     */
    private var type = "1"  //1 车辆维护， 2机构维护
    /**
     * Comes from the loaded record, the car popup or the car search result. It is only sent when
     * the car radio is checked.
     */
    private var carId = ""
    /**
     * Stays null until a car is picked in the popup or returned by search. The car row opens the
     * popup on this entity.
     */
    private var selectedCar: OrganizationEntity?=null
    /**
     * Built once in initPop, so initPop must run before the car row can be clicked.
     */
    private lateinit var carPop: BottomSelectOrganPop
    /**
     * Fixed choices for the car-mode location picker, filled in initView.
     */
    private val locationList = arrayListOf<Dict>()
    /**
     * Key of the chosen location entry. It is only passed back to the popup to mark the current
     * choice; saving sends the displayed label instead.
     */
    private var locationType = ""

    /**
     * Replaced with a new picker on every showTimePicker call.
     */
    var pvTime: TimePickerView? = null

    /**
     * Built on first access. Building it also overwrites the process-wide PickerView defaults set
     * in initTimePicker.
     */
    private val timePicker by lazy { initTimePicker() }

    /**
     * Routes the initTimePicker callback: true writes the expiry date view, false writes the
     * next-date view.
     */
    var IsExpireDate=true


    override fun getLayoutId(): Int {
        return R.layout.activity_build_archive
    }

    override fun initView() {
        // Missing extras fall back to empty strings, so the later requests never send null.
        securityCode = intent.getStringExtra("KEY_SECURITY_CODE") ?: ""
        date = intent.getStringExtra("date") ?: ""
        IsEdit = intent.getBooleanExtra("IsEdit", false)
        // An edit hides the status row, so state keeps its default unless that row was shown.
        if (IsEdit) {
            findViewById<LinearLayout>(R.id.llStatus).visibility = View.GONE
        }
        //标题
        initNav()
        //设置顶部灭火器编码
        findViewById<TextView>(R.id.tvCode).text = CommonUtil.stringToEmpty(securityCode)
        //设置单选
        initRadioGroup()
        //初始化输入框监听
        initEdit()
        // Must come before setListener's car-row click, which uses carPop.
        initPop()
        //初始化前舱门、后舱门、发动机舱
        locationList.clear()
        // The list is cleared first, so a repeated initView does not duplicate these entries. The
        // keys end up in locationType and the labels in tvLocation.
        locationList.add(Dict("2", "前舱门"))
        locationList.add(Dict("3", "后舱门"))
        locationList.add(Dict("4", "发动机舱"))
    }

    /**
     * 初始化车辆选择弹窗
     */
    private fun initPop() {
        // The popup opens anchored just below the navigation bar.
        carPop =
            XPopup.Builder(mContext)
                .atView(findViewById(R.id.navigation))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(BottomSelectOrganPop(mContext)) as BottomSelectOrganPop
        carPop.IsCanDiff = true
        // Stores both the entity and its id. The !! follows an assignment on the line before it.
        carPop.organSelected = {
            this.selectedCar = it
            this.carId = selectedCar!!.id
            findViewById<TextView>(R.id.tvCar).text = CommonUtil.stringToEmpty(it.name)
        }

        //点击搜索框
        carPop.searchClickListener = {
            val intent = Intent(this, OrganSearchActivity::class.java)
            intent.putExtra("type", "CAR")
            intent.putExtra("otherType", "ORGAN_ALL_TOOL")
            startActivityForResult(intent, 4098)
        }
    }

    /**
     * With exactly one organ available, it is chosen and its stations are loaded. The organ view
     * is then disabled, and a disabled view does not fire the click that opens the organ popup.
     * The record lookup always runs; its progress dialog is dismissed in that request's
     * onFinished.
     */
    override fun initData() {
        val allOrganList = OrganizationManage.getInstance().allOrgan
        if (allOrganList.size == 1) {
            selectedOrgan = allOrganList.first()
            organId = selectedOrgan!!.id
            findViewById<TextView>(R.id.tvOrgan).text =
                CommonUtil.stringToEmpty(selectedOrgan!!.name)
            findViewById<TextView>(R.id.tvOrgan).isEnabled = false
            getStations()
        }

        showProgressDialog(false)
        getExtinguisherInfo()
    }

    /**
     * The navigation bar reports its button events to this activity.
     */
    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setTitle(getString(R.string.build_archive))
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    private fun initRadioGroup() {
        // Only the Other choice reveals the remark title and field. The three branches map to the
        // state codes listed on the field.
        findViewById<RadioGroup>(R.id.rgState).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                //有效
                R.id.rbValid -> {
                    state = 0
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
                    findViewById<EditText>(R.id.etRemark).visibility = View.GONE
                }
                //失效
                R.id.rbInvalid -> {
                    state = 2
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
                    findViewById<EditText>(R.id.etRemark).visibility = View.GONE
                }
                //其他
                R.id.rbOther -> {
                    state = 1
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etRemark).visibility = View.VISIBLE
                }
            }
        }

        // Swaps between the car row and the organ/station rows. It also swaps the location input
        // between the picker label tvLocation (car) and the free-text etLocation (station).
        // saveExtinguisherInfo later reads whichever one matches the checked radio.
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                //车辆维护
                R.id.rdCar -> {
                    findViewById<LinearLayout>(R.id.linear_car).visibility = View.VISIBLE
                    findViewById<View>(R.id.line1).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.flOrgan).visibility = View.GONE
                    findViewById<View>(R.id.line5).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.llStation).visibility = View.GONE
                    findViewById<View>(R.id.line6).visibility = View.GONE
                    findViewById<TextView>(R.id.tvLocation).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etLocation).visibility = View.GONE
                    type = "1"
                }
                //机构维护
                R.id.rdStation -> {
                    findViewById<LinearLayout>(R.id.linear_car).visibility = View.GONE
                    findViewById<View>(R.id.line1).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.flOrgan).visibility = View.VISIBLE
                    findViewById<View>(R.id.line5).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.llStation).visibility = View.VISIBLE
                    findViewById<View>(R.id.line6).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvLocation).visibility = View.GONE
                    findViewById<EditText>(R.id.etLocation).visibility = View.VISIBLE
                    type = "2"
                }
            }
        }
    }

    /**
     * The watcher callbacks are empty, so typing in the remark has no side effect; the remark is
     * read directly at save time.
     */
    private fun initEdit() {
        findViewById<EditText>(R.id.etRemark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * 初始化日期选择器
     */
    private fun initTimePicker(): TimePicker {
        // These are static defaults on the picker classes. They affect every picker created after
        // this point in the process, not only this one.
        PickerView.sDefaultVisibleItemCount = 5
        PickerView.sDefaultItemSize = 40
        PickerView.sDefaultIsCirculation = false
        PickerView.sOutTextSize = 17
        PickerView.sCenterTextSize = 21
        PickerView.sCenterColor = ContextCompat.getColor(mContext, R.color.color_333333)
        PickerView.sOutColor = ContextCompat.getColor(mContext, R.color.color_B2B2B2)
        DefaultCenterDecoration.sDefaultLineWidth = 0.5f
        DefaultCenterDecoration.sDefaultLineColor =
            ContextCompat.getColor(mContext, R.color.color_CCCCCC)
        BasePicker.sDefaultDialogCreator = TimePickerDialogCreator()
        // The selected date is written as yyyy-MM-dd into one of two views, chosen by IsExpireDate
        // at the moment of selection.
        val result =
            TimePicker.Builder(
                mContext,
                7,
                TimePicker.OnTimeSelectListener { _, date1 ->
                    if (IsExpireDate){
                        findViewById<TextView>(R.id.tvUpdateDate).text =
                            DateHelper.dateToString(
                                date1,
                                "yyyy-MM-dd"
                            )
                    }else{
                        findViewById<TextView>(R.id.tvNextDate).text =
                            DateHelper.dateToString(
                                date1,
                                "yyyy-MM-dd"
                            )
                    }

                })
                .create()
        return result
    }

    /**
     * 获取两年后的日期
     */
    private fun getNextDate(date: Date): String {
        // Adds two years to the given date and formats the result as yyyy-MM-dd. Calendar is
        // lenient by default, so February 29 moved to a non-leap year becomes March 1.
        val cal = Calendar.getInstance()
        cal.time = date
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) + 2)
        return (DateHelper.dateToString(cal.time, "yyyy-MM-dd"))

    }

    /**
     * 获取灭火器信息
     */
    private fun getExtinguisherInfo() {
        // httpParamsMap is shared by every request in this screen, so it is cleared first to keep
        // keys from an earlier request out of this one.
        clearParamsMap()
        httpParamsMap["securityCode"] = securityCode
        httpParamsMap["date"] = date
        RequestMethod.getInstance().getExtinguisherInfo(this, httpParamsMap, object :
            RxObserver<ObjectResponse<ExtinguisherInfo>>() {
            // A response without data leaves the form as it is.
            override fun onSuccess(info: ObjectResponse<ExtinguisherInfo>) {
                val bean = info.data
                if (bean != null) {
                    setData(bean)
                }

            }

            override fun onFinished() {
                // Dismisses the progress dialog shown in initData.
                dismissProgressDialog()
            }
        })
    }

    /**
     * Empty fields in the bean leave the current view text untouched. Only the organ name is
     * shown; organId keeps its current value. Checking a radio button here fires the rgType
     * listener, which swaps the rows and sets type. For example, type "2" with a location checks
     * the station radio, while type "2" with an empty location falls through to the car radio.
     */
    private fun setData(bean: ExtinguisherInfo) {
        findViewById<TextView>(R.id.tvSpec).text = CommonUtil.stringToEmpty(bean.moduleType)
        // spec, production date and producer exist only as view text, and saving sends that text
        // back unchanged.
        findViewById<TextView>(R.id.tvDate).text = CommonUtil.stringToEmpty(bean.produceTime)
        findViewById<TextView>(R.id.tvProducer).text = CommonUtil.stringToEmpty(bean.producer)
        if (!TextUtils.isEmpty(bean.licPltNo)) {
            findViewById<TextView>(R.id.tvCar).text = CommonUtil.stringToEmpty(bean.licPltNo)
        }

        if (!TextUtils.isEmpty(bean.carId)) {
            this.carId = bean.carId
        }
        if (!TextUtils.isEmpty(bean.stnId)) {
            stationId = bean.stnId
        }
        //所属机构
        if (!TextUtils.isEmpty(bean.organName)) {
            findViewById<TextView>(R.id.tvOrgan).text = CommonUtil.stringToEmpty(bean.organName)
        }
        //编码Code
        if (!TextUtils.isEmpty(bean.code)) {
            findViewById<EditText>(R.id.etCode).setText(bean.code)
        }
        //下次换粉时间
        if (!TextUtils.isEmpty(bean.nextDate)) {
            findViewById<TextView>(R.id.tvNextDate).text = bean.nextDate
        }
        //所属部门
        if (!TextUtils.isEmpty(bean.stationName)) {
            findViewById<TextView>(R.id.tvStation).text = bean.stationName
        }
        //有效期
        if (!TextUtils.isEmpty(bean.expireDate)) {
            findViewById<TextView>(R.id.tvUpdateDate).text = CommonUtil.stringToEmpty(bean.expireDate)
        }
        //设置位置
        if ("1" == bean.type) {
            findViewById<TextView>(R.id.tvLocation).text = CommonUtil.stringToEmpty(bean.location)
        }
        //设置带编辑的位置
        if ("2" == bean.type && !TextUtils.isEmpty(bean.location)) {
            findViewById<EditText>(R.id.etLocation).setText(bean.location)
            findViewById<RadioButton>(R.id.rdStation).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.rdCar).isChecked = true
        }
        //重量
        if (!bean.weight.isNullOrEmpty()) {

            findViewById<EditText>(R.id.etWeight).setText(bean.weight)
        }

    }

    /**
     * 获取下属部门
     */
    private fun getStations() {
        // Results are appended to stationList. The organ-change paths clear the list before
        // calling here.
        showProgressDialog(false)
        clearParamsMap()
        httpParamsMap["organId"] = organId
        RequestMethod.getInstance()
            .getStations(this, httpParamsMap, object : RxObserver<ListResponse<StationBean>>() {
                override fun onSuccess(info: ListResponse<StationBean>) {
                    val list = info.data
                    if (list != null) {
                        stationList.addAll(list)
                    }
                }

                override fun onFinished() {
                    dismissProgressDialog()
                }

            })
    }


    /**
     * 保存信息
     */
    private fun saveExtinguisherInfo() {
        // purchaseTime holds the car label text. Checks run in this order: car (car mode only),
        // code, weight (station mode only), organ (station mode only), and the first failure shows
        // a toast and returns. In station mode with both weight and organ empty, only the weight
        // message appears because of the else-if.
        val code = findViewById<EditText>(R.id.etCode).text.toString()
        val purchaseTime = findViewById<TextView>(R.id.tvCar).text.toString()
        val useLife = findViewById<EditText>(R.id.etWeight).text.toString()
        val validity = findViewById<TextView>(R.id.tvUpdateDate).text.toString()
        val remark = findViewById<EditText>(R.id.etRemark).text.toString()
        // 校验所属车辆
        if (purchaseTime.isEmpty() && findViewById<RadioButton>(R.id.rdCar).isChecked) {
            ToastTools.showCustom(mContext, "请选择所属车辆")
            return
        }

        if (code.isEmpty()) {
            ToastTools.showCustom(mContext, "请输入编码")
            return
        }
        if (useLife.isEmpty() && findViewById<RadioButton>(R.id.rdStation).isChecked) {
            ToastTools.showCustom(mContext, "请输入规格")
            return
        } else if (organId.isEmpty() && findViewById<RadioButton>(R.id.rdStation).isChecked) {
            ToastTools.showCustom(mContext, "请选择所属机构")
            return
        }

        clearParamsMap()
        httpParamsMap["securityCode"] = securityCode
        // These three values are taken from the views filled by setData, so they echo whatever the
        // lookup returned.
        httpParamsMap["moduleType"] = findViewById<TextView>(R.id.tvSpec).text.toString()
        httpParamsMap["produceTime"] = findViewById<TextView>(R.id.tvDate).text.toString()
        httpParamsMap["producer"] = findViewById<TextView>(R.id.tvProducer).text.toString()
        httpParamsMap["code"] = code
        httpParamsMap["weight"] = useLife
        httpParamsMap["stnId"] = stationId
        httpParamsMap["organId"] = organId
        //车辆维护
        if (findViewById<RadioButton>(R.id.rdCar).isChecked) {
            httpParamsMap["location"] = findViewById<TextView>(R.id.tvLocation).text.toString()
            httpParamsMap["carId"] = carId
        }

        //机构维护
        if (findViewById<RadioButton>(R.id.rdStation).isChecked) {
            httpParamsMap["location"] = findViewById<EditText>(R.id.etLocation).text.toString()
        }
        httpParamsMap["type"] = type
        // expireDate is left out while the view still shows the literal placeholder text.
        if (validity != "请选择") {
            httpParamsMap["expireDate"] = findViewById<TextView>(R.id.tvUpdateDate).text.toString()
        }

        // nextDate is always sent with the view's current text, whatever it is.
        httpParamsMap["nextDate"] = findViewById<TextView>(R.id.tvNextDate).text.toString()
        // The check time is stamped at save, not when the screen opened.
        httpParamsMap["checkDate"] = DateHelper.getCurrentTime()
        httpParamsMap["checkStatus"] = state.toString()
        // The remark is only sent for the Other status, even if text was typed while another
        // status was chosen.
        if (state == 1) {
            httpParamsMap["checkRemark"] = remark
        }
        // Both observers receive this activity to handle the response.
        if (IsEdit) {
            RequestMethod.getInstance().updateFeBaseInfo(this, httpParamsMap,
                UpdateFeBaseInfoObserver(
                    this
                )
            )
        } else {
            RequestMethod.getInstance().saveExtinguisherInfo(this, httpParamsMap,
                SaveExtinguisherInfoObserver(
                    this
                )
            )
        }

    }

    /**
     * 显示组织机构选择弹窗
     */
    private fun showOrganPopup() {
        // A new popup is built on each call. Picking the organ that is already chosen changes
        // nothing. Picking a different one resets the station to the placeholder, clears the list
        // and reloads it.
        val organPop = XPopup.Builder(mContext).enableDrag(false)
            .asCustom(BottomSelectOrganPop(mContext)) as BottomSelectOrganPop
        organPop.organSelected = {
            if (organId != it.id) {
                selectedOrgan = it
                findViewById<TextView>(R.id.tvOrgan).text = CommonUtil.stringToEmpty(it.name)
                organId = it.id
                stationId = ""
                findViewById<TextView>(R.id.tvStation).text = "请选择"
                stationList.clear()
                getStations()
            }

        }
        //点击搜索框
        organPop.searchClickListener = {
            val intent = Intent(this, OrganSearchActivity::class.java)
            intent.putExtra("type", "ORGAN")
            intent.putExtra("otherType", "ORGAN_ALL_TOOL")
            startActivityForResult(intent, 4097)
        }
        // Opens the popup with the current organ, which may be null if none is chosen.
        organPop.show(selectedOrgan)
    }

    /**
     * 显示站点
     */
    private fun showStationPop() {
        // Only reached from the station click after organId and stationList have been checked as
        // non-empty.
        val stationPop = XPopup.Builder(mContext).enableDrag(false)
            .asCustom(BottomSelectStationPop(mContext)) as BottomSelectStationPop
        stationPop.stationSelected = {
            stationId = it.stnId
            findViewById<TextView>(R.id.tvStation).text = CommonUtil.stringToEmpty(it.stnName)
        }
        // stationId is passed so the popup can mark the current station.
        stationPop.show(stationId, stationList)
    }

    /**
     * 从搜索页带回搜索结果数据， 设置组织机构或车辆
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both branches require result code 4098 and read the extra named organ. Request 4097 sets
        // the organ and 4098 sets the car. An organ result equal to the current organId is
        // ignored, so the station choice survives.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 4097 && resultCode == 4098) {
            if (data != null) {
                selectedOrgan = data.getSerializableExtra("organ") as OrganizationEntity
                if (organId != selectedOrgan!!.id) {
                    organId = selectedOrgan!!.id
                    findViewById<TextView>(R.id.tvOrgan).text =
                        CommonUtil.stringToEmpty(selectedOrgan!!.name)
                    stationId = ""
                    findViewById<TextView>(R.id.tvStation).text = "请选择"
                    stationList.clear()
                    getStations()
                }
            }
        } else if (requestCode == 4098 && resultCode == 4098 && data != null) {
            selectedCar = data.getSerializableExtra("organ") as OrganizationEntity

            selectedCar?.let {
                carId = it.id
                findViewById<TextView>(R.id.tvCar).text = CommonUtil.stringToEmpty(it.name)
            }

        }


    }

    /**
     * IsTalk true targets the expiry view and false targets the next-date view. Both the title and
     * the destination view follow this flag.
     */
    private fun showTimePicker(IsTalk: Boolean) {
        //时间选择器 ，自定义布局
        val currentDate = Calendar.getInstance()//默认选中时间
        var startDate = Calendar.getInstance()//起始时间
        // The allowed range starts tomorrow. Calendar's leniency turns day 31+1 of a month into
        // the 1st of the next month.
        startDate.set(startDate[Calendar.YEAR], startDate[Calendar.MONTH], startDate[Calendar.DATE]+1)
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so index 11 is December. The range therefore ends on the
        // last day of the year 2200.
        endDate[2200, 11] = 31
        var str=""

        if (IsTalk){
            str="请选择有效期"
        }else{
            str="请选择下次换粉时间"
        }
        // Only the year-month-day form of the picked date is written to the view.
        pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v -> //选中事件回调
            val selectDate_str =
                TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMDHMS)
            val selectDate_V_M_D: String =
                TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD)
            if (IsTalk){
                findViewById<TextView>(R.id.tvUpdateDate).text=selectDate_V_M_D
            }else{
                findViewById<TextView>(R.id.tvNextDate).text=selectDate_V_M_D
            }
        }) //年月日时分秒 的显示与隐藏
            .setType(booleanArrayOf(true, true, true, false, false, false)) //返回按钮文字
            .setCancelText("取消") //确认按钮文字
            .setSubmitText("确定") //设置标题栏文字大小
            .setTitleSize(20) //标题文字
            .setTitleText(str) //点击外部是否取消
            .setOutSideCancelable(false) //是否循环滚动
            .isCyclic(true) //标题文字颜色
            .setTitleColor(Color.BLACK) //默认选中时间
            .setDate(currentDate)
            .setRangDate(startDate, endDate)
            .isCenterLabel(false) //是否显示为对话框样式
            .isDialog(true)
            .setLayoutRes(R.layout.pickerview_custom_time, TimePickerCustomListener(this, str))
            .build()


        // Stretches the dialog content to full width at the bottom and gives the window a slide
        // animation and bottom gravity.
        val mDialog = pvTime?.dialog
        if (mDialog != null) {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params
            val dialogWindow = mDialog.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
            }
        }
        pvTime?.show()

    }


    override fun setListener() {
        // This click does not fire when initData has disabled the view for a sole organ.
        findViewById<TextView>(R.id.tvOrgan).setOnClickListener { showOrganPopup() }
        findViewById<TextView>(R.id.tvUpdateDate).setOnClickListener { showTimePicker(true) }     ////有效期


        findViewById<FrameLayout>(R.id.Fl_NextDate).setOnClickListener { showTimePicker(false) }     ////下次日期

        findViewById<Button>(R.id.btSave).setOnClickListener { saveExtinguisherInfo() }
        // Station selection needs an organ first and a non-empty station list. getStations fills
        // the list asynchronously, so a click before it returns reports no stations.
        findViewById<TextView>(R.id.tvStation).setOnClickListener {
            if (organId.isEmpty()) {
                ToastTools.showCustom(mContext, "请先选择所属机构")
            } else if (stationList.isEmpty()) {
                ToastTools.showCustom(mContext, "此机构无场站")
            } else {
                showStationPop()
            }
        }
        // Before any car is chosen, the popup is opened on an entity that has only type and
        // parentId copied from the default car.
        findViewById<LinearLayout>(R.id.linear_car).setOnClickListener{
            if(selectedCar != null) {
                carPop.show(selectedCar)
            }else {
                val car = OrganizationManage.getInstance().defaultCar
                val empCar = OrganizationEntity()//组装空对象车辆，使车辆组织数结构为空，展示空结构图
                empCar.type = car.type
                empCar.parentId = car.parentId
                carPop.show(empCar)
            }
        }

        // The location label is only visible in car mode, so this picker is only reachable there.
        findViewById<TextView>(R.id.tvLocation).setOnClickListener { showLocationDialog() }
    }

    /**
     * 显示位置弹窗
     */
    private fun showLocationDialog() {
        // A new popup is built per call. The chosen entry's key goes to locationType and its value
        // to the label that saving sends.
        val picker =
            XPopup.Builder(mContext).enableDrag(false).asCustom(BottomSelectPop(mContext)) as BottomSelectPop
        picker.stationSelected = {
            locationType = it.key
            findViewById<TextView>(R.id.tvLocation).text = CommonUtil.stringToEmpty(it.value)
        }
        // locationType is passed so the popup can mark the previous choice; it is empty the first
        // time.
        picker.show(locationType, locationList)
    }
}
