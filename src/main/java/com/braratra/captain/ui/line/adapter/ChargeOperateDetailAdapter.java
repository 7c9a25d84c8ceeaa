/*
 * Binds charging begin and end events into a timeline-style recycler list. It reads
 * ChargeDetailData items from the base adapter's mDataList into the item_charge_operate layout.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.ChargeDetailData;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class ChargeOperateDetailAdapter extends ListBaseAdapter {

    private String mType;

    public ChargeOperateDetailAdapter(Context context,String type) {
        super(context);
        mType = type;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder superHolder, int position) {
        TextView tvDay = superHolder.getView(R.id.tv_day);
        TextView tvTime1 = superHolder.getView(R.id.tv_time1);
        TextView tvDetail1 = superHolder.getView(R.id.tv_detail1);

        ImageView imgStation = superHolder.getView(R.id.image);
        TextView tvTime2 = superHolder.getView(R.id.tv_time2);
        TextView tvDetail2 = superHolder.getView(R.id.tv_detail2);
        ChargeDetailData item = (ChargeDetailData) mDataList.get(position);
        String chargeBeginTime = item.getChargeBeginTime();
        String chargeEndTime = item.getChargeEndTime();

        // Only the first row shows the station image and every later row hides it, which matters
        // because holders are recycled between positions.
        if (position == 0){
            imgStation.setVisibility(View.VISIBLE);
        }else if (position > 0){
            imgStation.setVisibility(View.GONE);
        }

        // Times are cut at their last colon to drop the final field, e.g. 08:30:15 becomes 08:30;
        // a null time shows a dash instead.
        if (chargeBeginTime != null){
            tvTime1.setText(chargeBeginTime.substring(0,chargeBeginTime.lastIndexOf(":")));
        }else {
            tvTime1.setText("-");
        }

        if (chargeEndTime != null){
            tvTime2.setText(chargeEndTime.substring(0,chargeEndTime.lastIndexOf(":")));
        }else {
            tvTime2.setText("-");
        }

        // The detail lines are set straight from the item's prepared begin and end texts, with no
        // dash substitution like the times above.
        tvDetail1.setText(item.getChargeBeginStr());
        tvDetail2.setText(item.getChargeEndStr());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_charge_operate;
    }
}
