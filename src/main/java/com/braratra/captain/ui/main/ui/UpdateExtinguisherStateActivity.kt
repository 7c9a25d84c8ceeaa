/*
 * Shows one fire extinguisher, identified by the security code in the launching intent, for a
 * chosen month, and lets the user record a new check state for the current month. After layout,
 * initData asks the server for months already checked and fills timeList, putting the current
 * month first in update mode. It then loads the extinguisher details for the first month. Picking
 * another month in the dropdown recomputes the request date, may switch between update and history
 * display, and reloads the details. The callbacks share type, curTime, date and extinguisherInfo,
 * so each reload uses whatever month was chosen last.
 */
package com.braratra.captain.ui.main.ui

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.main.entity.ExtinguisherInfo
import com.braratra.captain.ui.main.view.TimePicker
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.DateHelper
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.dialog.CustomDialog
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import java.util.Calendar
import java.util.Date
import org.jaaksi.pickerview.dialog.IGlobalDialogCreator
import org.jaaksi.pickerview.dialog.PickerDialog
import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

/**
 * 更新灭火器状态
 */

class UpdateExtinguisherStateActivity : BaseActivity() {
    /**
     * Identifies the extinguisher in every request made here; it is empty when the intent has no
     * KEY_SECURITY_CODE extra.
     */
    private var securityCode = ""
    /**
     * Either TYPE_UPDATE (editable state radio group and save button) or TYPE_HISTORY (read-only
     * state plus check person and time); a month pick can change it at runtime.
     */
    private var type = TYPE_UPDATE
    private var extinguisherInfo: ExtinguisherInfo? = null
    /**
     * Check status sent on save: 0 for rbValid, 2 for rbInvalid and 1 for rbOther; it stays 0 if
     * the user never touches the radio group.
     */
    private var state: Int = 0
    /**
     * True only when the screen was opened in history mode; month picks then never switch type
     * back to update.
     */
    private var curMonthHasRecord = false

    override fun initView() {
        securityCode = intent.getStringExtra("KEY_SECURITY_CODE") ?: ""
        // A missing extra falls back to update mode.
        type = intent.getStringExtra("KEY_TYPE") ?: TYPE_UPDATE
        curMonthHasRecord = type == TYPE_HISTORY
        // setViewVisibility must run after type is read, since it branches on it.
        initNav()
        setViewVisibility()
        initRadioGroup()
        initEdit()
    }

    override fun initData() {
        // The progress dialog stays up across both chained requests. getExtinguisherInfo's
        // onFinished dismisses it, or getCheckedMonths' onFinished does when no month is
        // available.
        showProgressDialog(false)
        getCheckedMonths()
    }

    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setTitle(getString(R.string.update_extinguisher_state))
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    /**
     * Applies the base visibility for the current type and runs again whenever a month pick flips
     * type. In update mode the remark widgets start hidden and only the radio group reveals
     * etRemark.
     */
    private fun setViewVisibility() {
        if (type == TYPE_UPDATE) {
            findViewById<TextView>(R.id.tvExtinguisherState).visibility = View.GONE
            findViewById<View>(R.id.lineState).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
            findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
            findViewById<EditText>(R.id.etRemark).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flUpdateDate).visibility = View.GONE
            findViewById<View>(R.id.lineCheck).visibility = View.GONE
            findViewById<FrameLayout>(R.id.FlCheckPerson).visibility = View.GONE
            findViewById<FrameLayout>(R.id.FlCheckTime).visibility = View.GONE
            findViewById<Button>(R.id.btSave).visibility = View.VISIBLE
            findViewById<RadioGroup>(R.id.rgState).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tvExtinguisherState).visibility = View.VISIBLE
            findViewById<RadioGroup>(R.id.rgState).visibility = View.GONE
            findViewById<EditText>(R.id.etRemark).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flUpdateDate).visibility = View.GONE
            findViewById<View>(R.id.lineCheck).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.FlCheckPerson).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.FlCheckTime).visibility = View.VISIBLE
            findViewById<Button>(R.id.btSave).visibility = View.GONE
        }
    }

    /**
     * Built lazily on the first dropdown click, so findViewById runs against the already inflated
     * layout.
     */
    private val timePop by lazy { initTimePop() }
    /**
     * Selected month label; the current-month label is built as the two-digit month followed by
     * the 月 marker.
     */
    private var curTime = ""
    /**
     * Request month as year-month, built from the device's current year and the characters before
     * 月 in curTime; for a label "03月" it becomes "<current year>-03".
     */
    private var date = ""
    private fun initTimePop(): TimeSelectPop {
        val xPopup = XPopup.Builder(mContext)
                .atView(findViewById(R.id.view_select_line))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(TimeSelectPop(this, findViewById(R.id.dbTime), timeList))
        val pop = (xPopup as TimeSelectPop)
        pop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(result: Any?) {
                if (result is String) {
                    curTime = result
                    findViewById<DropdownButton>(R.id.dbTime).text = curTime
                    // Labels must contain 月; otherwise indexOf returns -1 and substring throws.
                    date = DateHelper.getCurrentTimeWithFormat("yyyy") + "-" + curTime.substring(0, curTime.indexOf("月"))
                    // Only in sessions opened in update mode: picking the first entry (the current
                    // month) re-enables editing, and any other month switches to the read-only
                    // history view.
                    if (!curMonthHasRecord) {
                        type = if (curTime == timeList.first()) {
                            TYPE_UPDATE
                        } else {
                            TYPE_HISTORY
                        }
                        setViewVisibility()
                    }
                    // Reloads details for the new month; the progress dialog closes when that
                    // request finishes.
                    showProgressDialog(false)
                    getExtinguisherInfo()
                }
            }
        })
        return pop
    }

    // 初始化单选
    private fun initRadioGroup() {
        // Each button sets the status code that saveExtinguisherInfo sends.
        findViewById<RadioGroup>(R.id.rgState).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbValid -> {
                    state = 0
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
                    findViewById<EditText>(R.id.etRemark).visibility = View.GONE
                }
                R.id.rbInvalid -> {
                    state = 2
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
                    findViewById<EditText>(R.id.etRemark).visibility = View.GONE
                }
                // Only this state needs a remark, which matches saveExtinguisherInfo sending
                // checkRemark only for state 1.
                R.id.rbOther -> {
                    state = 1
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.etRemark).visibility = View.VISIBLE
                }
            }
        }
    }

    // 初始化编辑
    private fun initEdit() {
        findViewById<EditText>(R.id.etRemark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private val timePicker by lazy { initTimePicker() }
    private fun initTimePicker(): TimePicker {
        // These assignments set library-wide defaults, so they also shape any picker built after
        // this point, not only this one.
        PickerView.sDefaultVisibleItemCount = 5
        PickerView.sDefaultItemSize = 40
        PickerView.sDefaultIsCirculation = false
        PickerView.sOutTextSize = 17
        PickerView.sCenterTextSize = 21
        PickerView.sCenterColor = ContextCompat.getColor(mContext, R.color.color_333333)
        PickerView.sOutColor = ContextCompat.getColor(mContext, R.color.color_B2B2B2)
        DefaultCenterDecoration.sDefaultLineWidth = 0.5f
        DefaultCenterDecoration.sDefaultLineColor = ContextCompat.getColor(mContext, R.color.color_CCCCCC)
        BasePicker.sDefaultDialogCreator = IGlobalDialogCreator { PickerDialog() }
        // On confirm, shows the chosen day and, as the next date, the same day two years later.
        val builder = TimePicker.Builder(mContext, 7, object : TimePicker.OnTimeSelectListener {
            override fun onTimeSelect(picker: TimePicker, date: Date?) {
                findViewById<TextView>(R.id.tvUpdateDate).text = DateHelper.dateToString(date, "yyyy-MM-dd")
                // The non-null assertion assumes the picker always delivers a date; a null would
                // throw here.
                findViewById<TextView>(R.id.tvNextDate).text = getNextDate(date!!)
            }
        })
        return builder.create()
    }

    /**
     * Adds two to the year field only, so a date in year N gives the same month and day in year
     * N+2. With the default lenient calendar, 29 February becomes 1 March when year N+2 is not a
     * leap year.
     */
    private fun getNextDate(date: Date): String {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 2)
        return DateHelper.dateToString(calendar.time, "yyyy-MM-dd")
    }

    private val infoDialog by lazy { initInfoDialog() }
    private fun initInfoDialog(): CustomDialog {
        // Dialog width is the screen width minus 50dp converted to pixels; the height wraps its
        // content.
        val width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 50f)
        val dialog = CustomDialog(mContext, R.layout.view_extinguisher_info, width, ViewGroup.LayoutParams.WRAP_CONTENT, true, true)
        val tvCode = dialog.findViewById<TextView>(com.braratra.cloud.captain.R.id.tvCode)
        val tvSpec = dialog.findViewById<TextView>(com.braratra.cloud.captain.R.id.tvSpec)
        val tvDate = dialog.findViewById<TextView>(com.braratra.cloud.captain.R.id.tvDate)
        val tvProducer = dialog.findViewById<TextView>(com.braratra.cloud.captain.R.id.tvProducer)
        // Values are read once, when the lazy dialog is first built. If extinguisherInfo is still
        // null then, or is reloaded later, the dialog keeps what it showed first.
        tvCode.text = CommonUtil.stringToEmpty(extinguisherInfo?.securityCode)
        tvSpec.text = CommonUtil.stringToEmpty(extinguisherInfo?.moduleType)
        tvDate.text = CommonUtil.stringToEmpty(extinguisherInfo?.produceTime)
        tvProducer.text = CommonUtil.stringToEmpty(extinguisherInfo?.producer)
        return dialog
    }

    /**
     * Month labels for the dropdown; the first entry is the default month, and in update mode it
     * is the current month.
     */
    private val timeList = mutableListOf<String>()

    // 获取已抽检月份
    private fun getCheckedMonths() {
        clearParamsMap()
        httpParamsMap["securityCode"] = securityCode
        RequestMethod.getInstance().getCheckedMonths(this, httpParamsMap, object : RxObserver<ListResponse<String>>() {
            override fun onSuccess(t: ListResponse<String>) {
                // If data is null nothing is added, curTime stays empty and onFinished only
                // dismisses the progress dialog.
                t.data?.let {
                    timeList.addAll(it)
                    // In update mode the current month goes in at index 0, so a server list [a, b]
                    // becomes [current, a, b].
                    if (type == TYPE_UPDATE) {
                        timeList.add(0, DateHelper.getCurrentTimeWithFormat("MM") + "月")
                    }
                    if (!timeList.isNullOrEmpty()) {
                        curTime = timeList.first()
                        findViewById<DropdownButton>(R.id.dbTime).text = curTime
                        date = DateHelper.getCurrentTimeWithFormat("yyyy") + "-" + curTime.substring(0, curTime.indexOf("月"))
                    }
                }
            }

            // Chains the detail request only when a default month was set, keeping the progress
            // dialog up until that second call finishes.
            override fun onFinished() {
                if (curTime.isNotEmpty()) {
                    getExtinguisherInfo()
                } else {
                    dismissProgressDialog()
                }
            }
        })
    }

    private fun getExtinguisherInfo() {
        clearParamsMap()
        httpParamsMap["securityCode"] = securityCode
        // date must already be set; getCheckedMonths or a month pick fills it before any call
        // reaches here.
        httpParamsMap["date"] = date
        RequestMethod.getInstance().getExtinguisherInfo(this, httpParamsMap, object : RxObserver<ObjectResponse<ExtinguisherInfo>>() {
            override fun onSuccess(t: ObjectResponse<ExtinguisherInfo>) {
                // A null payload leaves the previous values on screen.
                t.data?.let {
                    setData(it)
                }
            }

            override fun onFinished() {
                dismissProgressDialog()
            }
        })
    }

    /**
     * Also stores data for the product info dialog and for the update-date picker's range.
     */
    private fun setData(data: ExtinguisherInfo) {
        extinguisherInfo = data
        findViewById<TextView>(R.id.tvCode).text = CommonUtil.stringToEmpty(data.code)
        findViewById<TextView>(R.id.tvSpec).text = "${CommonUtil.stringToEmpty(data.weight)}KG"
        findViewById<TextView>(R.id.tvStation).text = CommonUtil.stringToEmpty(data.stationName)
        findViewById<TextView>(R.id.tvOrgan).text = CommonUtil.stringToEmpty(data.organName)
        findViewById<TextView>(R.id.tvOrgan2).text = CommonUtil.stringToEmpty(data.organName)
        findViewById<TextView>(R.id.tvLastDate).text = CommonUtil.stringToEmpty(data.recentlyDate)
        findViewById<TextView>(R.id.tvNextDate2).text = CommonUtil.stringToEmpty(data.nextDate)
        // When check records exist, the first record's updateUser and updateTime replace what was
        // just written to tvNextDate and tvLastDate.
        if (data.bsFeCheckInfoVos!=null &&data.bsFeCheckInfoVos.size>0 ) {
            val bean=data.bsFeCheckInfoVos[0]
            findViewById<TextView>(R.id.tvNextDate).text = CommonUtil.stringToEmpty(bean.updateUser)
            findViewById<TextView>(R.id.tvLastDate).text = CommonUtil.stringToEmpty(bean.updateTime)
        }
        findViewById<TextView>(R.id.tvCar).text = CommonUtil.stringToEmpty(data.licPltNo)
        findViewById<TextView>(R.id.tvLocation).text = CommonUtil.stringToEmpty(data.location)
        findViewById<TextView>(R.id.tvLocation2).text = CommonUtil.stringToEmpty(data.location)
        findViewById<TextView>(R.id.tvLine).text = CommonUtil.stringToEmpty(data.lineName)
        findViewById<TextView>(R.id.tvValidDate).text = CommonUtil.stringToEmpty(data.expireDate)
        // Type "1" shows the vehicle block and "2" shows the organisation block; any other value
        // leaves both as they are.
        if ("1" == data.type) {
            findViewById<RelativeLayout>(R.id.RelativeCar).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.relative_Organ).visibility = View.GONE


        }
        if ("2" == data.type) {
            findViewById<RelativeLayout>(R.id.RelativeCar).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.relative_Organ).visibility = View.VISIBLE

        }
        // Only the history view shows a recorded status: "0", "1" and "2" map to the three labels,
        // and any other value shows "-".
        if (type == TYPE_HISTORY) {
            if (!data.bsFeCheckInfoVos.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tvExtinguisherState).text = when (data.bsFeCheckInfoVos.first().checkStatus) {
                    "0" -> "正常"
                    "1" -> "异常"
                    "2" -> "过期报废"
                    else -> "-"
                }
                // Status "1" is the only one that carries a remark, so only it reveals the remark
                // row and its divider.
                if ("1"==data.bsFeCheckInfoVos.first().checkStatus) {
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRemark).visibility = View.VISIBLE
                    findViewById<View>(R.id.lineState).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRemark).text = CommonUtil.stringToEmpty(data.bsFeCheckInfoVos.first().checkRemark)
                }else {
                    findViewById<TextView>(R.id.tvRemarkTitle).visibility = View.GONE
                    findViewById<TextView>(R.id.tvRemark).visibility = View.GONE
                    findViewById<View>(R.id.lineState).visibility = View.GONE
                }
            }
        }

    }

    // 保存灭火器检查信息
    private fun saveExtinguisherInfo() {
        // The remark is read in every case but is only sent for state 1.
        val remark = findViewById<EditText>(R.id.etRemark).text.toString()
        showProgressDialog(false)
        clearParamsMap()
        httpParamsMap["securityCode"] = securityCode
        // The check date is always the device's current time, not the selected month or
        // tvUpdateDate.
        httpParamsMap["checkDate"] = DateHelper.getCurrentTime()
        httpParamsMap["checkStatus"] = state.toString()
        if (state == 1) {
            httpParamsMap["checkRemark"] = remark
        }
        RequestMethod.getInstance().saveExtinguisherInfo(this, httpParamsMap, object : RxObserver<BaseResponse>() {
            override fun onSuccess(t: BaseResponse) {
                // Closes the screen only on success; on failure it stays open, and onFinished
                // still dismisses the progress dialog.
                finish()
            }

            override fun onFinished() {
                dismissProgressDialog()
            }
        })
    }

    override fun setListener() {
        findViewById<DropdownButton>(R.id.dbTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                timePop.show(curTime)
            }
        })
        findViewById<TextView>(R.id.tvUpdateDate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // When a last check date exists, the picker's range runs from that date to now;
                // otherwise the picker keeps its default range. Selection always starts at today.
                if (!extinguisherInfo?.recentlyDate.isNullOrEmpty()) {
                    // recentlyDate is parsed with the pattern yyyy-MM-dd.
                    val startDate = extinguisherInfo?.let { DateHelper.stringToLong(it.recentlyDate, "yyyy-MM-dd") }
                    startDate?.let {
                        timePicker.setRangDate2(it, System.currentTimeMillis())
                    }
                }
                timePicker.setSelectedDate(System.currentTimeMillis())
                timePicker.show()
            }
        })
        findViewById<TextView>(R.id.tvProductInfo).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                infoDialog.show()
            }

        })
        // Opens the archive editor for this code and month with request code 1; onActivityResult
        // reloads when it returns.
        findViewById<ImageView>(R.id.iv_edit).setOnClickListener {
            val intent = Intent(mContext, BuildArchiveActivity::class.java)
            intent.putExtra("KEY_SECURITY_CODE", securityCode)
            intent.putExtra("date", date)
            intent.putExtra("IsEdit", true)
            startActivityForResult(intent, 1)
        }
        findViewById<Button>(R.id.btSave).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                saveExtinguisherInfo()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted; only result code 23, with a month selected, reloads the
        // details.
        if (resultCode == 23 && curTime.isNotEmpty()) {
            getExtinguisherInfo()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_update_extinguisher

    companion object {
        /**
         * These strings are also the values expected in the KEY_TYPE extra.
         */
        const val TYPE_UPDATE = "TYPE_UPDATE"
        const val TYPE_HISTORY = "TYPE_HISTORY"
    }
}
