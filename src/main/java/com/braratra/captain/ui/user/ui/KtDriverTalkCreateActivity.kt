/*
 * Collects and submits a driver interview request. The intent extras are read into fields, the
 * form is built (reason radios, time pickers, car and implementer pickers, linked behaviors, media
 * grid), and on submit the visible inputs are checked, local video and image files are uploaded,
 * and the interview is posted. talkType picks the mode: "3" shows the behavior-based layout, where
 * linked behaviors live in selectList and are grouped by name into bhtypeList and its tabs; other
 * values use the reason radio group and single-event fields. Pickers and popups store chosen keys
 * in string fields that saveOrderDrvInterviewInfo copies into httpParamsMap, and media items share
 * one list, picsVids, with the grid adapter.
 */
package com.braratra.captain.ui.user.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.github.jdsjlzx.recyclerview.LuRecyclerView
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.BhType
import com.braratra.captain.entity.Dict
import com.braratra.captain.entity.Event
import com.braratra.captain.ui.line.entity.Behavior
import com.braratra.captain.ui.line.entity.BhvBaseInfo
import com.braratra.captain.ui.line.entity.ImageVideo
import com.braratra.captain.ui.line.entity.WarnBehavior
import com.braratra.captain.ui.main.adapter.TalkImageAdapter
import com.braratra.captain.ui.main.entity.InterviewInfo
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.main.entity.RoleUser
import com.braratra.captain.ui.main.entity.TalkCount
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.ui.main.view.TimePicker
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.PhoneHelper
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.TakePictureManager
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.dialog.CustomDialog
import com.braratra.captain.view.imageviewer.ImageBrowserActivity
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.popup.BottomSelectOrganPop
import com.braratra.captain.view.popup.BottomSelectPop
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.RecycleViewDivider
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import okhttp3.MediaType
import okhttp3.RequestBody
import org.jaaksi.pickerview.dialog.DefaultPickerDialog
import org.jaaksi.pickerview.dialog.IGlobalDialogCreator
import org.jaaksi.pickerview.picker.BasePicker
import org.jaaksi.pickerview.util.DateUtil
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView

class KtDriverTalkCreateActivity : BaseActivity() {

    /**
     * Created in initPop. Its selection callback stores the chosen organization, writes its id
     * into carId and its name into the car label, which submit later requires to be non-empty
     * outside mode "3".
     */
    private lateinit var carPop: BottomSelectOrganPop
    /**
     * Implementer name and id come from the request-258 result in onActivityResult and are sent as
     * userName and userId; both stay null until an implementer is picked.
     */
    private var userName: String? = null
    private var mUserId: String? = null
    /**
     * Reason code sent as interviewReason. The radio group listener sets one code per reason, and
     * submit overwrites it with ITVT0001 when talkType is "3".
     */
    private var interviewType: String? = null

    /**
     * Shows geocodeList, which holds only the behaviors of the selected tab, not the whole
     * selectList.
     */
    lateinit var mContentAdapter: ListBaseAdapter<Behavior>
    private var isDestroy: Boolean = false            //是否销毁
    private var photoDialog: CustomDialog? = null     //照片对话框
    private var takePictureManager: TakePictureManager? = null //拍照对象

    /**
     * Filtered copy of selectList for the current tab. It is refilled by updateTabBehaviorList and
     * by the seeding in initInterViewData, so it must never be treated as the full set of linked
     * behaviors.
     */
    private lateinit var geocodeList: MutableList<Behavior>
    /**
     * One BhType per distinct drvSctBhv name with a count of matching behaviors. updateBhTypeList
     * rebuilds it from selectList, and a swipe delete decrements or removes a single entry in
     * place; each entry becomes one tab.
     */
    private lateinit var bhtypeList: MutableList<BhType>
    private var mPicVidAdapter: TalkImageAdapter? = null
    private var mTalkReason: String? = null
    var talkType: String? = null
    private var mDateRange: String? = null

    private var mTimePicker: TimePicker? = null
    var pvTime: TimePickerView? = null

    private var mBtnTakeVideo: Button? = null
    private var mBtnVideo: Button? = null
    /**
     * Event time sent as rcrdTime outside mode "3". It is date-only or date and time, depending on
     * which picker wrote it and which reason is checked.
     */
    private var rcrdTime = ""
    /**
     * Driver being interviewed. It can come from the intent, from the cached driver in mode "2" or
     * from the request-257 result, and it is passed to the count request and the add-behavior
     * screen.
     */
    private var drvId = ""
    //行为编号记录
    private var rcrdId = ""
    //车辆编号记录
    private var carId = ""
    //主动预警ID
    private var warnId = ""
    //投诉类型
    private var complaintType = ""
    //投诉来源
    private var source = ""
    //违章
    private var violationType = ""
    //事故　事故类型
    private var accidentType = ""
    //事故　事故责任认定
    private var accidentIdentification = ""


    private var clickPos = 0
    /**
     * Grid position last tapped. Media returned by the camera or album callbacks is inserted at
     * this index, which is the add slot's position, so the slot moves to the end.
     */
    private var clickUnCompletePos = 0

    private var mVideoList: List<String> = ArrayList()
    private var mImageList: List<String> = ArrayList()

    /**
     * Every behavior linked to the interview. Its rcrdIds become the rcrdIds parameter in mode
     * "3", and hasItem checks it to keep rcrdIds unique when new behaviors arrive.
     */
    private lateinit var selectList: MutableList<Behavior>
    private var interviewId = ""                 //约谈Id
    /**
     * Set to "1" only by initNav when talkType is "1".
     */
    private var redoInterviewFlag = "0"
    private var mOrganDriver: OrganizationEntity? = null
    /**
     * Cap on real media items. Together with the trailing add slot, picsVids holds at most this
     * many entries after each insert callback trims it.
     */
    val maxVideoOrPicCount = 5
    /**
     * Passed to TalkImageAdapter through setDataList, so changes here show up after
     * notifyDataSetChanged. An ImageVideo with an empty flag and path is the add slot that opens
     * the photo dialog.
     */
    private var picsVids = ArrayList<ImageVideo>()
    private var mTalk: InterviewInfo? = null
    /**
     * Comma-joined server paths from the last image and video uploads. saveOrderDrvInterviewInfo
     * merges them into photoAndVideo; both stay empty when nothing local was uploaded.
     */
    private var drvSctPhotos = ""
    private var drvSctVideos = ""
    /**
     * Becomes true when onEvent adds behaviors, and is recomputed on swipe delete by comparing
     * selectList with preSelectList. While it is true, the driver row ignores clicks, so the
     * driver can't be changed under behaviors already added.
     */
    private var hasSecondBHv = false

    private var bhvTypeName: String? = null

    /**
     * Fixed key and label pairs filled in initData. Each one feeds a BottomSelectPop, which writes
     * the chosen key into the matching string field and the label into its text view.
     */
    private val complaintTypeList = ArrayList<Dict>()
    private val sourceList = ArrayList<Dict>()
    private val violationTypeList = ArrayList<Dict>()
    private val accidentTypeList = ArrayList<Dict>()
    private val accidentIdentificationList = ArrayList<Dict>()

    /**
     * Behaviors seeded from the intent. The swipe menu creator gives these rows no delete item,
     * and its size is the baseline hasSecondBHv is compared against.
     */
    private var preSelectList: MutableList<Behavior> = ArrayList() //原来已选择过的行为
    private var preSelectBhvTypeList: MutableList<String> = ArrayList() //原来已选择过的行为类型 id
    private var preSelectBhvTypeNameList: MutableList<String> = ArrayList() //原来已选择过的行为类型 name
    private var mDriverName: String? = null


    /**
     * Requested by check() with request code 255. handlePermissionResult opens PhoneActivity only
     * after this is granted.
     */
    private val PERMISSIONS = arrayOf(
            Manifest.permission.READ_CONTACTS
    )



    override fun getLayoutId(): Int = R.layout.activity_kt_driver_talk_create


    /**
     * Lists are cleared before filling, so a repeat call doesn't duplicate entries. selectList
     * must be created here before initInterViewData appends the seeded behaviors, and the count
     * request uses drvId after initInterViewData may have set it from the cached driver.
     */
    override fun initData() {
        complaintTypeList.clear()
        complaintTypeList.add(Dict("CMPT0001", "安全类"))
        complaintTypeList.add(Dict("CMPT0002", "服务类"))
        complaintTypeList.add(Dict("CMPT0003", "运营类"))

        sourceList.clear()
        sourceList.add(Dict("IPSN0000", "公司"))
        sourceList.add(Dict("IPSN0001", "分公司"))
        sourceList.add(Dict("IPSN0002", "交委"))
        sourceList.add(Dict("IPSN0003", "交警"))
        sourceList.add(Dict("IPSN0004", "车队"))
        sourceList.add(Dict("IPSN0005", "稽查队"))

        violationTypeList.clear()
        violationTypeList.add(Dict("IPT00001", "不按规定车道行驶"))
        violationTypeList.add(Dict("IPT00002", "超速"))
        violationTypeList.add(Dict("IPT00003", "乱停放"))
        violationTypeList.add(Dict("IPT00004", "不按交通信号灯通行"))
        violationTypeList.add(Dict("IPT00005", "违反禁止标志、标线指示"))
        violationTypeList.add(Dict("IPT00000", "其他"))

        accidentTypeList.clear()
        accidentTypeList.add(Dict("ACIJ0001", "伤人事故"))
        accidentTypeList.add(Dict("ACIJ0002", "亡人事故"))
        accidentTypeList.add(Dict("ACIJ0003", "财产损失事故"))

        accidentIdentificationList.clear()
        accidentIdentificationList.add(Dict("ACC00001", "全责"))
        accidentIdentificationList.add(Dict("ACC00002", "主责"))
        accidentIdentificationList.add(Dict("ACC00003", "次责"))
        accidentIdentificationList.add(Dict("ACC00004", "同责"))

        selectList = ArrayList()
        initInterViewData()

        // drvId can still be empty here; onActivityResult calls the same request again once a
        // driver is picked.
        getThisMonthInterviewCnt(drvId)


    }



    /**
     * Sends drvId and, on success, fills the last-interview-time and interview-count labels. A
     * null data object leaves both labels unchanged, and onFinished does nothing.
     */
    private fun getThisMonthInterviewCnt(drvId: String) {

        val params = HashMap<String, String>()
        params["drvId"] = drvId

        RequestMethod.getInstance().getThisMonthInterviewCnt(this, params,
                object : RxObserver<ObjectResponse<TalkCount>>() {
                    override fun onFinished() {

                    }

                    override fun onSuccess(response: ObjectResponse<TalkCount>) {
                        val count = response.data

                        count?.let {
                            findViewById<TextView>(R.id.tv_last_interview_time).text = CommonUtil.stringToEmpty(count.lastTimeInterviewTime)

                            // Prefixing with an empty string turns the numeric count into text for
                            // the label.
                            findViewById<TextView>(R.id.tv_interview_count).text = "" + count.interviewCount.toString()

                            CommonUtil.checkStringEmpty(count.ctcWay)
                        }

                    }

                })
    }

    /**
     * Needs geocodeList and mContentAdapter from initBehaviorRv and selectList from initData. It
     * first switches the layout by mode, then, if an rcrdId came in the intent, seeds the behavior
     * lists from the BhvInfo and WarnBehavior extras and rebuilds the tabs.
     */
    private fun initInterViewData() {
        bhtypeList = ArrayList()
        // "3" hides the single-reason section and the flag label and shows the behavior sections.
        // "2" takes the driver from CacheManage when one is cached; any other talkType changes
        // nothing here.
        when (talkType) {
            "3" -> {//按行为约谈
                findViewById<LinearLayout>(R.id.llReason1).visibility = View.GONE//原因1布局
                findViewById<TextView>(R.id.tvFlag).visibility=View.GONE//行为标签
                findViewById<LinearLayout>(R.id.llReason2).visibility = View.VISIBLE//原因2
                findViewById<LinearLayout>(R.id.llAddBehavior).visibility = View.VISIBLE//添加行为布局
                findViewById<LinearLayout>(R.id.llAboutBehavior).visibility = View.VISIBLE//关联行为布局
            }
            "2" -> {//按驾驶员约谈
                val cache = CacheManage.getInstance()
                val driver = cache.driver

                if(driver != null) {
                    drvId = driver.id

                    val userName = findViewById<TextView>(R.id.tv_user_name)

                    userName.text = driver.name
                }
            }
        }
        val carNo = intent.getStringExtra("carNo")//车牌号
        // The seeding only runs when the intent carried a non-empty rcrdId; otherwise the behavior
        // list stays empty until behaviors arrive through onEvent.
        if (!TextUtils.isEmpty(rcrdId)) {
            geocodeList.clear()
            //行为约谈
            val behavior = Behavior()
            // The BhvInfo extra becomes a single behavior keyed by the incoming rcrdId. It is
            // added to the shown list, the full selection and the undeletable preselected list,
            // and its type name is recorded for the add-behavior screen.
            val bhvBaseInfo = intent.getParcelableExtra<BhvBaseInfo>("BhvInfo")
            behavior.rcrdId = rcrdId
            if (null != bhvBaseInfo) {
                behavior.rcrdTime = bhvBaseInfo.time
                behavior.happenlocation = bhvBaseInfo.happenlocation
                behavior.happenPlace = bhvBaseInfo.address
                behavior.drvSctBhv = bhvBaseInfo.bhvTypeName
                behavior.carId = carId
                behavior.licPltNo=carNo
                // carId is replaced with the behavior's car, so the add-behavior screen and the
                // submitted car list use it.
                carId = bhvBaseInfo.carId
                geocodeList.add(behavior)
                selectList.add(behavior)
                preSelectList.add(behavior)
                preSelectBhvTypeNameList.add(bhvBaseInfo.bhvTypeName)//原始行为类型名称
            }
            // A warning carries nested details. Each realtime item becomes its own Behavior keyed
            // by its channelId, and the incoming rcrdId is kept as warnId for the mode-"3"
            // request.
            val warnBehavior=intent.getParcelableExtra<WarnBehavior>("WarnBehavior")
            if (warnBehavior !=null){//主动预警约谈
                warnId=rcrdId
                for (bhvDetails in warnBehavior.bhvDetails){
                    for (realTimeWarnVpVos in bhvDetails.realTimeWarnVpVos){
                        val behavior=Behavior()
                        behavior.rcrdId=realTimeWarnVpVos.channelId
                        behavior.rcrdTime=realTimeWarnVpVos.rcrdTime
                        behavior.happenlocation=realTimeWarnVpVos.happenLocation
                        behavior.happenPlace=realTimeWarnVpVos.address
                        behavior.drvSctBhv=realTimeWarnVpVos.bhvName
                        behavior.licPltNo=carNo
                        behavior.carId=carId
                        geocodeList.add(behavior)
                        selectList.add(behavior)
                        preSelectList.add(behavior)

                        //行为类型记录
                        if(!preSelectBhvTypeList.contains(realTimeWarnVpVos.bhvId)) {
                            // Type ids are kept unique. For example, three items with bhvIds A, A,
                            // B add three behaviors but record only A and B.
                            preSelectBhvTypeList.add(realTimeWarnVpVos.bhvId)//原始行为类型id
                            preSelectBhvTypeNameList.add(realTimeWarnVpVos.bhvName)//原始行为类型名称
                        }
                    }
                }
            }
            // The adapter first gets every seeded behavior; updateBhTypeList then regroups them by
            // name and rebuilds the tabs.
            mContentAdapter.setDataList(geocodeList)
            updateBhTypeList()
        }
    }

    /**
     * Order matters. Intent data must be read before initNav and addVideoImage use talkType and
     * mTalk. takePictureManager must exist before initPhotoDialog registers callbacks on it,
     * mPicVidAdapter must be created in initPicVidRv before addVideoImage fills it, and the radio
     * listener is set before the default radio is checked.
     */
    override fun initView() {
        initGetInentData()
        takePictureManager = TakePictureManager(this)
        initNav()

        initPhotoDialog()
        initPicVidRv()
        addVideoImage()
        initRadioTalkReason()
        initEditText()
        initlistener()
        initPop()
        initBehaviorRv()
        initCustomOptionPicker()
    }

    /**
     * Assigns geocodeList and mContentAdapter, which initInterViewData and the tab code rely on,
     * and wires swipe-to-delete for behaviors that did not come from the intent.
     */
    private fun initBehaviorRv() {

        findViewById<SwipeRecyclerView>(R.id.rv_behavior).layoutManager = LinearLayoutManager(this)
        geocodeList = ArrayList()
        mContentAdapter = BehaviorListAdapter(this, this)
        // The menu is built per row. Rows whose behavior is in preSelectList get no delete item,
        // so intent-provided behaviors can't be removed.
        findViewById<SwipeRecyclerView>(R.id.rv_behavior).setSwipeMenuCreator { _, rightMenu, position ->
            val width = resources.getDimensionPixelSize(R.dimen.dp_80)
            val item = mContentAdapter.dataList[position] as Behavior?
            if (!preSelectList.contains(item)) {
                val deleteItem = SwipeMenuItem(this@KtDriverTalkCreateActivity)
                        .setBackground(R.drawable.shape_f7f7f7_corner_5dp)
                        .setImage(R.mipmap.icon_delete3)
                        .setWidth(width)
                        .setHeight(-1)
                rightMenu?.addMenuItem(deleteItem)// 在Item右侧添加一个菜单。
            }
        }
        // Deleting a row removes the behavior from selectList, recomputes hasSecondBHv, lowers the
        // count of its type tab and rebuilds the tabs on the same index.
        findViewById<SwipeRecyclerView>(R.id.rv_behavior).setOnItemMenuClickListener { swipeMenuBridge, adapterPosition ->
            swipeMenuBridge.closeMenu()
            val itemToRemove = mContentAdapter.dataList[adapterPosition] as Behavior?
            if (selectList.contains(itemToRemove)) {
                selectList.remove(itemToRemove)
                // For example, with one preselected behavior and two added ones, deleting one
                // leaves 2 > 1, so the flag stays true; deleting both returns it to false.
                hasSecondBHv = if (selectList.size > preSelectList.size) {
                    true
                } else {
                    false
                }
                // A type with count 2 drops to 1. A type with count 1 is removed, and then
                // initTablayout falls back to tab 0 if the old index is now out of range.
                var iterator = bhtypeList.iterator()
                while (iterator.hasNext()) {
                    var item = iterator.next()
                    if (item.typeName == itemToRemove!!.drvSctBhv) {
                        if (item.count > 1) {
                            item.count = item.count - 1
                        } else {
                            // The entry is removed through the list, not the iterator, so the loop
                            // must stop at once; calling next() again on this iterator would
                            // throw.
                            bhtypeList.remove(item)
                            break
                        }
                    }
                }

                initTablayout(findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
            }
        }
        findViewById<SwipeRecyclerView>(R.id.rv_behavior).adapter = mContentAdapter
    }

    /**
     * Rebuilds all tabs from bhtypeList, updates the linked-behavior count title and reselects the
     * given index, falling back to tab 0 when the index is no longer valid. Tab selection reaches
     * updateTabBehaviorList through the listener added here.
     */
    private fun initTablayout(selected: Int) {
        findViewById<TabLayout>(R.id.tabLayout).removeAllTabs()
        findViewById<TextView>(R.id.tvAboutBhvCount).text = "关联行为(" + selectList.size + ")"
        if (bhtypeList != null) {
            for (value in bhtypeList.iterator()) {
                findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(value.simpleTypeName + value.count + "次"))
            }
        }
        // With fewer than 3 types the tabs share the width; with 3 or more they scroll.
        if (bhtypeList.size < 3) {
            findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_FIXED
        } else {
            findViewById<TabLayout>(R.id.tabLayout).tabMode = TabLayout.MODE_SCROLLABLE
        }
        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabBehaviorList(findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
            }
        })
        if (selected < bhtypeList.size) {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(selected)?.select()
        } else {
            findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.select()
        }
    }

    /**
     * Refills geocodeList with the behaviors whose drvSctBhv equals the selected type's name, then
     * hands the list to the adapter. For example, selectList A, B, A with tab A selected shows the
     * two A behaviors.
     */
    private fun updateTabBehaviorList(tabpostion: Int) {
        geocodeList.clear()
        if (tabpostion < bhtypeList.size) {
            for (behavior in selectList) {
                if (behavior.drvSctBhv == bhtypeList[tabpostion].typeName) {
                    geocodeList.add(behavior)
                }
            }
            mContentAdapter.setDataList(geocodeList)
        }
    }

    /**
     * The car popup opens below the navigation bar. Its search button starts OrganSearchActivity
     * for cars, and onActivityResult handles the result under Constant.SEARCH_REQUESTCODE, setting
     * the same carId and label as a direct pick.
     */
    private fun initPop() {
        carPop = XPopup.Builder(mContext)
                .atView(findViewById<Navigation>(R.id.navigation))
                .popupPosition(PopupPosition.Bottom)
                .asCustom(BottomSelectOrganPop(mContext)) as BottomSelectOrganPop
        carPop.IsCanDiff = true
        carPop.organSelected = { organizationEntity ->
            selectedOrgan = organizationEntity
            carId = selectedOrgan!!.id
            val carNum = findViewById<TextView>(R.id.tv_car)
            carNum.text = CommonUtil.stringToEmpty(organizationEntity.name)
        }
        carPop.searchClickListener = {
            startActivityForResult(Intent(this, OrganSearchActivity::class.java)
                    .putExtra("type", "CAR")
                    .putExtra("otherType", "ORGAN_ALL_TOOL"), Constant.SEARCH_REQUESTCODE)
        }
    }

    /**
     * Connects each form row to its picker, popup or screen. Each handler only stores a key or id
     * in a field and its label in a view; submit reads them later.
     */
    private fun initlistener() {
        // The implementer phone row shows only while the box is checked, and submit validates and
        // sends the phone only in that case.
        findViewById<CheckBox>(R.id.rb_button).setOnCheckedChangeListener { buttonView, isChecked ->

                findViewById<LinearLayout>(R.id.llUserPhone).visibility=if(isChecked){
                    View.VISIBLE

                }else{
                    View.GONE
                }
            }
        // Request code 257 is matched in onActivityResult against both the request and the result
        // code.
        findViewById<LinearLayout>(R.id.linear_select_user).setOnClickListener{
            if (!hasSecondBHv){
                startActivityForResult(SelectInterViewDriverActivity::class.java, null, 257)

            }

        }
        // The same selection screen is reused with type IMPLEMENTER. Its result arrives under
        // request code 258.
        findViewById<LinearLayout>(R.id.linear_select_implementer).setOnClickListener{
            val bundle=Bundle()
            bundle.putString("type","IMPLEMENTER")
            startActivityForResult(SelectInterViewDriverActivity::class.java, bundle, 258)

        }
        findViewById<TextView>(R.id.click_submit).setOnClickListener{
            submit()

        }
        findViewById<ImageView>(R.id.ivPhone).setOnClickListener{
            check()
        }
        // With no car chosen yet, the popup opens at a new entity carrying only the default car's
        // type and parent id.
        findViewById<LinearLayout>(R.id.linearCar).setOnClickListener{
            if (null != selectedOrgan) {
                carPop.show(selectedOrgan)
            } else {
                val defaultCar = OrganizationManage.getInstance().defaultCar
                val organ = OrganizationEntity()
                organ.type = defaultCar.type
                organ.parentId = defaultCar.parentId
                carPop.show(organ)
            }
        }
        // Violation and accident reasons use mTimePicker, which always includes time of day. The
        // other reasons use the date picker, which may drop the time part.
        findViewById<LinearLayout>(R.id.linear_time).setOnClickListener{
            if (findViewById<RadioButton>(R.id.radio_energy_performance).isChecked || findViewById<RadioButton>(R.id.radio_accident).isChecked) {
                selectRealTime()
            } else {
                showTimePicker(false)
            }
        }
        findViewById<LinearLayout>(R.id.ll_talkTime).setOnClickListener{
            showTimePicker(true)
        }
        // Sends the driver, car, original type ids and names, and the rcrdIds already selected to
        // the add screen. Behaviors chosen there are merged in onEvent with Constant.ADD_BEHAVIOR.
        findViewById<TextView>(R.id.tvAddBehavior).setOnClickListener{
            // This local list shadows the selectList field, which is why the loop below qualifies
            // the field with this@KtDriverTalkCreateActivity.
            val selectList = ArrayList<String>()
            val bundle = Bundle()
            bundle.putString("drvId", drvId)
            bundle.putString("carId", carId)
            bundle.putString("behaviorType", CommonUtil.strListToStr(preSelectBhvTypeList, ","))//行为类型id
            bundle.putString("behaviorTypeName", CommonUtil.strListToStr(preSelectBhvTypeNameList, ","))//行为类型名称
            for (behavior in this@KtDriverTalkCreateActivity.selectList) {
                selectList.add(behavior.rcrdId)
            }
            bundle.putStringArrayList("selectList", selectList)
            startActivityForResult(AddAboutBehaviorActivity::class.java, bundle, 259)
        }
        findViewById<LinearLayout>(R.id.ll_customerComplaints).setOnClickListener{
            showSelectComplaints()
        }
        findViewById<LinearLayout>(R.id.llSource).setOnClickListener{
            showSelectSource()
        }
        findViewById<LinearLayout>(R.id.llViolationType).setOnClickListener{
            showSelectViolation()
        }
        findViewById<LinearLayout>(R.id.ll_accident).setOnClickListener{
            showSelectAccident()
        }
        findViewById<LinearLayout>(R.id.ll_AccidentIdentification).setOnClickListener{
            showSelectAccidentIdentification()
        }
    }

    /**
     * Allows a range from a fixed start date at midnight up to the current moment, with the
     * current time preselected. Zeroing milliseconds makes the lower bound exact.
     */
    private fun selectRealTime() {
        //时间选择器
        var calendar = Calendar.getInstance()
        calendar.set(2018, 0, 1, 0, 0, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        mTimePicker!!.setCurRangDate(calendar.time.time, System.currentTimeMillis())
        mTimePicker!!.setSelectedDate(System.currentTimeMillis())
        mTimePicker!!.show()
    }

    /**
     * The popup opens with the current key preselected. The chosen key is sent as
     * accidentIdentification only when the accident reason is checked.
     */
    private fun showSelectAccidentIdentification() {
        val pop = XPopup.Builder(mContext).enableDrag(false).asCustom(BottomSelectPop(mContext)) as BottomSelectPop
        pop.stationSelected = {
            accidentIdentification = it.key
            findViewById<TextView>(R.id.tvAccidentIdentification).text = CommonUtil.stringToEmpty(it.value)
        }
        pop.show(accidentIdentification, accidentIdentificationList)
    }

    /**
     * Asks for the contacts permission under code 255. The grant result arrives in
     * handlePermissionResult.
     */
    private fun check() {
        requestDangerousPermissions(PERMISSIONS, 255)
    }
    /**
     * On grant, PhoneActivity starts under code 259, whose result fills the implementer phone
     * field. The base result is still returned, so base handling keeps running.
     */
    override fun handlePermissionResult(requestCode: Int, granted: Boolean): Boolean {

        if(requestCode==255){
            if(granted){
                startActivityForResult(Intent(this, PhoneActivity::class.java), 259)
            }else{
                ToastTools.showCustom(mContext, "您没有授权该权限,请在设置中打开授权")
            }
        }
        return super.handlePermissionResult(requestCode, granted)


    }

    /**
     * The chosen key is sent as accidentType only when the accident reason is checked.
     */
    private fun showSelectAccident() {
        val pop = XPopup.Builder(mContext).enableDrag(false).asCustom(BottomSelectPop(mContext)) as BottomSelectPop
        pop.stationSelected = {
            accidentType = it.key
            findViewById<TextView>(R.id.tvAccidentType).text = CommonUtil.stringToEmpty(it.value)
        }
        pop.show(accidentType, accidentTypeList)

    }

    /**
     * The chosen key is sent as violationType together with source for the violation reason.
     */
    private fun showSelectViolation() {
        val pop = XPopup.Builder(mContext).enableDrag(false).asCustom(BottomSelectPop(mContext)) as BottomSelectPop
        pop.stationSelected = {
            violationType = it.key
            findViewById<TextView>(R.id.tvViolationType).text = CommonUtil.stringToEmpty(it.value)
        }
        pop.show(violationType, violationTypeList)

    }

    /**
     * For the violation reason, submit requires this label to be filled before posting.
     */
    private fun showSelectSource() {
        val pop = XPopup.Builder(mContext).enableDrag(false).asCustom(BottomSelectPop(mContext)) as BottomSelectPop
        pop.stationSelected = {
            source = it.key
            findViewById<TextView>(R.id.tvSource).text = CommonUtil.stringToEmpty(it.value)
        }
        pop.show(source, sourceList)

    }

    /**
     * For the complaint reason, submit requires this label, and the key is sent as complaintType.
     */
    private fun showSelectComplaints() {
        val pop = XPopup.Builder(mContext).enableDrag(false).asCustom(BottomSelectPop(mContext)) as BottomSelectPop
        pop.stationSelected = {
            complaintType = it.key
            findViewById<TextView>(R.id.tvComplaint).text = CommonUtil.stringToEmpty(it.value)
        }
        pop.show(complaintType, complaintTypeList)
    }

    /**
     * Validates the form in a fixed order and stops at the first failure with a toast. The button
     * is disabled first to block repeat taps, and every early return turns it back on. After
     * validation the progress dialog opens and media uploads run before the save request.
     */
    private fun submit() {
        findViewById<TextView>(R.id.click_submit).isEnabled = false
        // A driver is required only while the flag label is visible. Mode "3" hides that label, so
        // there the driver comes from the seeded behaviors.
        if (findViewById<TextView>(R.id.tvFlag).visibility==View.VISIBLE && TextUtils.isEmpty(drvId)) {         //选择被约谈驾驶员
            ToastTools.showMsg(this, R.string.select_talk_driver)
            findViewById<TextView>(R.id.click_submit).isEnabled = true
            return
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_implementer_name).text)) {
            ToastTools.showMsg(this, R.string.hint_select_imlementer)
            findViewById<TextView>(R.id.click_submit).isEnabled = true
            return
        }
        // When the phone box is checked, the implementer phone must be non-empty and pass
        // PhoneHelper.phoneNumberValid.
        if (findViewById<CheckBox>(R.id.rb_button).isChecked) {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtUserPhone).text) || !PhoneHelper.phoneNumberValid(findViewById<EditText>(R.id.edtUserPhone).text.toString())) {
                ToastTools.showMsg(this, "请输入11位正确的执行人手机号码")
                findViewById<TextView>(R.id.click_submit).isEnabled = true
                return
            }
        }
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_talkTime).text)) {
            ToastTools.showMsg(this, "请选择约谈截止日期")
            findViewById<TextView>(R.id.click_submit).isEnabled = true
            return
        }
        // Mode "3" skips the reason, car and time checks below, because its request sends linked
        // behaviors instead.
        if ("3" == talkType) {
            interviewType = "ITVT0001"//按行为约谈
        } else {
            if (!(findViewById<RadioButton>(R.id.radio_behavior_performance).isChecked || findViewById<RadioButton>(R.id.radio_score_performance).isChecked || findViewById<RadioButton>(R.id.radio_energy_performance).isChecked || findViewById<RadioButton>(R.id.radio_accident).isChecked || findViewById<RadioButton>(R.id.radio_other).isChecked)) {
                ToastTools.showMsg(this, "请选择约谈原因")
                findViewById<TextView>(R.id.click_submit).isEnabled = true
                return
            }
            if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_car).text)) {
                ToastTools.showMsg(this, R.string.hint_select_car)
                findViewById<TextView>(R.id.click_submit).isEnabled = true
                return
            }
            // Each reason needs its time label. Complaints also need a complaint type, violations
            // need a source, and the complainant phone is optional but validated when filled in.
            if (findViewById<RadioButton>(R.id.radio_behavior_performance).isChecked) {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_time).text)) {
                    ToastTools.showMsg(this, "请选择行为发生时间")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
            } else if (findViewById<RadioButton>(R.id.radio_score_performance).isChecked) {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_time).text)) {
                    ToastTools.showMsg(this, "请选择投诉时间")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvComplaint).text)) {
                    ToastTools.showMsg(this, "请选择投诉")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.edtComplainterPhone).text)) {
                    if (!PhoneHelper.phoneNumberValid(findViewById<EditText>(R.id.edtComplainterPhone).text.toString())) {
                        ToastTools.showMsg(this, "请输入11位正确的投诉人手机号码")
                        findViewById<TextView>(R.id.click_submit).isEnabled = true
                        return
                    }
                }
            } else if (findViewById<RadioButton>(R.id.radio_energy_performance).isChecked) {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_time).text)) {
                    ToastTools.showMsg(this, "请选择违章时间")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tvSource).text)) {
                    ToastTools.showMsg(this, "请选择查处来源")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
            } else if (findViewById<RadioButton>(R.id.radio_accident).isChecked) {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_time).text)) {
                    ToastTools.showMsg(this, "请选择事故时间")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
            } else {
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_time).text)) {
                    ToastTools.showMsg(this, "请选择发生时间")
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                    return
                }
            }
        }
        // Local videos upload first, then local images, then the save request. Without local files
        // the save runs at once, and drvSctVideos and drvSctPhotos keep their current values.
        showProgressDialog()
        if (mPicVidAdapter!!.hasLocalVideoFile()) {
            uploadFile("video", picsVids)
        } else if (mPicVidAdapter!!.hasLocalImageFile()) {
            uploadFile("image", picsVids)
        } else {
            saveOrderDrvInterviewInfo()
        }

    }

    private fun uploadFile(type: String, picVids: ArrayList<ImageVideo>, index: Int) {

        //构造要上传的文件
        val fileMap = HashMap<String, RequestBody>()
        if (type == picVids[index].flag && !picVids[index].isNet) {
            val file = File(picVids[index].path)
            val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
            var key = "multipartFile" + index + "\"; filename=\"" + file.name
            fileMap[key] = requestBody
            //请求上传接口
            RequestMethod.getInstance().uploadFile(this, fileMap, object : RxObserver<ListResponse<String>>() {
                override fun onSuccess(response: ListResponse<String>) {
                    if (response.data != null && response.data.size > 0) {
                        if ("video" == type) {
                            //记录传上去的视频
                            drvSctVideos = CommonUtil.strListToStr(response.data, ",")
                            //如果还有图片未上传
                            if (mPicVidAdapter!!.hasLocalImageFile()) {
                                uploadFile("image", picsVids)
                            } else {
                                saveOrderDrvInterviewInfo()
                            }
                        } else if ("image" == type) {
                            //记录传上去的图片
                            drvSctPhotos = CommonUtil.strListToStr(response.data, ",")
                            picVids[index].path = response.data[0]
                            picVids[index].isNet = true
                            if(index == picVids.size - 1) {
                                saveOrderDrvInterviewInfo()
                            } else {
                                uploadFile("image", picsVids, index + 1)
                            }
                        }
                    } else {
                        dismissProgressDialog()
                    }
                }

                override fun onFailure(e: Throwable?) {
                    dismissProgressDialog()
                    findViewById<TextView>(R.id.click_submit).isEnabled = true
                }

                override fun onFinished() {

                }
            })
        } else {
            if(index == picVids.size - 1) {
                saveOrderDrvInterviewInfo()
            } else {
                uploadFile("image", picsVids, index + 1)
            }
        }
    }

    /**
     * Packs every item of the given type that is not yet on the server into one multipart map and
     * uploads it in a single call. Video success continues to the image upload or the save; image
     * success goes straight to the save.
     */
    private fun uploadFile(type: String, picVids: ArrayList<ImageVideo>) {
        //构造要上传的文件
        val fileMap = HashMap<String, RequestBody>()
        for (i in picVids.indices) {
            if (type == picVids[i].flag && !picVids[i].isNet) {
                val file = File(picVids[i].path)
                val requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
                // The key closes the quoted part name and adds a file name. For index 2 and file
                // a.jpg it reads multipartFile2"; filename="a.jpg.
                var key = "multipartFile" + i + "\"; filename=\"" + file.name
                fileMap[key] = requestBody
            }
        }

        //请求上传接口
        RequestMethod.getInstance().uploadFile(this, fileMap, object : RxObserver<ListResponse<String>>() {
            override fun onSuccess(response: ListResponse<String>) {
                // A null or empty path list only dismisses the progress dialog and does not
                // continue to the save.
                if (response.data != null && response.data.size > 0) {
                    if ("video" == type) {
                        //记录传上去的视频
                        drvSctVideos = CommonUtil.strListToStr(response.data, ",")
                        //如果还有图片未上传
                        if (mPicVidAdapter!!.hasLocalImageFile()) {
                            uploadFile("image", picsVids)
                        } else {
                            saveOrderDrvInterviewInfo()
                        }
                    } else if ("image" == type) {
                        //记录传上去的图片
                        drvSctPhotos = CommonUtil.strListToStr(response.data, ",")
                        saveOrderDrvInterviewInfo()
                    }
                } else {
                    dismissProgressDialog()
                }
            }

            // A failed upload dismisses the progress dialog and turns the submit button back on,
            // so the user can retry.
            override fun onFailure(e: Throwable?) {
                dismissProgressDialog()
                findViewById<TextView>(R.id.click_submit).isEnabled = true
            }

            override fun onFinished() {

            }
        })
    }


    /**
     * Builds httpParamsMap after the uploads and posts one of two requests. Mode "3" sends linked
     * behavior ids and car ids through initiateInterviewDrv; other modes send the single event
     * with the reason fields through initiateInterview.
     */
    private fun saveOrderDrvInterviewInfo() {
        clearParamsMap()
        var photoAndVideo = ""
        // Videos come before photos. For example, videos "v1" and photos "p1,p2" give "v1,p1,p2",
        // one side alone is sent as is, and both empty give "".
        if (!(drvSctVideos.isEmpty() && drvSctPhotos.isEmpty())) {
            if (!drvSctVideos.isEmpty() && !drvSctPhotos.isEmpty()) {
                photoAndVideo = drvSctVideos + "," + drvSctPhotos
            } else if (!drvSctVideos.isEmpty() && drvSctPhotos.isEmpty()) {
                photoAndVideo = drvSctVideos
            } else {
                photoAndVideo = drvSctPhotos
            }
        }
        httpParamsMap["drvId"] = drvId
        // Both values are null until an implementer is picked, but submit won't reach this point
        // without the implementer label.
        httpParamsMap["userId"] = mUserId //被执行人
        httpParamsMap["userName"] = userName //被执行人姓名
        if (findViewById<CheckBox>(R.id.rb_button).isChecked) {
            httpParamsMap["userPhoneNumber"] = findViewById<EditText>(R.id.edtUserPhone).text.toString()
        }
        httpParamsMap["endTime"] = findViewById<TextView>(R.id.tv_talkTime).text.toString()
        if ("3" == talkType) {
            val bhvIds = ArrayList<String>()
            val carIds = ArrayList<String>()
            // The car list starts with carId and adds each behavior's car once. For example, carId
            // c1 and behaviors on c1, c2, c2 give "c1,c2".
            if (!TextUtils.isEmpty(carId)) {
                carIds.add(carId)
            }
            for (behavior in selectList) {
                bhvIds.add(behavior.rcrdId)
                if (!TextUtils.isEmpty(behavior.carId) && !carIds.contains(behavior.carId)) {
                    carIds.add(behavior.carId)
                }
            }
            httpParamsMap["warnId"]=warnId
            httpParamsMap["rcrdIds"] = CommonUtil.strListToStr(bhvIds, ",")
            httpParamsMap["carId"] = CommonUtil.strListToStr(carIds, ",")
            RequestMethod.getInstance().initiateInterviewDrv(this, httpParamsMap, InterviewDrvCallback(this))

        } else {
            httpParamsMap["carId"] = carId
            httpParamsMap["rcrdTime"] = rcrdTime //发生时间
            httpParamsMap["interviewReason"] = interviewType //约谈类型
            httpParamsMap["photoAndVideo"] = photoAndVideo
            httpParamsMap["reason"] = findViewById<EditText>(R.id.edt_detail_reason).text.toString()
            // The behavior reason adds no extra fields. Complaints add type, complainant and
            // phone, violations add source and violation type, and accidents add accident type and
            // responsibility.
            if (findViewById<RadioButton>(R.id.radio_behavior_performance).isChecked) {

            } else if (findViewById<RadioButton>(R.id.radio_score_performance).isChecked) {
                httpParamsMap["complaintType"] = complaintType
                httpParamsMap["complainant"] = findViewById<EditText>(R.id.edtComplainter).text.toString()
                httpParamsMap["complaintPhoneNumber"] = findViewById<EditText>(R.id.edtComplainterPhone).text.toString()
            } else if (findViewById<RadioButton>(R.id.radio_energy_performance).isChecked) {
                httpParamsMap["source"] = source
                httpParamsMap["violationType"] = violationType
            } else if (findViewById<RadioButton>(R.id.radio_accident).isChecked) {
                httpParamsMap["accidentType"] = accidentType
                httpParamsMap["accidentIdentification"] = accidentIdentification
            }
            RequestMethod.getInstance().initiateInterview(this, httpParamsMap, InterviewCallback(this))

        }
    }


    /**
     * 时间选择器
     */
    private fun showTimePicker(isTalk: Boolean) {
        // Opens the date picker either for the interview deadline (isTalk) or for the event time.
        // The deadline runs from now to a far-future bound. The event time runs from a fixed start
        // date to now, and Calendar.set with three fields keeps the current time of day on that
        // lower bound.
        val selectedDate = Calendar.getInstance()//系统当前时间

        val startDate = Calendar.getInstance()
        if (!isTalk) {
            startDate.set(2018, 0, 1)
        }
        val endDate = Calendar.getInstance()
        if (isTalk) {
            endDate.set(2200, 11, 31)
        }

        val title = if (isTalk) "请选择约谈截止日期" else "请选择时间"
        // The last three picker columns follow showSeconds. The deadline and the "other" and
        // complaint reasons therefore pick a date only, and rcrdTime gets the date-only format.
        var showSeconds = true
        if (isTalk) {
            showSeconds = false
        } else {
            if (findViewById<RadioButton>(R.id.radio_other).isChecked || findViewById<RadioButton>(R.id.radio_score_performance).isChecked) {
                showSeconds = false
            }
        }
        pvTime = TimePickerBuilder(this,
                OnTimeSelectListener { date, v ->
                    //选中事件回调
                    val dateTime = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMDHMS)

                    // The deadline label always gets the date-only string. rcrdTime gets the full
                    // or date-only string, matching the columns shown.
                    val dateTime1 = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD)
                    if (isTalk) {
                        findViewById<TextView>(R.id.tv_talkTime).setText(dateTime1)
                    } else {
                        if (showSeconds) {
                            rcrdTime = dateTime
                        } else {
                            rcrdTime = dateTime1
                        }
                        findViewById<TextView>(R.id.tv_time).text=rcrdTime
                    }
                })
                .setType(booleanArrayOf(true, true, true, showSeconds, showSeconds, showSeconds))
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .isDialog(true)
                .setLayoutRes(R.layout.pickerview_custom_time, TimePickerCustomLayout(this, Ref.ObjectRef<String>().also { it.element = title }))
                .build()

        // The picker dialog is resized to full width and moved to the bottom with a slide
        // animation.
        pvTime?.dialog?.run {
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM)
            params.leftMargin = 0
            params.rightMargin = 0
            pvTime?.dialogContainerLayout?.layoutParams = params

            val window = window
            window?.run {
                setWindowAnimations(R.style.picker_view_slide_anim)
                setGravity(Gravity.BOTTOM)
            }
        }
        pvTime?.show()
    }

    /**
     * Sets static PickerView and decoration defaults, which apply to every picker built after this
     * point, and then builds mTimePicker. mTimeSelectListener and mDateFormat are declared further
     * down but are initialized when the activity is constructed, so both are ready here.
     */
    private fun initCustomOptionPicker() {
        PickerView.sDefaultVisibleItemCount = 5
        PickerView.sDefaultItemSize = 40
        PickerView.sDefaultIsCirculation = false
        PickerView.sOutTextSize = 17
        PickerView.sCenterTextSize = 21
        PickerView.sCenterColor = resources.getColor(R.color.color_333333)
        PickerView.sOutColor = resources.getColor(R.color.color_B2B2B2)

        DefaultCenterDecoration.sDefaultLineWidth = 0.5f
        DefaultCenterDecoration.sDefaultLineColor = resources.getColor(R.color.color_CCCCCC)

        BasePicker.sDefaultDialogCreator = IGlobalDialogCreator { context -> DefaultPickerDialog(context) }

        mTimePicker = TimePicker.Builder(mContext, 56, mTimeSelectListener)
                .setContainsEndDate(false)
                .setFormatter(object : TimePicker.DefaultFormatter() {
                    override fun format(picker: TimePicker, type: Int, position: Int, value: Long): CharSequence {
                        // Type 32 values are formatted as dates: "今天" when the day offset from now
                        // is zero, otherwise mDateFormat. Types 8 and 16 are zero-padded to two
                        // digits, so 5 shows as "05"; any other type uses the default formatter.
                        if (type == 32) {
                            return if (DateUtil.getDayOffset(value, System.currentTimeMillis()) == 0) "今天" else mDateFormat.format(value)
                        } else if (type == 8) {
                            return String.format("%02d", value)
                        } else if (type == 16) {
                            return String.format("%02d", value)
                        }
                        return super.format(picker, type, position, value)
                    }
                })
                .create()


    }

    private fun addContacts() {
        val uri = Uri.parse("content://contacts/people")
        startActivityForResult(Intent("android.intent.action.PICK", uri), 259)
    }

    /**
     * Used by mTimePicker for the violation and accident reasons. It always stores the full
     * date-and-time string in rcrdTime and in the time label.
     */
    private val mTimeSelectListener = object : TimePicker.OnTimeSelectListener {
        override fun onTimeSelect(picker: TimePicker, date: Date) {
            val day = DateUtil.getDayOffset(date.time, System.currentTimeMillis())
            rcrdTime = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMDHMS)
            val time = TimeUtil.getStringByFormat(date, TimeUtil.dateFormatYMD)
            findViewById<TextView>(R.id.tv_time).text = rcrdTime
        }
    }

    /**
     * Uses Locale.CHINA, so the E pattern shows the weekday name in Chinese next to the month and
     * day.
     */
    private val mDateFormat = SimpleDateFormat("MM月dd日E", Locale.CHINA)
    val sSimpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Shows the character counter only while the reason field has focus, keeps the field at 200
     * characters, and updates the count on every change.
     */
    private fun initEditText() {

        findViewById<EditText>(R.id.edt_detail_reason).onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                findViewById<RelativeLayout>(R.id.relative_count).visibility = View.VISIBLE
            } else {
                findViewById<RelativeLayout>(R.id.relative_count).visibility = View.GONE
            }
        }
        findViewById<EditText>(R.id.edt_detail_reason).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(et: Editable) {
                // Each delete re-enters this watcher. For example, pasting 205 characters is
                // trimmed one character per pass until 200 remain.
                if (et.toString().length > 200) {
                    et.delete(200, 201)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                findViewById<TextView>(R.id.tv_num).text = "" + s.length.toString()
            }
        })

    }

    /**
     * 处理eventBus
     * @param event
     */
    override fun onEvent(event: Event<*>) {
        // For Constant.ADD_BEHAVIOR, the data is cast to a behavior list and merged into
        // selectList, skipping rcrdIds already present. Any non-empty delivery sets hasSecondBHv,
        // which locks the driver row, and the type tabs are then rebuilt.
        super.onEvent(event)
        if (event.code == Constant.ADD_BEHAVIOR){
            (event.data as MutableList<Behavior>?)?.let {
                for (item in it){
                    if(!hasItem(item)){
                        selectList.add(item)
                    }
                }
                if (it.size > 0)
                    hasSecondBHv = true
                updateBhTypeList()
            }
        }

    }


    /**
     * Clears and recounts types from selectList, with HasBhType raising counts as a side effect,
     * then rebuilds the tabs on the current index. For example, names A, B, A give A with 2 and B
     * with 1.
     */
    private fun updateBhTypeList(){
        bhtypeList.clear()
        if (selectList != null) {
            for (value in selectList.iterator()) {
                if(!HasBhType(value)){
                    val item = BhType()
                    item.typeName = value.drvSctBhv
                    item.count = 1
                    bhtypeList.add(item)
                }
            }
        }
        initTablayout(findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    /**
     * Besides answering, this raises the matching entry's count, so it must be called only once
     * per behavior. Entries with an empty typeName never match, so every behavior with an empty
     * drvSctBhv gets its own entry.
     */
    private fun HasBhType(item: Behavior): Boolean {
        var iterator = bhtypeList.iterator()
        while (iterator.hasNext()) {
            var value = iterator.next()
            if (!TextUtils.isEmpty(value.typeName) && value.typeName == item.drvSctBhv) {
                value.count++
                return true
            }
        }
        return false
    }

    /**
     * Matches on rcrdId only. An incoming item with an empty rcrdId never counts as present, so it
     * is always added.
     */
    private fun hasItem(item: Behavior): Boolean {
        var iterator = selectList.iterator()
        while (iterator.hasNext()) {
            var value = iterator.next()
            if (!TextUtils.isEmpty(item.rcrdId) && item.rcrdId == value.rcrdId) {
                return true
            }
        }
        return false
    }

    /**
     * Each reason branch sets its interviewType code and time title, clears the time, car and all
     * reason-specific labels and inputs, and shows only its own extra section. Stored keys such as
     * complaintType keep their old values, but the save only sends the keys of the checked reason.
     */
    private fun initRadioTalkReason() {

        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {

                R.id.radio_behavior_performance -> {

                    interviewType = "ITVT0001"
                    findViewById<TextView>(R.id.tvTimeTitle).text = "行为发生时间"
                    //清空数据
                    findViewById<TextView>(R.id.tv_time).text = ""
                    // Clearing the car label forces a new car pick after a reason change, because
                    // submit checks this label rather than carId.
                    findViewById<TextView>(R.id.tv_car).text = ""
                    findViewById<TextView>(R.id.tvComplaint).text = ""
                    findViewById<TextView>(R.id.tvSource).text = ""
                    findViewById<TextView>(R.id.tvViolationType).text = ""
                    findViewById<TextView>(R.id.tvAccidentType).text = ""
                    findViewById<TextView>(R.id.tvAccidentIdentification).text = ""
                    findViewById<EditText>(R.id.edtComplainter).setText("")
                    findViewById<EditText>(R.id.edtComplainterPhone).setText("")
                    findViewById<EditText>(R.id.edt_detail_reason).setText("")
                    //开始设置相关信息
                    findViewById<TextView>(R.id.text1).setText(R.string.detail_reason_tip2)
                    findViewById<LinearLayout>(R.id.ll_customerComplaints).visibility = View.GONE  //投诉人信息相关布局
                    findViewById<LinearLayout>(R.id.ll_illegal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_accident).visibility = View.GONE
                }
                R.id.radio_score_performance -> {
                    interviewType = "ITVT0004"
                    findViewById<TextView>(R.id.tvTimeTitle).text = "投诉时间"
                    //开始设置相关信息
                    findViewById<TextView>(R.id.text1).setText(R.string.detail_reason_tip3)
                    //清空数据
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<TextView>(R.id.tv_car).text = ""
                    findViewById<TextView>(R.id.tvComplaint).text = ""
                    findViewById<TextView>(R.id.tvSource).text = ""
                    findViewById<TextView>(R.id.tvViolationType).text = ""
                    findViewById<TextView>(R.id.tvAccidentType).text = ""
                    findViewById<TextView>(R.id.tvAccidentIdentification).text = ""
                    findViewById<EditText>(R.id.edtComplainter).setText("")
                    findViewById<EditText>(R.id.edtComplainterPhone).setText("")
                    findViewById<EditText>(R.id.edt_detail_reason).setText("")
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<LinearLayout>(R.id.ll_customerComplaints).visibility = View.VISIBLE  //投诉人信息相关布局
                    findViewById<LinearLayout>(R.id.ll_illegal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_accident).visibility = View.GONE
                }
                R.id.radio_energy_performance -> {
                    interviewType = "ITVT0002"
                    findViewById<TextView>(R.id.tvTimeTitle).text = "违章时间"

                    findViewById<EditText>(R.id.edt_detail_reason).setText("")
                    findViewById<TextView>(R.id.text1).setText(R.string.detail_reason_tip4)
                    //清空数据
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<TextView>(R.id.tv_car).text = ""
                    findViewById<TextView>(R.id.tvComplaint).text = ""
                    findViewById<TextView>(R.id.tvSource).text = ""
                    findViewById<TextView>(R.id.tvViolationType).text = ""
                    findViewById<TextView>(R.id.tvAccidentType).text = ""
                    findViewById<TextView>(R.id.tvAccidentIdentification).text = ""
                    findViewById<EditText>(R.id.edtComplainter).setText("")
                    findViewById<EditText>(R.id.edtComplainterPhone).setText("")
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<LinearLayout>(R.id.ll_customerComplaints).visibility = View.GONE  //投诉人信息相关布局
                    findViewById<LinearLayout>(R.id.ll_illegal).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_accident).visibility = View.GONE
                }
                R.id.radio_accident -> {
                    interviewType = "ITVT0003"
                    findViewById<TextView>(R.id.tvTimeTitle).text = "事故时间"
                    findViewById<EditText>(R.id.edt_detail_reason).setText("")
                    findViewById<TextView>(R.id.text1).setText(R.string.detail_reason_tip5)
                    //清空数据
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<TextView>(R.id.tv_car).text = ""
                    findViewById<TextView>(R.id.tvComplaint).text = ""
                    findViewById<TextView>(R.id.tvSource).text = ""
                    findViewById<TextView>(R.id.tvViolationType).text = ""
                    findViewById<TextView>(R.id.tvAccidentType).text = ""
                    findViewById<TextView>(R.id.tvAccidentIdentification).text = ""
                    findViewById<EditText>(R.id.edtComplainter).setText("")
                    findViewById<EditText>(R.id.edtComplainterPhone).setText("")
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<LinearLayout>(R.id.ll_customerComplaints).visibility = View.GONE  //投诉人信息相关布局
                    findViewById<LinearLayout>(R.id.ll_illegal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_accident).visibility = View.VISIBLE
                }
                R.id.radio_other -> {

                    interviewType = "ITVT0099"
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<TextView>(R.id.tv_car).text = ""
                    findViewById<TextView>(R.id.tvComplaint).text = ""
                    findViewById<TextView>(R.id.tvSource).text = ""
                    findViewById<TextView>(R.id.tvViolationType).text = ""
                    findViewById<TextView>(R.id.tvAccidentType).text = ""
                    findViewById<TextView>(R.id.tvAccidentIdentification).text = ""
                    findViewById<EditText>(R.id.edtComplainter).setText("")
                    findViewById<EditText>(R.id.edtComplainterPhone).setText("")
                    findViewById<EditText>(R.id.edt_detail_reason).setText("")
                    findViewById<TextView>(R.id.tv_time).text = ""
                    findViewById<LinearLayout>(R.id.ll_customerComplaints).visibility = View.GONE  //投诉人信息相关布局
                    findViewById<LinearLayout>(R.id.ll_illegal).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_accident).visibility = View.GONE
                    findViewById<TextView>(R.id.tvTimeTitle).text = "发生时间"
                    findViewById<TextView>(R.id.text1).setText(R.string.detail_reason_tip2)

                }
                else -> {
                }
            }
        }

        // Checking this button fires the group listener above, so the screen starts in complaint
        // mode with ITVT0004 and the complaint section shown.
        findViewById<RadioButton>(R.id.radio_score_performance).isChecked = true
    }

    /**
     * 添加已有的视频和图片
     */
    private fun addVideoImage() {
        // Fills picsVids from the talk's or the intent's media, up to maxVideoOrPicCount items,
        // then adds the add slot if there is room. Videos go in first, then images. For example, 2
        // videos v1, v2 and 4 images give v2, v1, i1, i2, i3 with no slot, and the counter shows
        // 5/5.
        if (mTalk != null) {
            // videos != null
            mVideoList = mTalk!!.videos
            // pic != null
            mImageList = mTalk!!.pic
        }


        //最多显示最大值个，先添加所有video，再添加image，如果数量大于最大值则丢弃后面的video（已放到前面），或者后面的image
        //添加video
        for (i in 0 until mVideoList.size) {
            val picVid = ImageVideo()
            picVid.flag = "video"
            picVid.isNet = true
            picVid.path = mVideoList[i]
            // Inserting at index 0 puts the videos in reverse order ahead of everything else.
            picsVids.add(0, picVid)
            if (picsVids.size == maxVideoOrPicCount) break
        }
        //添加image
        if (picsVids.size < maxVideoOrPicCount) {
            for (i in mImageList.indices) {
                val picVid = ImageVideo()
                picVid.flag = "image"
                picVid.isNet = true
                picVid.path = mImageList[i]
                picsVids.add(picVid)
                if (picsVids.size == maxVideoOrPicCount) break
            }
        }

        // The counter leaves out the add slot, so 3 items plus the slot show as 3/5.
        if (picsVids.size < maxVideoOrPicCount) {
            picsVids.add(ImageVideo())
            findViewById<TextView>(R.id.tv_pic_vid_num).text = "相关图片（" + (picsVids.size - 1) + "/" + maxVideoOrPicCount + "）"
        } else {
            findViewById<TextView>(R.id.tv_pic_vid_num).text = "相关图片（" + picsVids.size + "/" + maxVideoOrPicCount + "）"
        }
        //初始化图片显示完毕
        mPicVidAdapter!!.addAll(picsVids)
    }

    /**
     * 初始化图片和视频显示区域
     */
    private fun initPicVidRv() {
        // Sets up a 4-column grid with 6dp white gaps. Tapping a real item opens the viewer on all
        // flagged items; tapping the add slot opens the photo dialog; closing an item removes it
        // and makes sure an add slot exists.
        findViewById<LuRecyclerView>(R.id.rv_pic_vid).layoutManager = GridLayoutManager(mContext, 4)
        mPicVidAdapter = TalkImageAdapter(this)
        mPicVidAdapter!!.setDataList(picsVids)
        val headerAndFooterWrapperAdapter = LuRecyclerViewAdapter(mPicVidAdapter)
        findViewById<LuRecyclerView>(R.id.rv_pic_vid).addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,
                CommonUtil.convertDipToPx(mContext, 6f), resources.getColor(R.color.white)))
        findViewById<LuRecyclerView>(R.id.rv_pic_vid).addItemDecoration(RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL,
                CommonUtil.convertDipToPx(mContext, 6f), resources.getColor(R.color.white)))
        findViewById<LuRecyclerView>(R.id.rv_pic_vid).adapter = headerAndFooterWrapperAdapter
        findViewById<LuRecyclerView>(R.id.rv_pic_vid).setLoadMoreEnabled(false)
        headerAndFooterWrapperAdapter.setOnItemClickListener { view, position ->
            clickUnCompletePos = position
             val item = picsVids[position]
             // An empty flag marks the add slot. The slot is always last, so the tapped position
             // also indexes the filtered viewer list.
             if (!TextUtils.isEmpty(item.flag)) {
                val list = ArrayList<ImageVideo>()
                for (i in picsVids.indices) {
                    if (!TextUtils.isEmpty(picsVids[i].flag)) {
                        list.add(picsVids[i])
                    }
                }
                ImageBrowserActivity.showImgVideo(this@KtDriverTalkCreateActivity, list, position, "interview")
             } else {
                 photoDialog!!.show()
             }
        }


        mPicVidAdapter!!.setListener(object : TalkImageAdapter.OnCloseListener {
            override fun onClose(holder: SuperViewHolder, video: ImageVideo , postion : Int) {
                picsVids.remove(video)
                // After a removal from a full list there is no empty-path entry, so a new slot is
                // appended. For example, 5 items become 4 plus the slot, shown as 4/5.
                var flag = false
                for (item in picsVids) {
                    if (TextUtils.isEmpty(item.path)) {
                        flag = true
                        break
                    }
                }
                if (!flag)
                    picsVids.add(ImageVideo())

                findViewById<TextView>(R.id.tv_pic_vid_num).text = "相关图片（" + (picsVids.size - 1) + "/" + maxVideoOrPicCount + "）"
                mPicVidAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * 打开相关图片的选择弹出对话框
     */
    private fun initPhotoDialog() {
        // The dialog is 4/5 of the screen width, and both video buttons are hidden. Each remaining
        // button starts a TakePictureManager action and closes the dialog, and the three result
        // callbacks insert new items at the tapped slot position.
        photoDialog = CustomDialog(mContext, R.layout.dialog_photo, ScreenHelper.getScreenWidthPix(mContext) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
        val mBtnTakePhoto = photoDialog!!.findViewById<Button>(R.id.btnTakePhoto)
        mBtnTakeVideo = photoDialog!!.findViewById(R.id.btnTakeVideo)
        mBtnTakeVideo?.run {
            visibility = View.GONE
        }
        val mBtnFromAlbum = photoDialog!!.findViewById<Button>(R.id.btnFromAlbum)
        mBtnVideo = photoDialog!!.findViewById(R.id.btnVideoAlbum)
        mBtnVideo?.run {
            visibility = View.GONE
        }
        val mBtnCancel = photoDialog!!.findViewById<Button>(R.id.btnCancel)

        //拍照
        mBtnTakePhoto.setOnClickListener {
            takePictureManager!!.startTakeWayByCamera()
            photoDialog!!.dismiss()
        }


        //相册选取图片
        mBtnFromAlbum.setOnClickListener{
            // The slot takes up one entry, so the free count is the cap plus one minus the list
            // size. For example, 2 items plus the slot allow 5 + 1 - 3 = 3 picks.
            val picNumber = maxVideoOrPicCount + 1 - picsVids.size
            takePictureManager!!.startMorePicTakeWayByAlbum(picNumber)
            photoDialog!!.dismiss()
        }

        //相册选取视频
        mBtnVideo?.setOnClickListener{
            takePictureManager!!.startTakeWayByLocalVideo()
            photoDialog!!.dismiss()
        }

        mBtnCancel.setOnClickListener{
            photoDialog!!.dismiss()
        }
        takePictureManager!!.setTakePictureCallBackListener(object : TakePictureManager.takePictureCallBackListener {
            override fun successful(isTailor: Boolean, fileUri: Uri) {

                val picVid = ImageVideo()
                picVid.flag = "image"
                picVid.path = fileUri.path
                // Inserting at the slot index pushes the slot to the end. If the list then exceeds
                // the cap, the last entry, the slot, is dropped. For example, 4 items plus the
                // slot become 5 items with no slot, and the counter, written before the trim,
                // reads 5/5.
                picsVids.add(clickUnCompletePos, picVid)
                findViewById<TextView>(R.id.tv_pic_vid_num).text = "相关图片（" + (picsVids.size - 1) + "/" + maxVideoOrPicCount + "）"
                if (picsVids.size > maxVideoOrPicCount) {
                    picsVids.removeAt(picsVids.size - 1)
                }

                mPicVidAdapter!!.notifyDataSetChanged()
            }

            override fun failed(errorCode: Int, deniedPermissions: List<String>) {
                Log.e("==w", deniedPermissions.toString())
            }
        })

        takePictureManager!!.setTakeVideoCallBackListener(object : TakePictureManager.takeVideoCallBackListener {
            override fun successful(path: String) {
                val picVid = ImageVideo()
                picVid.flag = "video"
                picVid.path = path
                picsVids.add(clickUnCompletePos, picVid)
                findViewById<TextView>(R.id.tv_pic_vid_num).text = "相关图片（" + (picsVids.size - 1) + "/" + maxVideoOrPicCount + "）"
                if (picsVids.size > maxVideoOrPicCount)
                    picsVids.removeAt(picsVids.size - 1)
                mPicVidAdapter!!.notifyDataSetChanged()
            }

            override fun failed(errorCode: Int, deniedPermissions: List<String>) {

            }
        })


        // Album picks are inserted as a block at the slot position, and the trim below drops only
        // one trailing entry, the slot.
        takePictureManager!!.setTakeMorePictureCallBackListener(object : TakePictureManager.takeMorePictureCallBackListener {
            override fun successful(imageList: List<ImageVideo>) {
                picsVids.addAll(clickUnCompletePos, imageList)
                findViewById<TextView>(R.id.tv_pic_vid_num).text = "相关图片（" + (picsVids.size - 1) + "/" + maxVideoOrPicCount + "）"
                if (picsVids.size > maxVideoOrPicCount)
                    picsVids.removeAt(picsVids.size - 1)
                mPicVidAdapter!!.notifyDataSetChanged()
            }

            override fun failed(errorCode: Int, deniedPermissions: List<String>) {

            }
        })
    }

    /**
     * 设置状态栏...

     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .init()
    }

    /**
     * Talk types "0" and "1" read mTalk.id, so for them the intent must carry a "talk" extra. "1"
     * also sets redoInterviewFlag, and any other type uses the third title.
     */
    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        if ("0" == talkType) {
            interviewId = mTalk!!.id
            findViewById<Navigation>(R.id.navigation).setTitle(CommonUtil.getResourceString(mContext, R.string.upload_interview_records))
        } else if ("1" == talkType) {
            redoInterviewFlag = "1"
            interviewId = mTalk!!.id
            findViewById<Navigation>(R.id.navigation).setTitle(CommonUtil.getResourceString(mContext, R.string.re_launch_the_interview))
        } else {
            findViewById<Navigation>(R.id.navigation).setTitle(CommonUtil.getResourceString(mContext, R.string.by_questioning))
        }
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    private fun initGetInentData() {
        // Missing string extras keep the current defaults; rcrdTime and rcrdId fall back to empty
        // strings. The add-behavior button is shown only when a driver id came with the intent,
        // and a driver pick later reveals it too.
        intent?.run {
            mTalk = getParcelableExtra("talk")
            talkType = getStringExtra("talk_type")
            mDriverName = getStringExtra("driver_name")
            getStringExtra("carId")?.let {
                carId = it
            }
            getStringExtra("driver_id")?.let {
                drvId = it
            }
            mDriverName?.run {
                findViewById<TextView>(R.id.tv_user_name).text = mDriverName
            }
            if (!TextUtils.isEmpty(drvId)) {
                findViewById<TextView>(R.id.tvAddBehavior).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvAddBehavior).visibility = View.GONE
            }
            mTalkReason = getStringExtra("talk_reason")
            bhvTypeName = getStringExtra("bhvTypeName")
            rcrdTime = getStringExtra("rcrdTime")?:""
            mDateRange = getStringExtra("date_range")
            rcrdId = getStringExtra("rcrdId")?:""
            getStringArrayListExtra("video_list")?.let {
                mVideoList = it
            }

            getStringArrayListExtra("image_list")?.let {
                mImageList = it
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        isDestroy = true       //界面已销毁
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed to takePictureManager first, so camera and album results are
        // handled whatever the request code.
        takePictureManager!!.attachToActivityForResult(requestCode, resultCode, data)
        // Driver pick: the id and name are replaced, the last-interview labels are reset to "-"
        // while a new count request runs, and the add-behavior button appears.
        if (requestCode == 257 && resultCode == 257) {
            if(null != data) {
                mOrganDriver = data.getSerializableExtra("organ") as OrganizationEntity
            }
            mOrganDriver?.let {
                drvId = it.id
                findViewById<TextView>(R.id.tv_user_name).setText(it.name)
                findViewById<TextView>(R.id.tv_last_interview_time).setText("-")
                findViewById<TextView>(R.id.tv_interview_count).setText("-")
                getThisMonthInterviewCnt(it.id)
                findViewById<TextView>(R.id.tvAddBehavior).visibility = View.VISIBLE
            }
        } else if (requestCode == 258 && resultCode == 258) {
            //处理执行人选择

                data?.run {
                    // Implementer pick: sets the id and name sent on save, and pre-fills the phone
                    // field when the user has a ctcTel.
                    val user = getParcelableExtra<Parcelable>("organ")!! as RoleUser
                    mUserId = user.id
                    userName = user.name
                    findViewById<TextView>(R.id.tv_implementer_name).text = user.name
                    user.ctcTel?.run {
                        findViewById<EditText>(R.id.edtUserPhone).setText(this)
                    }
                }

        } else if (requestCode == 259) {
            // Code 259 is used by both PhoneActivity and the add-behavior screen. This branch
            // ignores the result code and only reads a "phone" extra when one is present.
            if(null != data) {
                val phone = data.getStringExtra("phone")
                phone?.let {
                    findViewById<EditText>(R.id.edtUserPhone).setText(phone)
                }
            }

        } else if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            // Car search result: same effect as a popup pick, storing the entity and setting carId
            // and the car label.
            if(null != data) {
                selectedOrgan = data.getSerializableExtra("organ") as OrganizationEntity
                carId = selectedOrgan!!.id
                findViewById<TextView>(R.id.tv_car).text = CommonUtil.stringToEmpty(selectedOrgan!!.name)
            }
        }
    }
}
