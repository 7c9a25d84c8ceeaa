package com.braratra.captain.ui.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.braratra.captain.R
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.BehaviorType
import com.braratra.captain.entity.DateEntity
import com.braratra.captain.entity.Event
import com.braratra.captain.ui.line.entity.Behavior
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity
import com.braratra.captain.ui.line.view.AddressSearch
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.ToastTools
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.BehaviorSelectPop
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.organization.util.CloudTime
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.Calendar

class AddAboutBehaviorActivity : BaseRefreshActivity<Behavior>(), AddressSearch.AddressSearchListener, SmoothDateRangePickerFragment.OnDateRangeSetListener{
    private var allBehaviorType: MutableList<BehaviorType> ?= null
    private var mTimePop: TimeSelectPop? = null
    private var mBehaviorPop: BehaviorSelectPop? = null
    private lateinit var selectList: MutableList<Behavior>
    private lateinit var preSelectList: MutableList<String>
    var drvId: String = ""
    var carId: String = ""
    private var addressSearch: AddressSearch? = null
    private lateinit var geocodeList: MutableList<Behavior>
    private var geocodeIndex = 0
    private var geocodePending = false
    private var staleGeocodeResults = 0
    private var behaviorCodes: String = ""
    private var behaviorTypeName: String = ""
    private var isRefreshBevType = false

    override fun getLayoutId(): Int {
        return R.layout.activity_add_about_behavior
    }

    override fun init() {
        this.selectedDate = CloudTime.getInstance().aboutBehaviorDates[0]
        selectList = ArrayList()
        preSelectList = ArrayList()
        initgetIntent()
        initNav()
        initPop()
        initlistener()
        addressSearch = AddressSearch(mContext)
        addressSearch!!.setListener(this)
        allBehaviorType = ArrayList()
        getBehaviorTypes()
    }

    private fun initgetIntent() {
        // Both extras are required, and a missing one throws here.
        this.drvId = intent.getStringExtra("drvId")!!
        this.carId = intent.getStringExtra("carId")!!
        intent.getStringExtra("behaviorType")?.let {
            behaviorCodes = it
        }
        intent.getStringExtra("behaviorTypeName")?.let {
            behaviorTypeName = it
        }
        // These record ids are already chosen elsewhere, and handleData filters them out of the
        // list.
        var ids = intent.getStringArrayListExtra("selectList")
        if (ids!=null)
            preSelectList.addAll(ids)
    }

    private fun initPop() {
        mTimePop = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(TimeSelectPop(this@AddAboutBehaviorActivity, findViewById(R.id.db_time),CloudTime.getInstance().aboutBehaviorDates))as TimeSelectPop
        mTimePop!!.setOnSelectListener(
            BasePartShadowPop.OnSelectListener { o ->
                if (o is DateEntity) {
                    selectedDate = o
                    findViewById<DropdownButton>(R.id.db_time).text = selectedDate.name
                    // Picking a preset range replaces selectedDate and reloads from the first
                    // page.
                    showProgressDialog()
                    onRefresh(srl)
                }
            })
        mBehaviorPop = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(BehaviorSelectPop(
                this@AddAboutBehaviorActivity,
                findViewById(R.id.db_behavior)
            )) as BehaviorSelectPop
        mBehaviorPop?.let {
            it.setBevSelectListener(object : BehaviorSelectPop.OnBevSelectListener{
                override fun onBevSelect(names: String, vals: String, type: Int) {
                    behaviorCodes = vals
                    // The popup joins names with ",", and the button shows them joined with "、".
                    findViewById<DropdownButton>(R.id.db_behavior).text = names.replace(",", "、")

                    showProgressDialog()
                    onRefresh(srl)
                }
            })
        }
    }

    private fun initlistener() {
        // This label is set separately from selectedDate, which comes from the first entry of
        // aboutBehaviorDates.
        findViewById<DropdownButton>(R.id.db_time).text = "今天"


        if (!TextUtils.isEmpty(behaviorTypeName)){
            findViewById<DropdownButton>(R.id.db_behavior).text = behaviorTypeName
        }else{
            findViewById<DropdownButton>(R.id.db_behavior).text = "所有行为"
        }

        findViewById<DropdownButton>(R.id.db_time).setOnClickListener {
            mTimePop!!.show( selectedDate)
        }

        findViewById<DropdownButton>(R.id.db_behavior).setOnClickListener {
            mBehaviorPop!!.show(allBehaviorType, behaviorCodes, selectType)
        }

        findViewById<AppCompatCheckBox>(R.id.checkbox).setOnClickListener {

        }
        // Select-all applies only to the rows currently loaded in the adapter, and keeps
        // selectList in step with each row's isCheck.
        findViewById<AppCompatCheckBox>(R.id.checkbox).setOnCheckedChangeListener { _, isChecked ->
            val list = mContentAdapter.dataList
            if (list!=null){
                for (item in list) {
                    item.isCheck = isChecked
                    if (item.isCheck&&!selectList.contains(item)){
                        selectList.add(item)
                    }
                    if (!item.isCheck&&selectList.contains(item)){
                        selectList.remove(item)
                    }
                }
                mContentAdapter.notifyDataSetChanged()
            }
        }

        findViewById<TextView>(R.id.click_submit).setOnClickListener {
            // Selected records are sent as event 25 before the screen closes. Receivers match on
            // that number.
            val event = Event(Constant.ADD_BEHAVIOR, selectList)
            EventBus.getDefault().post(event)
            finish()
        }
    }

    private var selectType = 0
    private fun getBehaviorTypes() {
        // This blocks loadData from sending the list request early with behaviorCodes that have
        // not been resolved yet. Both onFinished callbacks and the date-range handler clear it
        // again.
        isRefreshBevType = true
        clearParamsMap()
        val driverInfo = OrganizationManage.getInstance().getDriverOrgById(drvId)
        // The types are requested for the driver's parent organization. If the driver is not
        // found, the id is put as null.
        httpParamsMap.put("id", driverInfo?.parentId)
        httpParamsMap.put("type", "ORGAN")
        RequestMethod.getInstance().getBehaviorTypes(this, httpParamsMap, object : RxObserver<ListResponse<BehaviorType>>(){
            override fun onSuccess(result: ListResponse<BehaviorType>) {
                if (result.getData()!=null){
                    allBehaviorType = result.getData() as MutableList<BehaviorType>
                    val sb = StringBuilder()
                    var flag = false
                    for (i in allBehaviorType!!) {
                        if (i.phoneLevelBhvDscVos!=null){
                            for (j in i.phoneLevelBhvDscVos!!) {
                                sb.append(j.fieldCodeValue)
                                sb.append(",")
                                // An exact match of the incoming code to one entry shows that
                                // entry's description and skips the cache and name lookups below.
                                if (j.fieldCodeValue == this@AddAboutBehaviorActivity.behaviorCodes){
                                    this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = j.fieldCodeDsc
                                    flag = true
                                    this@AddAboutBehaviorActivity.selectType = 1
                                }
                            }
                        }
                    }
                    // No single-code match, so the field is cleared and then refilled from the
                    // cached selection if one exists. The local val below shadows the field, which
                    // is why the field is written through this@.
                    if (!flag){
                        behaviorCodes = ""
                        val behaviorCodes = CacheManage.getInstance().carBevSelected
                        if (!TextUtils.isEmpty(behaviorCodes)){
                            this@AddAboutBehaviorActivity.behaviorCodes = behaviorCodes
                        }
                        if (this@AddAboutBehaviorActivity.behaviorCodes.isNotEmpty()) {
                            val behaviorCodeSb = StringBuilder()
                            val behaviorStrSb = StringBuilder()
                            // Only cached or incoming codes that still exist in the loaded types
                            // are kept. When every type is matched (count == total), the button
                            // shows "所有行为" instead of listing every name.
                            val codeList = CommonUtil.Arrays2List(this@AddAboutBehaviorActivity.behaviorCodes)
                            var count = 0
                            var total = 0
                            for (i in allBehaviorType!!) {
                                if (i.phoneLevelBhvDscVos!=null){
                                    for (j in i.phoneLevelBhvDscVos!!) {
                                        total++
                                        for (code in codeList) {
                                            if (j.fieldCodeValue.equals(code)) {
                                                behaviorStrSb.append(j.fieldCodeDsc)
                                                behaviorStrSb.append("、")
                                                behaviorCodeSb.append(j.fieldCodeValue)
                                                behaviorCodeSb.append(",")
                                                count++
                                            }
                                        }
                                    }
                                }
                            }
                            if (behaviorStrSb.isNotEmpty()) {
                                if (count == total) {
                                    this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = "所有行为"
                                } else {
                                    // This drops the trailing "、". For example, matching two
                                    // entries X and Y shows "X、Y" and stores codes "x,y".
                                    this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = behaviorStrSb.substring(0, behaviorStrSb.length - 1)
                                }
                                this@AddAboutBehaviorActivity.selectType = 1
                                this@AddAboutBehaviorActivity.behaviorCodes = behaviorCodeSb.substring(0, behaviorCodeSb.length - 1)
                            } else {
                                this@AddAboutBehaviorActivity.behaviorCodes = ""
                                this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = "所有行为"
                            }
                        }else if(!TextUtils.isEmpty(behaviorTypeName)){
                                val behaviorCodeSb = StringBuilder()
                                val behaviorStrSb = StringBuilder()
                                val codeList = CommonUtil.Arrays2List(behaviorTypeName)
                                var count = 0
                                var total = 0
                                for (i in allBehaviorType!!) {
                                    if (i.phoneLevelBhvDscVos!=null){
                                        for (j in i.phoneLevelBhvDscVos!!) {
                                            total++
                                            for (code in codeList) {
                                                if (j.fieldCodeDsc.equals(code)) {
                                                    behaviorStrSb.append(j.fieldCodeDsc)
                                                    behaviorStrSb.append("、")
                                                    behaviorCodeSb.append(j.fieldCodeValue)
                                                    behaviorCodeSb.append(",")
                                                    count++
                                                }
                                            }
                                        }
                                    }
                                }
                                if (behaviorStrSb.isNotEmpty()) {
                                    if (count == total) {
                                        this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = "所有行为"
                                    } else {
                                        this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = behaviorStrSb.substring(0, behaviorStrSb.length - 1)
                                    }
                                    this@AddAboutBehaviorActivity.selectType = 1
                                    this@AddAboutBehaviorActivity.behaviorCodes = behaviorCodeSb.substring(0, behaviorCodeSb.length - 1)
                                } else {
                                    this@AddAboutBehaviorActivity.behaviorCodes = ""
                                    this@AddAboutBehaviorActivity.findViewById<DropdownButton>(R.id.db_behavior).text = "所有行为"
                                }
                            }
                    }
                    // If nothing was resolved, every known code is used, comma-joined with the
                    // trailing comma dropped. For example, codes A and B build "A,B," and send
                    // "A,B".
                    if (sb.isNotEmpty()&&TextUtils.isEmpty(this@AddAboutBehaviorActivity.behaviorCodes)){
                        behaviorCodes = sb.substring(0, sb.length - 1)
                    }
                }
            }

            // This runs after success or failure, so the list is always requested once, even when
            // the types call fails and behaviorCodes keeps its intent value.
            override fun onFinished() {
                getBehaviorList()
            }
        })
    }
    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setTitle("添加行为")
        findViewById<Navigation>(R.id.navigation).setListener(this)

    }
    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<Behavior>(mContext) {
            override fun getLayoutId(): Int = R.layout.item_about_behavior_list

            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val behavior = dataList[position]!!
                holder.setText(R.id.tv_behavior, CommonUtil.stringToEmpty(behavior.drvSctBhv))
                holder.setText(R.id.tv_station, CommonUtil.stringToEmpty(behavior.happenlocation))
                holder.setText(R.id.tv_location, CommonUtil.stringToEmpty(behavior.happenPlace))
                holder.setText(
                    R.id.tv_time,
                    CommonUtil.stringToEmpty(behavior.sctBhvBeginTime)
                )
                var liNames = ""
                if (!TextUtils.isEmpty(behavior.carInCd)) {
                    liNames = CommonUtil.stringToEmpty(behavior.licPltNo) + "（" + behavior.carInCd + "）"
                } else {
                    liNames = CommonUtil.stringToEmpty(behavior.licPltNo)
                }
                holder.setText(R.id.tv_car_name, liNames)

                val tv_behavior = holder.getView<TextView>(R.id.tv_behavior)
                if (TextUtils.isEmpty(behavior.picUrl)&&TextUtils.isEmpty(behavior.vidUrl)){
                    tv_behavior.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }else{
                    tv_behavior.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.image_tip, 0)
                }
                val checkbox = holder.getView<AppCompatCheckBox>(R.id.checkbox)
                checkbox.isChecked = behavior.isCheck
                // A click listener is used instead of a checked-change listener. Assigning
                // isChecked during bind would otherwise fire it for recycled rows and change
                // selectList.
                checkbox.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        behavior.isCheck = !behavior.isCheck
                        if (behavior.isCheck&&!selectList.contains(behavior)){
                            selectList.add(behavior)
                        }
                        if (!behavior.isCheck&&selectList.contains(behavior)){
                            selectList.remove(behavior)
                        }
                    }

                })
            }
        }
        mContentAdapter?.let {
            it.setListener(object : ListBaseAdapter.OnClickListener{
                override fun onClick(next: SuperViewHolder) {
                    next.setOnClickListener(R.id.ll_item, object : SuperViewHolder.OnClickListener{
                        override fun onClick() {
                            // adapterPosition is read when the click happens, so the row's current
                            // position is used rather than the one it was bound at.
                            val behavior = mContentAdapter.dataList[next.adapterPosition] as Behavior
                            val bundle = Bundle()
                            bundle.putString("rcrdId",behavior.rcrdId)
                            bundle.putString("type","AI_WARN")
                            startActivityForResult(BehaviorDetailActivity::class.java,bundle,257)
                        }

                    })
                }

            })
        }
    }

    override fun loadData() {
        // While the behavior-type request is in flight, the list fetch waits for it. Its
        // onFinished calls getBehaviorList, so the first page is requested only after
        // behaviorCodes has been resolved.
        if (!isRefreshBevType)  getBehaviorList()
    }

    private fun getBehaviorList() {

        clearParamsMap()
        OrganizationManage.getInstance().getDriverOrgById(drvId)
        // The driver id is sent as the organization filter.
        httpParamsMap.put("orgIds", drvId)
        // A non-empty filter is sent with a trailing comma, so "A,B" goes out as "A,B,". An empty
        // filter is sent as an empty string.
        if (TextUtils.isEmpty(behaviorCodes)){
            httpParamsMap.put("drvsctbhv",behaviorCodes)
        }else{
            httpParamsMap.put("drvsctbhv", "$behaviorCodes,")
        }
        httpParamsMap.put("beginTime", selectedDate.beginTime)
        httpParamsMap.put("endTime", selectedDate.endTime)
        httpParamsMap.put("page", "$page")
        httpParamsMap.put("pageSize", "" + pageSize)
        RequestMethod.getInstance()
            .getNonInterviewedBehavior(this, httpParamsMap, object : RxObserver<ListPagerResponse<Behavior>>() {
                var isGeocode = false
                override fun onSuccess(response: ListPagerResponse<Behavior>) {
                    if (response.data!=null){
                        if (response.data.list!=null) {
                            if (geocodePending) {
                                staleGeocodeResults++
                                geocodePending = false
                            }
                            geocodeList = response.data.list as MutableList<Behavior>
                            if (geocodeList.isEmpty()) { // 没有分页数据
                                handleData(geocodeList)
                            } else {
                                // isGeocode stops onFinished from calling requestFinish. The
                                // geocoding chain calls it after the last item instead.
                                isGeocode = true
                                geocodeIndex = 0
                                // Items are reverse-geocoded one at a time. Each searchAddressName
                                // result arrives in searchResult, which advances geocodeIndex, so
                                // exactly one callback is expected per search.
                                getAddress()
                            }
                        }
                    }
                    isRefreshBevType = false
                }

                override fun onFinished() {
                    if (!isGeocode) {
                        requestFinish()
                    }
                    isRefreshBevType = false
                }
            })
    }

    private fun getAddress() {
        val lati: Double = geocodeList[geocodeIndex].beginLoLtt
        val longi: Double = geocodeList[geocodeIndex].beginLoLgt
        // A zero latitude or longitude skips the lookup and moves to the next item by recursion.
        // If the last item is skipped, the page is delivered here rather than in searchResult.
        if (lati == 0.0 || longi == 0.0) {
            if (geocodeIndex == geocodeList.size - 1) {
                handleData(geocodeList)
                requestFinish()
            } else {
                geocodeIndex++
                getAddress()
            }
            return
        }
        if (addressSearch != null) {
            geocodePending = true
            addressSearch!!.searchAddressName(lati, longi)
        }
    }

    override fun handleData(dataList: MutableList<Behavior>?) {
        val list = ArrayList<Behavior>();
        if (dataList!=null){
            for (i in dataList) {
                // Records whose rcrdId was passed in through "selectList" are hidden, so they
                // cannot be chosen twice.
                if (!preSelectList.contains(i.rcrdId)){
                    list.add(i)
                }
            }
                if (page == 1) {
                    mContentAdapter.setDataList(list)
                    // The no-more check uses the unfiltered server page, so a page made only of
                    // hidden records does not end paging.
                    rvContent.setNoMore(dataList.size == 0)
                    rvContent.scrollToPosition(0)
                } else {
                    if (dataList.size > 0) {
                        mContentAdapter.addAll(list)
                    } else {
                        rvContent.setNoMore(true)
                    }
                }
                // A full page of 10 that leaves fewer than 10 visible rows after filtering loads
                // the next page automatically. For example, 10 returned with 7 hidden shows 3, and
                // another page is fetched.
                if (dataList.size == 10 && mContentAdapter.dataList.size < 10) {
                    onLoadMore()
                }
        }
        if (showEmpty) {
            if (mContentAdapter.itemCount == 0) {
                llEmpty.visibility = View.VISIBLE
                rvContent.visibility = View.GONE
            } else {
                llEmpty.visibility = View.GONE
                rvContent.visibility = View.VISIBLE
            }
        }
    }

    override fun searchResult(address: String?) {
        if (staleGeocodeResults > 0) {
            staleGeocodeResults--
            return
        }
        geocodePending = false
        geocodeList[geocodeIndex].happenPlace = address
        // After the last item's address is filled in, the whole page is handed to handleData and
        // the refresh is finished once.
        if (geocodeIndex == geocodeList.size - 1) {
            handleData(geocodeList)
            requestFinish()
        } else {
            geocodeIndex++
            getAddress()
        }
    }

    override fun onDateRangeSet(view: SmoothDateRangePickerFragment?, yearStart: Int, monthStart: Int, dayStart: Int, yearEnd: Int, monthEnd: Int, dayEnd: Int) {

        val dateStart = Calendar.getInstance()
        val dateEnd = Calendar.getInstance()
        // This sets year, month and day together. Calendar months are zero-based and are passed
        // through unchanged.
        dateStart[yearStart, monthStart] = dayStart
        dateStart.set(Calendar.HOUR_OF_DAY, 0)
        dateStart[Calendar.MINUTE] = 0
        dateStart[Calendar.SECOND] = 0
        dateEnd[yearEnd, monthEnd] = dayEnd
        // The end day is widened to 23:59:59 and the start is set to 00:00:00, so both boundary
        // days are included in full.
        dateEnd.set(Calendar.HOUR_OF_DAY, 23)
        dateEnd[Calendar.MINUTE] = 59
        dateEnd[Calendar.SECOND] = 59
        val diff: Int = TimeUtil.differentDaysByMillisecond(
            dateStart.time,
            dateEnd.time
        )
        // A span of 31 or more days by TimeUtil's count is rejected, and the previous range is
        // kept.
        if (diff >= 31) {
            ToastTools.showMsg(this,"最多只能查询一个月数据")
            return
        }
        // A range of its own, so the preset entry that was selected keeps its dates.
        selectedDate = DateEntity()
        selectedDate.beginTime = TimeUtil.getStringByFormat(
            dateStart.time,
            TimeUtil.dateFormatYMDHMS
        )
        selectedDate.endTime = TimeUtil.getStringByFormat(
            dateEnd.time,
            TimeUtil.dateFormatYMDHMS
        )
        findViewById<DropdownButton>(R.id.db_time).text =
            selectedDate.beginTime + "至" + selectedDate.endTime
        // This is cleared so the refresh below is not held back waiting for behavior types.
        isRefreshBevType = false
        onRefresh(srl)
    }
}
