/*
 * Shows a list of plain strings, one per row, each written into the tv_CarNo text view of the
 * item_car_number layout, reusing recycled rows when offered.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;

import java.util.List;

public class CarNumberAdapter extends BaseListAdapter<String> {

    public CarNumberAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not resolved
            // against a parent here.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_number, null);
        }
        TextView tv_CarNo = convertView.findViewById(com.braratra.cloud.captain.R.id.tv_CarNo);
        tv_CarNo.setText(getList().get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
