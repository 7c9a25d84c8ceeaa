/*
 * Shows each RoleUser from the inherited data list as a single name row in the shared child-item
 * layout.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.RoleUser;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class ExecutorSearchAdapter extends ListBaseAdapter<RoleUser> {

    public ExecutorSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvOrganName = holder.getView(R.id.tv_organ_name);

        // The layout's organization line is hidden on every bind, so rows from this adapter show
        // only the name.
        tvOrganName.setVisibility(View.GONE);
        tvName.setText(mDataList.get(position).getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_child;
    }
}
