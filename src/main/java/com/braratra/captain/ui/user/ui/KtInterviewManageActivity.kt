/*
 * Shows a paged, filterable list of interview tasks and lets the user open, submit, analyse or
 * cancel each one. Four filter fields hold the segment, reason, driver and executor. They are set
 * from the intent extras, a reason popup, two picker screens reached through
 * startActivityForResult, and the segment tabs, and changes made after start-up call
 * onRefresh(srl). loadData calls getInterviewDetailed, which packs those fields with the inherited
 * page and pageSize into a request map and passes the returned rows to handleData. The adapter
 * picks each row's buttons and colours from the row's own recType. Cancelling goes through a
 * confirmation dialog before the delete request, whose success refreshes the list.
 */
package com.braratra.captain.ui.user.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.MonitorTimeEntity
import com.braratra.captain.ui.main.entity.InterviewInfo
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.main.entity.RoleUser
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.DateHelp
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.BaseResponse
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.dialog.CustomDialog
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.organization.util.CloudTime
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

/**
 * Builds on BaseRefreshActivity typed to InterviewInfo and uses its inherited srl, page, pageSize,
 * mContentAdapter and mDataList instead of keeping its own list state.
 */
class KtInterviewManageActivity : BaseRefreshActivity<InterviewInfo>() {



    private var recType ="" //记录分段

    /**
     * Driver filter. Empty means no driver filter, and it is emptied again when the picker returns
     * an entity with an empty id.
     */
    private var drvId =""   //驾驶员ID

    /**
     * Value of the chosen MonitorTimeEntity. It stays empty until the user picks an entry in the
     * reason popup.
     */
    private var interviewReason =""  //原因

    /**
     * Sent as userId in the list query. It is set to the current user's id when the OnlyMe extra
     * is true, or set from the executor picker.
     */
    private var  implementorId =""  //执行人ID  userId


    /**
     * Fixed at "1". Nothing in this class changes it, so every query sends the same userType.
     */
    private var userType ="1"

    /**
     * Replaced by a new dialog on each cancelDialog call. cancelDrvInterview dismisses whichever
     * dialog is current.
     */
    private var cancelInterViewDialog: CustomDialog? = null



    /**
     * The filter fields and tab highlight are set from the intent first. Then the reason popup is
     * built before any click listener that shows it is attached.
     */
    override fun init() {
        selectedOrgan = CacheManage.getInstance().organ

        initNav()

        findViewById<ImageView>(R.id.iv_empty).setImageResource(R.mipmap.icon_yuetan_nodata)

        findViewById<TextView>(R.id.tv_empty_tip).text = "无约谈任务"

        findViewById<DropdownButton>(R.id.db_Reason).text = "约谈原因"
        findViewById<DropdownButton>(R.id.db_driver).text = "驾驶员"
        findViewById<DropdownButton>(R.id.db_behavior).text = "执行人/发起人"

        // With these defaults, a launch without extras opens the first segment with no executor
        // filter.
        val isToDo = intent.getBooleanExtra("ToDo", true)
        val isOnlyMe = intent.getBooleanExtra("OnlyMe", false)
        if (isToDo) {
            recType ="0"
            findViewById<TextView>(R.id.already_interview).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.already_interview).setBackgroundResource(R.drawable.bg_1491ff_left_corner)
        }

        // Only seeds the executor field and its label; no refresh is started here.
        if(isOnlyMe){
            implementorId =CacheManage.getInstance().userInfo.id
            findViewById<DropdownButton>(R.id.db_behavior).text =CacheManage.getInstance().userInfo.name
        }

        initPop()


        initlistener()

    }

    /**
     * lateinit, so initPop must have run before the reason button can be clicked.
     */
    private lateinit var intervalTimePop: TimeSelectPop
    /**
     * Currently marked reason, passed back to show so the popup opens on it. It starts at the
     * first reason while interviewReason is still empty, so the initial query has no reason
     * filter.
     */
    private var intervalTime: MonitorTimeEntity? = null



    /**
     * Precondition: CloudTime's talkReasons must hold at least one entry, or the [0] access
     * throws.
     */
    private  fun  initPop(){

        //原因
        intervalTime = CloudTime.getInstance().talkReasons[0]
        // The popup is anchored to view_select_line and opens below it. The builder's result is
        // cast to TimeSelectPop so its select listener and show overload can be used.
        intervalTimePop =
            XPopup.Builder(mContext).atView (findViewById(R.id.view_select_line))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    TimeSelectPop(
                        this,
                        findViewById(R.id.db_Reason),
                        CloudTime.getInstance().talkReasons
                    )
                ) as TimeSelectPop
        // Only MonitorTimeEntity selections are handled. Each one updates the label, the
        // remembered item and the reason value, then refreshes.
        intervalTimePop.setOnSelectListener { o ->
            if (o is MonitorTimeEntity) {
                findViewById<DropdownButton>(R.id.db_Reason).text =o.name
                intervalTime =o
                interviewReason=o.value
                onRefresh(srl)
            }
        }

    }







    /**
     * Both tab handlers go through selectTab, which reloads only when the segment actually
     * changes.
     */
    private fun initlistener() {
        // 未完成
        findViewById<TextView>(R.id.already_interview).setOnClickListener {
            selectTab(0)
        }

        // 已完成
        findViewById<TextView>(R.id.no_interview).setOnClickListener {
            selectTab(1)
        }

        // 选择约谈原因
        findViewById<DropdownButton>(R.id.db_Reason).setOnClickListener {
            intervalTimePop.show(intervalTime)
        }

        // 选择驾驶员
        findViewById<DropdownButton>(R.id.db_driver).setOnClickListener {
            // Both pickers open the same activity. The executor one adds type IMPLEMENTER, and
            // request codes 0x101 (257) and 258 tell their results apart in onActivityResult.
            val bundle = Bundle()
            bundle.putBoolean("IsShowClearBtn", true)
            startActivityForResult(SelectInterViewDriverActivity::class.java, bundle, 0x101)
        }

        // 执行人/发起人
        findViewById<DropdownButton>(R.id.db_behavior).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("type","IMPLEMENTER")
            bundle.putBoolean("IsShowClearBtn", true)
            startActivityForResult(SelectInterViewDriverActivity::class.java, bundle, 258)
        }
    }


    /**
     * A picker branch runs only when requestCode and resultCode are equal, because the picker
     * answers with its own code. Every other pair falls to the final else and refreshes. Examples
     * are returning from UploadTalkInfoActivity (259) or KtTalkDetailActivity (260), or a driver
     * picker closed with a result code other than 0x101.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0x101 && resultCode == 0x101) {
            if (data != null) {
                // The driver picker returns an OrganizationEntity under the key organ. An empty id
                // is its clear choice and resets both the filter and the label.
                val dto = data.getSerializableExtra("organ") as OrganizationEntity
                if (dto != null) {
                    if (TextUtils.isEmpty(dto.id)) {
                        drvId = ""
                        findViewById<DropdownButton>(R.id.db_driver).text = "驾驶员"
                    } else {
                        drvId = dto.id
                        findViewById<DropdownButton>(R.id.db_driver).text = dto.name
                    }
                    onRefresh(srl)
                }
            }
        } else if (requestCode == 258 && resultCode == 258) {
            if (data != null) {
                // The executor picker returns a RoleUser under the same organ key. Id and name are
                // checked separately, so an empty name restores the default label even when an id
                // is present.
                val roleUser = data.getParcelableExtra<RoleUser>("organ")!!
                if (roleUser != null) {
                    if (!TextUtils.isEmpty(roleUser.id)) {
                        implementorId = roleUser.id
                    } else {
                        implementorId = ""
                    }
                    if (!TextUtils.isEmpty(roleUser.name)) {
                        findViewById<DropdownButton>(R.id.db_behavior).text = roleUser.name
                    } else {
                        findViewById<DropdownButton>(R.id.db_behavior).text = "执行人/发起人"
                    }
                    onRefresh(srl)
                }
            }
        }else{
            // Returning from the detail and upload screens also lands here, so the list reflects
            // changes made there.
            onRefresh(srl)
        }
    }

    /**
     * Passing this as the listener means the activity itself receives the navigation bar's
     * callbacks.
     */
    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setTitle(resources.getString(R.string.talk_manage))
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    /**
     * 0：未完成（recType 0），1：已完成（recType 1），其他：全部
     */
    private fun selectTab(position: Int) {
        // Both tabs are reset to grey first, so only the branch below re-highlights one. Without
        // this reset, the previously chosen tab would stay highlighted.
        findViewById<TextView>(R.id.already_interview).setTextColor(resources.getColor(R.color.color_666666))
        findViewById<TextView>(R.id.no_interview).setTextColor(resources.getColor(R.color.color_666666))
        findViewById<TextView>(R.id.already_interview).setBackgroundResource(R.drawable.bg_gray_left_corner)
        findViewById<TextView>(R.id.no_interview).setBackgroundResource(R.drawable.bg_gray_right_corner)


        when (position) {
            0 -> {
                // Tapping the already active tab only restores its highlight and does not reload.
                // For example, with recType "0", tapping the first tab skips onRefresh.
                if(recType!="0"){
                    recType ="0"
                    findViewById<TextView>(R.id.already_interview).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.already_interview).setBackgroundResource(R.drawable.bg_1491ff_left_corner)
                    onRefresh(srl)
                }else{
                    findViewById<TextView>(R.id.already_interview).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.already_interview).setBackgroundResource(R.drawable.bg_1491ff_left_corner)
                }

            }
            1 -> {
                if("1" != recType){
                    recType ="1"
                    findViewById<TextView>(R.id.no_interview).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.no_interview).setBackgroundResource(R.drawable.bg_1491ff_right_corner)
                    onRefresh(srl)

                }else{
                    findViewById<TextView>(R.id.no_interview).setTextColor(resources.getColor(R.color.white))
                    findViewById<TextView>(R.id.no_interview).setBackgroundResource(R.drawable.bg_1491ff_right_corner)

                }
            }
            else -> {
                // An empty recType queries across all segments.
                recType =""
                onRefresh(srl)
            }
        }

    }


    /**
     * Each row's layout and buttons depend on that row's recType, not on the activity's recType.
     */
    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<InterviewInfo>(this) {


            override fun getLayoutId(): Int {
                return R.layout.item_interview_manage2
            }

            // Click listeners are set on every bind and capture this row's info, so a recycled
            // holder acts on the item it currently shows.
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val info: InterviewInfo = mDataList[position]

                holder.setText(R.id.tv_name,"约谈对象："+info.drvName)
                holder.setText(R.id.tv_talk_reason, CommonUtil.stringToEmpty(info.reason))
                holder.setText(R.id.tv_implementer, CommonUtil.stringToEmpty(info.operator))
                holder.setText(R.id.tv_originator, CommonUtil.stringToEmpty(info.crtUser))
                holder.setText(R.id.tv_time, CommonUtil.stringToEmpty(info.deadline))

                val isUnreadView = holder.getView<View>(R.id.view_dot)
                // The deadline is expected to begin with a four-digit year and one separator.
                // Characters 0–3 are compared with DateHelp's current year, and on a match the
                // text from index 5 onward is shown, dropping the year and separator. A non-empty
                // deadline shorter than five characters would make substring throw.
                if (!CommonUtil.checkStringEmpty(info.deadline)) {
                    // 当年的截止时间省略年份
                    val year = DateHelp.getInstance().currentYear
                    val thisYear = info.deadline.substring(0, 4)
                    if (year == thisYear) {
                        holder.setText(R.id.tv_initiation_time, info.deadline.substring(5))
                    } else {
                        holder.setText(R.id.tv_initiation_time, info.deadline)
                    }
                } else {
                    holder.setText(R.id.tv_initiation_time, "-")
                }

                val timeTv = holder.getView(R.id.tv_time) as TextView
                val timeTipTv = holder.getView(R.id.tv_time_tip) as TextView
                val btnUploadRecordsBtn = holder.getView(R.id.btn_upload_records) as Button
                val btnCancelInterviewBtn = holder.getView(R.id.btn_cancel_interview) as Button
                val btnAnalysisBtn = holder.getView(R.id.btn_analysis) as Button
                val btnReInterview= holder.getView(R.id.btn_re_interview) as Button
                val btnTalkResult = holder.getView(R.id.btn_talkResult) as Button

                // Each of the two segments sets the visibility of all five buttons and both time
                // colours, so rebinding a recycled holder from one segment to the other leaves
                // nothing stale.
                when(info.recType){
                    "0"->{ // 未完成

                        if("0"== info.isRead){
                            isUnreadView.visibility = View.VISIBLE
                        }else{
                            isUnreadView.visibility = View.GONE
                        }

                        // Both time texts turn red when compare_date(current time, deadline)
                        // returns 1. Any other result, or a missing deadline, uses the normal grey
                        // colours.
                        if (!CommonUtil.checkStringEmpty(info.deadline)) {
                            val curDate = TimeUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss")
                            val difTime= TimeUtil.compare_date(curDate,info.deadline)
                            if (difTime == 1) {
                                timeTipTv.setTextColor(resources.getColor(R.color.red))
                                timeTv.setTextColor(resources.getColor(R.color.red))
                            } else {
                                timeTipTv.setTextColor(resources.getColor(R.color.color_666666))
                                timeTv.setTextColor(resources.getColor(R.color.color_333333))
                            }
                        } else {
                            timeTipTv.setTextColor(resources.getColor(R.color.color_666666))
                            timeTv.setTextColor(resources.getColor(R.color.color_333333))
                        }


                        // Cancel is first made visible here and then narrowed below by who created
                        // the task.
                        btnUploadRecordsBtn.visibility = View.VISIBLE
                        btnCancelInterviewBtn.visibility = View.VISIBLE
                        btnAnalysisBtn.visibility =View.GONE
                        btnReInterview.visibility = View.GONE
                        btnTalkResult.visibility =  View.GONE
                        timeTipTv.text = "约谈截止时间"
                        // Cancel stays visible only when crtUser contains the cached user's name
                        // as a substring. Otherwise it is INVISIBLE, which keeps its space in the
                        // row.
                        if (!TextUtils.isEmpty(info.crtUser)) {
                            if (info.crtUser.contains(CacheManage.getInstance().userInfo.name)) {
                                btnCancelInterviewBtn.visibility = View.VISIBLE
                            } else {
                                btnCancelInterviewBtn.visibility = View.INVISIBLE
                            }
                        } else {
                            btnCancelInterviewBtn.visibility = View.INVISIBLE
                        }
                    }
                    "1"->{//已完成
                        if("0"== info.isRead){
                            isUnreadView.visibility = View.VISIBLE
                        }else{
                            isUnreadView.visibility = View.GONE
                        }

                        // A fixed keyword in the reason decides between showing the analysis
                        // button (cancel GONE) and hiding both, with cancel left INVISIBLE.
                        if(!TextUtils.isEmpty(info.reason)&&info.reason.contains("驾驶行为")){
                            btnAnalysisBtn.visibility = View.VISIBLE
                            btnCancelInterviewBtn.visibility = View.GONE
                        }else{
                            btnCancelInterviewBtn.visibility = View.INVISIBLE
                            btnAnalysisBtn.visibility =View.GONE
                        }

                        // Completed rows replace the deadline shown earlier with occurTime in both
                        // time fields, without the current-year trimming.
                        holder.setText(R.id.tv_time, CommonUtil.stringToEmpty(info.occurTime))

                        btnTalkResult.visibility =  View.VISIBLE
                        btnUploadRecordsBtn.visibility = View.GONE
                        btnReInterview.visibility = View.GONE

                        timeTipTv.text = getString(R.string.real_interview_time)
                        holder.setText(R.id.tv_initiation_time, info.occurTime)
                        timeTipTv.setTextColor(resources.getColor(R.color.color_666666))
                        timeTv.setTextColor(resources.getColor(R.color.color_333333))
                    }
                }

                //提交结果
                btnUploadRecordsBtn.setOnClickListener {
                    // Request code 259 has no branch of its own, so returning from the upload
                    // screen refreshes through the final else.
                    val bundle =Bundle()
                    bundle.putString("talk_type","0")
                    bundle.putParcelable("talk",info)
                    startActivityForResult(UploadTalkInfoActivity::class.java, bundle, 259)
                }

                //取消约谈
                btnCancelInterviewBtn.setOnClickListener {
                    // Only opens the confirmation; the deletion itself happens in
                    // cancelDrvInterview.
                    cancelDialog(info.interviewId)
                }


                //轨迹分析
                btnAnalysisBtn.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putParcelable("talk", info)
                    startActivity(KtTrackingAnalysisActivity::class.java, bundle)
                }


                //约谈结果
                btnTalkResult.setOnClickListener {
                    val bundle =Bundle()
                    bundle.putParcelable("talk",info)
                    startActivity(TalkResultActivity::class.java, bundle)
                }


                // Tapping the row opens the detail screen with code 260, which also triggers a
                // refresh on return.
                holder.setOnClickListener(R.id.linear_item) {
                    val bundle =Bundle()
                    bundle.putParcelable("talk",info)
                    startActivityForResult(KtTalkDetailActivity::class.java, bundle, 260)
                }
            }
        }
    }




    // 删除约谈
    private fun cancelDialog(interviewId: String) {
        // The dialog width is the screen width minus 50dp in pixels. For example, if 50dp converts
        // to 150 px on a 1080 px screen, the width is 930.
        val width: Int =
            ScreenHelper.getScreenWidthPix(this) -
                    ScreenHelper.dip2Px(this, 50f)
        cancelInterViewDialog =CustomDialog(this, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT)

        cancelInterViewDialog!!.findViewById<TextView>(R.id.tv_title).text = getString(R.string.confirm_delete)
        cancelInterViewDialog!!.findViewById<TextView>(R.id.tv_content).text = getString(R.string.cancel_interview_tip2)
        val mCancelBtn = cancelInterViewDialog!!.findViewById<TextView>(R.id.tv_cancel)
        mCancelBtn.setText("关闭")
        mCancelBtn.setOnClickListener {
        }

        // Close dismisses the dialog without sending any request.
        mCancelBtn.setOnClickListener {
            cancelInterViewDialog?.dismiss()
        }

        // Confirm does not dismiss the dialog here; that happens in the delete request's
        // onFinished.
        cancelInterViewDialog?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            cancelDrvInterview(interviewId)
        }

        cancelInterViewDialog?.show()
    }



    // 删除约谈
    private fun cancelDrvInterview(interviewId :String ) {
        // On success a toast is shown and the list reloads. The dialog is closed in onFinished
        // rather than onSuccess, so closing it is not tied to the success path.
        RequestMethod.getInstance()
                .deleteInterview(
                        this,
                        interviewId,
                        object : RxObserver<BaseResponse>() {
                            override fun onSuccess(result: BaseResponse) {
                                ToastTools.showCustom(this@KtInterviewManageActivity, "删除约谈成功")
                                onRefresh(srl)
                            }

                            // The field holds the dialog created by the cancelDialog call that led
                            // to this request.
                            override fun onFinished() {
                                cancelInterViewDialog!!.dismiss()
                            }
                        }
                )
    }


    /**
     * 查询约谈列表（未完成 recType 0，已完成 recType 1）
     */
    private fun getInterviewDetailed(
    ) {
        // Every filter is always sent, with empty strings for cleared ones. page and pageSize come
        // from the base class and are sent as strings.
        val map: HashMap<String, String> = HashMap()
        map["page"] = page.toString() + ""
        map["rows"] = pageSize.toString() + ""
        map["interviewReason"] = interviewReason
        map["drvId"] = drvId
        // organId comes from the cached top organization, not from the selectedOrgan assigned in
        // init.
        map["organId"] = CacheManage.getInstance().topOrgan.organId
        map["userId"] = implementorId
        map["recType"] = recType
        map["userType"] = userType

        // showProgressDialog here is matched by requestFinish in onFinished.
        showProgressDialog()
        RequestMethod.getInstance()
            .getInterviewList(
                this, map, object : RxObserver<ListResponse<InterviewInfo>>() {
                    override fun onSuccess(data: ListResponse<InterviewInfo>) {
                        // data.data may be null and is passed to handleData unchanged.
                        val datas: MutableList<InterviewInfo>? = data.data
                        handleData(datas)
                    }

                    override fun onFinished() {
                        requestFinish()
                    }
                }
            )
    }

    /**
     * The fetch hook this activity supplies to BaseRefreshActivity; it only delegates to
     * getInterviewDetailed.
     */
    override fun loadData() {
        getInterviewDetailed()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kt_interview_manage
    }
}
