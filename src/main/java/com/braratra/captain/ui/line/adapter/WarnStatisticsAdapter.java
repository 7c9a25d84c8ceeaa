/*
 * Binds one row of warning statistics per vehicle. Each row shows the plate, driver, line,
 * organisation, total warning count and three pairs of counts with their handled counts. Every row
 * also shows a shared time range, taken from the date set through setSelectedDate. Counts of -1
 * are shown as "-". Any other count gets the "次" suffix.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.widget.TextView;

import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.ui.line.entity.WarningStatistics;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.cloud.captain.R;

public class WarnStatisticsAdapter extends ListBaseAdapter<WarningStatistics> {
    /**
     * The time range shown on every row. It stays null until setSelectedDate is called.
     */
    private DateEntity selectedDate;
    public WarnStatisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return com.braratra.captain.R.layout.item_warn_statistics;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        // The ids tv_CarNo and tv_time come from the imported R class. The other ids come from the
        // fully qualified com.braratra.captain.R.
        TextView tv_CarNo=(TextView) holder.getView(R.id.tv_CarNo);
        TextView tv_DriverName=(TextView) holder.getView(com.braratra.captain.R.id.tv_DriverName);
        TextView tv_LineName=(TextView) holder.getView(com.braratra.captain.R.id.tv_LineName);
        TextView tv_organName=(TextView) holder.getView(com.braratra.captain.R.id.tv_organName);
        TextView tv_earlyWarningCnt=(TextView) holder.getView(com.braratra.captain.R.id.tv_earlyWarningCnt);
        TextView tv_time=(TextView) holder.getView(R.id.tv_time);

        TextView tv_depth=(TextView) holder.getView(com.braratra.captain.R.id.tv_depth);
        TextView tv_depthDeal=(TextView) holder.getView(com.braratra.captain.R.id.tv_depthDeal);
        TextView tv_serious=(TextView) holder.getView(com.braratra.captain.R.id.tv_serious);
        TextView tv_seriousDeal=(TextView) holder.getView(com.braratra.captain.R.id.tv_seriousDeal);
        TextView tv_general=(TextView) holder.getView(com.braratra.captain.R.id.tv_general);
        TextView tv_generalDeal=(TextView) holder.getView(com.braratra.captain.R.id.tv_generalDeal);

        // With no date set, tv_time keeps whatever text the recycled view already held. The
        // substring(0,16) calls require both begin and end strings to be at least 16 characters
        // long, or they throw.
        if(selectedDate!=null){
            tv_time.setText(selectedDate.getBeginTime().substring(0,16)+"~"+selectedDate.getEndTime().substring(0,16));
        }

        // A null entry skips all the text updates below, so the row keeps its earlier contents.
        WarningStatistics warningStatistics = mDataList.get(position);
        if(warningStatistics !=null){
            tv_CarNo.setText(CommonUtil.stringToEmpty(warningStatistics.getLicPltNo()));
            tv_DriverName.setText(CommonUtil.stringToEmpty(warningStatistics.getDrvName()));
            tv_LineName.setText(CommonUtil.stringToEmpty(warningStatistics.getLineName()));
            tv_organName.setText(CommonUtil.stringToEmpty(warningStatistics.getOrganName()));
            tv_earlyWarningCnt.setText(warningStatistics.getTotal()+"次");

            // -1 marks a count with no value, which is shown as "-". For example, a depth of 3
            // shows "3次" and a depth of -1 shows "-". The same rule applies to the five fields
            // that follow.
            if(warningStatistics.getDepth()==-1)
                tv_depth.setText("-");

            else tv_depth.setText(warningStatistics.getDepth()+"次");

            if(warningStatistics.getDepthDeal()==-1)
                tv_depthDeal.setText("-");

            else tv_depthDeal.setText(warningStatistics.getDepthDeal()+"次");

            if(warningStatistics.getSerious()==-1)
                tv_serious.setText("-");

            else tv_serious.setText(warningStatistics.getSerious()+"次");

            if(warningStatistics.getSeriousDeal()==-1)
                tv_seriousDeal.setText("-");

            else tv_seriousDeal.setText(warningStatistics.getSeriousDeal()+"次");

            if(warningStatistics.getGeneral()==-1)
                tv_general.setText("-");

            else tv_general.setText(warningStatistics.getGeneral()+"次");

            if(warningStatistics.getGeneralDeal()==-1)
                tv_generalDeal.setText("-");

            else tv_generalDeal.setText(warningStatistics.getGeneralDeal()+"次");
        }
    }

    /**
     * The date applies to all rows, but existing rows only pick it up the next time they are
     * bound.
     */
    public void setSelectedDate(DateEntity selectedDate) {
        this.selectedDate = selectedDate;
    }
}
