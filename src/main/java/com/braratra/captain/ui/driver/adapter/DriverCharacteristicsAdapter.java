/*
 * Renders driver characteristics as rows that can expand into a bar chart comparing one driver
 * with the spread of other drivers. Each row shows a 1-based index and a description with its
 * formatted value and unit; when the item's expanded flag is set, initBarChart builds the chart
 * and legend from the item's comma-separated feaX and feaY strings, otherwise chart and legend are
 * cleared. Row clicks and toggle-label clicks go to one OnItemClickListener through two different
 * overloads.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.driver.entity.DriverCharacteristics;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.view.charts.BarChartLayout;
import com.braratra.captain.view.charts.ChartTitleNodeLayout;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;

public class DriverCharacteristicsAdapter extends ListBaseAdapter<DriverCharacteristics> {

    /**
     * Driver name shown in the chart legend; if never set, string concatenation prints it as null.
     */
    private String drvName;
    /**
     * -1 until a position is chosen; setting it rebinds every row.
     */
    private int selectPositon=-1;

    public DriverCharacteristicsAdapter(Context context) {
        super(context);
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public int getSelectPositon() {
        return selectPositon;
    }

    public void setSelectPositon(int selectPositon) {
        this.selectPositon = selectPositon;
        notifyDataSetChanged();
    }

    @Override
    public void onBindItemHolder(SuperViewHolder superHolder, int position) {
        TextView tv_indicator = (TextView) superHolder.getView(R.id.tv_indicator);
        TextView tv_content = (TextView) superHolder.getView(R.id.tv_content);
        TextView tv_difference = (TextView) superHolder.getView(R.id.tv_difference);
        LinearLayout chart_title = (LinearLayout) superHolder.getView(R.id.chart_title);
        BarChartLayout barChart = (BarChartLayout) superHolder.getView(R.id.barChart);
        LinearLayout ll_bar = (LinearLayout) superHolder.getView(R.id.ll_bar);
        DriverCharacteristics driverCharacestics = getDataList().get(position);

        // Visibility follows the item's expanded flag on every bind, since holders are recycled
        // between items.
        ll_bar.setVisibility(driverCharacestics.isExpland()?View.VISIBLE:View.GONE);

        tv_content.setText(driverCharacestics.getViewDes()+":"+CommonUtil.number(driverCharacestics.getViewValue()+"")+driverCharacestics.getvUnit());
        // Shown 1-based: position 0 displays 1.
        tv_indicator.setText((position+1)+"");

        if(driverCharacestics.isExpland()){
            initBarChart(barChart,driverCharacestics,chart_title);
            tv_difference.setText("收起");
        }else{
            // Clearing legend and chart here keeps a recycled holder from showing a chart built
            // for another item.
            chart_title.removeAllViews();
            barChart.clear();
            tv_difference.setText("差异分析");
        }

        // Row clicks report only the position, while the toggle label below also passes the item,
        // so the listener tells the two apart by overload.
        superHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,position);
                }
            }
        });
        tv_difference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.OnItemClick(v,driverCharacestics,position);
                }
            }
        });
    }

    /**
     * Each comma-separated feaX entry is a bar label and an upper bound, and the matching feaY
     * entry is the bar height; only the bar whose range (previous bound, this bound] holds the
     * driver's value is red, the rest blue. For feaX "10,20,30" and a value of 15: bar 0 is blue
     * (15 > 10), bar 1 red (10 < 15 <= 20), bar 2 blue (15 is not above 20). A value at or below
     * the first bound reddens bar 0; one above the last bound leaves every bar blue.
     */
    private void initBarChart(BarChartLayout mBarChart,DriverCharacteristics driverCharacestics,LinearLayout chart_title) {
        mBarChart.setTitleUnit(R.string.persion_count);
        mBarChart.clear();
        mBarChart.getLl_barChart().setBackgroundColor(Color.parseColor("#f2f5f8"));
        List<String> mLabels = new ArrayList<String>();
        LinkedList<BarData> mData = new LinkedList<BarData>();
        String feaX = driverCharacestics.getFeaX();
        String feaY = driverCharacestics.getFeaY();
        List<Double> runMileage = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // Parsed from the same CommonUtil.number formatting used for the row text; a non-numeric
        // result throws NumberFormatException.
        double driverMileage=Double.parseDouble(CommonUtil.number(driverCharacestics.getViewValue()+""));

        // With an empty feaX the labels, heights and colours stay empty and the legend is left as
        // it was, but an empty dataset is still added below.
        if(!TextUtils.isEmpty(feaX)){
            String[] x = feaX.split(",");
            // feaY must have at least as many entries as feaX, and every entry of both must parse
            // as a number, or the loop throws.
            String[] y = feaY.split(",");
            for (int i = 0; i < x.length; i++) {
                mLabels.add(x[i]);
                double shortX=Double.parseDouble(x[i]);
                if(i==0){
                    if(driverMileage<shortX||driverMileage==shortX){
                        colors.add(CommonUtil.getResourceColor(mBarChart.getContext(), R.color.color_ff7464));
                    }else {
                        colors.add(CommonUtil.getResourceColor(mBarChart.getContext(), R.color.color_1491ff));
                    }
                }else {
                    if((driverMileage<shortX||driverMileage==shortX)&&driverMileage>Double.parseDouble(x[i-1])){
                        colors.add(CommonUtil.getResourceColor(mBarChart.getContext(), R.color.color_ff7464));
                    }else {
                        colors.add(CommonUtil.getResourceColor(mBarChart.getContext(), R.color.color_1491ff));
                    }
                }
                runMileage.add(Double.parseDouble(y[i]));
            }

            // The legend is rebuilt from scratch so repeated binds do not stack duplicate nodes.
            chart_title.removeAllViews();
            ChartTitleNodeLayout driverTitleNode = new ChartTitleNodeLayout(chart_title.getContext());
            driverTitleNode.setNodeColor(CommonUtil.getResourceColor(chart_title.getContext(), R.color.color_ff7464));
            driverTitleNode.setTextName(drvName+"("+driverMileage+")");
            chart_title.addView(driverTitleNode);
            ChartTitleNodeLayout otherTitleNode = new ChartTitleNodeLayout(chart_title.getContext());
            otherTitleNode.setNodeColor(CommonUtil.getResourceColor(chart_title.getContext(), R.color.color_1491ff));
            otherTitleNode.setTextName("其他人");
            chart_title.addView(otherTitleNode);
        }

        // A single dataset holds every bar; its colours are per bar, in the same order as the
        // labels.
        BarData bd = mBarChart.addDataSet(R.string.run_mileage,runMileage,colors);
        mBarChart.setLables(mLabels);
        mData.add(bd);

        mBarChart.setDataSet(mData);
        mBarChart.setXUnit(driverCharacestics.getViewDes());

        mBarChart.getBarChartView().getBarChart().getBar().setBarInnerMargin(0.001f);//柱形外边界占比
        mBarChart.getBarChartView().getBarChart().getBar().setBarTickSpacePercent(0.98f);//整个柱形的占比
        mBarChart.getBarChartView().setPlotAreaWidth(0);
        mBarChart.getBarChartView().getBarChart().disablePanMode();//禁止移动模式
        // Runs after all data and bar settings are applied so the redraw uses them.
        mBarChart.reloadAll();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_driver_characteristics;
    }
}
