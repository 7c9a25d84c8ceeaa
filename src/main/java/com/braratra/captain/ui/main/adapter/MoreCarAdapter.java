/*
 * Lists strings, one per row of item_more_car, setting each into tv_carNo.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

/**
 * @desc：首页车队更多adapter
 */

public class MoreCarAdapter extends ListBaseAdapter<String> {

    public MoreCarAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvCarNo = (TextView) holder.getView(R.id.tv_carNo);
        View view = (View) holder.getView(R.id.view);
        tvCarNo.setText(mDataList.get(position));
        // The view with id view is hidden only on the last row and made visible on every other
        // row, because a recycled row may have been hidden earlier.
        if (position == mDataList.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_more_car;
    }
}
