/*
 * Shows a paged list of one driver's attendance records in one of two modes: face-recognition
 * attendance or device attendance. On the first load, and again after each driver change, isInit
 * sends loadData through getAttendanceCount. That method picks the mode from faceCount, resets the
 * date range and status tabs when the mode flips, and then fetches the matching list. Later
 * refreshes and pages call the list request directly. The driver popup, the search result, the
 * time popup and both status tabs each update shared selection state (selectedOrgan, selectedDate,
 * discernStatus) before calling onRefresh, and every request clears and refills the shared
 * httpParamsMap before sending.
 */
package com.braratra.captain.ui.driver.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.DateEntity
import com.braratra.captain.ui.driver.entity.AttendanceCount
import com.braratra.captain.ui.driver.entity.DriverAttendance
import com.braratra.captain.ui.driver.entity.FaceAttendance
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.imageloader.ImageLoaderUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.DriverSelectPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.organization.util.CloudTime
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import kotlinx.android.synthetic.main.activity_attendance_record.*
import java.io.Serializable

class AttendanceRecordActivity2 : BaseRefreshActivity<Serializable>() {
    //人证考勤
    private var attendanceType = FACE_ATTENDANCE

    /**
     * 司機选择弹窗
     */
    private val driverPop by lazy {
        // Created on first access, which happens in the db_param click listener.
        initDriverPop()
    }
    /**
     * 考勤时间选择弹窗
     */
    private val timePop by lazy {
        initTimePop()
    }
    /**
     * True whenever the driver selection is new (start, popup pick or search result); loadData
     * then detects the mode again through getAttendanceCount, whose onFinished sets it back to
     * false.
     */
    private var isInit = true
    private var discernStatus = "" //人证识别状态 1=成功,0=失败,空为全部
    override fun init() {
        initNav()
        // The screen starts with the driver held in CacheManage and shows its name on the
        // selector.
        selectedOrgan = CacheManage.getInstance().driver
        db_param.text = selectedOrgan.name
    }

    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<Serializable>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val mIcon = holder.getView(R.id.iv_icon) as ImageView
                // Rows bind by the current mode; the safe cast skips binding any item that is not
                // of that mode's type, such as an item from the other mode.
                when (attendanceType) {
                    FACE_ATTENDANCE -> {
                        val data = dataList[position] as? FaceAttendance.PageInfoBean.ListBean
                        data?.let { item ->
                            holder.setText(com.braratra.cloud.captain.R.id.tvCarName, CommonUtil.stringToEmpty(item.licPltNo))
                            holder.setText(com.braratra.cloud.captain.R.id.tvLineName, CommonUtil.stringToEmpty(item.lineName))
                            holder.setText(
                                com.braratra.cloud.captain.R.id.tvSignInTime,
                                CommonUtil.stringToEmpty(item.signInTime)
                            )
                            holder.setText(
                                com.braratra.cloud.captain.R.id.tvSignOutTime,
                                CommonUtil.stringToEmpty(item.signOutTime)
                            )
                            holder.setText(
                                com.braratra.cloud.captain.R.id.tvWorkHours,
                                CommonUtil.stringToEmpty(item.workingHours)
                            )
                            // Face rows stretch the photo to the view; only the first entry of a
                            // semicolon-separated imgUrl is loaded, so "a.jpg;b.jpg" loads a.jpg.
                            mIcon.scaleType = ImageView.ScaleType.FIT_XY
                            if (!TextUtils.isEmpty(item.imgUrl)) {
                                val imgUrl = CommonUtil.stringToEmpty(item.imgUrl)
                                ImageLoaderUtil.loadRound(
                                    imgUrl.split(";")[0],
                                    mIcon,
                                    R.mipmap.pic_error
                                )
                            } else {
                                // With no URL the empty placeholder is shown and nothing is
                                // loaded.
                                holder.setImageResource(R.id.iv_icon, R.mipmap.pic_empty)
                            }
                        }
                    }

                    DEVICE_ATTENDANCE -> {
                        val data = dataList[position] as? DriverAttendance
                        data?.let { item ->
                            holder.setText(com.braratra.cloud.captain.R.id.tvCarName, CommonUtil.stringToEmpty(item.licPltNo))
                            holder.setText(com.braratra.cloud.captain.R.id.tvLineName, CommonUtil.stringToEmpty(item.lineName))
                            holder.setText(
                                com.braratra.cloud.captain.R.id.tvSignInTime,
                                CommonUtil.stringToEmpty(item.signInTime)
                            )
                            holder.setText(
                                com.braratra.cloud.captain.R.id.tvSignOutTime,
                                CommonUtil.stringToEmpty(item.signOutTime)
                            )
                            holder.setText(com.braratra.cloud.captain.R.id.tvWorkHours, CommonUtil.stringToEmpty(item.workHour))
                            // Device rows have no photo; they show a fixed flag icon, centered
                            // rather than stretched.
                            mIcon.scaleType = ImageView.ScaleType.FIT_CENTER
                            holder.setImageResource(R.id.iv_icon, R.mipmap.flag_jkkq)
                        }
                    }
                }
            }

            override fun getLayoutId(): Int {
                return R.layout.item_attendance_record
            }
        }
        mContentAdapter.setListener(object : ListBaseAdapter.OnClickListener {
            override fun onClick(holder: SuperViewHolder) {
                // The mode is checked each time this callback runs, so only holders set up while
                // in face mode get a click handler; device rows open nothing.
                if (attendanceType == FACE_ATTENDANCE) {
                    holder.setOnClickListener(R.id.llItem, object : SuperViewHolder.OnClickListener {
                        override fun onClick() {
                            // The item is read at the holder's position at click time; a non-face
                            // item ends the click without navigating.
                            val data =
                                mContentAdapter.dataList[holder.adapterPosition] as? FaceAttendance.PageInfoBean.ListBean
                                    ?: return
                            val intent = Intent(mContext, AttendanceDetailActivity::class.java)
                            // The detail screen receives the whole list item under the key
                            // attendance_detail.
                            intent.putExtra("attendance_detail", data)
                            startActivity(intent)
                        }
                    })
                }
            }
        })
    }

    override fun loadData() {
        // A pending mode check goes first; otherwise the request matching the already known mode
        // runs, using the current page.
        if (isInit) {
            getAttendanceCount()
        } else {
            when (attendanceType) {
                FACE_ATTENDANCE -> {
                    getFaceAttendance()
                }

                DEVICE_ATTENDANCE -> {
                    getDeviceAttendance()
                }
            }
        }
    }

    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setTitle(resources.getString(R.string.Attendance_Recond))
        navigation.setListener(this)
    }

    private fun initDriverPop(): DriverSelectPop {
        // The popup is anchored to view_select_line and opens below it.
        val pop = XPopup.Builder(this)
            .atView(view_select_line)
            .popupPosition(PopupPosition.Bottom) //手动指定弹窗的位置
            .asCustom(DriverSelectPop(this, db_param)) as DriverSelectPop
        pop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            // Picking a driver sets isInit, so the following refresh detects the attendance mode
            // for that driver before listing.
            override fun onPopSelect(o: Any) {
                db_param.text = (o as OrganizationEntity).name
                selectedOrgan = o
                isInit = true
                showProgressDialog()
                onRefresh(srl)
            }
        })
        pop.setSearchClickListener {
            // The search screen is told to look for drivers in an attendance context; its answer
            // arrives in onActivityResult under SEARCH_REQUESTCODE.
            startActivityForResult(
                Intent(
                    this@AttendanceRecordActivity2, OrganSearchActivity::class.java
                ).putExtra("type", "DRIVER")
                    .putExtra("otherType", "ATTENDANCE"),
                Constant.SEARCH_REQUESTCODE
            )
        }
        return pop
    }

    private fun initTimePop(): TimeSelectPop {
        val pop = XPopup.Builder(mContext)
            .atView(view_select_line)
            .popupPosition(PopupPosition.Bottom) //手动指定弹窗的位置
            .asCustom(TimeSelectPop(this, db_time, CloudTime.getInstance().dates)) as TimeSelectPop
        pop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(o: Any?) {
                // Selections that are not a DateEntity are ignored. A new date leaves isInit as it
                // is, so the refresh goes straight to the current mode's list.
                if (o is DateEntity) {
                    selectedDate = o
                    db_time.text = selectedDate.name
                    showProgressDialog()
                    onRefresh(srl)
                }
            }
        })
        return pop
    }

    /**
     * 获取考勤数量
     */
    private fun getAttendanceCount() {
        // Captured by both callbacks: onSuccess sets it when the mode flips, and onFinished reads
        // it to decide whether to reset the date and tabs.
        var isChanged = false
        clearParamsMap()
        httpParamsMap["drvId"] = selectedOrgan.id
        RequestMethod.getInstance().getAttendanceCount(
            this,
            BaseActivity.httpParamsMap,
            object : RxObserver<ObjectResponse<AttendanceCount>>() {
                override fun onSuccess(response: ObjectResponse<AttendanceCount>) {
                    response.data?.let {
                        // Example: faceCount 3 gives face mode and faceCount 0 gives device mode;
                        // null data leaves both the mode and isChanged as they were.
                        val mAttendanceType = if (it.faceCount > 0) FACE_ATTENDANCE
                        else DEVICE_ATTENDANCE
                        if (mAttendanceType != attendanceType) {
                            isChanged = true
                            attendanceType = mAttendanceType
                        }
                    }
                }

                override fun onFinished() {
                    isInit = false
                    // The date is reset only when none is chosen yet or the mode flipped: device
                    // mode takes dates[1], face mode dates[0] (FACE_ATTENDANCE is 0 and is used as
                    // the index).
                    if (selectedDate == null || isChanged) {
                        selectedDate = if (attendanceType == DEVICE_ATTENDANCE)
                            CloudTime.getInstance().dates[1]
                        else CloudTime.getInstance().dates[FACE_ATTENDANCE]
                        db_time.text = selectedDate.name
                    }
                    if (attendanceType == DEVICE_ATTENDANCE) { //设备考勤
                        // The status tabs apply only to face records. A switch to device mode
                        // hides them; a switch to face mode shows them again and clears the filter
                        // through selectTab(-1).
                        if (isChanged) llDiscernStatus.visibility = View.GONE
                        getDeviceAttendance()
                    } else { //人证考勤
                        if (isChanged) {
                            llDiscernStatus.visibility = View.VISIBLE
                            selectTab(-1)
                        }
                        getFaceAttendance()
                    }
                }
            })
    }

    /**
     * 获取设备考勤列表
     */
    private fun getDeviceAttendance() {
        // Clearing first keeps keys from another request, such as recogStatus, out of this one.
        clearParamsMap()
        httpParamsMap["beginTime"] = selectedDate.beginTime
        httpParamsMap["endTime"] = selectedDate.endTime
        // A null driver id is sent as an empty string rather than omitted.
        httpParamsMap["drvId"] = selectedOrgan.id ?: ""
        // Paging comes from the refresh base, so the same method serves both refresh and
        // load-more.
        httpParamsMap["page"] = page.toString()
        httpParamsMap["rows"] = pageSize.toString()
        RequestMethod.getInstance().getDriverAttendance(
            this,
            httpParamsMap,
            object : RxObserver<ListPagerResponse<DriverAttendance>>() {
                override fun onSuccess(response: ListPagerResponse<DriverAttendance>) {
                    // Null data skips handleData; requestFinish still runs in onFinished.
                    if (response.data != null) {
                        val data = response.data
                        handleData(data.list as MutableList<Serializable>)
                    }
                }

                override fun onFinished() {
                    requestFinish()
                }
            })
    }

    /**
     * 获取人证考勤列表
     */
    private fun getFaceAttendance() {
        clearParamsMap()
        BaseActivity.httpParamsMap["drvId"] = selectedOrgan.id ?: ""
        // The tab filter is sent on every face request, including when it is empty.
        BaseActivity.httpParamsMap["recogStatus"] = discernStatus
        BaseActivity.httpParamsMap["beginTime"] = selectedDate.beginTime
        BaseActivity.httpParamsMap["endTime"] = selectedDate.endTime
        BaseActivity.httpParamsMap["page"] = page.toString()
        BaseActivity.httpParamsMap["rows"] = pageSize.toString()
        RequestMethod.getInstance().getFaceAttendance(
            this,
            BaseActivity.httpParamsMap,
            object : RxObserver<ObjectResponse<FaceAttendance>>() {
                override fun onSuccess(response: ObjectResponse<FaceAttendance>) {
                    val data = response.data
                    if (data != null) {
                        val dataList = data.pageInfo
                        // A missing pageInfo or list is passed on as an empty list, so handleData
                        // still runs for this page.
                        handleData(dataList?.list as? MutableList<Serializable> ?: mutableListOf())
                        // The tab labels show the server's success and failure counts, each placed
                        // between the two escaped bracket characters after its label.
                        tvStatusSuccess.text =
                            getString(R.string.start_discern_success) + "\uff08" + data.recogSucceedCount + "\uff09"
                        tvStatusFail.text =
                            getString(R.string.start_discern_fail) + "\uff08" + data.recogFailedCount + "\uff09"
                    }
                }

                override fun onFinished() {
                    requestFinish()
                }
            })
    }


    /**
     * Resets both tabs to the unselected style, then toggles the tapped one. From "" a tap on 0
     * gives "1" and highlights success; a second tap on 0 gives "" with nothing highlighted. A tap
     * on 1 while "1" is set gives "0". Any other position, such as -1, clears the filter.
     */
    private fun selectTab(position: Int) {
        tvStatusSuccess.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        tvStatusSuccess.setBackgroundResource(R.drawable.bg_white_left_corner)
        tvStatusFail.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        tvStatusFail.setBackgroundResource(R.drawable.bg_white_right_corner)
        discernStatus = if (0 == position) {
            if (discernStatus == "1") ""
            else {
                tvStatusSuccess.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvStatusSuccess.setBackgroundResource(R.drawable.bg_blue_left_corner)
                "1"
            }
        } else if (1 == position) {
            if (discernStatus == "0") ""
            else {
                tvStatusFail.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvStatusFail.setBackgroundResource(R.drawable.bg_blue_right_corner)
                "0"
            }
        } else ""
    }

    override fun setListener() {
        // Each popup opens with the current selection passed in.
        db_param.setOnClickListener { driverPop.show(selectedOrgan) }
        db_time.setOnClickListener { timePop.show(selectedDate) }

        tvStatusSuccess.setOnClickListener {
            // A tab tap changes the filter first, so the refresh sends the new recogStatus.
            selectTab(0)
            showProgressDialog(false)
            onRefresh(srl)
        }
        tvStatusFail.setOnClickListener {
            selectTab(1)
            showProgressDialog(false)
            onRefresh(srl)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_attendance_record
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SEARCH_REQUESTCODE matches the request code passed to startActivityForResult in initDriverPop. Only
        // result code SEARCH_RESULTCODE carries a chosen organ under "organ".
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            data?.let {
                // The chosen organ replaces the driver, and isInit makes the refresh detect the
                // mode again, as a popup pick does.
                selectedOrgan = it.getSerializableExtra("organ") as OrganizationEntity
                db_param.text = selectedOrgan.name
                isInit = true
                showProgressDialog()
                onRefresh(srl)
            }
        }
    }

    companion object {
        /**
         * These values are also used as list indexes: FACE_ATTENDANCE picks dates[0] in
         * getAttendanceCount.
         */
        private const val FACE_ATTENDANCE = 0 //人证考勤
        private const val DEVICE_ATTENDANCE = 1 //设备考勤
    }
}
