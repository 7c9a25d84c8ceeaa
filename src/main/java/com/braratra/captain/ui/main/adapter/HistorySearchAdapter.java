/*
 * Lists past search strings and hands each row tap, with the row position, to a listener set
 * through setOnItemClick.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.main.entity.HistorySearchBean;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

public class HistorySearchAdapter extends ListBaseAdapter<HistorySearchBean> {

    private OnItemClick onItemClick;

    public HistorySearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvDeleted = holder.getView(R.id.tv_content);
        tvDeleted.setText(mDataList.get(position).getSearchContent());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClick must be set before a row is tapped, or this call throws
                // NullPointerException; position is the one captured when the row was bound.
                onItemClick.OnClickListener(view,position);
            }
        });

    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;

    }


    @Override
    public int getLayoutId() {
        return R.layout.item_history_search;
    }


    public interface OnItemClick{
        void OnClickListener(View view,int position);
    }
}
