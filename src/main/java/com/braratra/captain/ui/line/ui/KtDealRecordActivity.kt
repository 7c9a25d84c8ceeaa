/*
 * Shows a paged list of deal records that the user narrows by organisation or line, by date range,
 * by warning category and by deal way. Three dropdown popups and three segment tabs each write one
 * filter field and then call onRefresh(srl). getDealRecordList reads all of those shared fields
 * into httpParamsMap for one request and hands the returned list to handleData. The organisation
 * search screen and the two detail screens report back through onActivityResult, which also ends
 * in onRefresh. init must set showAllType and isPersonalCenter before initPop, because the
 * organisation popup is built with their values.
 */
package com.braratra.captain.ui.line.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.adapter.CommonAdapter
import com.braratra.captain.adapter.CommonViewHolder
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.DateEntity
import com.braratra.captain.ui.line.entity.DealRecord
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.ScreenHelper
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.organization.util.CloudTime
import com.braratra.captain.view.popup.CommonPartShadowPop
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * Every filter field below is read together by getDealRecordList, so a change to any one of them
 * only takes effect on the next onRefresh.
 */
class KtDealRecordActivity : BaseRefreshActivity<DealRecord>(){
    /**
     * Built in initPop. Until then it stays null, and the db_time click handler skips showing it.
     */
    private var mTimePop: TimeSelectPop?=null
    private var mBehaviorPop:CommonPartShadowPop?=null
    var warnType = "" // 预警类型
    private var dealWay = "" // 处理方式
    /**
     * Value sent as the request's "type". It is "LINE" or "ORGAN" from init, or it is derived from
     * a chosen organisation's type. It also decides whether the organisation id goes out as
     * organPid or as id.
     */
    private var type: String? = null
    /**
     * Passed to OrganSingleSelectPop when the popup is built, so a change made after initPop never
     * reaches the popup.
     */
    private var showAllType: String? = null
    private var mParamPop: OrganSingleSelectPop? = null
    /**
     * Holds the intent's "type" extra. It picks the starting filters in init and the search type
     * in the search click handler.
     */
    private var mFlag :String? = null
    private var isPersonalCenter:Boolean = false

    override fun getLayoutId() = R.layout.activity_kt_deal_record
    override fun init() {
        // The "selectedDate" extra must be a DateEntity or absent, because it is cast at the
        // assignment further down.
        val flag = intent.getSerializableExtra("selectedDate")
        mFlag =  intent.getStringExtra("type")
        isNeedFastClick = true
        initNav()
        //初始化参数
        if ("LINE".equals(mFlag, ignoreCase = true)) {
            type = "LINE"
            // The cached line may be null. In that case db_param keeps its layout text.
            selectedOrgan = CacheManage.getInstance().line
            showAllType = ""
            isPersonalCenter = false
            if (selectedOrgan !=null){
                findViewById<DropdownButton>(R.id.db_param).setText(selectedOrgan!!.name)
            }
        } else if ("ORGAN".equals(mFlag, ignoreCase = true)) {
            selectedOrgan = OrganizationManage.getInstance().getTopOrgan()
            type = "ORGAN"
            // The organisation is marked as the "all" choice before its label gets the "全部"
            // prefix.
            selectedOrgan!!.isAll = true
            showAllType = "ORGAN_LINE"
            isPersonalCenter = true
            if (selectedOrgan !=null){
                findViewById<DropdownButton>(R.id.db_param).setText("全部"+selectedOrgan!!.name)
            }
        }
        selectedDate = flag as DateEntity?
        if (selectedDate == null) {
            // With no date passed in, the first entry of the CloudTime list becomes the default
            // range.
            selectedDate = CloudTime.getInstance().dates[0]
        }
        findViewById<DropdownButton>(R.id.db_time).setText(selectedDate!!.name)
        findViewById<DropdownButton>(R.id.db_behavior).setText(getString(R.string.all_behaviors))
        // initPop has to come after the branches above, because the organisation popup captures
        // showAllType and isPersonalCenter at construction. initlistener comes after initPop
        // because its handlers use the popups.
        initPop()
        initlistener()
    }

    /**
     * 选择标签
     */
    private fun selectTab(selectType: Int) {
        // Every tab is first reset to grey text on its white background. Only the selected tab is
        // then restyled.
        findViewById<TextView>(R.id.voiceDeal)
            .setTextColor(
                resources
                    .getColor(R.color.color_666666)
            )
        findViewById<TextView>(R.id.MarkDeal)
            .setTextColor(
                resources
                    .getColor(R.color.color_666666)
            )
        findViewById<TextView>(R.id.TalkDeal)
            .setTextColor(
                resources
                    .getColor(R.color.color_666666)
            )
        findViewById<TextView>(R.id.voiceDeal)
            .setBackgroundResource(
                R.drawable.bg_white_left_corner
            )
        findViewById<TextView>(R.id.MarkDeal)
            .setBackgroundResource(
                R.drawable.bg_white_middle
            )
        findViewById<TextView>(R.id.TalkDeal)
            .setBackgroundResource(
                R.drawable.bg_white_right_corner
            )
        // Each dealWay != check turns the tab into a toggle. Example: with dealWay "DEALW0002",
        // tapping index 1 fails its condition and falls to the else branch. That clears the filter
        // and leaves all three tabs grey.
        if (selectType == 0 && dealWay != "DEALW0001") {
            dealWay = "DEALW0001"
            findViewById<TextView>(R.id.voiceDeal)
                .setTextColor(
                    resources
                        .getColor(R.color.white)
                )
            findViewById<TextView>(R.id.voiceDeal)
                .setBackgroundResource(
                    R.drawable.bg_1491ff_left_corner
                )
        } else if (selectType == 1 && dealWay != "DEALW0002") {
            dealWay = "DEALW0002"
            findViewById<TextView>(R.id.MarkDeal)
                .setTextColor(
                    resources
                        .getColor(R.color.white)
                )
            findViewById<TextView>(R.id.MarkDeal)
                .setBackgroundResource(
                    R.drawable.bg_1491ff_middle
                )
        } else if (selectType == 2 && dealWay != "DEALW0003") {
            dealWay = "DEALW0003"
            findViewById<TextView>(R.id.TalkDeal)
                .setTextColor(
                    resources
                        .getColor(R.color.white)
                )
            findViewById<TextView>(R.id.TalkDeal)
                .setBackgroundResource(
                    R.drawable.bg_1491ff_right_corner
                )
        } else {
            // Also reached for a selectType other than 0, 1 or 2, which clears the deal-way
            // filter.
            dealWay = ""
        }
        // The list is reloaded on every tap, including one that only clears the filter.
        onRefresh(srl)
    }

    private fun initlistener() {
        findViewById<DropdownButton>(R.id.db_param).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mParamPop != null) {
                    mParamPop!!.show(selectedOrgan)
                }
            }
        })
        findViewById<DropdownButton>(R.id.db_time).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (mTimePop != null) {
                    mTimePop!!.show(selectedDate)
                }
            }
        })
        findViewById<DropdownButton>(R.id.db_behavior).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The same button both opens and closes the popup. The dismiss listener set in
                // initPop unchecks the button again.
                if (mBehaviorPop!!.isShow) {
                    mBehaviorPop?.dismiss()
                } else {
                    mBehaviorPop?.show()
                    findViewById<DropdownButton>(R.id.db_behavior).setChecked(true)
                }
            }
        })
        // The indexes 0, 1 and 2 map to the deal-way codes DEALW0001, DEALW0002 and DEALW0003 in
        // selectTab.
        findViewById<View>(R.id.voiceDeal).setOnClickListener { v -> selectTab(0) }
        findViewById<View>(R.id.MarkDeal).setOnClickListener { v -> selectTab(1) }
        findViewById<View>(R.id.TalkDeal).setOnClickListener { v -> selectTab(2) }
    }

    private fun initPop() {
        // All three popups anchor below view_select_line. asCustom returns a generic popup, so
        // each result is cast back to its concrete class.
        mParamPop= XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(OrganSingleSelectPop(
                this, findViewById(R.id.db_param), showAllType,isPersonalCenter)) as OrganSingleSelectPop
        mParamPop!!.setOnSelectListener { data ->
            if (data is OrganizationEntity){
                selectedOrgan = data
                // Any organisation type containing "COM" is sent as "ORGAN". Any other type is
                // sent unchanged, and that also decides organPid versus id in getDealRecordList.
                type = if (selectedOrgan?.type!!.contains("COM")) {
                    "ORGAN"
                } else {
                    selectedOrgan?.type
                }
                findViewById<DropdownButton>(R.id.db_param).setText(CommonUtil.stringToEmpty(selectedOrgan?.name))
                onRefresh(srl)
            }
        }
        // Search opens OrganSearchActivity with request code SEARCH_REQUESTCODE. onActivityResult accepts the
        // chosen organisation only when the result code is SEARCH_RESULTCODE.
        mParamPop!!.setSearchClickListener(View.OnClickListener { v ->
            var type = ""
            // The local type declared above shadows the type field, so this handler never changes
            // the request filter.
            var otherType = ""
            // This check is exact and case-sensitive, unlike the ignoreCase test in init. A flag
            // matching neither check sends both extras as empty strings.
            if ("LINE" == mFlag) {
                type = "LINE"
                otherType = "LINE_DEAL"
            } else if (mFlag!!.contains("ORGAN")) {
                type = "CAR"
                otherType = "MSG_DEAL"
            }
            startActivityForResult(
                Intent(this@KtDealRecordActivity, OrganSearchActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("otherType",otherType)
                    .putExtra("showParent",true),
                Constant.SEARCH_REQUESTCODE
            )
        })

        // The popup is built with the same CloudTime date list that init uses for its default.
        mTimePop= XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(TimeSelectPop(
                this, findViewById(R.id.db_time), CloudTime.getInstance().dates))as TimeSelectPop
        mTimePop!!.setOnSelectListener { data ->
            if (data is  DateEntity ){
                selectedDate = data
                findViewById<DropdownButton>(R.id.db_time).setText(selectedDate!!.name)
                onRefresh(srl)
            }
        }

        mBehaviorPop = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(object : CommonPartShadowPop(mContext){
                override fun getLayoutId(): Int {
                    return R.layout.view_bev_warn_pop
                }

                override fun bindData() {
                    val listView = findViewById<ListView>(R.id.lv)
                    // data and typeData are parallel lists. The label at index i maps to the code
                    // at index i, so "AI行为预警" maps to "PROCE0001".
                    val data = arrayListOf("全部", "AI行为预警", "行为明细")
                    val typeData = arrayListOf("", "PROCE0001", "PROCE0003")
                    val adapter = object :CommonAdapter<String>(this@KtDealRecordActivity.mContext,data,R.layout.item_bev_warn_type_status){
                        override fun bindData(holder: CommonViewHolder, s: String) {
                            holder.setText(R.id.tv,s)
                            // The row whose index matches the current warnType is highlighted.
                            // Example: warnType "" gives index 0, so "全部" is highlighted. A
                            // warnType missing from typeData gives -1, and no row is highlighted.
                            val index = typeData.indexOf(warnType)
                            if (holder.position == index){
                                holder.getView<View>(R.id.tv).setBackgroundColor(resources.getColor(R.color.color_F1F4F9))
                            }else{
                                holder.getView<View>(R.id.tv).setBackgroundResource(R.drawable.selector_gray_and_white)
                            }
                            holder.setOnClickListener(R.id.tv,View.OnClickListener {
                                // Row 0 clears the filter and shows the string resource rather
                                // than data[0]. The other rows copy both the code and the label by
                                // position.
                                if (holder.position==0){
                                    warnType = ""
                                    this@KtDealRecordActivity.findViewById<DropdownButton>(R.id.db_behavior).setText(getString(R.string.all_behaviors))
                                }else{
                                    warnType = typeData[holder.position]
                                    this@KtDealRecordActivity.findViewById<DropdownButton>(R.id.db_behavior).setText(data[holder.position])
                                }
                                // Rebinding the rows moves the highlight to the new warnType
                                // before the popup closes and the list reloads.
                                notifyDataSetChanged()
                                mBehaviorPop?.dismiss()
                                onRefresh(srl)
                            })
                        }
                    }
                    listView.adapter = adapter
                }
            })as CommonPartShadowPop
        // The dismiss listener unchecks the button however the popup closes, whether by a row tap
        // or by the toggle.
        mBehaviorPop?.setOnDismissListener(object : CommonPartShadowPop.OnDismissListener{
            override fun onDismiss() {
                findViewById<DropdownButton>(R.id.db_behavior).setChecked(false)
            }
        })
    }

    /**
     * The progress dialog is shown only for reloads triggered by filters or results. A
     * pull-to-refresh already in progress shows its own indicator.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (srl.state!= RefreshState.Refreshing){
            showProgressDialog()
        }
        super.onRefresh(refreshLayout)
    }

    /**
     *初始化导航
     */
    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setListener(this)
        findViewById<Navigation>(R.id.navigation).setTitle(resources.getString(R.string.behavior_cl_history))
    }
    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<DealRecord>(mContext) {
            override fun getLayoutId(): Int {
                return R.layout.item_deal_record_list
            }
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                // Each item gets 10dp margins on the left, top and right and none at the bottom.
                // The margins are reapplied on every bind.
                val flParm = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                flParm.setMargins(
                    ScreenHelper.dip2Px(mContext, 10f),
                    ScreenHelper.dip2Px(mContext, 10f),
                    ScreenHelper.dip2Px(mContext, 10f),
                    0
                )
                holder.getView<View>(R.id.ll_item).layoutParams = flParm
                val mData = dataList[position] as DealRecord
                holder.getView<LinearLayout>(R.id.linear_deal).visibility = View.VISIBLE
                holder.getView<ImageView>(R.id.img_flag).visibility = View.VISIBLE
                // The flag icon is chosen by substring: "语音" first, then "约谈", then a default. A
                // null dealWayName skips setImageResource altogether.
                val dealWayName = mData.dealWayName
                if (dealWayName != null) {
                    if (dealWayName.contains("语音")){
                        holder.getView<ImageView>(R.id.img_flag).setImageResource(R.mipmap.flag_yycl)
                    }else if (dealWayName.contains("约谈")){
                        holder.getView<ImageView>(R.id.img_flag).setImageResource(R.mipmap.flag_ytcl)
                    }else{
                        holder.getView<ImageView>(R.id.img_flag).setImageResource(R.mipmap.flag_bjcl)
                    }
                }
                holder.getView<View>(com.braratra.cloud.captain.R.id.tv_time).visibility = View.GONE
                holder.setText(com.braratra.cloud.captain.R.id.tv_car_name, CommonUtil.stringToEmpty(mData.licPltNo))
                holder.setText(R.id.tv_warn_type, CommonUtil.stringToEmpty(mData.warnType) + ":")
                holder.setText(
                    R.id.tv_behavior,
                    CommonUtil.stringToEmpty(mData.warn)
                )
                // The item layout is shared with other lists, so the station and location slots
                // are relabelled here for the handler and the description.
                holder.setText(R.id.tv_station_title, "处理人:")
                holder.setText(R.id.tv_location_title, "处理描述:")
                holder.setText(R.id.tv_station, CommonUtil.stringToEmpty(mData.dealUser))
                holder.setText(R.id.tv_location, CommonUtil.stringToEmpty(mData.dealDesc))
                holder.setText(R.id.tv_deal_time, CommonUtil.stringToEmpty(mData.dealTime))
                // Which detail screen opens depends on the record's warnType label. Any other
                // label does nothing on tap. Request codes 257 and 258 are matched in
                // onActivityResult.
                holder.setOnClickListener(
                    R.id.ll_item,
                    object : SuperViewHolder.OnClickListener {
                        override fun onClick() {
                            val bundle = Bundle()
                            bundle.putString("rcrdId",mData.rcrdId)
                            if ("AI行为预警" == mData.warnType) {//AI行为预警
                                // Only the "AI行为预警" branch passes the warning text as the title.
                                bundle.putString("title",mData.warn)
                                bundle.putString("type", "ai_deal")
                                bundle.putString("user", mData.dealUser)
                                bundle.putString("remark", mData.remark)
                                bundle.putString("dealDesc", mData.dealDesc)
                                bundle.putString("dealWayName", mData.dealWayName)
                                bundle.putString("time", mData.dealTime)
                                startActivityForResult(
                                    WarnDeepDetailActivity::class.java,
                                    bundle,
                                    257
                                )
                            } else if ("行为明细" == mData.warnType) {//行为明细
                                bundle.putString("type", "deal")
                                bundle.putString("user", mData.dealUser)
                                bundle.putString("time", mData.dealTime)
                                bundle.putString("remark", mData.remark)
                                bundle.putString("dealDesc", mData.dealDesc)
                                bundle.putString("dealWayName", mData.dealWayName)
                                startActivityForResult(
                                    BehaviorDetailActivity::class.java,
                                    bundle,
                                    258
                                )
                            }
                        }
                    })
            }
        }
    }

    override fun loadData() {
        getDealRecordList()
    }

    private fun getDealRecordList() {
        // The map is cleared first, so keys from an earlier query (organPid versus id) cannot
        // carry over into this one.
        clearParamsMap()
        httpParamsMap.put("type", type)
        // Organisation queries send the id as organPid. Any other type, such as "LINE", sends it
        // as id.
        if ("ORGAN" == type) {
            httpParamsMap["organPid"] = selectedOrgan!!.getId()
        } else {
            httpParamsMap["id"] = selectedOrgan!!.getId()
        }
        // Both warnType and dealWay are sent even when they are empty strings.
        httpParamsMap["warnType"] = warnType
        httpParamsMap["dealWay"] = dealWay
        httpParamsMap["beginTime"] = selectedDate!!.beginTime
        httpParamsMap["endTime"] = selectedDate!!.endTime
        // page and pageSize are sent as strings, because the map takes string values.
        httpParamsMap["page"] = "" + page.toString()
        httpParamsMap["pageSize"] = "" + pageSize
        RequestMethod.getInstance().getDealRecord(this, httpParamsMap,
            object : RxObserver<ListPagerResponse<DealRecord>>() {
                override fun onFinished() {
                    // requestFinish is called from onFinished, so it runs for both success and
                    // failure paths of the observer.
                    requestFinish()
                }

                override fun onSuccess(response: ListPagerResponse<DealRecord>) {
                    // A response without data or without a list skips handleData.
                    if (response.data != null && response.data.list != null) {
                        handleData(response.data.list)
                    }
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                // The "organ" extra must be an OrganizationEntity. It goes through the same "COM"
                // to "ORGAN" mapping as the popup selection.
                selectedOrgan = data.getSerializableExtra("organ") as OrganizationEntity
                type = if (selectedOrgan!!.type.contains("COM")) {
                    "ORGAN"
                } else {
                    selectedOrgan!!.type
                }
                findViewById<DropdownButton>(R.id.db_param).setText(
                    CommonUtil.stringToEmpty(
                        selectedOrgan!!.name
                    )
                )
                onRefresh(srl)
            }
        }else if (requestCode == 257 &&
            resultCode == 257||
                requestCode == 258 &&
            resultCode == 258){
            // This branch is reached only when request and result codes are both 257 or both 258,
            // since && binds tighter than ||. Any other return leaves the list as it is.
            onRefresh(srl)
        }
    }
}
