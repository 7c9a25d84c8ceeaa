/*
 * Lists the names of RadarScan Info entries, one TextView per row, using a holder stored as the
 * row's tag. The data comes only through setData. Until that is called, the list is empty.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.view.RadarScan.Info;

import java.util.ArrayList;
import java.util.List;

public class SimilarListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts as an empty list, so getCount returns 0 before any data is given.
     */
    private List<Info> mDatas = new ArrayList<>();

    public SimilarListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the list passed in as it is and does not notify the list view, so rows change only on
     * the next redraw.
     */
    public void setData(List<Info> list) {
        this.mDatas = list;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /**
     * Items are not exposed here: getItem returns null and getItemId returns 0 for every position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        TextView tv_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.similar_list_item, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Rows show only the Info name.
        viewHolder.tv_name.setText(mDatas.get(position).getName());
        return convertView;
    }
}
