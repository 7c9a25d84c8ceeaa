/*
 * Shows the detail of one driver interview: header fields come from the parcel passed in the
 * launching intent, and the reasons for the interview come from an interview-detail request. When
 * that response arrives, updateDetailData lays the reasons out in one of two ways. In the first, a
 * radio group shows one list at a time. In the second, every list with data is stacked on the
 * screen. Behavior records are flattened into allGeocodeList and counted per drvSctBhv value into
 * bhtypeList, which drives the tabs. geocodeList holds the records of the selected tab and is the
 * same list the behavior adapter displays. Place names are then looked up one record at a time:
 * getAddress asks AddressSearch for a name, and searchResult stores the answer and moves
 * geocodeIndex on. After the last record, the selected tab's list is rebuilt.
 */
package com.braratra.captain.ui.user.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.BhType
import com.braratra.captain.ui.line.entity.Behavior
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity
import com.braratra.captain.ui.line.view.AddressSearch
import com.braratra.captain.ui.main.entity.InterviewInfo
import com.braratra.captain.ui.main.entity.TalkCount
import com.braratra.captain.ui.user.entity.DrvAccident
import com.braratra.captain.ui.user.entity.DrvComplaint
import com.braratra.captain.ui.user.entity.IllegalPeccancy
import com.braratra.captain.ui.user.entity.InterviewDetail
import com.braratra.captain.ui.user.entity.OtherReason
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.TimeUtil
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import kotlinx.android.synthetic.main.activity_kt_talk_detail.*

class KtTalkDetailActivity : BaseActivity() ,AddressSearch.AddressSearchListener {

    // Read from the intent extra "talk" in initData. If it is null, the header is left unfilled,
    // but the detail request is still sent with a null interviewId.
    private var  mTalk  : InterviewInfo? = null
    // Assigned from the detail response. Read by updateDetailData and by the other-reason row
    // click, which forwards its reason text.
    var  interviewDetail  : InterviewDetail?= null


    // One entry per distinct drvSctBhv value, in the order each value first appears, with the
    // number of behaviors of that type. A tab's index is its index in this list.
    private lateinit var   bhtypeList :  MutableList<BhType>
    // Behaviors of the selected tab. The adapter is given this same instance, so
    // updateTabBehaviorList clears and refills it and then calls setDataList again to redraw.
    private lateinit var   geocodeList :  MutableList<Behavior>
    // Every behavior from all groups of bhvList, flattened. geocodeIndex walks through it for
    // place-name lookups, and tabs filter it.
    private lateinit var   allGeocodeList :  MutableList<Behavior>
    // Cursor into allGeocodeList for the lookup chain. It only ever increases.
    private var  geocodeIndex = 0;
    // Adapters for the behavior, complaint, illegal, accident and other-reason lists. All are
    // created in initView, and updateDetailData needs them to exist before it fills them.
    protected lateinit var mContentAdapter: ListBaseAdapter<Behavior>
    protected lateinit var mCContentAdapter: ListBaseAdapter<DrvComplaint>
    protected lateinit var mIContentAdapter: ListBaseAdapter<IllegalPeccancy>
    protected lateinit var mAContentAdapter: ListBaseAdapter<DrvAccident>
    protected lateinit var mOContentAdapter: ListBaseAdapter<OtherReason>
    private var addressSearch: AddressSearch? = null
    // Copied from mTalk in initData. The value "0" turns on deadline colouring. Hiding sections
    // for "1" is decided from mTalk directly.
    var recType = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_kt_talk_detail;
    }

    // Sets up the navigation bar, the submit button, all five adapters, the radio listener and the
    // AddressSearch whose callback is searchResult. Nothing here loads data.
    override fun initView() {
        initNav()
        // Opens the upload screen with talk_type "0" and the interview parcel. Request code 259 is
        // the only one onActivityResult reacts to.
        click_submit.setOnClickListener{
            var bundle = Bundle()
            bundle.putString("talk_type","0")
            bundle.putParcelable("talk",mTalk)
            startActivityForResult(UploadTalkInfoActivity::class.java,bundle,259)
        }

        initBehaviorRv();
        initRvComplaints()
        initRvIllegal()
        initRvAccident()
        initRvOther()
        initRadioTalkReason()
        addressSearch = AddressSearch(mContext)
        addressSearch!!.setListener(this)
    }

    // Takes the record at geocodeIndex. If either coordinate is exactly 0.0, it treats the
    // position as missing and skips to the next record; otherwise it starts an asynchronous lookup
    // that continues in searchResult. For example, with three records where the first has latitude
    // 0.0: index 0 is skipped, index 1 is looked up, searchResult moves to 2, and after that
    // lookup the list is refreshed.
    private fun getAddress() {
        var  mbehavior  = allGeocodeList.get(geocodeIndex)

        var lat : Double  =  mbehavior.beginLoLtt
        var lon : Double  =  mbehavior.beginLoLgt
        if(mbehavior.beginLoLtt==0.0|| mbehavior.beginLoLgt==0.0){
            // The last record had no coordinates, so no callback will come. The selected tab is
            // refreshed here instead, so names filled in earlier become visible.
            if(geocodeIndex== allGeocodeList.size-1){
                var position = 0
                position = tabLayout.selectedTabPosition
                updateTabBehaviorList(position)
            }
            else{
                // Skipping works by recursion, so each run of zero-coordinate records adds one
                // stack frame per record.
                geocodeIndex++
                getAddress()
            }
        }
        else{
            // The place name arrives later in searchResult, which advances the index.
            addressSearch!!.searchAddressName(lat, lon)
        }



    }

    // On each check change it first hides the tabs and all five lists, then shows only the views
    // for the checked button. The behavior choice also shows the tab bar and the second count
    // label; every other choice hides that label.
    private fun initRadioTalkReason() {
        radioGroup.setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->


            tabLayout.visibility =View.GONE
            rv_behavior.visibility =View.GONE
            rvIllegal.visibility =View.GONE
            rvComplaints.visibility =View.GONE
            rvAccident.visibility =View.GONE
            rvOther.visibility =View.GONE
            // An id that matches no branch leaves every list hidden.
            when (checkedId) {
                R.id.radio_behavior -> {
                    tabLayout.visibility =View.VISIBLE
                    rv_behavior.visibility =View.VISIBLE
                    tvAboutBhvCount2.visibility =View.VISIBLE
                }
                R.id.radio_complaint -> {
                    rvComplaints.visibility =View.VISIBLE
                    tvAboutBhvCount2.visibility =View.GONE
                }
                R.id.radio_illegalPeccancy -> {
                    rvIllegal.visibility =View.VISIBLE
                    tvAboutBhvCount2.visibility =View.GONE
                }
                R.id.radio_accident -> {
                    rvAccident.visibility =View.VISIBLE
                    tvAboutBhvCount2.visibility =View.GONE
                }
                R.id.radio_other -> {
                    rvOther.visibility =View.VISIBLE
                    tvAboutBhvCount2.visibility =View.GONE
                }
            }

        })
    }

    // Builds the other-reason list. All four reason adapters share the item_other_reason row and
    // differ only in the time label text and which date field fills tv_time.
    private fun initRvOther() {

        rvOther.layoutManager = LinearLayoutManager(this)
        mOContentAdapter = object : ListBaseAdapter<OtherReason>(this) {
            override fun getLayoutId(): Int {
                return R.layout.item_other_reason;
            }


            // Fills in the plate, line name, the time label and the recorded time. Each value is
            // passed through CommonUtil.stringToEmpty before being shown.
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                var reason = dataList.get(position)
                holder.setText(R.id.tv_CarNo, CommonUtil.stringToEmpty(reason.licPltNo))
                holder.setText(R.id.tv_LineName, CommonUtil.stringToEmpty(reason.lineName))
                holder.setText(R.id.tv_location_title, "发生时间:")
                holder.setText(R.id.tv_time, CommonUtil.stringToEmpty(reason.rcrdTime))
                // Tapping the row opens the reason detail screen with the record, the driver name
                // taken from the header view, and the interview's reason text.
                holder.setOnClickListener(R.id.ll_item, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        var bundle = Bundle()
                        bundle.putParcelable("OtherReason", reason)
                        bundle.putString("drvName", tv_user_name.text.toString())
                        bundle.putString("reason",interviewDetail?.reason)
                        // Request code 257 is ignored by onActivityResult, so coming back from
                        // this screen changes nothing here.
                        startActivityForResult(TalkReasonDetailActivity::class.java, bundle, 257)
                    }
                })
            }
        }
        rvOther.adapter = mOContentAdapter

    }

    // Builds the accident list. The time column is filled from acdnDate, and unlike the
    // other-reason click, no reason text is forwarded.
    private fun initRvAccident() {

        rvAccident.layoutManager = LinearLayoutManager(this)
        mAContentAdapter = object : ListBaseAdapter<DrvAccident>(this) {
            override fun getLayoutId(): Int {
                return R.layout.item_other_reason;
            }


            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                var accident = dataList.get(position)
                // A null entry skips binding, so the row keeps whatever its recycled holder last
                // showed.
                if(accident!=null){
                    holder.setText(
                            R.id.tv_CarNo,
                            CommonUtil.stringToEmpty(accident?.licPltNo))
                    holder.setText(
                            R.id.tv_LineName,
                            CommonUtil.stringToEmpty(accident?.lineName))
                    holder.setText(R.id.tv_location_title, "事故时间:")
                    holder.setText(
                            R.id.tv_time,
                            CommonUtil.stringToEmpty(accident?.acdnDate))

                    holder.setOnClickListener(R.id.ll_item, object : SuperViewHolder.OnClickListener {
                        override fun onClick() {
                            var bundle = Bundle()
                            bundle.putParcelable("accident", accident)
                            bundle.putString("drvName", tv_user_name.text.toString())
                            startActivityForResult(TalkReasonDetailActivity::class.java, bundle, 257)
                        }
                    })
                }

            }
        }
        rvAccident.adapter = mAContentAdapter

    }

    // Builds the illegal-record list. Its time comes from rcrdTime and the parcel key is
    // "IllegalPeccancy".
    private fun initRvIllegal() {

        rvIllegal.layoutManager = LinearLayoutManager(this)
        mIContentAdapter = object : ListBaseAdapter<IllegalPeccancy>(this) {
            override fun getLayoutId(): Int {
                return R.layout.item_other_reason;
            }


            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                var peccancy = dataList.get(position)
                holder.setText(
                    R.id.tv_CarNo,
                    CommonUtil.stringToEmpty(peccancy?.licPltNo))
                holder.setText(
                    R.id.tv_LineName,
                    CommonUtil.stringToEmpty(peccancy?.lineName))
                holder.setText(R.id.tv_location_title, "违章时间:")
                holder.setText(
                    R.id.tv_time,
                    CommonUtil.stringToEmpty(peccancy?.rcrdTime))

                holder.setOnClickListener(R.id.ll_item, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        var bundle = Bundle()
                        bundle.putParcelable("IllegalPeccancy", peccancy)
                        bundle.putString("drvName", tv_user_name.text.toString())
                        startActivityForResult(TalkReasonDetailActivity::class.java, bundle, 257)
                    }
                })
            }
        }
        rvIllegal.adapter = mIContentAdapter

    }

    // Builds the complaint list. Its time comes from complDate and the parcel key is
    // "DrvComplaint".
    private fun initRvComplaints() {

        rvComplaints.layoutManager = LinearLayoutManager(this)
        mCContentAdapter = object : ListBaseAdapter<DrvComplaint>(this) {
            override fun getLayoutId(): Int {
                return R.layout.item_other_reason;
            }


            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                var complaint = dataList.get(position)
                if(complaint!=null){

                    holder.setText(
                            R.id.tv_CarNo,
                            CommonUtil.stringToEmpty(complaint?.licPltNo))
                    holder.setText(
                            R.id.tv_LineName,
                            CommonUtil.stringToEmpty(complaint?.lineName))


                    holder.setText(R.id.tv_location_title, "投诉时间:")
                    holder.setText(
                            R.id.tv_time,
                            CommonUtil.stringToEmpty(complaint?.complDate))

                    holder.setOnClickListener(R.id.ll_item, object : SuperViewHolder.OnClickListener {
                        override fun onClick() {
                            var bundle = Bundle()
                            bundle.putParcelable("DrvComplaint", complaint)
                            bundle.putString("drvName", tv_user_name.text.toString())
                            startActivityForResult(TalkReasonDetailActivity::class.java, bundle, 257)
                        }
                    })

                }

            }
        }
        rvComplaints.adapter = mCContentAdapter

    }
    // Creates geocodeList and attaches it to the behavior adapter. Later tab changes only mutate
    // that list and hand it back to the adapter.
    private fun initBehaviorRv() {
        //设置垂直线性布局
        rv_behavior.layoutManager = LinearLayoutManager(this)

        // Created empty here, so the list has no rows until updateTabBehaviorList fills it.
        geocodeList = ArrayList<Behavior>()
        mContentAdapter = object : ListBaseAdapter<Behavior>(this) {
            override fun getLayoutId(): Int {
                return R.layout.item_talk_detaio_behavior;

            }
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                var behavior = dataList.get(position)
                holder.setText(R.id.tv_carNo, CommonUtil.stringToEmpty(behavior.licPltNo))
                holder.setText(R.id.tv_station, CommonUtil.stringToEmpty(behavior.station))
                holder.setText(R.id.tv_location, CommonUtil.stringToEmpty(behavior.happenPlace))
                holder.setText(R.id.tv_time, CommonUtil.stringToEmpty(behavior.rcrdTime))

                var flag_img = holder.getView(R.id.iv_flag) as ImageView
                var station = holder.getView(R.id.tv_station) as TextView

                // For reviseStatus "1", the flag icon is shown and the station arrow is removed.
                // Any other value shows the arrow, marking the station as tappable.
                if("1" == behavior.reviseStatus){
                    flag_img.visibility = View.VISIBLE
                    station.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }else{
                    flag_img.visibility = View.GONE

                    station.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_right, 0)
                }




                // The item is read by holder.adapterPosition at click time, so the click uses the
                // row's current position even if the list changed after binding.
                holder.setOnClickListener(R.id.tv_station, object : SuperViewHolder.OnClickListener {
                    override fun onClick() {
                        val behavior = dataList.get(holder.adapterPosition)
                        // Only records that are not marked "1" open the detail screen. HasTalk is
                        // true when the submit button is hidden, which initData does for recType
                        // "1".
                        if (!"1".equals(behavior.reviseStatus)) {
                            val bundle = Bundle()
                            bundle.putString("rcrdId", behavior.rcrdId)
                            bundle.putString("type", "AI_WARN")
                            bundle.putBoolean("HasTalk",click_submit.visibility==View.GONE)
                            startActivityForResult(BehaviorDetailActivity::class.java, bundle, 257)
                        }
                    }
                })
            }

        }
        rv_behavior.adapter = mContentAdapter
        mContentAdapter.setDataList( geocodeList)

    }
    // Rebuilds the tab bar from bhtypeList, labelling each tab with its type name, its count and
    // "次". One tab uses fixed mode; two or more scroll. It then fills the list for whichever tab
    // is selected.
    private fun initTaylayout() {
        tabLayout.removeAllTabs()
        bhtypeList?.let {

            for(  item in  bhtypeList)
                tabLayout.addTab(  tabLayout.newTab().setText(item.simpleTypeName +item.count+"次"))
            if(bhtypeList.size<2){
                tabLayout.tabMode = TabLayout.MODE_FIXED
            }
            else
                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE

        }
        // Selecting a tab refilters geocodeList. Unselect and reselect do nothing.
        tabLayout.addOnTabSelectedListener(object :TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabBehaviorList(tabLayout.selectedTabPosition)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        // The list is only refilled when at least one type exists.
        if(bhtypeList.size>0){
            var position = 0
            position = tabLayout.selectedTabPosition
            updateTabBehaviorList(position)
        }

    }

    // Keeps the behaviors whose drvSctBhv equals the type name of the tab at position. For
    // example, with tabs [A, B] and records [A, B, A], position 0 gives [A, A]. A position at or
    // past the end leaves the list empty and does not notify the adapter.
    private fun updateTabBehaviorList(position: Int) {
        geocodeList.clear()
        if(position<bhtypeList.size){
            for(   item  in  allGeocodeList){
                val  drvSctBhv=item.drvSctBhv
                if(drvSctBhv.equals( bhtypeList.get(position).typeName))
                    geocodeList.add(item)
            }
            // Handing back the same list instance makes the adapter redraw the rows.
            mContentAdapter.setDataList( geocodeList)

        }
    }

    // Requests this month's interview figures for the driver and shows the last interview time and
    // the interview count. A response with no data leaves both views unchanged.
    private fun getThisMonthInterviewCnt(drvId: String) {
        var params = HashMap<String, String>()
        params["drvId"] = drvId
        RequestMethod
                .getInstance().getThisMonthInterviewCnt(this,params,object : RxObserver<ObjectResponse<TalkCount>>() {
            override fun onFinished() {

            }

            override fun onSuccess(response: ObjectResponse<TalkCount>) {
                response.data?.let {
                    tv_last_interview_time.text = CommonUtil.stringToEmpty(it.lastTimeInterviewTime)
                    tv_interview_count.text = "" + it.interviewCount.toString()
                    if(!CommonUtil.checkStringEmpty(it.ctcWay)){
                    }

                }

            }
        })
    }

    // Sets the back icon and the title, and registers this activity as the navigation listener.
    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setTitle("待约谈详情")
        navigation.setListener(this)
    }

    // Creates both behavior lists before anything reads them, fills the header from the intent
    // parcel, and finally always requests the interview detail.
    override fun initData() {
        bhtypeList = ArrayList<BhType>()
        allGeocodeList = ArrayList<Behavior>()
        intent
        mTalk = intent.getParcelableExtra("talk")
        if(mTalk!=null){
            tv_user_name.text = mTalk?.drvName
            tv_implementer_name.text = mTalk?.operator
            tvUserPhone.text = CommonUtil.stringToEmpty(mTalk?.ctcway)

            tv_talkTime.text = mTalk?.deadline
            tv_talk_reason.text = mTalk?.reason

            tv_talk_reason2.setText( mTalk?.reason)
            recType = mTalk!!.recType
            // For recType "0" with a deadline, the current time formatted as "yyyy-MM-dd HH:mm:ss"
            // is compared with the deadline. A result of 1 turns the label and the time red; any
            // other result restores the grey shades.
            if("0".equals(recType)&& !CommonUtil.checkStringEmpty(mTalk?.deadline) ){
                val compareDate =TimeUtil.compare_date(TimeUtil.getCurrentDate(
                    "yyyy-MM-dd HH:mm:ss"), mTalk?.deadline)
                if( compareDate==1){
                    tvTalkTimeTip.setTextColor(resources.getColor(R.color.red))
                    tv_talkTime.setTextColor(resources.getColor(R.color.red))
                }
                else{
                    tvTalkTimeTip.setTextColor(resources.getColor(R.color.color_666666))
                    tv_talkTime.setTextColor(resources.getColor(R.color.color_333333))
                }
            }
            val drvId: String? =mTalk?.drvId
            // The non-null assertion throws if the parcel carries no drvId.
            getThisMonthInterviewCnt(drvId!!)


            // For recType "1", the earlier-talk block, the user info and the submit button are
            // hidden. updateDetailData later checks ll_userInfo to decide whether llTalk2 appears,
            // so this must run before the detail arrives.
            if("1".equals(mTalk?.recType)){
                llLastTalk.visibility = View.GONE
                ll_userInfo.visibility = View.GONE
                click_submit.visibility = View.GONE
                navigation.setTitle("约谈原因");

            }
        }

        getInterviewDetail_2()


    }

    // Clears the shared parameter map before adding interviewId, so keys from earlier requests are
    // not sent. On success it stores the detail and redraws; nothing happens when the request
    // finishes.
    private fun getInterviewDetail_2() {
        clearParamsMap()
        httpParamsMap.put("interviewId",mTalk?.interviewId)
        RequestMethod.getInstance().getInterviewDetail(this, httpParamsMap,object : RxObserver<ObjectResponse<InterviewDetail>>() {
            override fun onSuccess(response: ObjectResponse<InterviewDetail>) {
                interviewDetail = response.data
                updateDetailData()

            }

            override fun onFinished() {
            }

        })
    }

    // When IsMutriReson is true, one radio button is shown per reason that has data. The first
    // present reason, in the order behavior, complaint, illegal, accident, is checked and gets the
    // left-rounded background. A button with no later reason gets the right-rounded background,
    // and a separator is shown only when some later reason exists. For example, with complaints
    // and accidents: complaint is checked with the left background and line2 shows, and accident
    // gets the right background.
    private fun updateDetailData() {
        if(interviewDetail!=null){
            if(interviewDetail!!.IsMutriReson()){
                llAboutBehavior.visibility = View.VISIBLE
                llAddBehavior.visibility = View.GONE
                llTalk.visibility = View.GONE
                lineTalk.visibility = View.GONE
                radio_behavior.visibility = View.GONE
                line1.visibility = View.GONE
                radio_complaint.visibility = View.GONE
                line2.visibility = View.GONE
                radio_illegalPeccancy.visibility = View.GONE
                line3.visibility = View.GONE
                radio_accident.visibility = View.GONE
                line4.visibility = View.GONE
                radio_other.visibility = View.GONE
            if(interviewDetail!!.hasBhv()){
                  rv_behavior.visibility = View.VISIBLE
                radio_behavior.visibility = View.VISIBLE
                  // Checking the button fires the radio listener, which shows the behavior views
                  // and hides the rest.
                  radio_behavior.isChecked = true
                  line1.visibility = View.VISIBLE
                  tvAboutBhvCount2.visibility = View.VISIBLE
                line.visibility = View.VISIBLE
            }
            else{
                tvAboutBhvCount2.visibility = View.GONE
                line.visibility = View.GONE
            }

            if(interviewDetail!!.hasDrvC()){
                radio_complaint.visibility = View.VISIBLE
                if(interviewDetail!!.hasIllgeal()||interviewDetail!!.hasOther()
                    ||interviewDetail!!.hasDrvA()){
                    line2.visibility = View.VISIBLE
                }
                // When only complaints exist, the right background set just below replaces the
                // left one.
                mCContentAdapter.setDataList(interviewDetail!!.drvComplaintsList)
                if(!interviewDetail!!.hasBhv()){
                    radio_complaint.isChecked= true
                    radio_complaint.setBackgroundResource( R.drawable.selector_bg_deal_left)
                }
                if(!(interviewDetail!!.hasOther()||interviewDetail!!.hasDrvA()||interviewDetail!!.hasIllgeal())){
                    radio_complaint.setBackgroundResource( R.drawable.selector_bg_deal_right)
                }
            }
            if(interviewDetail!!.hasIllgeal()){
                radio_illegalPeccancy.visibility = View.VISIBLE
                if(interviewDetail!!.hasDrvA()||interviewDetail!!.hasOther()){
                    line3.visibility = View.VISIBLE
                }
                mIContentAdapter.setDataList(interviewDetail!!.illegalPeccancyList)
                if(!interviewDetail!!.hasBhv()&&!interviewDetail!!.hasDrvC()){
                    radio_illegalPeccancy.isChecked= true
                    radio_illegalPeccancy.setBackgroundResource( R.drawable.selector_bg_deal_left)
                }
                if(!(interviewDetail!!.hasOther()||interviewDetail!!.hasDrvA())){
                    radio_illegalPeccancy.setBackgroundResource( R.drawable.selector_bg_deal_right)
                }

            }
            if(interviewDetail!!.hasDrvA()){
                radio_accident.visibility = View.VISIBLE
                mAContentAdapter.setDataList(interviewDetail!!.drvAccidentList)
                if(interviewDetail!!.hasOther()){
                    line4.visibility = View.VISIBLE
                }
                if(!interviewDetail!!.hasBhv()&&!interviewDetail!!.hasDrvC()&&!interviewDetail!!.hasIllgeal()){
                    radio_accident.isChecked= true
                    radio_accident.setBackgroundResource( R.drawable.selector_bg_deal_left)
                }
                if(!interviewDetail!!.hasOther()){
                    radio_accident.setBackgroundResource( R.drawable.selector_bg_deal_right)
                }
            }
            if(interviewDetail!!.hasOther()){
                radio_other.visibility = View.VISIBLE
                mOContentAdapter.setDataList(interviewDetail!!.otherList)
            }
            }
            else{
                // Stacked layout: everything is hidden first, then each list with data is shown
                // and filled.
                tabLayout.visibility = View.GONE
                line.visibility = View.GONE
                llAboutBehavior.visibility = View.GONE
                llAddBehavior.visibility = View.GONE
                rv_behavior.visibility = View.GONE
                rvAccident.visibility = View.GONE
                rvComplaints.visibility = View.GONE
                rvAccident.visibility = View.GONE
                rvOther.visibility = View.GONE
                // llTalk2 appears only when the user info was hidden for recType "1" in initData.
                if(ll_userInfo.visibility ==View.GONE){
                    llTalk2.visibility = View.VISIBLE
                }
                if(interviewDetail!!.hasBhv()){
                    llAddBehavior.visibility = View.VISIBLE
                    rv_behavior.visibility = View.VISIBLE
                    tabLayout.visibility = View.VISIBLE
                    line.visibility = View.VISIBLE
                }

                if(interviewDetail!!.hasDrvC()){
                    rvComplaints.visibility = View.VISIBLE
                    mCContentAdapter.setDataList(interviewDetail!!.drvComplaintsList)
                }
                if(interviewDetail!!.hasIllgeal()){
                    rvIllegal.visibility = View.VISIBLE
                    mIContentAdapter.setDataList(interviewDetail!!.illegalPeccancyList)
                }
                if(interviewDetail!!.hasOther()){
                    rvOther.visibility = View.VISIBLE
                    mOContentAdapter.setDataList(interviewDetail!!.otherList)
                }
                if(interviewDetail!!.hasDrvA()){
                    rvAccident.visibility = View.VISIBLE
                    mAContentAdapter.setDataList(interviewDetail!!.drvAccidentList)
                }
                // The submit button is disabled and greyed only when all five reason checks are
                // false.
                if(!interviewDetail!!.hasBhv()&&!interviewDetail!!.hasDrvC()&&!interviewDetail!!.hasIllgeal()&&!interviewDetail!!.hasOther()&&!interviewDetail!!.hasDrvA()){
                    click_submit.isEnabled = false
                    click_submit.setBackgroundResource( R.drawable.shape_eeeeee_corner_5dp)
                }
                else{
                    click_submit.isEnabled = true
                    click_submit.setBackgroundResource( R.drawable.shape_1491ff_corner_5dp)

                }
            }

            // In both layouts, behaviors are grouped into tabs first and then the place-name chain
            // starts from the current geocodeIndex.
            if(interviewDetail!!.hasBhv()){
                updateBhTypeList()
                getAddress()
            }

        }
    }

    // Appends every group of bhvList to allGeocodeList and counts each type through HasBhType. The
    // counts add up to the number of behaviors. For example, [[A, B], [A]] gives A:2 and B:1, so
    // both labels show 3. Tabs are rebuilt only when bhvList is non-null; otherwise the labels
    // show 0.
    private fun updateBhTypeList() {
        bhtypeList.clear()
        interviewDetail?.let {

            if(it.bhvList!=null){
                for (list  in it.bhvList){
                    allGeocodeList.addAll( list)
                    for(  bhvItem in list  ){
                        if(!HasBhType(bhvItem)){
                            val bhType =  BhType()
                            bhType.typeName = bhvItem.drvSctBhv
                            bhType.count = 1
                            bhtypeList.add( bhType)

                        }
                    }
                }
                initTaylayout()
            }


         }
        var count = 0
        for (item in bhtypeList){
            count += item.count
        }
        tvAboutBhvCount.text ="关联行为("+count+")"
        tvAboutBhvCount2.text ="关联行为("+count+")"

    }

    // Searches bhtypeList for the record's type in order. On a match it increments that entry's
    // count and returns true, and the caller relies on this side effect for counting. false tells
    // the caller to add a new entry with count 1.
    private fun HasBhType(item: Behavior): Boolean {
        for ( i in bhtypeList.indices){
            if(bhtypeList.get(i).typeName.equals(item.drvSctBhv)){
                bhtypeList.get(i).count+=1
                return true
            }
        }
        return false
    }

    // Only a 259 result from the upload screen closes this screen. Results from detail screens
    // opened with 257 are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 259 && resultCode == 259){
            finish()
        }
    }

    // Writes the name into the current record's happenPlace, the same object geocodeList holds.
    // Rows only change when the list is rebuilt after the last record, so all names appear at
    // once.
    override fun searchResult(addressName: String) {
        allGeocodeList.get(geocodeIndex).happenPlace = addressName

        // After the last lookup, the selected tab is refiltered to show the new names. Otherwise
        // the index advances and getAddress continues the chain.
        if(geocodeIndex== allGeocodeList.size-1){
            var position = 0
            position = tabLayout.selectedTabPosition
            updateTabBehaviorList(position)

        }
        else{
            geocodeIndex++
            getAddress()
        }
     }
}
