/*
 * Shows one driver's behaviour portrait for a chosen assessment period: four category scores,
 * evaluation chips for the selected category, and lists of behaviours still to improve and already
 * improved. Loading runs as a callback chain. The monthly period request finishes and starts the
 * weekly one, which then seeds the period list and requests the description. The description
 * request finishes and requests the behaviour changes, which close the progress dialog. The fields
 * selectedOrgan, cycle, dateRange and scoreType are the shared state behind every request, and the
 * driver, cycle and time popups and the tab clicks change them before rerunning part of the chain.
 */
package com.braratra.captain.ui.driver.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.braratra.captain.R
import com.braratra.captain.adapter.CommonAdapter
import com.braratra.captain.adapter.CommonViewHolder
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.Constant
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.ui.driver.entity.DriverChange
import com.braratra.captain.ui.driver.entity.DriverDateRange
import com.braratra.captain.ui.driver.entity.DriverPortraitDesc
import com.braratra.captain.ui.main.entity.OrganizationEntity
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity
import com.braratra.captain.utils.CacheManage
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.json.ObjectResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import com.braratra.captain.view.organization.ui.BasePartShadowPop
import com.braratra.captain.view.organization.ui.DriverSelectPop
import com.braratra.captain.view.organization.ui.OrganSearchActivity
import com.braratra.captain.view.organization.ui.TimeSelectPop
import com.braratra.captain.view.recyclerview.ListBaseAdapter
import com.braratra.captain.view.recyclerview.SuperViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import kotlinx.android.synthetic.main.activity_driver_portrait.*

class DriverPortraitActivity : BaseActivity() {
    // Both change lists use the same row layout, and this adapter repaints each row blue while the
    // other keeps the layout's default look.
    private lateinit var hasProgressAdapter: CommonAdapter<String>
    private lateinit var needImproveAdapter: CommonAdapter<String>
    private lateinit var scoreAdapter: ListBaseAdapter<String>

    // Holds the period currently sent as "dateRange" and is empty when no ranges have loaded. The
    // time popup and setTimeText both read it.
    private var dateRange: String = ""

    //分数列表
    private val scoreList = arrayListOf<String>()

    //人员选择
    private val driverPop by lazy { initDriverPop() }

    //周期选择
    private val cyclePop by lazy { initCyclePop() }

    //时间周期
    private val timePop by lazy { initTimePop() }

    //考核周期 0 月考核 1 周考核
    private var cycle = "1"

    //类型
    private var type = "0"

    //月考核时间列表
    private val monthDateRanges = arrayListOf<String>()

    //周考核时间列表
    private val weekDateRanges = arrayListOf<String>()

    //时间周期
    private val dateRanges = arrayListOf<String>()

    //显示分数的列表类型
    private var scoreType = "行车技能"

    override fun getLayoutId(): Int {
        return R.layout.activity_driver_portrait
    }

    override fun initView() {
        initNav()
        initRv()
        initAdapter()
    }

    // The three range lists are cleared before the chain starts because getMonthPeriod only
    // appends to them, so a repeated call would otherwise duplicate entries. The field default of
    // cycle is "1", but it is forced to "0" here to match the monthly label.
    override fun initData() {
        selectedOrgan = CacheManage.getInstance().driver
        dbParam.text = CommonUtil.stringToEmpty(selectedOrgan.name)
        dbCycle.text = "月考核"
        dbTime.text = "周期:-"
        cycle = "0"
        scoreType = "行车技能"
        // selectTab(0) also sets scoreType from the first tab's title, which is the value sent as
        // "classId".
        selectTab(0)

        monthDateRanges.clear()
        weekDateRanges.clear()
        dateRanges.clear()
        // The dialog opened here stays up until getDriverChange finishes, at the end of the
        // request chain.
        showProgressDialog(false)
        getMonthPeriod("0")
    }

    //初始化导航
    private fun initNav() {
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.title = getString(R.string.driver_portrait)
        navigation.setListener(this)
    }

    //初始化分数列表
    private fun initRv() {
        //创建流式布局的LayoutManager
        rvScore.layoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setScrollingEnabled(false)
                .build()
        //创建并设置Adapter
        scoreAdapter = object : ListBaseAdapter<String>(mContext) {
            override fun getLayoutId(): Int {
                return R.layout.item_driver_score
            }

            override fun onBindItemHolder(holderLatest: SuperViewHolder, position: Int) {
                holderLatest.setText(R.id.tv, mDataList[position])
            }
        }
        // The adapter is handed the scoreList object itself; getDriverPortraitDesc refills that
        // same list and hands it over again before notifying.
        scoreAdapter.setDataList(scoreList)
        rvScore.adapter = scoreAdapter
    }

    //初始化adapter
    private fun initAdapter() {
        // The need-improve rows keep the default item background, while the has-progress adapter
        // overrides the row and dot drawables on every bind.
        needImproveAdapter = object : CommonAdapter<String>(mContext, R.layout.item_driver_change) {
            override fun bindData(vh: CommonViewHolder, bean: String) {
                vh.setText(R.id.tv_desc, bean)
            }
        }
        lv_need_improve.adapter = needImproveAdapter
        hasProgressAdapter = object : CommonAdapter<String>(mContext, R.layout.item_driver_change) {
            override fun bindData(vh: CommonViewHolder, bean: String) {
                vh.getView<View>(R.id.ll_item).setBackgroundResource(R.drawable.bg_l_blue_corner_4dp)
                vh.getView<View>(R.id.view_dot).setBackgroundResource(R.drawable.bg_blue_round_corner)
                vh.setText(R.id.tv_desc, bean)
            }
        }
        lv_has_progress.adapter = hasProgressAdapter
    }

    //初始化选人弹窗
    private fun initDriverPop(): DriverSelectPop {
        // The popup is anchored under view_select_line and built once on first use through the
        // lazy delegate. Selecting an entry requires the popup to pass an OrganizationEntity,
        // which goes straight to changeDriver without being cached. The search action instead goes
        // through onActivityResult, which does cache it.
        return (XPopup.Builder(this)
                .atView(view_select_line)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(DriverSelectPop(this, dbParam)) as DriverSelectPop).apply {
            setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
                override fun onPopSelect(value: Any?) {
                    changeDriver(value as OrganizationEntity)
                }
            })
            setSearchClickListener(View.OnClickListener {
                startActivityForResult(
                        Intent(this@DriverPortraitActivity, OrganSearchActivity::class.java)
                                .putExtra("type", "DRIVER")
                                .putExtra("otherType", "DRIVER_PORTRAY"), Constant.SEARCH_REQUESTCODE
                )
            })
        }
    }

    //初始化周期弹框
    private fun initCyclePop(): TimeSelectPop {
        // The list order decides the mapping: index 0, weekly, sets cycle to "1", and index 1,
        // monthly, sets cycle to "0".
        val list = arrayListOf("周考核", "月考核")
        return (XPopup.Builder(mContext)
                .atView(view_select_line)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(TimeSelectPop(this, dbCycle, list)) as TimeSelectPop).apply {
            setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
                override fun onPopSelect(value: Any?) {
                    //只有当选择和之前不同时才重新请求数据
                    if (value as String != dbCycle.text) {
                        if (value == list[0]) {
                            cycle = "1"
                            dateRanges.clear()
                            dateRanges.addAll(weekDateRanges)
                        } else if (value == list[1]) {
                            cycle = "0"
                            dateRanges.clear()
                            dateRanges.addAll(monthDateRanges)
                        }
                        dbCycle.text = value.toString()
                        // Switching the cycle always jumps to the first range of the new list.
                        // With no ranges, dateRange becomes empty and the header falls back to
                        // "周期:-".
                        dateRange = if (dateRanges.isNotEmpty()) dateRanges[0] else ""
                        setTimeText()
                        getDriverPortraitDesc()
                    }
                }
            })
        }
    }

    //初始化周期时间弹框
    private fun initTimePop(): TimeSelectPop {
        // The popup receives the dateRanges object itself, and the activity only clears and
        // refills that list and never reassigns it, so this list is the one the activity keeps
        // updating.
        return (XPopup.Builder(mContext)
                .atView(view_select_line)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(TimeSelectPop(this, dbTime, dateRanges)) as TimeSelectPop).apply {
            setOnSelectListener(object : BasePartShadowPop.OnSelectListener {
                override fun onPopSelect(value: Any?) {
                    if (value.toString() != dateRange) {
                        dateRange = value.toString()
                        setTimeText()
                        getDriverPortraitDesc()
                    }
                }
            })
        }
    }

    /*
     * 获取月度或者周时间范围
     */
    private fun getMonthPeriod(type: String) {
        // The parameter named type shadows the field of the same name, so the branches below
        // depend only on the argument. Null entries in the response are skipped, and each
        // remaining range is appended to the monthly or weekly list.
        clearParamsMap()
        httpParamsMap["drvId"] = selectedOrgan?.id
        httpParamsMap["type"] = type
        RequestMethod.getInstance().getMonthPeriod(this, httpParamsMap, object : RxObserver<ListResponse<DriverDateRange>>() {
            override fun onSuccess(response: ListResponse<DriverDateRange>) {
                if (response.data != null && response.data.isNotEmpty()) {
                    for (value in response.data) {
                        if (value != null) {
                            if ("0" == type) {
                                monthDateRanges.add(value.dateRange)
                            } else {
                                weekDateRanges.add(value.dateRange)
                            }
                        }
                    }
                }
            }

            // The next step is started from onFinished rather than onSuccess, so the chain goes on
            // after the success callback. The month call ("0") starts the week call ("1").
            override fun onFinished() {
                if ("0" == type) {
                    getMonthPeriod("1")
                } else {
                    // Only the monthly ranges are copied because every caller of
                    // getMonthPeriod("0") has just set cycle to "0". The first range becomes the
                    // default period.
                    dateRanges.addAll(monthDateRanges)
                    dateRange = if (dateRanges.size > 0) dateRanges[0] else ""
                    setTimeText()
                    getDriverPortraitDesc()
                }
            }
        })
    }


    /*
     * 司机画像描述
     */
    private fun getDriverPortraitDesc() {
        // httpParamsMap is shared by all requests, so it is cleared first; otherwise a leftover
        // "type" key from getMonthPeriod would be sent as well.
        clearParamsMap()
        httpParamsMap["drvId"] = selectedOrgan.id
        httpParamsMap["dateRange"] = dateRange
        httpParamsMap["periodType"] = cycle
        httpParamsMap["classId"] = scoreType
        RequestMethod.getInstance().getDriverPortraitDesc(this, httpParamsMap, object : RxObserver<ObjectResponse<DriverPortraitDesc>>() {
            override fun onSuccess(response: ObjectResponse<DriverPortraitDesc>) {
                if (response.data != null) {
                    // score1 to score4 fill the four tabs in on-screen order, and each passes
                    // through CommonUtil.stringToEmpty before the unit suffix is added.
                    tvDrivingSkillsNum.text = CommonUtil.stringToEmpty(response.data.driverBhvScoreVo?.score1) + " 分"
                    tvBadHabitsNum.text = CommonUtil.stringToEmpty(response.data.driverBhvScoreVo?.score2) + " 分"
                    tvDrivingAttitudeNum.text = CommonUtil.stringToEmpty(response.data.driverBhvScoreVo?.score3) + " 分"
                    tvOtherNum.text = CommonUtil.stringToEmpty(response.data.driverBhvScoreVo?.score4) + " 分"
                    // Only non-null bhvDesc values become chips; for example, three evaluations
                    // with one null description give two chips. When the list is null or empty,
                    // scoreList is not cleared and the chip list is simply hidden behind the empty
                    // text.
                    if (response.data.driverEvaluationList != null && response.data.driverEvaluationList.isNotEmpty()) {
                        scoreList.clear()
                        for (bean in response.data.driverEvaluationList) {
                            if (bean.bhvDesc != null) {
                                scoreList.add(bean.bhvDesc)
                            }
                        }
                        scoreAdapter.setDataList(scoreList)
                        scoreAdapter.notifyDataSetChanged()
                        rvScore.visibility = View.VISIBLE
                        tvScoreEmpty.visibility = View.GONE
                    } else {
                        rvScore.visibility = View.GONE
                        tvScoreEmpty.visibility = View.VISIBLE
                    }
                }
            }

            // getDriverChange is started here, so every description refresh also refreshes the
            // change lists with the same parameters.
            override fun onFinished() {
                getDriverChange()
            }
        })
    }

    /*
     * 行为持续改变
     */
    private fun getDriverChange() {
        clearParamsMap()
        httpParamsMap["drvId"] = selectedOrgan.id
        httpParamsMap["dateRange"] = dateRange
        httpParamsMap["periodType"] = cycle
        httpParamsMap["classId"] = scoreType
        RequestMethod.getInstance().getDriverChange(this, httpParamsMap, object : RxObserver<ListResponse<DriverChange>>() {
            override fun onSuccess(response: ListResponse<DriverChange>) {
                if (response.data != null) {
                    setDriverChangeData(response.data)
                }
            }

            override fun onFinished() {
                // This closes the dialog opened by initData, changeDriver or a tab click.
                dismissProgressDialog()
            }
        })
    }

    //设置行为改变的数据
    private fun setDriverChangeData(data: List<DriverChange>) {
        // Entries are split by bhvType, and any other type is dropped. For example, [待改进 A, 有改进 B,
        // 待改进 C] gives need-improve [A, C] and has-progress [B]. An empty side gets the single row
        // "无", so neither list is ever blank.
        val needImproveList = arrayListOf<String>()
        val hasProgressList = arrayListOf<String>()
        for (bean in data) {
            if ("待改进" == bean.bhvType) {
                needImproveList.add(bean.dimsOneName)
            } else if ("有改进" == bean.bhvType) {
                hasProgressList.add(bean.dimsOneName)
            }
        }
        if (needImproveList.isEmpty()) {
            needImproveList.add("无")
        }
        needImproveAdapter.replaceAll(needImproveList)
        if (hasProgressList.isEmpty()) {
            hasProgressList.add("无")
        }
        hasProgressAdapter.replaceAll(hasProgressList)
    }

    //切换分数tab
    private fun selectTab(index: Int) {
        // All four tabs are first reset to the unselected style, and then only the chosen index is
        // highlighted. Tabs 0 to 2 take scoreType from their title text, and tab 3 uses a fixed
        // string. An index outside 0 to 3 leaves every tab unselected and keeps scoreType as it
        // was.
        llDrivingSkills.setBackgroundResource(R.drawable.bg_gray_left_corner)
        tvDrivingSkillsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        tvDrivingSkillsNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        llBadHabits.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f5faff))
        tvBadHabitsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        tvBadHabitsNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        llDrivingAttitude.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_f5faff))
        tvDrivingAttitudeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        tvDrivingAttitudeNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        llOther.setBackgroundResource(R.drawable.bg_gray_right_corner)
        tvOtherTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
        tvOtherNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
        when (index) {
            0 -> {
                llDrivingSkills.setBackgroundResource(R.drawable.bg_blue_left_corner)
                tvDrivingSkillsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvDrivingSkillsNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                scoreType = tvDrivingSkillsTitle.text.toString()
            }
            1 -> {
                llBadHabits.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1491ff))
                tvBadHabitsTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvBadHabitsNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                scoreType = tvBadHabitsTitle.text.toString()
            }
            2 -> {
                llDrivingAttitude.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1491ff))
                tvDrivingAttitudeTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvDrivingAttitudeNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                scoreType = tvDrivingAttitudeTitle.text.toString()
            }
            3 -> {
                llOther.setBackgroundResource(R.drawable.bg_blue_right_corner)
                tvOtherTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                tvOtherNum.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                scoreType = "其他行为"
            }
        }
    }

    /**
     * 设置头部的时间文本
     */
    private fun setTimeText() {
        // Values of 14 characters or fewer show "周期:-". For a 19-character value, the header shows
        // the characters at indices 4 to 8 followed by those at indices 13 to 18.
        dbTime.text = if (dateRange.length > 14) "周期:" + dateRange.substring(4, 9) + dateRange.substring(13, dateRange.length) else
            "周期:-"
    }

    //切换司机
    private fun changeDriver(driver: OrganizationEntity) {
        // When the old and new drivers share a non-empty corpId, the loaded period lists are kept
        // and only the description and change data are refetched. Otherwise the state is reset to
        // the monthly cycle exactly as initData does, and both period lists are reloaded for the
        // new driver.
        val oldCorpId = selectedOrgan.corpId
        selectedOrgan = driver
        val newCorpId = selectedOrgan.corpId
        dbParam.text = CommonUtil.stringToEmpty(selectedOrgan.name)
        scoreType = "行车技能"
        selectTab(0)
        showProgressDialog(false)
        if (!TextUtils.isEmpty(oldCorpId) && oldCorpId == newCorpId) {
            getDriverPortraitDesc()
        } else {
            dbCycle.text = "月考核"
            dbTime.text = "周期:-"
            cycle = "0"
            monthDateRanges.clear()
            weekDateRanges.clear()
            dateRanges.clear()
            getMonthPeriod("0")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SEARCH_REQUESTCODE matches the request code used by the search action in initDriverPop, and SEARCH_RESULTCODE is
        // the result code that carries the chosen "organ". The driver is also cached, so initData
        // restores it next time.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                val driver = data.getSerializableExtra("organ") as OrganizationEntity
                CacheManage.getInstance().saveDriver(driver)
                changeDriver(driver)
            }
        }
    }

    override fun setListener() {
        dbParam.setOnClickListener(View.OnClickListener {
            // The current driver is passed so the popup can show it as the present choice.
            driverPop.show(selectedOrgan)
        })
        // The cycle popup receives the header label, which is the same text its listener compares
        // against to skip reloading an unchanged choice.
        dbCycle.setOnClickListener(View.OnClickListener {
            cyclePop.show(
                    dbCycle.text
            )
        })
        dbTime.setOnClickListener(View.OnClickListener {
            // The time popup likewise receives dateRange, which its listener compares with to skip
            // a reload when the same period is picked again.
            timePop.show(dateRange)
        })
        // Each tab click sets scoreType through selectTab before requesting. The description
        // request then chains the change request, which closes the dialog.
        llDrivingSkills.setOnClickListener(View.OnClickListener {
            selectTab(0)
            showProgressDialog(false)
            getDriverPortraitDesc()
        })
        llBadHabits.setOnClickListener(View.OnClickListener {
            selectTab(1)
            showProgressDialog(false)
            getDriverPortraitDesc()
        })
        llDrivingAttitude.setOnClickListener(View.OnClickListener {
            selectTab(2)
            showProgressDialog(false)
            getDriverPortraitDesc()
        })
        llOther.setOnClickListener(View.OnClickListener {
            selectTab(3)
            showProgressDialog(false)
            getDriverPortraitDesc()
        })
        // This opens the talk-creation screen with the "talk_type" extra set to "2".
        btInterview.setOnClickListener(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("talk_type", "2")
            startActivity(KtDriverTalkCreateActivity::class.java, bundle)
        })
    }
}
