/*
 * Fills each row of a battery status list with one BatteryStatus record, showing its SOC and
 * record time, and switches the row between an alert style and a default style by the record's
 * color.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.widget.TextView;

import com.braratra.captain.ui.main.entity.BatteryStatus;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;
import com.braratra.cloud.captain.R;

public class BatteryRealtimeStatusAdapter extends ListBaseAdapter<BatteryStatus> {
    public BatteryRealtimeStatusAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvDes = holder.getView(com.braratra.captain.R.id.tv_Des);
        TextView tvIndicator = holder.getView(com.braratra.captain.R.id.tv_indicator);
        BatteryStatus item = getDataList().get(position);
        // A null entry returns before any text or style is set, so the row keeps what it showed
        // for its previous item.
        if(item == null){
            return;
        }

        tvDes.setText(item.getSoc());
        tvTime.setText(item.getRcrdTime());
        // Only the exact string RED picks the red indicator and battery background; a null or any
        // other color takes the blue, unchecked-tab style, and each branch sets both views so a
        // reused row never keeps the other style.
        if("RED".equals(item.getColor())){
            tvIndicator.setBackgroundColor(tvIndicator.getContext().getResources().getColor(com.braratra.captain.R.color.color_ff7464));
            holder.itemView.setBackgroundResource(com.braratra.captain.R.drawable.bg_battery_status);
        }else{
            holder.itemView.setBackgroundResource(com.braratra.captain.R.drawable.bg_tab_uncheck);
            tvIndicator.setBackgroundColor(tvIndicator.getContext().getResources().getColor(com.braratra.captain.R.color.color_1491ff));
        }
    }

    @Override
    public int getLayoutId() {
        return com.braratra.captain.R.layout.item_battery_realtime_status;
    }
}
