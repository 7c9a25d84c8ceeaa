/*
 * Builds a vehicle dashboard's indicator-light panel inside an activity and repaints it from
 * DashBoard snapshots. The constructor picks one of five light layouts by dashboardType and
 * inflates it into ll_light. It looks up every icon it can find in that layout, and reads the
 * station and gear text views from the activity itself. invalidate then decodes string bitmaps of
 * '0'/'1' characters, the gear and ignition codes, the oil level and the station name into icon
 * and text changes. refreshNoData puts the same views back to their idle images.
 */
package com.braratra.captain.ui.car.utils

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.braratra.captain.R
import com.braratra.captain.base.BaseActivity
import com.braratra.captain.enumerate.DashboardType
import com.braratra.captain.ui.car.entity.DashBoard

/**
 * The views it fills must already be on screen, because the constructor runs initView at once.
 */
class KtDashBroadLight(activity: BaseActivity, dashboardType: Int) {

    /**
     * Each icon field stays null until initView, and stays null for good if the chosen layout has
     * no view with that ID. The update paths use safe calls or setLightStyle's null check, so
     * lights absent from a layout variant are skipped.
     */
    private var backDoor: ImageView? = null
    private var faultSerious: ImageView? = null
    private var faultSystem: ImageView? = null
    private var faultAbs: ImageView? = null
    private var batteryCharge: ImageView? = null
    private var midDoor: ImageView? = null
    private var frontDoor: ImageView? = null
    private var parkLight: ImageView? = null
    private var stopLight: ImageView? = null
    private var nearLight: ImageView? = null
    private var farLight: ImageView? = null
    private var backFogLight: ImageView? = null
    private var frontFogLight: ImageView? = null
    private var leftLight: ImageView? = null
    private var rightLight: ImageView? = null
    private var gear: ImageView? = null
    /**
     * These four text views are looked up on the activity, not on the inflated light layout, so
     * they exist whatever layout dashboardType selects.
     */
    private var preNextStn: TextView? = null
    private var preStn: TextView? = null
    private var nextStn: TextView? = null
    private var tvgear: TextView? = null
    private var faultBrake: ImageView? = null
    private var faultChargeConnect: ImageView? = null
    private var fault_serious2: ImageView? = null
    private var battery_light: ImageView? = null
    private var ASR_warn: ImageView? = null
    private var Battery_overheat: ImageView? = null
    private var Cooling_fluid: ImageView? = null
    private var Oil_warn: ImageView? = null
    private var Street_signs: ImageView? = null
    private var Urea_level: ImageView? = null
    private var bell_light: ImageView? = null
    private var left_shoe: ImageView? = null
    private var right_shoe: ImageView? = null
    private var water_temperture: ImageView? = null
    private var motor_speed: ImageView? = null
    private var motor: ImageView? = null
    private var empty_filter: ImageView? = null
    private var battery_warn_light: ImageView? = null
    private var power_light: ImageView? = null
    private var doorSwitch_light: ImageView? = null
    private var engine_fautl: ImageView? = null
    private var safety_belt_light: ImageView? = null
    private var location_light: ImageView? = null
    private var engine_preheating: ImageView? = null
    private var dryer_light: ImageView? = null
    private var tire_presure: ImageView? = null

    /**
     * refreshLight reads this on every call to decide which bits feed dryer_light and
     * battery_warn_light. The inflated layout, however, stays the one chosen at construction even
     * if this value is later reassigned.
     */
    var dashboardType: Int = dashboardType

    /**
     * Requires the activity's content view to contain ll_light, because initView calls
     * removeAllViews on it without a null check.
     */
    init {
        initView(activity)
    }

    private fun initView(activity: BaseActivity) {
        // removeAllViews clears any light layout a previous instance added, so building a new
        // instance for another dashboard type replaces the panel rather than stacking a second
        // one.
        val llLight = activity.findViewById<LinearLayout>(R.id.ll_light)
        tvgear = activity.findViewById(R.id.tvGear)
        llLight.removeAllViews()
        var view: View? = null

        // Types 1 to 5 each have their own layout, and any other flag falls back to the
        // traditional-car layout. For example, DASHBOARD_TYPE_4's flag inflates light_bms_car.
        val layoutId = when {
            DashboardType.DASHBOARD_TYPE_1.flag == dashboardType ->R.layout.light_traditional_car
             DashboardType.DASHBOARD_TYPE_2.flag == dashboardType -> R.layout.light_pure_electric_car
            DashboardType.DASHBOARD_TYPE_3.flag == dashboardType -> R.layout.light_hybrid_power_car
             DashboardType.DASHBOARD_TYPE_4.flag == dashboardType -> R.layout.light_bms_car
             DashboardType.DASHBOARD_TYPE_5.flag == dashboardType -> R.layout.light_hydrogen_fuel_car
            else -> R.layout.light_traditional_car
        }

        if (activity != null) {
            // Inflating with a null root drops the layout parameters declared on the XML root,
            // which is why explicit MATCH_PARENT parameters are set before the view is added
            // below.
            view = activity.layoutInflater.inflate(layoutId, null)
            preNextStn = activity.findViewById<View>(R.id.pre_next_stn) as TextView
            preStn = activity.findViewById(R.id.pre_stn)
            nextStn = activity.findViewById(R.id.next_stn)
        }

        if (view != null) {
            // Lookups run against the freshly inflated view, so an ID that only exists in another
            // variant's layout leaves its field null.
            leftLight = view.findViewById(R.id.left_light)
            rightLight = view.findViewById(R.id.right_light)
            fault_serious2 = view.findViewById(R.id.fault_serious2)
            battery_light = view.findViewById(R.id.battery_light)
            Urea_level = view.findViewById(R.id.Urea_level)
            bell_light = view.findViewById(R.id.bell_light)
            Street_signs = view.findViewById(R.id.Street_signs)
            Cooling_fluid = view.findViewById(R.id.Cooling_fluid)
            battery_warn_light = view.findViewById(R.id.battery_warn_light)
            water_temperture = view.findViewById(R.id.water_temperture)
            ASR_warn = view.findViewById(R.id.ASR_warn)
            left_shoe = view.findViewById(R.id.left_shoe)
            right_shoe = view.findViewById(R.id.right_shoe)
            empty_filter = view.findViewById(R.id.empty_filter)
            dryer_light = view.findViewById(R.id.dryer_light)
            tire_presure = view.findViewById(R.id.tire_presure)
            Battery_overheat = view.findViewById(R.id.Battery_overheat)
            motor_speed = view.findViewById(R.id.motor_speed)
            motor = view.findViewById(R.id.motor)
            doorSwitch_light = view.findViewById(R.id.doorSwitch_light)
            power_light = view.findViewById(R.id.power_light)
            engine_fautl = view.findViewById(R.id.engine_fautl)
            safety_belt_light = view.findViewById(R.id.safety_belt_light)
            location_light = view.findViewById(R.id.location_light)
            engine_preheating = view.findViewById(R.id.engine_preheating)
            Oil_warn = view.findViewById(R.id.Oil_warn)

            frontFogLight = view.findViewById(R.id.front_fog_light)
            backFogLight = view.findViewById(R.id.back_fog_light)
            farLight = view.findViewById(R.id.far_light)
            nearLight = view.findViewById(R.id.near_light)
            gear = view.findViewById(R.id.gear)
            stopLight = view.findViewById(R.id.stop_light)
            parkLight = view.findViewById(R.id.park_light)
            frontDoor = view.findViewById(R.id.front_door)
            midDoor = view.findViewById(R.id.mid_door)
            backDoor = view.findViewById(R.id.back_door)
            batteryCharge = view.findViewById(R.id.battery_charge)

            faultAbs = view.findViewById(R.id.fault_abs)
            faultBrake = view.findViewById(R.id.fault_brake)
            faultChargeConnect = view.findViewById(R.id.fault_charge_connect)
            faultSerious = view.findViewById(R.id.fault_serious)
            faultSystem = view.findViewById(R.id.fault_system)

            // MATCH_PARENT in both directions makes the inflated panel fill ll_light. This stands
            // in for the root parameters lost by inflating without a parent.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setLayoutParams(layoutParams)
            llLight.addView(view)
        }
    }

    /**
     * An empty name shows the init_value string in the combined view and leaves preStn and nextStn
     * as they were. A non-empty name is shown whole, and is also split on '-' to fill the previous
     * and next station views.
     */
    private fun refreshPreNextStn(preNextStnName: String) {
        if (TextUtils.isEmpty(preNextStnName)) {
            preNextStn?.setText(R.string.init_value)
        } else {
            preNextStn?.text = preNextStnName
            val strings = preNextStnName.split("-")
            // With "A-B" preStn gets "A" and nextStn gets "B". With "A-B-C" the third part is
            // ignored. A name without '-' gives one part, so the two single-station views keep
            // their old text.
            if (strings.size > 1) {
                preStn?.text = strings[0]
                nextStn?.text = strings[1]
            }
        }
    }

    /**
     * An empty status is treated as 0 (N). A non-numeric string makes Integer.parseInt throw
     * NumberFormatException, which this method does not catch.
     */
    private fun refreshGear(gearsStatus: String) {
        val status = if (TextUtils.isEmpty(gearsStatus)) 0 else Integer.parseInt(gearsStatus)
        // The code sets both the icon and the label. 0, 1 and -1 map to N, D and R. 126 shows the
        // D icon with an "EP" label. 127, 128 and 129 all share the P icon but label L, M and P.
        // Any other number falls back to N.
        when (status) {
            0 -> {
                gear?.setImageResource(R.mipmap.gear_n)
                tvgear?.setText("N档")
            }
            1 -> {
                gear?.setImageResource(R.mipmap.gear_d)
                tvgear?.setText("D档")
            }
            -1 -> {
                gear?.setImageResource(R.mipmap.gear_r)
                tvgear?.setText("R档")
            }
            126 -> {
                gear?.setImageResource(R.mipmap.gear_d)
                tvgear?.setText("EP档")
            }
            127 -> {
                gear?.setImageResource(R.mipmap.gear_p)
                tvgear?.setText("L档")
            }
            128 -> {
                gear?.setImageResource(R.mipmap.gear_p)
                tvgear?.setText("M档")
            }
            129 -> {
                gear?.setImageResource(R.mipmap.gear_p)
                tvgear?.setText("P档")
            }
            else -> {
                gear?.setImageResource(R.mipmap.gear_n)
                tvgear?.setText("N档")
            }
        }
    }

    /**
     * Positions count from the end of the string: index 1 is the last character. With "0101", all
     * = 4 and index 1 reads position 3 ('1') and shows the on image, while index 2 reads position
     * 2 ('0') and shows the off image. An index larger than the string length returns without
     * touching the icon, so a short bitmap leaves its higher lights as they were. Callers must
     * pass index ≥ 1, because 0 would read past the end.
     */
    private fun setLightStyle(iv: ImageView?, off: Int, on: Int, `val`: String, all: Int, index: Int) {
        if (iv == null || index > all) return
        // Only the character '1' counts as on. Every other character, including '0', selects the
        // off image.
        if (`val`[all - index] == '1') {
            iv.setImageResource(on)
        } else {
            iv.setImageResource(off)
        }
    }

    /**
     * 刷新灯状态，按位从字符串末尾开始读取
     * @param traditionalIndicatorLightSwitch 传统车指示灯状态
     * @param newEnergyIndicatorLightSwitch 新能源指示灯状态
     */
    private fun refreshLight(traditionalIndicatorLightSwitch: String?, newEnergyIndicatorLightSwitch: String?) {
        // A null or empty traditional bitmap leaves every light driven from it unchanged, rather
        // than switching them off.
        if (traditionalIndicatorLightSwitch != null && traditionalIndicatorLightSwitch.isNotEmpty()) {
            // The length of the traditional bitmap sets the reference point for every index below.
            // Positions 16, 17, 21 to 23, 25, 30, 31 and 36 are not read here.
            val all = traditionalIndicatorLightSwitch.length
            //左转向灯
            setLightStyle(leftLight, R.mipmap.left_light, R.mipmap.left_light_on, traditionalIndicatorLightSwitch, all, 1)
            //右转向灯
            setLightStyle(rightLight, R.mipmap.right_light, R.mipmap.right_light_on, traditionalIndicatorLightSwitch, all, 2)
            //远光灯
            setLightStyle(farLight, R.mipmap.far_light, R.mipmap.far_light_on, traditionalIndicatorLightSwitch, all, 3)
            //近光灯
            setLightStyle(nearLight, R.mipmap.near_light, R.mipmap.near_light_on, traditionalIndicatorLightSwitch, all, 4)
            //前雾灯
            setLightStyle(frontFogLight, R.mipmap.front_fog_light, R.mipmap.front_fog_light_on, traditionalIndicatorLightSwitch, all, 5)
            //后雾灯
            setLightStyle(backFogLight, R.mipmap.back_fog_light, R.mipmap.back_fog_light_on, traditionalIndicatorLightSwitch, all, 6)
            //示廓灯
            setLightStyle(parkLight, R.mipmap.park_light, R.mipmap.park_light_on, traditionalIndicatorLightSwitch, all, 7)
            //定位灯
            setLightStyle(location_light, R.mipmap.location_light, R.mipmap.location_light_on, traditionalIndicatorLightSwitch, all, 8)

            //故障指示灯
            if (all - 9 >= 0) {
                traditionalIndicatorLightSwitch.get(all - 9)
            }
            // fault_serious2 shares its off image with faultSerious but uses fault_light_on as its
            // on image.
            setLightStyle(fault_serious2, R.mipmap.fault_serious, R.mipmap.fault_light_on, traditionalIndicatorLightSwitch, all, 9)

            //严重故障指示灯
            setLightStyle(faultSerious, R.mipmap.fault_serious, R.mipmap.fault_serious_on, traditionalIndicatorLightSwitch, all, 10)
            //停车指示灯开关
            setLightStyle(stopLight, R.mipmap.stop_light, R.mipmap.stop_light_on, traditionalIndicatorLightSwitch, all, 11)
            //前门指示灯开关
            setLightStyle(frontDoor, R.mipmap.front_door, R.mipmap.front_door_on, traditionalIndicatorLightSwitch, all, 12)
            //中门指示灯开关
            setLightStyle(midDoor, R.mipmap.mid_door, R.mipmap.mid_door_on, traditionalIndicatorLightSwitch, all, 13)
            //尾门指示灯开关
            setLightStyle(backDoor, R.mipmap.back_door, R.mipmap.back_door_on, traditionalIndicatorLightSwitch, all, 14)
            //制动故障指示灯开关
            setLightStyle(faultBrake, R.mipmap.fault_brake, R.mipmap.fault_brake_on, traditionalIndicatorLightSwitch, all, 15)
            //铃铛指示灯开关
            setLightStyle(bell_light, R.mipmap.bell_light, R.mipmap.bell_light_on, traditionalIndicatorLightSwitch, all, 18)
            //左试灯指示灯
            setLightStyle(left_shoe, R.mipmap.left_shoe, R.mipmap.left_shoe_on, traditionalIndicatorLightSwitch, all, 19)
            //右试灯指示灯
            setLightStyle(right_shoe, R.mipmap.right_shoe, R.mipmap.right_shoe_on, traditionalIndicatorLightSwitch, all, 20)
            //轮胎气压指示灯
            setLightStyle(tire_presure, R.mipmap.tire_presure, R.mipmap.tire_presure_on, traditionalIndicatorLightSwitch, all, 24)
            //路牌指示灯
            setLightStyle(Street_signs, R.mipmap.street_sign, R.mipmap.street_sign_on, traditionalIndicatorLightSwitch, all, 26)
            //电源指示灯
            setLightStyle(power_light, R.mipmap.power_light, R.mipmap.power_light_on, traditionalIndicatorLightSwitch, all, 27)
            //abs故障指示灯
            setLightStyle(faultAbs!!, R.mipmap.fault_abs, R.mipmap.fault_abs_on, traditionalIndicatorLightSwitch, all, 28)
            //ASR_TCS故障指示灯
            setLightStyle(ASR_warn, R.mipmap.asr_light, R.mipmap.asr_light_on, traditionalIndicatorLightSwitch, all, 29)
            //冷却液液位指示灯
            setLightStyle(Cooling_fluid, R.mipmap.cooling_fluid, R.mipmap.cooling_fluid_on, traditionalIndicatorLightSwitch, all, 32)
            //水温过高指示灯
            setLightStyle(water_temperture, R.mipmap.water_temperture, R.mipmap.water_temperture_on, traditionalIndicatorLightSwitch, all, 33)
            //尿素液位指示灯
            setLightStyle(Urea_level, R.mipmap.urea_level, R.mipmap.urea_level_on, traditionalIndicatorLightSwitch, all, 34)
            //发动机故障指示灯
            setLightStyle(engine_fautl, R.mipmap.engine_fault, R.mipmap.engine_fault_on, traditionalIndicatorLightSwitch, all, 35)

            //车门开关指示灯
            setLightStyle(doorSwitch_light, R.mipmap.door_switch_light, R.mipmap.door_switch_light_on, traditionalIndicatorLightSwitch, all, 37)
            //空气滤清器指示灯
            setLightStyle(empty_filter, R.mipmap.empty_filter, R.mipmap.empty_filter_on, traditionalIndicatorLightSwitch, all, 38)
            //蓄电池指示灯
            setLightStyle(battery_light, R.mipmap.battery_light, R.mipmap.battery_light_on, traditionalIndicatorLightSwitch, all, 39)
            // For types 1 and 5, dryer_light comes from traditional position 40. For types 2 and 3
            // it comes from new-energy position 1 further down. Type 4 updates it from neither.
            if (dashboardType == DashboardType.DASHBOARD_TYPE_1.flag
                || dashboardType == DashboardType.DASHBOARD_TYPE_5.flag
            ) {
                setLightStyle(dryer_light, R.mipmap.dryer_light, R.mipmap.dryer_light_on, traditionalIndicatorLightSwitch, all, 40)
            }

        }
        // The new-energy bitmap is indexed from its own end, independently of the traditional one.
        // As above, null or empty leaves its lights untouched.
        if (newEnergyIndicatorLightSwitch != null && newEnergyIndicatorLightSwitch.isNotEmpty()) {
            val all = newEnergyIndicatorLightSwitch.length
            //故障及安全提示
            setLightStyle(faultSystem, R.mipmap.fault_system, R.mipmap.fault_system_on, newEnergyIndicatorLightSwitch, all, 6)
            if (dashboardType == DashboardType.DASHBOARD_TYPE_2.flag
                || dashboardType == DashboardType.DASHBOARD_TYPE_3.flag
            ) {
                setLightStyle(dryer_light, R.mipmap.dryer_light, R.mipmap.dryer_light_on, newEnergyIndicatorLightSwitch, all, 1)
            }

            // For type 1, battery_warn_light is never driven by data here, so it keeps whatever
            // image it last had.
            if (dashboardType != DashboardType.DASHBOARD_TYPE_1.flag) {
                //蓄电池电量低
                setLightStyle(battery_warn_light, R.mipmap.battery_warn, R.mipmap.battery_warn_on, newEnergyIndicatorLightSwitch, all, 4)
            }

            //充电枪连接
            setLightStyle(batteryCharge, R.mipmap.battery_charge, R.mipmap.battery_charge_on, newEnergyIndicatorLightSwitch, all, 5)
            //充电枪未连接
            setLightStyle(faultChargeConnect, R.mipmap.fault_charge_connect, R.mipmap.fault_charge_connect_on, newEnergyIndicatorLightSwitch, all, 7)
            //蓄电池过温
            setLightStyle(Battery_overheat, R.mipmap.battery_overheat, R.mipmap.battery_over_on, newEnergyIndicatorLightSwitch, all, 8)
        }
    }

    /**
     * Fields read from a snapshot are applied in a fixed order. refreshLight sets power_light from
     * traditional bit 27, and setIgnitionSwitch runs afterwards. Whenever ignitionSwitch is
     * non-null, its image therefore replaces the bit-27 image.
     */
    fun invalidate(dashBoard: DashBoard) {
        val preNextStnName = dashBoard.preNextStnName
        val traditionalIndicatorLightSwitch = dashBoard.traditionalIndicatorLightSwitch
        val newEnergyIndicatorLightSwitch = dashBoard.newEnergyIndicatorLightSwitch
        val gearsStatus = dashBoard.gearsStatus

        // The oil icon changes only when oilMass is present. A null value leaves the previous
        // image.
        if (dashBoard.oilMass != null) {
            val oilMass = dashBoard.oilMass.toDouble()
            // The threshold is strict. A level of 24.9 lights the warning, while exactly 25 shows
            // the normal icon.
            if (oilMass < 25) {
                if (Oil_warn != null) {
                    Oil_warn?.setImageResource(R.mipmap.oil_warn_on)
                }
            } else {
                if (Oil_warn != null) {
                    Oil_warn?.setImageResource(R.mipmap.oil_warn)
                }
            }
        }
        val hybridLightSwitch = dashBoard.hybridLightSwitch
        // An empty hybrid string gives length 0, so setLightStyle sees index 3 > 0 and returns.
        // With "100", index 3 reads position 0 ('1') and turns the preheating light on.
        if (hybridLightSwitch != null) {
            setLightStyle(engine_preheating, R.mipmap.engine_preheating, R.mipmap.engine_preheating_on, hybridLightSwitch, hybridLightSwitch.length, 3)
        }

        // These calls touch separate views, except that refreshLight and setIgnitionSwitch both
        // write power_light. The ignition call must stay after refreshLight for the key state to
        // win.
        refreshPreNextStn(preNextStnName)
        refreshLight(traditionalIndicatorLightSwitch, newEnergyIndicatorLightSwitch)
        setIgnitionSwitch(dashBoard.ignitionSwitch)
        refreshGear(gearsStatus)
    }



    /**
     * 钥匙信号
     */
    private fun setIgnitionSwitch(ignitionSwitch: String?) {
        // A null ignitionSwitch leaves power_light as refreshLight left it. An empty string parses
        // as 0 and falls into the default branch.
        if (ignitionSwitch != null) {
            val `val` = if (TextUtils.isEmpty(ignitionSwitch)) 0 else Integer.parseInt(ignitionSwitch)
            // Codes 1 to 4 select the off, ACC, on and start images. Anything else, including 0,
            // restores the plain power_light image. A non-numeric string throws from
            // Integer.parseInt before any image is set.
            when (`val`) {
                1 -> power_light?.setImageResource(R.mipmap.power_off)
                2 -> power_light?.setImageResource(R.mipmap.power_acc)
                3 -> power_light?.setImageResource(R.mipmap.power_on)
                4 -> power_light?.setImageResource(R.mipmap.power_start)
                else -> power_light?.setImageResource(R.mipmap.power_light)
            }
        }
    }

    /**
     * This resets the panel to its idle state when no data is available. The station views get the
     * init_value string and blank names. The gear goes to N through refreshGear("0"), which also
     * sets the gear text. Each listed icon gets its off image, using the same resources that
     * setLightStyle uses as the off value.
     */
    fun refreshNoData(dashboardType: Int) {
        preNextStn?.setText(R.string.init_value)
        preStn?.text = ""
        nextStn?.text = ""
        gear?.setImageResource(R.mipmap.gear_n)
        refreshGear("0")
        leftLight?.setImageResource(R.mipmap.left_light)
        rightLight?.setImageResource(R.mipmap.right_light)
        frontFogLight?.setImageResource(R.mipmap.front_fog_light)
        farLight?.setImageResource(R.mipmap.far_light)
        nearLight?.setImageResource(R.mipmap.near_light)
        backFogLight?.setImageResource(R.mipmap.back_fog_light)
        stopLight?.setImageResource(R.mipmap.stop_light)
        parkLight?.setImageResource(R.mipmap.park_light)
        frontDoor?.setImageResource(R.mipmap.front_door)
        midDoor?.setImageResource(R.mipmap.mid_door)
        batteryCharge?.setImageResource(R.mipmap.battery_charge)
        faultAbs?.setImageResource(R.mipmap.fault_abs)
        faultSerious?.setImageResource(R.mipmap.fault_serious)
        fault_serious2?.setImageResource(R.mipmap.fault_serious)
        faultSystem?.setImageResource(R.mipmap.fault_system)
        faultBrake?.setImageResource(R.mipmap.fault_brake)
        faultChargeConnect?.setImageResource(R.mipmap.fault_charge_connect)
        battery_light?.setImageResource(R.mipmap.battery_light)
        Urea_level?.setImageResource(R.mipmap.urea_level)
        bell_light?.setImageResource(R.mipmap.bell_light)
        Street_signs?.setImageResource(R.mipmap.street_sign)
        Cooling_fluid?.setImageResource(R.mipmap.cooling_fluid)
        battery_warn_light?.setImageResource(R.mipmap.battery_warn)
        water_temperture?.setImageResource(R.mipmap.water_temperture)
        ASR_warn?.setImageResource(R.mipmap.asr_light)
        left_shoe?.setImageResource(R.mipmap.left_shoe)
        right_shoe?.setImageResource(R.mipmap.right_shoe)
        empty_filter?.setImageResource(R.mipmap.empty_filter)
        Battery_overheat?.setImageResource(R.mipmap.battery_overheat)
        motor_speed?.setImageResource(R.mipmap.motor_speed)
        motor?.setImageResource(R.mipmap.motor)
        doorSwitch_light?.setImageResource(R.mipmap.door_switch_light)
        power_light?.setImageResource(R.mipmap.power_light)
        engine_fautl?.setImageResource(R.mipmap.engine_fault)
        safety_belt_light?.setImageResource(R.mipmap.safety_belt_light)
        location_light?.setImageResource(R.mipmap.location_light)
        engine_preheating?.setImageResource(R.mipmap.engine_preheating)
        dryer_light?.setImageResource(R.mipmap.dryer_light)
    }
}
