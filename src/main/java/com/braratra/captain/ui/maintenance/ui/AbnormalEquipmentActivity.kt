/*
 * Shows a paged, refreshable list of equipment records with errors, filtered by one selected
 * organization node. init seeds that selection from the cached top organization and builds the
 * dropdown popup. Picking a node in the popup, or getting a result back from the search screen,
 * replaces selectedOrgan, updates the dropdown text and calls onRefresh(srl). loadData turns the
 * selection into request parameters and hands the returned list to handleData. Each row shows the
 * equipment fields plus a grid of error entries, and tapping either opens AbnormalDetailActivity
 * with the whole record.
 */
package com.braratra.captain.ui.maintenance.ui

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import com.braratra.captain.R
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.maintenance.adapter.AbnormanlAdapter
import com.braratra.captain.ui.maintenance.entity.EqmtErr
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.NoScrollGridView
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.braratra.cloud.captain.R as CloudR
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

/**
 * The element type EqmtErr ties this screen to the base class's adapter, paging and refresh
 * handling.
 */
class AbnormalEquipmentActivity : BaseRefreshActivity<EqmtErr>()  {

    /**
     * Built in initPop and null until then, so the dropdown click uses a safe call and does
     * nothing before the popup exists.
     */
    private var mParamPop: OrganSingleSelectPop? = null
    private fun initNav(){
        findViewById<Navigation>(R.id.navigation).setTitle("异常设备清单")
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation).setListener(this)
    }
    /**
     * loadData dereferences selectedOrgan with !!, so a load that ran before this seeding would
     * throw.
     */
    override fun init() {
        initNav()

        // The default selection uses the top organization's id as both id and parentId, and its
        // type "COM" makes loadData send type ORGAN.
        selectedOrgan = OrganizationEntity()
        selectedOrgan!!.setId(CacheManage.getInstance().topOrgan.organId)
        selectedOrgan!!.setParentId(CacheManage.getInstance().topOrgan.organId)
        selectedOrgan!!.setName("全部" + CacheManage.getInstance().topOrgan.organName)
        selectedOrgan!!.setType("COM")
        if (selectedOrgan != null) {
            findViewById<DropdownButton>(R.id.db_param).setText(selectedOrgan!!.name)
        }

        initPop()
    }

    /**
     * The dropdown click hands the current selection to the popup's show.
     */
    override fun setListener() {
        super.setListener()
        findViewById<DropdownButton>(R.id.db_param).setOnClickListener {
            mParamPop?.show(selectedOrgan)
        }
    }

    private fun initPop() {
        OrganSingleSelectPop(this, findViewById(R.id.db_param))
        // The popup is anchored below view_select_line. asCustom's result is cast back so
        // setOnSelectListener and setSearchClickListener can be called on it.
        mParamPop = XPopup.Builder(mContext).atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(
                OrganSingleSelectPop(
                    this,
                    findViewById(R.id.db_param),"BEHAVIORS"
                )
            ) as OrganSingleSelectPop
        mParamPop!!.setOnSelectListener(object :
            BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(node: Any) {
                // A selected node that is not an OrganizationEntity is ignored and leaves the list
                // as it is.
                if (node is OrganizationEntity) {
                    val oldOrgan: OrganizationEntity = selectedOrgan!!
                    selectedOrgan = node
                    if (oldOrgan.corpId != selectedOrgan!!.corpId) {
                    }
                    findViewById<DropdownButton>(R.id.db_param).setText(
                        CommonUtil.stringToEmpty(
                            selectedOrgan!!.name
                        )
                    )
                    // Reloads the list through the base class so the next loadData uses the new
                    // node.
                    onRefresh(srl)
                }
            }
        })

        // The search screen is opened for a result with type "CAR" and showParent true. Its answer
        // comes back through onActivityResult under SEARCH_REQUESTCODE.
        mParamPop?.setSearchClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //自己的先跳转到搜索
                startActivityForResult(
                    Intent(
                        this@AbnormalEquipmentActivity,
                        OrganSearchActivity::class.java
                    )
                        .putExtra("type", "CAR")
                        .putExtra("showParent", true)
                        .putExtra("otherType", ""),
                    Constant.SEARCH_REQUESTCODE
                )
            }
        })
    }

    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<EqmtErr>(mContext) {
            override fun getLayoutId(): Int {
                return R.layout.item_abnormal_equipment
            }

            // Holders are recycled, so every bind installs a fresh grid adapter and fresh
            // listeners that capture this row's item, replacing those of any earlier row.
            override fun onBindItemHolder(holder: SuperViewHolder, position: Int) {
                val item = dataList[position]
                holder.setText(CloudR.id.tveqmtCode, CommonUtil.stringToEmpty(item.eqmtCode))
                holder.setText(CloudR.id.tvEqmtType, CommonUtil.stringToEmpty(item.eqmtType))
                holder.setText(CloudR.id.tvLicPltNo, CommonUtil.stringToEmpty(item.licPltNo))
                holder.setText(CloudR.id.tvLineName, CommonUtil.stringToEmpty(item.lineName))
                holder.setText(R.id.tvOrganName, CommonUtil.stringToEmpty(item.organName))

                //异常列表
                val abnormalist = CommonUtil.stringToList(item.errorInfo, ",")
                val gv = holder.getView<NoScrollGridView>(R.id.gridview)

                val abnormalAdapter = AbnormanlAdapter(mContext, abnormalist)
                gv.adapter=abnormalAdapter
                // The tapped cell's position is ignored, and every cell opens the same detail
                // screen for the whole record.
                gv.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                    override fun onItemClick(
                        p0: AdapterView<*>?,
                        p1: View?,
                        p2: Int,
                        p3: Long
                    ) {

                        var intent = Intent(this@AbnormalEquipmentActivity,AbnormalDetailActivity::class.java)
                        // The record travels whole under the "EqmtErr" key, which
                        // AbnormalDetailActivity must read with the same key.
                        intent.putExtra("EqmtErr",item)
                        startActivity(intent)
                    }

                })
                holder.setOnClickListener(
                    R.id.llItem,
                    object : SuperViewHolder.OnClickListener{
                        override fun onClick() {
                            var intent = Intent(this@AbnormalEquipmentActivity,AbnormalDetailActivity::class.java)
                            intent.putExtra("EqmtErr",item)
                            startActivity(intent)
                        }

                    })
            }
        }
    }

    /**
     * Clearing first stops keys from an earlier request from leaking into this one, and page and
     * pageSize come from the base class's paging state.
     */
    override fun loadData() {

        super.clearParamsMap()
        httpParamsMap["page"] = "" + page
        httpParamsMap["rows"] = "" + pageSize

        // Type mapping is by substring. A type containing "COM" sends ORGAN, one containing "LINE"
        // sends LINE, and anything else sends CAR, while orgIds is the selected id in each case. A
        // null type throws here.
        if (selectedOrgan!!.type!!.contains("COM")) {
            httpParamsMap["type"] = "ORGAN"
            httpParamsMap["orgIds"] = selectedOrgan!!.id
        } else if (selectedOrgan!!.type!!.contains("LINE")) {
            httpParamsMap["type"] = "LINE"
            httpParamsMap["orgIds"] = selectedOrgan!!.id
        } else {
            httpParamsMap["type"] = "CAR"
            httpParamsMap["orgIds"] = selectedOrgan!!.id
        }
        httpParamsMap["organId"] =CacheManage.getInstance().topOrgan?.organId
        // Only response.data.list reaches handleData. requestFinish sits in onFinished rather than
        // in onSuccess.
        RequestMethod.getInstance().getEqmtErrStatPage(this,
            httpParamsMap,
            object : RxObserver<ListPagerResponse<EqmtErr>>() {
                override fun onSuccess(response: ListPagerResponse<EqmtErr>) {
                    val dataList = response.data.list
                    handleData(dataList)
                }

                override fun onFinished() {
                    requestFinish()
                }
            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the search screen's result (request SEARCH_REQUESTCODE, result SEARCH_RESULTCODE) with data is applied; a
        // cancelled or other result leaves the current selection unchanged.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE && data != null) {
            val oldOrgan: OrganizationEntity = selectedOrgan!!
            // The cast throws if the "organ" extra is missing or is not an OrganizationEntity.
            selectedOrgan = data.getSerializableExtra("organ") as OrganizationEntity
            if (oldOrgan.corpId != selectedOrgan!!.corpId) {
            }
            findViewById<DropdownButton>(R.id.db_param).setText(
                CommonUtil.stringToEmpty(
                    selectedOrgan!!.name
                )
            )
            // Same refresh path as a selection made in the popup.
            onRefresh(srl)
        }
    }

    /**
     * The layout must contain navigation, db_param, view_select_line and the refresh view used as
     * srl.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_abnormal_equipment
    }
}
