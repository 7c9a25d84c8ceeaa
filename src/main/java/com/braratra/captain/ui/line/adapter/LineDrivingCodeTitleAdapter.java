/*
 * Adapter for the left-hand title list of the driving rules screen, one rule name per row. It
 * holds the same LineDrivingCodeContent items as the content adapter and a selected index. The
 * selected row gets a white background and the color_1491ff text color, and all other rows get
 * color_F7F8FA and color_333333. Changing the list or the selection calls notifyDataSetChanged.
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
 * Left list of the driving rules screen: one rule name a row, the selected row highlighted.
 */
public class LineDrivingCodeTitleAdapter extends BaseAdapter {

    private Context mContext;
    private List<LineDrivingCodeContent> mList;
    /**
     * Defaults to 0, so the first title is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public LineDrivingCodeTitleAdapter(Context context, List<LineDrivingCodeContent> list) {
        this.mContext = context;
        // Null is replaced by an empty list, so getCount returns 0 instead of failing.
        this.mList = list == null ? new ArrayList<>() : list;
    }

    public void setmList(List<LineDrivingCodeContent> list) {
        this.mList = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        // Not checked against the list size; an index outside it leaves no row highlighted.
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
        // A new row is inflated only when no recycled row is offered; otherwise its ViewHolder is
        // read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_line_driving_code_title, parent, false);
            holder = new ViewHolder();
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(mList.get(position).getBhvParamName());
        // Both branches set the background and the text color, because a reused row keeps whatever
        // state its previous position gave it.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_1491ff));
        } else {
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.color_F7F8FA));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
    }
}
