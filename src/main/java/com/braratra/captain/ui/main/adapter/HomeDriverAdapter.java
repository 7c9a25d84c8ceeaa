/*
 * Shows one card per driver, each nearly a screen wide, with the driver, line and mileage texts
 * and a radar chart of behavior counts. setData stores the list, onBindViewHolder sizes the card
 * and fills the chart through setChartData, and tapping a card looks the driver up among all
 * organization drivers, caches that entry and switches the main screen to tab 3.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.HomeDriver;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.charts.RadarChartView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.RadarData;

public class HomeDriverAdapter extends RecyclerView.Adapter<HomeDriverAdapter.ViewHolder> {
    private List<HomeDriver> dataList = new ArrayList<>();
    private Context mContext;


    public HomeDriverAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<HomeDriver> dataList){
        this.dataList = dataList;
    }

    @Override
    public HomeDriverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root layout parameters, so the card
        // width is set in code on the inner linear view instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_driver, null);
        return new HomeDriverAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeDriverAdapter.ViewHolder holder, final int position) {
        // A fresh params object on each bind means margins from a previous position never carry
        // over to a recycled card.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.width = ScreenHelper.getScreenWidthPix(mContext) - ScreenHelper.dip2Px(mContext, 22);
        // The last card gets a 12dp right margin and the first a 12dp left margin; a single-item
        // list gets both.
        if (position == (dataList.size()-1)){
            linearLayoutParams.rightMargin = ScreenHelper.dip2Px(mContext, 12);
        }
        if (position == 0){
            linearLayoutParams.leftMargin = ScreenHelper.dip2Px(mContext, 12);
        }
        setChartData(holder.radarChartView,position);
        //拿到名字
        holder.tvDriverName.setText(CommonUtil.stringToEmpty(dataList.get(position).getDrvName()));
        holder.tvLineName.setText(CommonUtil.stringToEmpty(dataList.get(position).getLineName()));
        holder.tvBhvConsMile.setText(CommonUtil.stringToEmpty(dataList.get(position).getBhvConsMile()));

        holder.mViewById.setLayoutParams(linearLayoutParams);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看一下是不是和该 id是否一样
                for(OrganizationEntity entity : OrganizationManage.getInstance().getAllDriver()){
                    // The search is linear over all drivers and stops at the first id match; with
                    // no match nothing happens, and a null driver id throws NullPointerException.
                    if (dataList.get(position).getDrvId().equals(entity.getId())){
                        //保存在这里
                        CacheManage.getInstance().saveDriver(entity);
                        // Switching relies on the static MainActivity.instance, and the driver is
                        // cached before the switch.
                        MainActivity.instance.selectTab(3);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the radar chart for one driver from its behavior list: each behavior gives a
     * spannable label of its type and count in parentheses, a plain type label, and its count as a
     * Double value, all in the same order.
     */
    private void setChartData(RadarChartView radarChartView,int position) {
        List<Double> percentage = new ArrayList<>();
        List<String> barLabels = new ArrayList<>();
        List labels = new ArrayList();

        HomeDriver homeDriver = dataList.get(position);
        // Clearing first keeps a recycled chart from keeping the previous driver's data.
        radarChartView.clear();
        //查看多少个 行为分析
        for (int i = 0; i < homeDriver.getDrvBhvVos().size(); i++) {
            labels.add(radarChartView.generateLabelsSpannableText(
                    homeDriver.getDrvBhvVos().get(i).getBhvType(),
                    " (" + homeDriver.getDrvBhvVos().get(i).getBhvNum() + ")"));
            barLabels.add(homeDriver.getDrvBhvVos().get(i).getBhvType());
            // Double.valueOf turns the count into the plotted value; for example a behavior with
            // count 5 is plotted as 5.0 and labeled with (5).
            percentage.add(Double.valueOf(homeDriver.getDrvBhvVos().get(i).getBhvNum()));
        }
        //雷达图的标签
        radarChartView.setLabelsData(labels);

        LinkedList<RadarData> dataSeries = new LinkedList<>();
        radarChartView.setLabels(barLabels);//设置雷达标签
        // The whole series uses one fill color resource, and update comes only after the labels
        // and data are all set.
        dataSeries.add(radarChartView.addDataSet(percentage, R.color.color_FED330));
        radarChartView.setDataSet(dataSeries);
        radarChartView.update();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RadarChartView radarChartView;
        private final TextView tvDriverName;
        private final TextView tvLineName;
        private final TextView tvBhvConsMile;
        private final LinearLayout mViewById;

        public ViewHolder(View view) {
            super(view);
            mViewById = view.findViewById(R.id.linear);
            tvDriverName = view.findViewById(R.id.tv_driver_name);
            tvLineName = view.findViewById(R.id.tv_line_name);
            radarChartView = view.findViewById(R.id.radarChartView);
            tvBhvConsMile = view.findViewById(R.id.tv_bhvConsMile);
        }
    }
}
