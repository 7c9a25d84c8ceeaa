/*
 * Builds and refreshes a statistics strip inside the activity's R.id.statistics LinearLayout. The
 * constructor empties that container, then initView picks one of five builders by dashboardType.
 * Each builder inflates a three-slot or eight-slot layout, stores its name, value and unit
 * TextViews in the numbered fields, and fills in labels, placeholder values and units. invalidate
 * later checks the same dashboardType and writes DashBoard getter results into the stored value
 * fields. Those fields are the only state the builders and invalidate share, and slots that a
 * layout does not bind stay null and are skipped by the safe calls.
 */
package com.braratra.captain.ui.car.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.enumerate.DashboardType
import com.braratra.captain.ui.car.entity.DashBoard
import com.braratra.captain.ui.main.entity.OrganizationEntity

/**
 * dashboardType is read at construction to choose a layout and again on every invalidate, so one
 * instance shows one layout for its whole life. The activity must already have its content view
 * set, because the constructor looks up R.id.statistics right away.
 */
class KtDashBoardStatistics(
    activity: BaseActivity, private var dashboardType: Int,
    private var organzation: OrganizationEntity,
) {

    /**
     * This container belongs to the activity. This class only clears it and appends the single
     * inflated layout to it.
     */
    private var statisticsView: LinearLayout? = null

    /**
     * Label views for slots 1 to 8, set by whichever builder runs. The three-slot builders bind
     * only slots 1 to 3, so slots 4 to 8 stay null for those types.
     */
    private var txvName1: TextView? = null
    private var txvName2: TextView? = null
    private var txvName3: TextView? = null
    private var txvName4: TextView? = null
    private var txvName5: TextView? = null
    private var txvName6: TextView? = null
    private var txvName7: TextView? = null
    private var txvName8: TextView? = null

    /**
     * These are the only views invalidate writes to. Writes to null slots do nothing because of
     * the safe calls.
     */
    private var txvValue1: TextView? = null
    private var txvValue2: TextView? = null
    private var txvValue3: TextView? = null
    private var txvValue4: TextView? = null
    private var txvValue5: TextView? = null
    private var txvValue6: TextView? = null
    private var txvValue7: TextView? = null
    private var txvValue8: TextView? = null

    /**
     * Unit views are set once by the builder and never changed afterwards.
     */
    private var txvUnit1: TextView? = null
    private var txvUnit2: TextView? = null
    private var txvUnit3: TextView? = null
    private var txvUnit4: TextView? = null
    private var txvUnit5: TextView? = null
    private var txvUnit6: TextView? = null
    private var txvUnit7: TextView? = null
    private var txvUnit8: TextView? = null
    /**
     * Assigned from the activity in init before any builder runs, since every builder passes it to
     * LayoutInflater.
     */
    private var context: Context

    init {
        context = activity
        // The non-null cast throws if the activity has no R.id.statistics view or that view is not
        // a LinearLayout.
        statisticsView = activity.findViewById<View>(R.id.statistics) as LinearLayout
        // Clearing first means a second instance on the same activity replaces the old strip
        // instead of stacking below it.
        statisticsView?.removeAllViews()
        // This must come after statisticsView and context are assigned, because each builder
        // inflates with context and adds its view to statisticsView.
        initView()
    }

    /**
     * DASHBOARD_TYPE_3 has no branch of its own here, so it falls to the else branch and gets the
     * eight-slot hybrid layout. Any unrecognised flag also gets the hybrid layout, but invalidate
     * then writes nothing for it.
     */
    private fun initView() {
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.flag) {
            intiTradView()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.flag) {
            initElecView()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_4.flag) {
            initBMSView()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_5.flag) {
            initHydrogenView()
        } else {
            initHybridView()
        }

    }


    private fun initHydrogenView() {
        // With a null root, the layout_* attributes on the inflated root are not applied. addView
        // then gives the view the container's default LinearLayout params.
        val hydrogenView = LayoutInflater.from(context).inflate(R.layout.item_threed, null)
        txvName1 = hydrogenView.findViewById(R.id.txv_name_1)
        txvValue1 = hydrogenView.findViewById(R.id.txv_value_1)
        txvUnit1 = hydrogenView.findViewById(R.id.txv_unit_1)

        txvName2 = hydrogenView.findViewById(R.id.txv_name_2)
        txvValue2 = hydrogenView.findViewById(R.id.txv_value_2)
        txvUnit2 = hydrogenView.findViewById(R.id.txv_unit_2)

        txvName3 = hydrogenView.findViewById(R.id.txv_name_3)
        txvValue3 = hydrogenView.findViewById(R.id.txv_value_3)
        txvUnit3 = hydrogenView.findViewById(R.id.txv_unit_3)

        // Labels, placeholder values and units are set slot by slot. The placeholders stay visible
        // until the first invalidate call.
        txvName1?.text = "总里程"
        txvName2?.text = "SOC"
        txvName3?.text = "氢气压力"

        txvValue1?.text = "0.0"
        txvValue2?.text = "0"
        txvValue3?.text = "0"

        txvUnit1?.text = "km"
        txvUnit2?.text = "%"
        txvUnit3?.text = "pa"
        statisticsView?.addView(hydrogenView)
    }

    /**
     * invalidate fills slot 2 from getSoc and slot 3 from getSoc1 for this type.
     */
    private fun initBMSView() {
        val bmsView = LayoutInflater.from(context).inflate(R.layout.item_threed, null)
        txvName1 = bmsView.findViewById(R.id.txv_name_1)
        txvValue1 = bmsView.findViewById(R.id.txv_value_1)
        txvUnit1 = bmsView.findViewById(R.id.txv_unit_1)

        txvName2 = bmsView.findViewById(R.id.txv_name_2)
        txvValue2 = bmsView.findViewById(R.id.txv_value_2)
        txvUnit2 = bmsView.findViewById(R.id.txv_unit_2)

        txvName3 = bmsView.findViewById(R.id.txv_name_3)
        txvValue3 = bmsView.findViewById(R.id.txv_value_3)
        txvUnit3 = bmsView.findViewById(R.id.txv_unit_3)

        txvName1?.text = "总里程"
        txvName2?.text = "SOC1"
        txvName3?.text = "SOC2"

        txvValue1?.text = "0.0"
        txvValue2?.text = "0"
        txvValue3?.text = "0"

        txvUnit1?.text = "km"
        txvUnit2?.text = "%"
        txvUnit3?.text = "%"
        statisticsView?.addView(bmsView)
    }

    /**
     * All eight slots are bound and labelled here, which matches the DASHBOARD_TYPE_3 branch in
     * invalidate that writes all eight values.
     */
    private fun initHybridView() {
        val hybridView = LayoutInflater.from(context).inflate(R.layout.item_eight_dbstatistics, null)
        txvName1 = hybridView.findViewById(R.id.txv_name_1)
        txvValue1 = hybridView.findViewById(R.id.txv_value_1)
        txvUnit1 = hybridView.findViewById(R.id.txv_unit_1)

        txvName2 = hybridView.findViewById(R.id.txv_name_2)
        txvValue2 = hybridView.findViewById(R.id.txv_value_2)
        txvUnit2 = hybridView.findViewById(R.id.txv_unit_2)

        txvName3 = hybridView.findViewById(R.id.txv_name_3)
        txvValue3 = hybridView.findViewById(R.id.txv_value_3)
        txvUnit3 = hybridView.findViewById(R.id.txv_unit_3)

        txvName4 = hybridView.findViewById(R.id.txv_name_4)
        txvValue4 = hybridView.findViewById(R.id.txv_value_4)
        txvUnit4 = hybridView.findViewById(R.id.txv_unit_4)

        txvName5 = hybridView.findViewById(R.id.txv_name_5)
        txvValue5 = hybridView.findViewById(R.id.txv_value_5)
        txvUnit5 = hybridView.findViewById(R.id.txv_unit_5)

        txvName6 = hybridView.findViewById(R.id.txv_name_6)
        txvValue6 = hybridView.findViewById(R.id.txv_value_6)
        txvUnit6 = hybridView.findViewById(R.id.txv_unit_6)

        txvName7 = hybridView.findViewById(R.id.txv_name_7)
        txvValue7 = hybridView.findViewById(R.id.txv_value_7)
        txvUnit7 = hybridView.findViewById(R.id.txv_unit_7)

        txvName8 = hybridView.findViewById(R.id.txv_name_8)
        txvValue8 = hybridView.findViewById(R.id.txv_value_8)
        txvUnit8 = hybridView.findViewById(R.id.txv_unit_8)

        txvName1?.text = "总里程"
        txvName2?.text = "总能耗"
        txvName3?.text = "瞬时能耗"
        txvName4?.text = "尿素液位"
        txvName5?.text = "机油压力"
        txvName6?.text = "SOC"
        txvName7?.text = "发动机水温"
        txvName8?.text = "蓄电池电压"

        txvValue1?.text = "0.0"
        txvValue2?.text = "0"
        txvValue3?.text = "0"
        txvValue4?.text = "0.0"
        txvValue5?.text = "0"
        txvValue6?.text = "0"
        txvValue7?.text = "0.0"
        txvValue8?.text = "0"

        txvUnit1?.text = "km"
        txvUnit2?.text = "L"
        txvUnit3?.text = "L/H"
        txvUnit4?.text = "%"
        txvUnit5?.text = "mpa"
        txvUnit6?.text = "%"
        txvUnit7?.text = "℃"
        txvUnit8?.text = "V"
        statisticsView?.addView(hybridView)
    }

    /**
     * In invalidate, slot 3, whose unit is V, is filled from getBatteryElectricQuantity.
     */
    private fun initElecView() {
        val elecView = LayoutInflater.from(context).inflate(R.layout.item_threed, null)
        txvName1 = elecView.findViewById(R.id.txv_name_1)
        txvValue1 = elecView.findViewById(R.id.txv_value_1)
        txvUnit1 = elecView.findViewById(R.id.txv_unit_1)

        txvName2 = elecView.findViewById(R.id.txv_name_2)
        txvValue2 = elecView.findViewById(R.id.txv_value_2)
        txvUnit2 = elecView.findViewById(R.id.txv_unit_2)

        txvName3 = elecView.findViewById(R.id.txv_name_3)
        txvValue3 = elecView.findViewById(R.id.txv_value_3)
        txvUnit3 = elecView.findViewById(R.id.txv_unit_3)

        txvName1?.text = "总里程"
        txvName2?.text = "SOC"
        txvName3?.text = "蓄电池电压"

        txvValue1?.text = "0.0"
        txvValue2?.text = "0"
        txvValue3?.text = "0"

        txvUnit1?.text = "km"
        txvUnit2?.text = "%"
        txvUnit3?.text = "V"
        statisticsView?.addView(elecView)
    }

    /**
     * Uses the eight-slot layout, but only slots 1 to 6 get labels, values and units.
     */
    private fun intiTradView() {
        val tradView = LayoutInflater.from(context).inflate(R.layout.item_eight_dbstatistics, null)
        txvName1 = tradView.findViewById(R.id.txv_name_1)
        txvValue1 = tradView.findViewById(R.id.txv_value_1)
        txvUnit1 = tradView.findViewById(R.id.txv_unit_1)

        txvName2 = tradView.findViewById(R.id.txv_name_2)
        txvValue2 = tradView.findViewById(R.id.txv_value_2)
        txvUnit2 = tradView.findViewById(R.id.txv_unit_2)

        txvName3 = tradView.findViewById(R.id.txv_name_3)
        txvValue3 = tradView.findViewById(R.id.txv_value_3)
        txvUnit3 = tradView.findViewById(R.id.txv_unit_3)

        txvName4 = tradView.findViewById(R.id.txv_name_4)
        txvValue4 = tradView.findViewById(R.id.txv_value_4)
        txvUnit4 = tradView.findViewById(R.id.txv_unit_4)

        txvName5 = tradView.findViewById(R.id.txv_name_5)
        txvValue5 = tradView.findViewById(R.id.txv_value_5)
        txvUnit5 = tradView.findViewById(R.id.txv_unit_5)

        txvName6 = tradView.findViewById(R.id.txv_name_6)
        txvValue6 = tradView.findViewById(R.id.txv_value_6)
        txvUnit6 = tradView.findViewById(R.id.txv_unit_6)

        txvName7 = tradView.findViewById(R.id.txv_name_7)
        txvValue7 = tradView.findViewById(R.id.txv_value_7)
        txvUnit7 = tradView.findViewById(R.id.txv_unit_7)

        txvName8 = tradView.findViewById(R.id.txv_name_8)
        txvValue8 = tradView.findViewById(R.id.txv_value_8)
        txvUnit8 = tradView.findViewById(R.id.txv_unit_8)

        txvName1?.text = "总里程"
        txvName2?.text = "总能耗"
        txvName3?.text = "瞬时能耗"
        txvName4?.text = "尿素液位"
        txvName5?.text = "机油压力"
        txvName6?.text = "蓄电池电压"


        // Only six items are shown here; the last two slots stay hidden
        tradView.findViewById<LinearLayout>(R.id.llD1).visibility = View.INVISIBLE
        tradView.findViewById<LinearLayout>(R.id.llD2).visibility = View.INVISIBLE

        // txvValue7 and txvValue8 are bound but get no placeholder here, and invalidate for
        // DASHBOARD_TYPE_1 writes only six values. Whatever text the layout gives those views
        // stays as it is.
        txvValue1?.text = "0.0"
        txvValue2?.text = "0"
        txvValue3?.text = "0"
        txvValue4?.text = "0.0"
        txvValue5?.text = "0"
        txvValue6?.text = "0"

        txvUnit1?.text = "km"
        txvUnit2?.text = "L"
        txvUnit3?.text = "L/H"
        txvUnit4?.text = "%"
        txvUnit5?.text = "mpa"
        txvUnit6?.text = "V"
        statisticsView?.addView(tradView)
    }

    /**
     * Getter results are written as returned, with no formatting or units added. For example, with
     * DASHBOARD_TYPE_2, slot 1 gets getTotalMile, slot 2 gets getSoc and slot 3 gets
     * getBatteryElectricQuantity. No views are created here, so this relies on the constructor's
     * builder having bound them. Because it sets TextView text, it has to be called on the main
     * thread.
     */
    fun invalidate(dashBoard: DashBoard) {
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.flag) {
            txvValue1?.text = dashBoard.getTotalMile()
            txvValue2?.text = dashBoard.getTotalFuelConsumption()
            txvValue3?.text = dashBoard.getInstantFuelConsumption()
            txvValue4?.text = dashBoard.getUreaLevel()
            txvValue5?.text = dashBoard.getEngineOilPressure()
            txvValue6?.text = dashBoard.getBatteryElectricQuantity()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.flag) {
            txvValue1?.text = dashBoard.getTotalMile()
            txvValue2?.text = dashBoard.getSoc()
            txvValue3?.text = dashBoard.getBatteryElectricQuantity()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_3.flag) {
            txvValue1?.text = dashBoard.getTotalMile()
            txvValue2?.text = dashBoard.getTotalFuelConsumption()
            txvValue3?.text = dashBoard.getInstantFuelConsumption()
            txvValue4?.text = dashBoard.getUreaLevel()
            txvValue5?.text = dashBoard.getEngineOilPressure()
            txvValue6?.text = dashBoard.getSoc()
            txvValue7?.text = dashBoard.getWaterTemperature()
            txvValue8?.text = dashBoard.getBatteryElectricQuantity()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_4.flag) {
            txvValue1?.text = dashBoard.getTotalMile()
            txvValue2?.text = dashBoard.getSoc()
            txvValue3?.text = dashBoard.getSoc1()
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_5.flag) {
            txvValue1?.text = dashBoard.getTotalMile()
            txvValue2?.text = dashBoard.getSoc()
            txvValue3?.text = dashBoard.getHighestHydrogenPressure()
        }
    }

}
