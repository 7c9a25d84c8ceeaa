/*
 * Adapter for the right-hand list of the driving rules screen, one row per LineDrivingCodeContent
 * showing its name and its value. It keeps one list and one selected index; replacing either calls
 * notifyDataSetChanged, so the ListView rebuilds its rows. Each row's views are looked up once and
 * then kept in a ViewHolder on the row.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.LineDrivingCodeContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Right list of the driving rules screen: each rule's name over its content, in the same order as
 * the title list; the rule chosen on the left is highlighted.
 */
public class LineDrivingCodeContentAdapter extends BaseAdapter {

    private Context mContext;
    private List<LineDrivingCodeContent> mList;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    public LineDrivingCodeContentAdapter(Context context, List<LineDrivingCodeContent> list) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount returns 0 and getView is never called.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    public void setmList(List<LineDrivingCodeContent> list) {
        // Keeps the caller's list itself rather than a copy; later edits to that list show only
        // after another notifyDataSetChanged.
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // No range check: an index outside the list just leaves every row in the normal color.
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LineDrivingCodeContent getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycled rows arrive with their ViewHolder as the tag, so findViewById runs only for
        // newly inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_line_driving_code_content, parent, false);
            holder = new ViewHolder();
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LineDrivingCodeContent item = mList.get(position);
        holder.tvName.setText(item.getBhvParamName());
        holder.tvContent.setText(item.getBhvParamValue());
        // The color is set on every bind because a recycled row may still carry the highlight from
        // another position.
        holder.tvName.setTextColor(mContext.getResources().getColor(
                position == selectedPosition ? R.color.color_1491ff : R.color.color_333333));
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvContent;
    }
}
