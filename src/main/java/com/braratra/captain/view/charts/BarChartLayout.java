/*
 * Wraps a bar chart in a layout that adds a unit caption, an X-axis unit caption and a legend row,
 * and forwards data calls to the embedded BarChartView. A caller sets the labels, builds each
 * series with addDataSet, hands the collected list to setDataSet and then calls reloadAll.
 * reloadAll rebuilds the legend from the series titles registered so far and redraws the chart.
 * Legend entries build up in the chart view across addDataSet calls until clear() empties them.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.entity.ChartTitleNode;
import com.braratra.captain.utils.CommonUtil;

import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.BarData;

/**
 *       功能描述    ：     柱状图layout
 */
public class BarChartLayout extends LinearLayout {
    private TextView unitTV,tv_chartXunit;
    private LinearLayout titleLayout;
    private LinearLayout ll_barChart;//放置barChart的LinearLayout

    public LinearLayout getLl_barChart() {
        return ll_barChart;
    }

    public void setLl_barChart(LinearLayout ll_barChart) {
        this.ll_barChart = ll_barChart;
    }

    /**
     * Found in the inflated layout by initView, and setBarChartView can replace it with any value.
     * The reload, clear and offset methods skip their work when it is null; the other delegating
     * methods do not check.
     */
    private BarChartView barChartView;//柱状图表
    private Context context;

    public void setBarChartView(BarChartView barChartView) {
        this.barChartView = barChartView;
    }

    public BarChartLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BarChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BarChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the findViewById lookups below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_bar_chart,this);
        unitTV = (TextView) findViewById(R.id.bar_chart_unit);
        tv_chartXunit = (TextView) findViewById(R.id.tv_chartXunit);
        titleLayout = (LinearLayout) findViewById(R.id.bar_chart_title);
        ll_barChart = (LinearLayout) findViewById(R.id.ll_barChart);
        barChartView = (BarChartView) findViewById(R.id.bar_chart_content);
    }
    public void setLables(List<String> list){
        barChartView.setLables(list);
    }

    /**
     * 添加数据集
     *
     * @param titleId
     * @param dataList
     * @param colorId
     * @return
     */
    public BarData addDataSet(int titleId, List<Double> dataList, int colorId) {
        // Only builds the series and registers its legend entry; it does not add the series to the
        // chart, so the returned object must be collected into the list passed to setDataSet.
        return barChartView.addDataSet(titleId, dataList, colorId);
    }
    /**
     * 添加数据集
     *
     * @param titleId
     * @param dataList
     * @param colors
     * @return
     */
    public BarData addDataSet(int titleId, List<Double> dataList, List<Integer> colors) {
        return barChartView.addDataSet(titleId, dataList, colors);
    }

    public void setTitleUnit(int id) {
        unitTV.setText(CommonUtil.getResourceString(context, id));
    }
    /**
     * 柱状图X底部的单位
     */
    public void setXUnit(int id){
        tv_chartXunit.setText(CommonUtil.getResourceString(context, id));
    }
    public void setXUnit(String uint){
        tv_chartXunit.setText(uint);
    }


    public void setDataSet(LinkedList<BarData> chartData) {
        barChartView.setDataSet(chartData);
    }
    /**
     * 设置X轴左侧默认边距。
     * @param id
     */
    public void setPaddingLeft(int id){
        barChartView.setPaddingLeft(id);
    }
    public BarChartView getBarChartView() {
        return barChartView;
    }

    public void reloadAll() {
        // Legend first, then chart: update() recomputes the axis range from the data given to
        // setDataSet before the redraw is queued.
        reloadTitle();
        reloadBarChart();
    }

    public void reloadTitle() {
        if (barChartView != null) {
            // Clearing first keeps repeated reloads from stacking duplicate legend rows; the rows
            // are then rebuilt from the chart view's title list, one ChartTitleNodeLayout per
            // series.
            titleLayout.removeAllViews();         //在重新设置数据之前先清除已有的图列.
            List<ChartTitleNode> titleList = barChartView.getTitleList();
            for (ChartTitleNode itemTitle : titleList) {
                ChartTitleNodeLayout itemNode = new ChartTitleNodeLayout(context);
                itemNode.setTextName(itemTitle.getItemName());
                itemNode.setNodeColor(itemTitle.getColor());
                titleLayout.addView(itemNode);
            }
        }
    }

    public void reloadBarChart() {
        if (barChartView != null) {
            barChartView.update();
        }
    }

    public void clear() {
        if (barChartView != null) {
            // The chart view empties its legend titles, data and categories; the legend row in
            // this layout keeps its views until reloadTitle runs again.
            barChartView.clear();
        }
    }
    /**
     * 设置x轴的偏移量
     * @param v
     */
    public void setXMarginOffset(float v){
        if (barChartView != null) {
            barChartView.setXMarginOffset(v);
        }
    }


}
