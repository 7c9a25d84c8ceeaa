/*
 * Shows each string of a list as the text of one grid cell. It reuses the cell view passed in when
 * there is one and inflates item_point otherwise.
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

public class PointsAdapter extends BaseListAdapter<String> {

    public PointsAdapter(Context context, List<String> mDatas) {
        super(context, mDatas);
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_point, null);
        }
        // No holder caches the TextView, so it is looked up on every call, including for reused
        // cells.
        TextView textView = (TextView) view.findViewById(R.id.tv_evaluation);
        textView.setText(getList().get(i));
        return view;
    }
}
