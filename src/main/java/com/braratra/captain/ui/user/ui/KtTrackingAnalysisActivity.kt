/*
 * Shows a seven-day bar chart of one driver's behaviour counts for an interview, with one tab per
 * behaviour type. initData reads the "talk" extra, fills the header and requests the behaviour
 * types. Their arrival refills bhTypeList and rebuilds the tabs. A tab selection requests
 * seven-day counts for that type, using the interviewId and drvId that initData stored.
 * initBarChart then draws the response.
 */
package com.braratra.captain.ui.user.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.MODE_FIXED
import com.google.android.material.tabs.TabLayout.MODE_SCROLLABLE
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.base.RequestMethod
import com.braratra.captain.entity.BhType
import com.braratra.captain.ui.main.entity.InterviewInfo
import com.braratra.captain.ui.main.utils.OrganizationManage
import com.braratra.captain.ui.user.entity.DrvBhv
import com.braratra.captain.utils.CommonUtil
import com.braratra.captain.utils.DateHelper
import com.braratra.captain.utils.network.json.ListResponse
import com.braratra.captain.utils.network.retrofit.RxObserver
import kotlinx.android.synthetic.main.activity_kt_tracking_analysis.*

class KtTrackingAnalysisActivity : BaseActivity() {
    // Copied from the talk in initData and sent with every seven-day chart request.
    var interviewId = ""
    var drvId = ""
    private var talk: InterviewInfo? = null
    // Tab order matches this list's order, so a tab's position indexes its behaviour type.
    private var bhTypeList = mutableListOf<BhType>()

    override fun getLayoutId() = R.layout.activity_kt_tracking_analysis

    override fun initView() {
        initNav()
        initTabLayout()
    }

    private fun initBarChart(mutableList: MutableList<DrvBhv>) {
        val labels = mutableListOf<String>()
        val colors = mutableListOf<Int>()
        val deductions = mutableListOf<Double>()

        // Each label becomes one bar; substring(5) drops the first five characters of each label
        // for display.
        DateHelper.getSevenDayLabel(talk?.occurTime).forEachIndexed { _, item ->
            labels.add(item.substring(5))

            // Days missing from the response still get a bar, built from a placeholder record.
            val bhv = getDrvBhv(item, mutableList)
            // The first matching test picks the color: IsPreTalk, then IsTalk, otherwise the third
            // color.
            if (bhv.IsPreTalk(talk?.occurTime)) {
                colors.add(resources.getColor(R.color.color_2B9CFF))
            } else if (bhv.IsTalk(talk?.occurTime)) {
                colors.add(resources.getColor(R.color.color_f2b036))
            } else {
                colors.add(resources.getColor(R.color.color_69d718))
            }
            deductions.add(bhv.bhvCount.toDouble())
        }

        barChartView.setBarLabels(labels)
        barChartView.setBarData(deductions, colors, R.color.color_2B9CFF)
        barChartView.updateChart()

        // The separate left axis copies the chart's axis max and step count so its scale lines up
        // with the bars.
        barChartLeft.setAxisMax(barChartView.axisMax.toDouble())
        barChartLeft.setAxisSteps(barChartView.axisSteps)
        barChartLeft.updateChart()
    }

    // Linear search for the first record whose rcrdDate equals the label exactly; a null list or
    // no match yields a new DrvBhv carrying only that date.
    private fun getDrvBhv(
        item: String,
        mutableList: MutableList<DrvBhv>?
    ): DrvBhv {
        mutableList?.forEach {
            if (item == it.rcrdDate) {
                return it
            }
        }
        return DrvBhv().also { item.also { date -> it.rcrdDate = date } }
    }


    private fun initNav() {
        navigation.setTitle(resources.getString(R.string.tracking_analysis))
        navigation.setLeftImage(R.mipmap.icon_back)
        navigation.setListener(this)
    }

    override fun initData() {
        talk = intent.getParcelableExtra("talk")
        talk?.let {
            tv_drvName.text = it.drvName
            val driverOrganization = OrganizationManage.getInstance().getDriverOrgById(it.drvId)
            driverOrganization?.let { driver ->
                val organization =
                    OrganizationManage.getInstance().getParentOrgById(driver.parentId)
                organization?.let { or ->
                    tvOrgan.text = CommonUtil.stringToEmpty(or.name)
                }
            }
            tvTime.text = CommonUtil.stringToEmpty(it.occurTime)
            it.drvId?.let { driverId ->
                drvId = driverId
            }
            it.interviewId.let { id ->
                interviewId = id
            }

            //获取驾驶行为类型
            getBhvType(talk?.interviewId)
        }
    }

    /**
     * 获取驾驶行为类型
     */
    private fun getBhvType(interviewId: String?) {
        clearParamsMap()
        // The interviewId comes straight from the talk and may be null.
        httpParamsMap["interviewId"] = interviewId
        RequestMethod.getInstance().getBhvType(this, httpParamsMap,
            object : RxObserver<ListResponse<BhType>>() {
                override fun onSuccess(response: ListResponse<BhType>) {
                    // The list is emptied first, so a null data field leaves no types and the tabs
                    // are not rebuilt.
                    bhTypeList.clear()
                    response.data?.let {
                        bhTypeList.addAll(response.data as MutableList<BhType>)
                        initTabLayout()
                    }
                }

                override fun onFinished() {

                }
            })
    }

    private fun initTabLayout() {
        // Clearing first keeps repeated calls from stacking duplicate tabs.
        tabLayout.removeAllTabs()
        bhTypeList.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.codeDsc))
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Uses the selected position rather than the tab object, relying on tabs being
                // added in bhTypeList order.
                val bhType = bhTypeList[tabLayout.selectedTabPosition]
                getSevenDaysCharts(bhType.bhvType)
            }
        })
        // For example, three types give fixed equal-width tabs, while four or more scroll.
        if (bhTypeList.size < 4) {
            tabLayout.tabMode = MODE_FIXED
        } else {
            tabLayout.tabMode = MODE_SCROLLABLE
        }
        // With an empty list no tab is selected and no chart is requested.
        if (bhTypeList.size > 0) {
            val tab = tabLayout.getTabAt(0)
            tab?.select()
        }
    }

    /**
     * 获取七天的的行为统计
     */
    private fun getSevenDaysCharts(bhvType: String) {
        clearParamsMap()
        httpParamsMap["interviewId"] = interviewId
        // The behaviour type code is sent under the key "bhvId".
        httpParamsMap["bhvId"] = bhvType
        httpParamsMap["drvId"] = drvId
        RequestMethod.getInstance().getSevenDaysCharts(this, httpParamsMap,
            object : RxObserver<ListResponse<DrvBhv>>() {
                override fun onSuccess(response: ListResponse<DrvBhv>) {
                    response.data.let { drvBhvs ->
                        initBarChart(drvBhvs)
                    }
                }

                override fun onFinished() {
                }
            })
    }

}
