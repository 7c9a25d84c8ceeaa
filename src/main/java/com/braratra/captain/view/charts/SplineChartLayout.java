/*
 * A composite layout that inflates layout_spline_chart and wraps the SplineChartView found in it
 * with a unit label and a legend row. Most methods pass straight through to the chart view.
 * reloadTitle rebuilds the legend from the chart's title list and reloadChart calls the chart's
 * update; reload runs both, title first.
 */
package com.braratra.captain.view.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.entity.ChartTitleNode;

import java.util.List;

import org.xclcharts.renderer.XEnum;

public class SplineChartLayout extends LinearLayout {
    /**
     * titleLayout holds legend cells rebuilt by reloadTitle; ll_ChartTitle is made visible only by
     * ShowChartTitle.
     */
    private LinearLayout titleLayout, ll_ChartTitle;
    private SplineChartView splineChartView;
    private TextView unitTV;
    private Context context;

    public SplineChartView getSplineChartView() {
        return splineChartView;
    }

    public SplineChartLayout(Context context) {
        super(context);
        this.context = context;
        // Every constructor runs initView, which the delegating methods depend on to find
        // splineChartView.
        initView();
    }

    public void setPaddingLeft(int paddingLeft) {
        splineChartView.setPaddingLeft(paddingLeft);
    }

    public void setToolTipContentListener(SplineChartView.ToolTipContentListener toolTipContentListener) {
        splineChartView.setToolTipContentListener(toolTipContentListener);
    }

    public SplineChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SplineChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void ShowTitleLayout() {
        this.titleLayout.setVisibility(View.VISIBLE);
    }

    public void ShowChartTitle() {
        this.ll_ChartTitle.setVisibility(View.VISIBLE);
    }

    public void HideTitleLayout() {
        this.titleLayout.setVisibility(View.GONE);
    }

    private void initView() {
        // Inflates the layout as children of this view, then looks up its parts; an id absent from
        // that layout leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.layout_spline_chart, this);
        unitTV = (TextView) findViewById(R.id.spline_chart_unit);
        titleLayout = (LinearLayout) findViewById(R.id.spline_chart_title);
        ll_ChartTitle = (LinearLayout) findViewById(R.id.ll_ChartTitle);
        splineChartView = (SplineChartView) findViewById(R.id.spline_chart_content);
    }

    public void setTitleUnit(int ResId) {
        unitTV.setText(CommonUtil.getResourceString(context, ResId));

    }

    public void setTitleUnit(String unit) {
        unitTV.setText(unit);

    }

    public void setCrurveLineStyle(XEnum.CrurveLineStyle crurveLineStyle) {
        splineChartView.setCrurveLineStyle(crurveLineStyle);
    }

    public void setLables(List<String> labels) {
        splineChartView.setLables(labels);
    }

    /**
     * nodeName is a string resource id, resolved to the series name before delegating.
     */
    public void addDataSet(int nodeName, List<Double> data, int lineColorId) {
        String name = CommonUtil.getResourceString(context, nodeName);
        splineChartView.addDataSet(name, data, lineColorId);
    }

    public void addDataSet(String nodeName, List<Double> data, int lineColorId) {
        splineChartView.addDataSet(nodeName, data, lineColorId);
    }

    /**
     * 重载标题和图表
     */
    public void reload() {
        reloadTitle();
        reloadChart();
    }

    /**
     * 重载标题
     */
    public void reloadTitle() {
        if (splineChartView != null) {
            // Old cells are removed first so repeated reloads do not duplicate entries; one
            // ChartTitleNodeLayout is added per title node, carrying its name and colour.
            titleLayout.removeAllViews();
            List<ChartTitleNode> mTitleList = splineChartView.getTitleList();
            for (ChartTitleNode node : mTitleList) {
                ChartTitleNodeLayout cell = new ChartTitleNodeLayout(context);
                cell.setTextName(node.getItemName());
                cell.setNodeColor(node.getColor());
                titleLayout.addView(cell);
            }
        }
    }

    /**
     * 重载图表
     */
    public void reloadChart() {
        if (splineChartView != null)
            splineChartView.update();
    }

    public void clear() {
        if (splineChartView != null)
            splineChartView.clear();
    }

    public int getDataSetSize() {
        return splineChartView.getDataSetSize();
    }

    public void setxFomate(String fomate){
        splineChartView.setxFomate(fomate);
    }
    public void setyFomate(String fomate){
        splineChartView.setyFomate(fomate);
    }
    public void setXMarginOffset(float offset){
        // Unlike setPaddingLeft and the label setters, this checks for a missing chart view before
        // delegating.
        if(splineChartView !=null)
            splineChartView.setXMarginOffset(offset);
    }
}
