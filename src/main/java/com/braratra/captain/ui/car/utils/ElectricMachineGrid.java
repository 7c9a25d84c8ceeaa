/*
 * Shows electric-drive readings on the activity: speed, rotation speed, bus voltage and bus
 * current as text, controller and motor temperatures as two half-circle charts, plus a controller
 * status word and a gear letter. The constructor finds the text views, writes their labels and
 * zero values, and builds both charts, rendering each once at 0 before adding it to its
 * FrameLayout. invalidate then rewrites every value from its arguments and re-renders both charts.
 * The upper block is drawn in red and the lower one in orange.
 */
package com.braratra.captain.ui.car.utils;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.enumerate.ValRange;
import com.braratra.captain.view.charts.CircleChartView;

import org.xclcharts.renderer.XEnum;

public class ElectricMachineGrid {

    private TextView upTxvName1;
    private TextView upTxvValue1;
    private TextView upTxvValue2;
    private TextView upTxvName3;
    private TextView upTxvValue3;

    private TextView downTxvName1;
    private TextView downTxvValue1;
    private TextView downTxvValue2;
    private TextView downTxvName3;
    private TextView downTxvValue3;

    /**
     * Each color is passed to its chart's setDrawParams and to every setDrawData call, so one
     * color is used throughout a chart.
     */
    private int upColor = Color.RED;
    private int downColor = Color.rgb(255, 140, 0);

    private CircleChartView upHalfCircleChartView;
    private CircleChartView downHalfCircleChartView;


    public ElectricMachineGrid(Activity activity) {
        upTxvName1 = (TextView) activity.findViewById(R.id.up_txv_name_1);
        upTxvName1.setText("车速 km/h");
        upTxvValue1 = (TextView) activity.findViewById(R.id.up_txv_value_1);
        upTxvValue1.setText("0");

        upTxvValue2 = (TextView) activity.findViewById(R.id.up_txv_value_2);
        upTxvValue2.setText("");

        // The chart is created in code, given its title and colors, and rendered once with value 0
        // so a gauge shows before the first update.
        upHalfCircleChartView = new CircleChartView(activity);
        upHalfCircleChartView.setDrawParams(XEnum.CircleType.HALF, "控制器温度", Color.WHITE, upColor, Color.WHITE, 22, Color.WHITE, 30);
        upHalfCircleChartView.setDrawData(0, "℃", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), upColor);
        upHalfCircleChartView.chartRender();
        ((FrameLayout) activity.findViewById(R.id.up_half_circle)).addView(upHalfCircleChartView);


        upTxvName3 = (TextView) activity.findViewById(R.id.up_txv_name_3);
        // The label gives rotation speed in hundreds of r/min; invalidate shows upRpm as passed,
        // so any scaling is left to the caller.
        upTxvName3.setText("转速 *100r/min");
        upTxvValue3 = (TextView) activity.findViewById(R.id.up_txv_value_3);
        upTxvValue3.setText("0");


        downTxvName1 = (TextView) activity.findViewById(R.id.down_txv_name_1);
        downTxvName1.setText("母线电压 V");
        downTxvValue1 = (TextView) activity.findViewById(R.id.down_txv_value_1);
        downTxvValue1.setText("0");


        downHalfCircleChartView = new CircleChartView(activity);
        downHalfCircleChartView.setDrawParams(XEnum.CircleType.REVERSE_HALF, "电机温度", Color.WHITE, downColor, Color.WHITE, 22, Color.WHITE, 30);
        downHalfCircleChartView.setDrawData(0, "℃", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), downColor);
        downHalfCircleChartView.chartRender();
        ((FrameLayout) activity.findViewById(R.id.down_half_circle)).addView(downHalfCircleChartView);

        downTxvValue2 = (TextView) activity.findViewById(R.id.down_txv_value_2);
        downTxvValue2.setText("");

        downTxvName3 = (TextView) activity.findViewById(R.id.down_txv_name_3);
        downTxvName3.setText("母线电流 A");
        downTxvValue3 = (TextView) activity.findViewById(R.id.down_txv_value_3);
        downTxvValue3.setText("0");
    }

    /**
     * @param upSpeed    车速值
     * @param upRpm      转速
     * @param downV      母线电压
     * @param downA      母线电流
     * @param upTemp     控制器温度
     * @param downTemp   电机温度
     * @param upStatus   机控状态
     * @param downStatus 当前档位
     */
    public void invalidate(double upSpeed, double upRpm, double downV, double downA, double upTemp, double downTemp, String upStatus, int downStatus) {
        // Doubles go through String.valueOf with no rounding, so 60 shows as 60.0.
        upTxvValue1.setText(String.valueOf(upSpeed));
        upTxvValue1.invalidate();
        upTxvValue3.setText(String.valueOf(upRpm));
        upTxvValue3.invalidate();

        downTxvValue1.setText(String.valueOf(downV));
        downTxvValue1.invalidate();
        downTxvValue3.setText(String.valueOf(downA));
        downTxvValue3.invalidate();


        // Each chart gets new data, then chartRender and invalidate; the range is the same
        // ValRange PERCENT_MIN to PERCENT_MAX pair used in the constructor.
        upHalfCircleChartView.setDrawData(upTemp, "℃", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), upColor);
        upHalfCircleChartView.chartRender();
        upHalfCircleChartView.invalidate();

        downHalfCircleChartView.setDrawData(downTemp, "℃", ValRange.PERCENT_MIN.getFlag(), ValRange.PERCENT_MAX.getFlag(), downColor);
        downHalfCircleChartView.chartRender();
        downHalfCircleChartView.invalidate();

        // Only the first three characters of upStatus are read: 000 Ready, 001 Running, 010
        // PowerUp, 011 Error, and any other prefix PowerOff; null gives blank text. A string
        // shorter than three characters makes substring throw StringIndexOutOfBoundsException.
        if (upStatus != null) {
            String _status = upStatus.substring(0, 3);
            if (_status == null) {
                upTxvValue2.setText("");
            } else if (_status.equals("000")) {
                upTxvValue2.setText("Ready");
            } else if (_status.equals("001")) {
                upTxvValue2.setText("Running");
            } else if (_status.equals("010")) {
                upTxvValue2.setText("PowerUp");
            } else if (_status.equals("011")) {
                upTxvValue2.setText("Error");
            } else {
                upTxvValue2.setText("PowerOff");
            }
        } else {
            upTxvValue2.setText("");
        }

        upTxvValue2.invalidate();

        // Gear codes are the same ones DashBoardLight.refreshGear uses: 0 N, -1 R, 1 D, 13 P, and
        // any other value clears the text.
        if (downStatus == 0) {
            downTxvValue2.setText("N档");
        } else if (-1 == downStatus) {
            downTxvValue2.setText("R档");
        } else if (1 == downStatus) {
            downTxvValue2.setText("D档");
        } else if (13 == downStatus) {
            downTxvValue2.setText("P档");
        } else {
            downTxvValue2.setText("");
        }
        downTxvValue2.invalidate();
    }

}
