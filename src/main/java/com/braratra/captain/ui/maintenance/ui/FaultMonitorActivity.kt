/*
 * Shows a paged list of real-time vehicle faults, filtered by an organ, line or car scope and by
 * fault-level and fault-type codes. On start the activity picks a default scope that covers the
 * whole top organ, builds three drop-down popups and fetches the level and type option lists. Only
 * the level fetch, on success, calls onRefresh. Each filter change stores its selection in the
 * activity's fields and calls onRefresh, and loadData then rebuilds every request parameter from
 * those fields. Tapping a row opens FaultDetailActivity with that row's record.
 */
package com.braratra.captain.ui.maintenance.ui

import android.content.Intent
import android.text.TextUtils
import com.braratra.captain.R
import com.braratra.captain.base.BaseRefreshActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.Dict
import com.braratra.captain.entity.EcuMftCode
import com.braratra.captain.ui.line.entity.WarnType
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.maintenance.entity.RealTimeFaults
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListPagerResponse
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.button.DropdownButton
import com.braratra.captain.view.navigation.Navigation
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop
import com.braratra.captain.view.organization.ui.WarnTypeSelectPop
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition

class FaultMonitorActivity : BaseRefreshActivity<RealTimeFaults>() {
    private var mParamPop: OrganSingleSelectPop? = null
    private lateinit var mWarnPop: WarnTypeSelectPop
    private lateinit var mtypePop: WarnTypeSelectPop
    /**
     * Positions last reported by the level popup and the type popup, passed back to show when each
     * popup is opened again.
     */
    private var selectType = 0
    private var selectType2 = 0
    /**
     * Option lists for the two code popups, filled by the two dictionary requests and cleared
     * before each refill so a repeated response does not duplicate entries.
     */
    private var mFaultLevelList: MutableList<WarnType> = ArrayList()
    private var mFaultTypeList: MutableList<WarnType>  = ArrayList()
    /**
     * Codes sent as mftGradeCode and ecuMftCode; both start empty and take whatever string the
     * popups report, so with no selection an empty parameter is sent.
     */
    private var levelCodes: String = ""
    private var typeCodes: String = ""
    /**
     * Overwritten in init from the launching intent, where a missing extra gives false; when true,
     * the first fault level returned by the server is preselected.
     */
    var IsSerious:Boolean=true

    /**
     * Both dictionary requests start together with no ordering between them; because only the
     * level response calls onRefresh, the first list load waits for the level codes and, when
     * IsSerious is set, already carries the preselected level.
     */
    override fun initLoad() {
        showProgressDialog(false)
        getMftGradeReso()
        getEcuMftCode()
    }

    override fun init() {
        IsSerious=intent.getBooleanExtra("IsSerious",false)
        initNav()
        selectedOrgan=   CacheManage.getInstance().car
        // The starting scope is a synthetic COM-type entity whose id and parentId are both the top
        // organ's id and whose name is the top organ's name behind a fixed prefix, so loadData
        // sends type ORGAN for the whole top organ until the user picks something else.
        val entity = OrganizationEntity()
        entity.id = CacheManage.getInstance().topOrgan.organId
        entity.parentId =  CacheManage.getInstance().topOrgan.organId
        entity.name = "全部"+CacheManage.getInstance().topOrgan.organName
        entity.type = "COM"
        selectedOrgan = entity

        if (selectedOrgan != null) {
            findViewById<DropdownButton>(R.id.db_param).text = selectedOrgan.name
        }


        // Placeholder labels, which the popup listeners also restore when a selection comes back
        // empty.
        findViewById<DropdownButton>(R.id.db_faultType).text = "故障类型"
        findViewById<DropdownButton>(R.id.db_faultLevel).text = "故障等级"
        initPop()
    }

    private fun getMftGradeReso() {
        RequestMethod.getInstance().getMftGradeReso(
            this,
            object : RxObserver<ListResponse<Dict?>>() {
                override fun onSuccess(response: ListResponse<Dict?>) {
                    val list = response.data
                    if (list != null) {
                        mFaultLevelList.clear()
                        for (entity in list) {
                            // Each Dict becomes a WarnType built from its value and key, in the
                            // server's order.
                            mFaultLevelList.add(WarnType(entity?.value, entity?.key))
                        }
                        // For example, with IsSerious set and three levels returned, index 0 is
                        // shown on the level button, its code goes into levelCodes and selectType
                        // becomes 0 before the refresh below.
                        if (IsSerious&&mFaultLevelList.size>0) {
                            var warnType = mFaultLevelList.get(0)
                            findViewById<DropdownButton>(R.id.db_faultLevel).text =
                                warnType.warnTypeName
                            levelCodes = warnType.warnType
                            selectType=0
                        }
                        // Reached only when the response carries a non-null list.
                        onRefresh(srl)
                    }
                }

                override fun onFinished() {}
            })
    }

    /**
     * Fills the fault-type options without refreshing; the type popup receives whatever this list
     * holds at the moment it is opened.
     */
    private fun getEcuMftCode() {
        RequestMethod.getInstance().getEcuMftCode(
            this,
            object : RxObserver<ListResponse<EcuMftCode?>>() {
                override fun onSuccess(response: ListResponse<EcuMftCode?>) {
                    val list = response.data
                    if (list != null) {
                        mFaultTypeList.clear()
                        for (entity in list) {
                            mFaultTypeList.add(WarnType(entity?.codeDsc, entity?.codeValue))
                        }
                    }
                }

                override fun onFinished() {}
            })
    }

    private fun initPop() {
        OrganSingleSelectPop(this@FaultMonitorActivity, findViewById<DropdownButton>(R.id.db_param))
       var organSingleSelectPop =
            OrganSingleSelectPop(this@FaultMonitorActivity, findViewById<DropdownButton>(R.id.db_param),"BEHAVIORS")

        // All three popups anchor below view_select_line and are cast back to their own classes so
        // their specific setters can be called.
        mParamPop = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(organSingleSelectPop) as OrganSingleSelectPop
        mParamPop!!.setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
            override fun onPopSelect(o: Any?) {
                // Only OrganizationEntity selections are used; any other object leaves the scope
                // unchanged. The new organ's name goes on the scope button and the list is
                // refreshed.
                if (o is OrganizationEntity) {
                    var corpId = selectedOrgan.corpId
                    selectedOrgan = o as OrganizationEntity
                        findViewById<DropdownButton>(R.id.db_param).text = CommonUtil.stringToEmpty(
                            selectedOrgan.name
                        )
                        onRefresh(srl)

                }
            }
        })
        if (mParamPop != null) {
            // The request code SEARCH_REQUESTCODE must match the check in onActivityResult. The search screen
            // is expected to answer with result code SEARCH_RESULTCODE and an "organ" extra.
            mParamPop!!.setSearchClickListener { startActivityForResult(
                        Intent(this@FaultMonitorActivity, OrganSearchActivity::class.java)
                            .putExtra("type", "CAR")
                            .putExtra("showParent",true)
                            .putExtra("otherType",""), Constant.SEARCH_REQUESTCODE
                    ) }
        }

        mWarnPop = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(
                WarnTypeSelectPop(
                    mContext!!,
                    findViewById<DropdownButton>(R.id.db_faultLevel)
                )
            ) as WarnTypeSelectPop
        // The level and type popups share one class and differ by this from-type string and by the
        // button they are attached to.
        mWarnPop.setFromType("TYPE_FAULT_LEVEL")
        mWarnPop.setWarnSelectListener(object : WarnTypeSelectPop.OnWarnSelectListener {
            // Several names arrive comma-separated and are shown joined with the list mark, so
            // "A,B" displays as "A、B". An empty name string restores the placeholder, and the code
            // string delivered with it replaces levelCodes either way before the refresh.
            override fun onWarnSelect(warnNames: String, warnType: String, position: Int) {
                if (TextUtils.isEmpty(warnNames)) {
                    findViewById<DropdownButton>(R.id.db_faultLevel).text =
                        "故障等级"
                } else {
                    findViewById<DropdownButton>(R.id.db_faultLevel).text =
                        warnNames.replace(",", "、")
                }
                levelCodes = warnType
                selectType = position
                onRefresh(srl)
            }
        })

        mtypePop = XPopup.Builder(mContext)
            .atView(findViewById(R.id.view_select_line))
            .popupPosition(PopupPosition.Bottom)
            .asCustom(
                WarnTypeSelectPop(
                    mContext!!,
                    findViewById<DropdownButton>(R.id.db_faultType)
                )
            ) as WarnTypeSelectPop
        mtypePop.setFromType("TYPE_FAULT_TYPE")
        mtypePop.setWarnSelectListener(object : WarnTypeSelectPop.OnWarnSelectListener {
            // Same handling as the level popup, but it writes typeCodes and selectType2.
            override fun onWarnSelect(warnNames: String, warnType: String, position: Int) {
                if (TextUtils.isEmpty(warnNames)) {
                    findViewById<DropdownButton>(R.id.db_faultType).text =
                        "故障类型"
                } else {
                    findViewById<DropdownButton>(R.id.db_faultType).text =
                        warnNames.replace(",", "、")
                }
                typeCodes = warnType
                selectType2 = position
                onRefresh(srl)
            }
        })
    }

    override fun setListener() {
        super.setListener()
        // mParamPop is nullable, so a click before initPop has built it does nothing.
        findViewById<DropdownButton>(R.id.db_param).setOnClickListener {
            mParamPop?.show(
                selectedOrgan
            )
        }
        // The current option list, codes and position are passed on each open, so the level popup
        // sees options that arrived after it was built.
        findViewById<DropdownButton>(R.id.db_faultLevel).setOnClickListener {
            mWarnPop.show(
                mFaultLevelList, levelCodes, selectType
            )
        }
        findViewById<DropdownButton>(R.id.db_faultType).setOnClickListener {
            mtypePop.show(
                mFaultTypeList, typeCodes, selectType2
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fault_monitor
    }

    private fun initNav() {
        findViewById<Navigation>(R.id.navigation).setTitle("故障监控")
        findViewById<Navigation>(R.id.navigation).setLeftImage(R.mipmap.icon_back)
        findViewById<Navigation>(R.id.navigation)
            .setListener(this)
    }

    override fun initAdapter() {
        mContentAdapter = object : ListBaseAdapter<RealTimeFaults?>(mContext) {
            override fun getLayoutId(): Int {
                return R.layout.item_fault_monitor
            }

            override fun onBindItemHolder(helper: SuperViewHolder, position: Int) {
                // data!! throws on a null row. Each text field goes through stringToEmpty before
                // display, and the in-car code is wrapped in full-width parentheses.
                val data = getDataList()[position] as RealTimeFaults?
                helper.setText(R.id.tvCarName, CommonUtil.stringToEmpty(data!!.getLicPltNo()))
                helper.setText(R.id.tvCarInCd, "（" + CommonUtil.stringToEmpty(data!!.getCarInCd()) + "）")
                helper.setText(R.id.tvLine, CommonUtil.stringToEmpty(data!!.getLineName()))
                helper.setText(R.id.tvOrgan, CommonUtil.stringToEmpty(data!!.getOrganName()))
                helper.setText(R.id.tvCarModelName, CommonUtil.stringToEmpty(data!!.getCarModelName()))
                helper.setText(R.id.tvEcuMftName, CommonUtil.stringToEmpty(data!!.getEcuMftName()))
                helper.setText(R.id.tvMftTypeName, CommonUtil.stringToEmpty(data!!.getMftTypeName()))
                helper.setText(R.id.tvSecMftCode, CommonUtil.stringToEmpty(data!!.getSecMftCode()))
                helper.setText(R.id.tvMftOccurTimeLast, CommonUtil.stringToEmpty(data!!.getMftOccurTimeLast()))
                helper.setOnClickListener(R.id.llItem,object :SuperViewHolder.OnClickListener{
                    override fun onClick() {
                        // The whole row record is passed as the RealTimeFaults extra.
                        val intent = Intent(this@FaultMonitorActivity, FaultDetailActivity::class.java)
                        intent.putExtra("RealTimeFaults",data)
                        startActivity(intent)
                    }

                })
            }



        }
    }

    override fun loadData() {
        // Starting from a cleared map keeps parameters from an earlier request from carrying over.
        clearParamsMap()
        // page and rows come from the base class's paging fields.
        httpParamsMap["page"]=""+ page
        httpParamsMap["rows"]=""+ pageSize
        // organId is always the top organ, whatever scope is selected.
        httpParamsMap["organId"]= CacheManage.getInstance().topOrgan?.organId
        // The scope kind is chosen by substring match in this order: a type containing COM sends
        // ORGAN, otherwise one containing LINE sends LINE, and anything else sends CAR. orgIds is
        // the selected entity's id in every branch.
        if (selectedOrgan.type.contains("COM")){
            httpParamsMap["type"]="ORGAN"
            httpParamsMap["orgIds"]= selectedOrgan.id
        }else if (selectedOrgan.type.contains("LINE")){
            httpParamsMap["type"]="LINE"
            httpParamsMap["orgIds"]= selectedOrgan.id
        }else{
            httpParamsMap["type"]="CAR"
            httpParamsMap["orgIds"]= selectedOrgan.id
        }

        // Concatenating with an empty string sends the codes as text, so an empty selection goes
        // out as an empty value.
        httpParamsMap["ecuMftCode"]=""+ typeCodes
        httpParamsMap["mftGradeCode"]=""+ levelCodes
        RequestMethod.getInstance().searchRealTimeFaults(this, httpParamsMap, object : RxObserver<ListPagerResponse<RealTimeFaults>>() {
            override fun onSuccess(response: ListPagerResponse<RealTimeFaults>) {
                val data = response.data
                // The page's list, which may be null, is handed to handleData.
                val overhaulEntities: List<RealTimeFaults?>? = data.list
                handleData(overhaulEntities)
            }

            override fun onFinished() {
                // requestFinish is called from onFinished, separately from onSuccess.
                requestFinish()
            }
        })


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of SEARCH_RESULTCODE with data replaces the selected organ. Cancelling the search
        // leaves the current filter and list unchanged.
        if (requestCode == Constant.SEARCH_REQUESTCODE) {
            if (resultCode == Constant.SEARCH_RESULTCODE) { //选择组织机构
                if (data != null) {
                    var corpId = selectedOrgan.corpId
                    // The returned entity's type, set by the search screen, decides in loadData
                    // whether the scope is sent as ORGAN, LINE or CAR.
                    selectedOrgan = data.getSerializableExtra("organ") as OrganizationEntity
                    var corpId1 = selectedOrgan.corpId
                        findViewById<DropdownButton>(R.id.db_param).text =
                            CommonUtil.stringToEmpty(
                                selectedOrgan.name
                            )
                        onRefresh(srl)

                }
            }
        }
    }
}
