/*
 * Drives the upper dashboard: a half-circle speed gauge, a reversed half-circle rotation gauge,
 * and text fields around them. The constructor runs initView, which looks up the views, writes
 * labels and zero placeholders, and attaches fresh gauges to two frames. Only the two upper side
 * labels depend on dashboardType. invalidate writes live values into the same views and sets two
 * status texts, one from an indicator bit string and one from the speed. It then redraws both
 * gauges; refreshNoData resets only the speed-based status.
 */
package com.braratra.captain.ui.car.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.enumerate.DashboardType;
import com.braratra.captain.enumerate.ValRange;
import com.braratra.captain.ui.car.entity.DashBoard;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.charts.CircleChartView;

import org.xclcharts.renderer.XEnum;

/**
 * 顶部仪表盘
 */

public class DashBoardGrid {

    /**
     * The upper gauge is drawn as a HALF circle for speed and the lower one as a REVERSE_HALF
     * circle for rotation speed.
     */
    private CircleChartView upHalfCircleChartView;
    private CircleChartView downHalfCircleChartView;

    /**
     * Upper side fields whose labels and data sources follow dashboardType; type 2 and every other
     * type use the same pair.
     */
    private TextView upTxvName1,upTxvValue1;//油量或电池总电压
    private TextView upTxvValue2;//车辆状态
    private TextView upTxvName3,upTxvValue3;//水温或电池总电流
    private TextView downTxvName1,downTxvValue1,downTxvName3,downTxvValue3;

    /**
     * Set from vehicle speed in invalidate, separately from upTxvValue2, which is set from
     * indicator bits.
     */
    private TextView tvCarStatus;

    private int upColor, downColor;
    private int dashboardType;

    private Context context;

    /**
     * The activity's layout must already hold every view ID used in initView, because the lookups
     * run here with no null checks.
     */
    public DashBoardGrid(Activity activity, int dashboardType) {
        this.dashboardType = dashboardType;
        this.context = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        upColor = Color.rgb(246, 82, 73);
        downColor = Color.rgb(254, 203, 75);

        float textSize = activity.getResources().getDimension(R.dimen.sp_12);
        float titleSize = activity.getResources().getDimension(R.dimen.sp_14);

        upTxvName1 = (TextView) activity.findViewById(R.id.up_txv_name_1);
        upTxvValue1 = (TextView) activity.findViewById(R.id.up_txv_value_1);
        upTxvValue2 = (TextView) activity.findViewById(R.id.up_txv_value_2);
        // The status field is blank until invalidate finds a matching indicator bit.
        upTxvValue2.setText("");
        upTxvName3 = (TextView) activity.findViewById(R.id.up_txv_name_3);
        upTxvValue3 = (TextView) activity.findViewById(R.id.up_txv_value_3);

        tvCarStatus = (TextView) activity.findViewById(R.id.tvCarStatus);

        downTxvName1 = (TextView) activity.findViewById(R.id.down_txv_name_1);
        downTxvName1.setText("前气压(mpa)");
        downTxvValue1 = (TextView) activity.findViewById(R.id.down_txv_value_1);
        downTxvValue1.setText("0");
        downTxvName3 = (TextView) activity.findViewById(R.id.down_txv_name_3);
        downTxvName3.setText("后气压(mpa)");
        downTxvValue3 = (TextView) activity.findViewById(R.id.down_txv_value_3);
        downTxvValue3.setText("0");

        FrameLayout upFrameLayout = (FrameLayout) activity.findViewById(R.id.up_half_circle);
        // Cleared before adding, so building the grid again replaces the old gauge instead of
        // adding a second one.
        upFrameLayout.removeAllViews();

        upHalfCircleChartView = new CircleChartView(activity);
        upHalfCircleChartView.setDrawParams(XEnum.CircleType.HALF, "车速(km/h)", Color.WHITE, upColor,
                Color.WHITE, textSize, Color.WHITE, titleSize);
        // The unit text is empty at init; invalidate puts the speed-limit text in this slot.
        upHalfCircleChartView.setDrawData(0, "", ValRange.CAR_SPEED_MIN.getFlag(), ValRange.CAR_SPEED_MAX.getFlag(), upColor);
        upHalfCircleChartView.chartRender();
        upFrameLayout.addView(upHalfCircleChartView);

        FrameLayout downFrameLayout = (FrameLayout) activity.findViewById(R.id.down_half_circle);
        downFrameLayout.removeAllViews();
        downHalfCircleChartView = new CircleChartView(activity);
        downHalfCircleChartView.setDrawParams(XEnum.CircleType.REVERSE_HALF, "转速(x1000r/min)", Color.WHITE, downColor,
                Color.WHITE, textSize, Color.WHITE, titleSize);
        downHalfCircleChartView.setDrawData(0, "", ValRange.ROTA_SPEED_MIN.getFlag(), ValRange.ROTA_SPEED_MAX.getFlag(), downColor);
        downHalfCircleChartView.chartRender();
        downFrameLayout.addView(downHalfCircleChartView);

        //根据仪表盘类型给数值赋默认值
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            upTxvName1.setText("油量(%)");
            upTxvValue1.setText("0");
            upTxvName3.setText("水温(℃)");
            upTxvValue3.setText("0");
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            upTxvName1.setText("电池总电压(V)");
            upTxvValue1.setText("0");
            upTxvName3.setText("电池总电流(A)");
            upTxvValue3.setText("0");
        } else {
            upTxvName1.setText("电池总电压(V)");
            upTxvValue1.setText("0");
            upTxvName3.setText("电池总电流(A)");
            upTxvValue3.setText("0");
        }
    }

    /**
     * Refreshes every text field and both gauges from one snapshot. String values go through
     * CommonUtil.stringToZero for display, and numeric values go through CommonUtil.stringToDouble
     * for the gauges.
     */
    public void invalidate(DashBoard liveCarData) {
        //根据仪表盘类型给数值赋实时值
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            upTxvValue1.setText(CommonUtil.stringToZero(liveCarData.getOilMass()));
            upTxvValue3.setText(CommonUtil.stringToZero(liveCarData.getWaterTemperature()));
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            upTxvValue1.setText(CommonUtil.stringToZero(liveCarData.getTotalVoltage()));
            upTxvValue3.setText(CommonUtil.stringToZero(liveCarData.getTotalElectricCurrent()));
        } else {
            upTxvValue1.setText(CommonUtil.stringToZero(liveCarData.getTotalVoltage()));
            upTxvValue3.setText(CommonUtil.stringToZero(liveCarData.getTotalElectricCurrent()));
        }

        //根据指示灯开关位设置车辆状态
        String traditionalIndicatorLightSwitch = liveCarData.getTraditionalIndicatorLightSwitch();
        // Both flags are counted from the end of the string, so a string of length 30 gives
        // chargingMode at index 9 and chargingStatus at index 8. chargingMode '1' wins and shows
        // READY. Otherwise chargingStatus '1' shows RUNNING, and anything else leaves the field
        // blank, as does a null string or one shorter than 22 characters.
        if (traditionalIndicatorLightSwitch != null && traditionalIndicatorLightSwitch.length() >= 22) {
            char chargingMode = traditionalIndicatorLightSwitch.charAt(traditionalIndicatorLightSwitch.length() - 21);
            char chargingStatus = traditionalIndicatorLightSwitch.charAt(traditionalIndicatorLightSwitch.length() - 22);

            if (chargingMode == '1') {
                upTxvValue2.setText("READY");
            } else {
                if (chargingStatus == '1') {
                    upTxvValue2.setText("RUNNING");
                } else {
                    upTxvValue2.setText("");
                }
            }
        } else {
            upTxvValue2.setText("");
        }
        // The two air pressures are shown as text for every dashboard type.
        downTxvValue1.setText(CommonUtil.stringToZero(liveCarData.getFrontAirPressure()));
        downTxvValue3.setText(CommonUtil.stringToZero(liveCarData.getBackAirPressure()));

        // Because limitSpeed is a double, a limit of 60 renders as "/限60.0" in the speed gauge's
        // unit slot, while the 55 fallback is an int and renders as "/限55".
        double limitSpeed = CommonUtil.stringToDouble(liveCarData.getLimitSpeed());//车限速速度
        final double canSpeed = CommonUtil.stringToDouble(liveCarData.getCanSpeed());//车速
        final double rotateSpeed = CommonUtil.stringToDouble(liveCarData.getRotateSpeed());//转速

        //车限速
        String xianxian = "/限" + (limitSpeed == 0 ? 55 : limitSpeed);

        //如果车限速为0就取常量55做限速值，km/h
        upHalfCircleChartView.setDrawData(canSpeed, xianxian + "", ValRange.CAR_SPEED_MIN.getFlag(), ValRange.CAR_SPEED_MAX.getFlag(), upColor);
        upHalfCircleChartView.chartRender();
        upHalfCircleChartView.invalidate();

        // Any positive speed shows RUNNING, and zero or negative shows READY. This is independent
        // of the indicator-based status in upTxvValue2.
        if (canSpeed > 0) {
            tvCarStatus.setText("RUNNING");
        } else {
            tvCarStatus.setText("READY");
        }
        // Raw revolutions are divided by 1000 so the value fits the gauge's range, which is in
        // thousands, e.g. 1500 becomes 1.5.
        downHalfCircleChartView.setDrawData(rotateSpeed / 1000, "", ValRange.ROTA_SPEED_MIN.getFlag(), ValRange.ROTA_SPEED_MAX.getFlag(), downColor);
        downHalfCircleChartView.chartRender();
        downHalfCircleChartView.invalidate();
    }

    /**
     * Only the speed-based status is reset; the gauges and value texts keep their last drawn
     * values.
     */
    public void refreshNoData() {
        tvCarStatus.setText("READY");
    }
}
