/*
 * Binds each online vehicle row by showing its licence plate number and a right-arrow icon, using
 * a shared row layout.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.OnLineCar;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.List;

public class OnLineCarAdapter extends ListBaseAdapter<OnLineCar> {
    public OnLineCarAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Reads from the base adapter's data list, so items must be added there before binding.
        List<OnLineCar> onLineCarList=getDataList();
        ImageView img_select=holder.getView(R.id.img_select);
        TextView txv_name=holder.getView(R.id.txv_name);
        txv_name.setText(onLineCarList.get(position).getLicPltNo());
        img_select.setImageResource(R.mipmap.icon_arrow_right);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_organ_result_change;
    }
}
