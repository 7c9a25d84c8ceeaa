/*
 * Builds circular gauge charts inside five fixed frame layouts of the given activity and later
 * feeds them live vehicle readings. The constructor runs initView once. It clears and hides every
 * frame, attaches a new chart to each, then shows two frames for dashboard types 1 and 2, or all
 * five for any other type. For each shown chart it also sets the title, unit and value range.
 * invalidate must branch on the same dashboardType as initView, so that each parsed reading lands
 * in the chart whose title matches it.
 */
package com.braratra.captain.ui.car.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.braratra.captain.R;
import com.braratra.captain.enumerate.CarType;
import com.braratra.captain.enumerate.DashboardType;
import com.braratra.captain.enumerate.ValRange;
import com.braratra.captain.ui.car.entity.DashBoard;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.charts.CircleChartView;

import org.xclcharts.renderer.XEnum;

/**
 * 底部仪表盘
 */

public class DashBoardFooter {

    /**
     * The charts are identified only by position, and what each one shows depends on
     * dashboardType: chart 1 is a level gauge on type 1 but SOC on the others, and charts 3 to 5
     * are drawn only in the five-gauge layout.
     */
    private CircleChartView circleChartView1;
    private CircleChartView circleChartView2;
    private CircleChartView circleChartView3;
    private CircleChartView circleChartView4;
    private CircleChartView circleChartView5;

    /**
     * Shared fill color for every gauge, set once in initView and passed again on each invalidate
     * so redraws keep the same color.
     */
    private int color;

    /**
     * Compared against the DashboardType flags in both initView and invalidate; any value matching
     * neither type 1 nor type 2 falls through to the five-gauge branch in both places.
     */
    private int dashboardType;
    private OrganizationEntity organzation;
    private Context context;

    /**
     * Builds the charts right away, so the activity's content view must already contain the five
     * frame IDs; findViewById returns null for a missing ID and initView would then throw on
     * removeAllViews.
     */
    public DashBoardFooter(Activity activity, int dashboardType, OrganizationEntity organzation) {
        this.dashboardType = dashboardType;
        this.organzation = organzation;
        this.context = activity;
        initView(activity);
    }

    //初始化控件
    private void initView(Activity activity) {
        color = Color.rgb(255, 140, 0);

        float textSize = activity.getResources().getDimension(R.dimen.sp_12);
        float titleSize = activity.getResources().getDimension(R.dimen.sp_12);

        FrameLayout frameLayout1 = (FrameLayout) activity.findViewById(R.id.stop_pedal);
        FrameLayout frameLayout2 = (FrameLayout) activity.findViewById(R.id.energy_pedal);
        FrameLayout frameLayout3 = (FrameLayout) activity.findViewById(R.id.energy_voltage);
        FrameLayout frameLayout4 = (FrameLayout) activity.findViewById(R.id.energy_electric);
        FrameLayout frameLayout5 = (FrameLayout) activity.findViewById(R.id.energy_urea);

        // Clearing first means that building another footer on the same activity replaces the
        // earlier charts instead of stacking a second chart in each frame.
        frameLayout1.removeAllViews();
        frameLayout2.removeAllViews();
        frameLayout3.removeAllViews();
        frameLayout4.removeAllViews();
        frameLayout5.removeAllViews();

        // Every frame starts hidden, and each branch below makes visible only the frames it fills.
        frameLayout1.setVisibility(View.GONE);
        frameLayout2.setVisibility(View.GONE);
        frameLayout3.setVisibility(View.GONE);
        frameLayout4.setVisibility(View.GONE);
        frameLayout5.setVisibility(View.GONE);

        // All five charts are created and attached even when their frames stay hidden, so the
        // fields are never null when invalidate runs; hidden charts simply never receive data.
        circleChartView1 = new CircleChartView(activity);
        circleChartView2 = new CircleChartView(activity);
        circleChartView3 = new CircleChartView(activity);
        circleChartView4 = new CircleChartView(activity);
        circleChartView5 = new CircleChartView(activity);
        frameLayout1.addView(circleChartView1);
        frameLayout2.addView(circleChartView2);
        frameLayout3.addView(circleChartView3);
        frameLayout4.addView(circleChartView4);
        frameLayout5.addView(circleChartView5);

        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout2.setVisibility(View.VISIBLE);

            // Only the title depends on the organization's type detail: the two listed new-energy
            // car types get a different label, while the unit and percent range stay the same.
            // equals is called on getTypeDetail(), so for type 1 both organzation and its type
            // detail must be non-null.
            if (organzation.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_3.getFlag())
                    || organzation.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_4.getFlag())) {
                circleChartView1.setDrawParams(XEnum.CircleType.FULL, "气量", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            } else {
                circleChartView1.setDrawParams(XEnum.CircleType.FULL, "油量", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            }
            // Starts at 0 so the gauge draws empty until the first live update; as everywhere in
            // this class, setDrawData is followed by chartRender.
            circleChartView1.setDrawData(0, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView1.chartRender();

            circleChartView2.setDrawParams(XEnum.CircleType.FULL, "水温", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView2.setDrawData(0, "℃", ValRange.TEMPERATURE_MIN.getFlag(), ValRange.TEMPERATURE_MAX.getFlag(), color);
            circleChartView2.chartRender();

        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout2.setVisibility(View.VISIBLE);

            circleChartView1.setDrawParams(XEnum.CircleType.FULL, "SOC", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView1.setDrawData(0, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView1.chartRender();

            circleChartView2.setDrawParams(XEnum.CircleType.FULL, "蓄电池电压", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView2.setDrawData(0, "v", ValRange.BATTERY_VOLTAGE_MIN.getFlag(), ValRange.BATTERY_VOLTAGE_MAX.getFlag(), color);
            circleChartView2.chartRender();

        } else {
            // Any dashboardType other than 1 or 2 shows all five gauges, and charts 1 and 2 get
            // the same titles and ranges as type 2.
            frameLayout1.setVisibility(View.VISIBLE);
            frameLayout2.setVisibility(View.VISIBLE);
            frameLayout3.setVisibility(View.VISIBLE);
            frameLayout4.setVisibility(View.VISIBLE);
            frameLayout5.setVisibility(View.VISIBLE);

            circleChartView1.setDrawParams(XEnum.CircleType.FULL, "SOC", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView1.setDrawData(0, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView1.chartRender();

            circleChartView2.setDrawParams(XEnum.CircleType.FULL, "蓄电池电压", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView2.setDrawData(0, "v", ValRange.BATTERY_VOLTAGE_MIN.getFlag(), ValRange.BATTERY_VOLTAGE_MAX.getFlag(), color);
            circleChartView2.chartRender();

            circleChartView3.setDrawParams(XEnum.CircleType.FULL, "机油压力", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView3.setDrawData(0, "mpa", ValRange.OIL_PRESSURE_MIN.getFlag(), ValRange.OIL_PRESSURE_MAX.getFlag(), color);
            circleChartView3.chartRender();

            circleChartView4.setDrawParams(XEnum.CircleType.FULL, "水温", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView4.setDrawData(0, "℃", ValRange.TEMPERATURE_MIN.getFlag(), ValRange.TEMPERATURE_MAX.getFlag(), color);
            circleChartView4.chartRender();

            circleChartView5.setDrawParams(XEnum.CircleType.FULL, "尿素液位", Color.GRAY, Color.WHITE, Color.BLACK, textSize, Color.BLACK, titleSize);
            circleChartView5.setDrawData(0, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView5.chartRender();
        }
    }

    /**
     * Pushes one snapshot of live data into the charts set up by initView. Each reading is parsed
     * from its string field with CommonUtil.stringToDouble. The chart then gets setDrawData with
     * the same unit and range as at init, chartRender, and invalidate to request a redraw.
     */
    public void invalidate(DashBoard liveCarData) {
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            double waterTemperature = CommonUtil.stringToDouble(liveCarData.getWaterTemperature());
            // Only charts 1 and 2 are touched for type 1; charts 3 to 5 stay hidden and unchanged.
            double oilMass = CommonUtil.stringToDouble(liveCarData.getOilMass());//油量

            // Chart 1 takes the oil mass field here even for the two car types that initView gave
            // the other title, since only the label differs between them.
            circleChartView1.setDrawData(oilMass, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView1.chartRender();
            circleChartView1.invalidate();

            circleChartView2.setDrawData(waterTemperature, "℃", ValRange.TEMPERATURE_MIN.getFlag(), ValRange.TEMPERATURE_MAX.getFlag(), color);
            circleChartView2.chartRender();
            circleChartView2.invalidate();

        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            final double soc = CommonUtil.stringToDouble(liveCarData.getSoc());//SOC
            // Despite its name, batteryElectricQuantity feeds the gauge with the volt unit and the
            // battery-voltage range, matching the title set in initView.
            double batteryElectricQuantity = CommonUtil.stringToDouble(liveCarData.getBatteryElectricQuantity());//电池电压

            circleChartView1.setDrawData(soc, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView1.chartRender();
            circleChartView1.invalidate();

            circleChartView2.setDrawData(batteryElectricQuantity, "v", ValRange.BATTERY_VOLTAGE_MIN.getFlag(), ValRange.BATTERY_VOLTAGE_MAX.getFlag(), color);
            circleChartView2.chartRender();
            circleChartView2.invalidate();

        } else {
            // All five readings are parsed before any chart is updated, and each one goes to the
            // chart index that initView titled for it.
            final double soc = CommonUtil.stringToDouble(liveCarData.getSoc());//SOC
            final double batteryElectricQuantity = CommonUtil.stringToDouble(liveCarData.getBatteryElectricQuantity());//电池电压
            final double engineOilPressure = CommonUtil.stringToDouble(liveCarData.getEngineOilPressure());//机油压力
            final double waterTemperature = CommonUtil.stringToDouble(liveCarData.getWaterTemperature());//水温
            final double ureaLevel = CommonUtil.stringToDouble(liveCarData.getUreaLevel());//尿素液位

            circleChartView1.setDrawData(soc, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView1.chartRender();
            circleChartView1.invalidate();

            circleChartView2.setDrawData(batteryElectricQuantity, "v", ValRange.BATTERY_VOLTAGE_MIN.getFlag(), ValRange.BATTERY_VOLTAGE_MAX.getFlag(), color);
            circleChartView2.chartRender();
            circleChartView2.invalidate();

            circleChartView3.setDrawData(engineOilPressure, "mpa", ValRange.OIL_PRESSURE_MIN.getFlag(), ValRange.OIL_PRESSURE_MAX.getFlag(), color);
            circleChartView3.chartRender();
            circleChartView3.invalidate();

            circleChartView4.setDrawData(waterTemperature, "℃", ValRange.TEMPERATURE_MIN.getFlag(), ValRange.TEMPERATURE_MAX.getFlag(), color);
            circleChartView4.chartRender();
            circleChartView4.invalidate();

            // The urea level shares the percent range with chart 1.
            circleChartView5.setDrawData(ureaLevel, "%", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), color);
            circleChartView5.chartRender();
            circleChartView5.invalidate();
        }
    }
}
