/*
 * A paged list of extinguisher records that can be filtered by extinguisher kind and by abnormal
 * type through two dropdown popups. init reads an optional abnormalType extra, builds both popups
 * and starts the first refresh. Each load goes through loadData into getExpiredFeInfo, which sends
 * the current feType, abnormalType, page and page size, hands the returned list to handleData and
 * calls requestFinish when the request finishes. Picking an entry in either popup updates its
 * dropdown label, stores the entry as the current selection, copies its value into the matching
 * filter field and refreshes the list. The navigation bar's scan icon opens
 * ExtinguisherCheckActivity.
 */
package com.braratra.captain.ui.main.ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.MonitorTimeEntity
import com.braratra.captain.ui.main.entity.ExtinguisherInfo
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.navigation.NavigationListener
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import java.util.ArrayList

/**
 * 灭火器报表
 */
class ExtinguisherReportActivity: BaseRefreshActivity<ExtinguisherInfo>() {
    /**
     * Popup over paramList (extinguisher kind), anchored below view_select_line; it is assigned
     * only in initPop, so the db_param click handler relies on initPop having run first.
     */
    private lateinit var intervalTimePop: TimeSelectPop
    private lateinit var typeTimePop: TimeSelectPop
    /**
     * Currently selected entry, passed to show() each time the popup opens.
     */
    private var parame:MonitorTimeEntity? = null
    private var type: MonitorTimeEntity? = null
    /**
     * Sent as the feType request parameter; the empty string is the "all" entry, "2" station and
     * "1" vehicle, as paired in initPop.
     */
    var feType:String = ""
    /**
     * Sent as abnormalType; may be preset from the launching intent before initPop reads it.
     */
    var abnormalType:String = ""
    var paramList: MutableList<MonitorTimeEntity> = ArrayList()
    var typeList: MutableList<MonitorTimeEntity> = ArrayList()
    /**
     * The extra must be read before initPop, because initPop picks the initial abnormal-type entry
     * from abnormalType.
     */
    override fun init() {
        val stringExtra = intent.getStringExtra("abnormalType")
        // A missing or empty extra leaves abnormalType as "", which is the "all abnormal types"
        // value.
        if(!TextUtils.isEmpty(stringExtra)){
            abnormalType = stringExtra!!
        }
        initNav()
        findViewById<DropdownButton>(R.id.db_param).text = "全部灭火器"
        // This default label is replaced in initPop by the name of the preselected type entry.
        findViewById<DropdownButton>(R.id.db_type).text = "全部异常类型"

        initPop()

        // Starts the first load here, since initLoad does nothing.
        onRefresh(srl)
    }

    override fun setListener() {
        findViewById<DropdownButton>(R.id.db_param).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                intervalTimePop.show(parame)
            }
        })
        findViewById<DropdownButton>(R.id.db_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                typeTimePop.show(type)
            }
        })
    }

    private fun initPop() {
        paramList.add(MonitorTimeEntity("全部灭火器", ""))
        paramList.add(MonitorTimeEntity("场站灭火器", "2"))
        paramList.add(MonitorTimeEntity("车辆灭火器", "1"))
        parame = paramList[0]
        typeList.add(MonitorTimeEntity("全部异常类型", ""))
        typeList.add(MonitorTimeEntity("待巡检", "1"))
        typeList.add(MonitorTimeEntity("待换粉", "2"))
        type = typeList[0]
        // Example: an extra of "2" selects typeList[2] ("待换粉") and "1" selects typeList[1]; any
        // other value keeps typeList[0].
        if("2".equals(abnormalType)){
            type = typeList[2]
        }else if("1".equals(abnormalType)){
            type = typeList[1]
        }
        findViewById<DropdownButton>(R.id.db_type).text = type!!.name
        intervalTimePop = XPopup.Builder(mContext).atView(findViewById<View>(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom).asCustom(TimeSelectPop(this, findViewById<DropdownButton>(R.id.db_param), paramList)) as TimeSelectPop
        // A selection changes feType and then refreshes, so the next getExpiredFeInfo request
        // sends the new kind.
        intervalTimePop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(obj: Any) {
                if (obj is MonitorTimeEntity) {
                    findViewById<DropdownButton>(R.id.db_param).text = obj.name
                    parame = obj
                    feType = obj.value
                    showProgressDialog(false)
                    onRefresh(srl)
                }
            }
        })
        typeTimePop = XPopup.Builder(mContext).atView(findViewById<View>(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom).asCustom(TimeSelectPop(this, findViewById<DropdownButton>(R.id.db_type), typeList)) as TimeSelectPop
        // Same flow as the kind popup, but it writes abnormalType and the db_type label.
        typeTimePop.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(obj: Any) {
                if (obj is MonitorTimeEntity) {
                    findViewById<DropdownButton>(R.id.db_type).text = obj.name
                    type = obj
                    abnormalType = obj.value
                    showProgressDialog(false)
                    onRefresh(srl)
                }
            }
        })
    }

    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<ExtinguisherInfo>(mContext) {
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val `object`: ExtinguisherInfo = dataList[position]
                holder.setText(com.braratra.cloud.captain.R.id.tvCode, CommonUtil.stringToEmpty(`object`.code))
                holder.setText(com.braratra.cloud.captain.R.id.tvSpec,CommonUtil.stringToEmpty(`object`.weight)+"KG")
                holder.setText(com.braratra.cloud.captain.R.id.tvOrgan,CommonUtil.stringToEmpty(`object`.organName))
                holder.setText(com.braratra.cloud.captain.R.id.tvOrgan2,CommonUtil.stringToEmpty(`object`.organName))
                holder.setText(com.braratra.cloud.captain.R.id.tvStation,CommonUtil.stringToEmpty(`object`.stationName))
                holder.setText(com.braratra.cloud.captain.R.id.tvDate,CommonUtil.stringToEmpty(`object`.nextDate))
                holder.setText(com.braratra.cloud.captain.R.id.tvCar,CommonUtil.stringToEmpty(`object`.licPltNo))
                holder.setText(com.braratra.cloud.captain.R.id.tvLine,CommonUtil.stringToEmpty(`object`.lineName))
                holder.setText(com.braratra.cloud.captain.R.id.tvLocation,CommonUtil.stringToEmpty(`object`.location))
                var relativeOrgan = holder.itemView.findViewById<View>(com.braratra.cloud.captain.R.id.relative_Organ);
                var relativeCar = holder.itemView.findViewById<View>(R.id.relative_Car);
                var tvCheckDateTitle = holder.getView(R.id.tvCheckDateTitle) as TextView;
                var tvCheckDate = holder.getView(R.id.tvCheckDate) as TextView;
                // Only the first element of bsFeCheckInfoVos supplies the check date. Both
                // branches set visibility because recycled holders may still show the state of a
                // previous row.
                if(`object`.bsFeCheckInfoVos != null && `object`.bsFeCheckInfoVos.size > 0){
                    tvCheckDateTitle.visibility = View.VISIBLE;
                    tvCheckDate.visibility = View.VISIBLE;
                    var bsFeCheckInfoVo = `object`.bsFeCheckInfoVos.get(0);
                    holder.setText(R.id.tvCheckDate,CommonUtil.stringToEmpty(bsFeCheckInfoVo.checkDate))
                }else{
                    tvCheckDateTitle.visibility = View.GONE;
                    tvCheckDate.visibility = View.GONE;
                }
                // Only type "2" counts as a station extinguisher and shows the organ group; any
                // other value, null included, gets the vehicle label and the car group.
                if ("2".equals(`object`.type)) {
                    relativeOrgan.visibility = View.VISIBLE
                    relativeCar.visibility = View.GONE
                    holder.setText(R.id.tv_type, "场站灭火器")
                }else{
                    holder.setText(R.id.tv_type, "车辆灭火器")
                    relativeOrgan.visibility = View.GONE
                    relativeCar.visibility = View.VISIBLE
                }
            }

            override fun getLayoutId(): Int {
                return R.layout.item_extinguisher_report
            }
        }
    }

    /**
     * Left empty; the first load is started from init instead.
     */
    override fun initLoad() {

    }

    override fun loadData() {
        getExpiredFeInfo()
    }
    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).title = "灭火器报表"
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setRightImage(R.mipmap.icon_scan)
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }

    /**
     * The scan icon set in initNav leads to the QR/OCR choice screen.
     */
    override fun rightImageOnClick() {
        super.rightImageOnClick()
        startActivity(ExtinguisherCheckActivity::class.java)
    }

    /**
     * Builds the request from the activity's current filter and paging state, which the popups and
     * the base class update between calls.
     */
    private fun getExpiredFeInfo(){
        // Clears the shared map so that keys from an earlier request are not sent again.
        clearParamsMap()
        // If there is no cached top organ, the safe call puts null under organId.
        httpParamsMap["organId"] = CacheManage.getInstance().topOrgan?.getOrganId()
        httpParamsMap["feType"] = feType
        httpParamsMap["abnormalType"] = abnormalType
        httpParamsMap["page"] = page.toString()
        httpParamsMap["rows"] = pageSize.toString()
        RequestMethod.getInstance().getExpiredFeInfo(this, httpParamsMap, object : RxObserver<ListPagerResponse<ExtinguisherInfo>>(){
            override fun onSuccess(response: ListPagerResponse<ExtinguisherInfo>) {
                // handleData is called only when both data and list are non-null; otherwise this
                // page adds nothing.
                response.data?.list?.let { handleData(it) }
            }

            override fun onFinished() {
                // Lets the base class end the refresh or load-more state once the request has
                // finished.
                requestFinish()
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_extinguisher_report
    }
}
