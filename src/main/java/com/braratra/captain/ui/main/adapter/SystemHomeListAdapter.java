/*
 * Builds list rows from SystemItem entries, each a fixed-height row with an icon, a name from a
 * string resource, optional extra text, an optional extra image and a dot. bindView stores each
 * position's inflated view in the base class's map and returns that same view on later calls.
 * Every position therefore keeps one view for the adapter's lifetime, and the view argument passed
 * in is replaced rather than reused.
 */
package com.braratra.captain.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.ui.main.entity.SystemItem;
import com.braratra.captain.utils.CommonUtil;

import java.util.List;

public class SystemHomeListAdapter extends BaseListAdapter<SystemItem> {
    /**
     * Shared scratch holder, reassigned on every bindView call from the view being bound; it only
     * means something during that call.
     */
    private ViewHolder holder;

    public SystemHomeListAdapter(Context context, List<SystemItem> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        // A position's view is inflated and wired once; after that, the cached view and its tagged
        // holder are fetched, while the data fields below are still reapplied on every call.
        if (map.get(position) == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_system_home_list, null);
            holder = new ViewHolder();
            holder.layout = view.findViewById(R.id.system_home_item_layout);
            holder.image = view.findViewById(R.id.system_home_item_image);
            holder.nameTV = view.findViewById(R.id.system_home_item_name);
            holder.extText = view.findViewById(R.id.system_home_item_ext_text);
            holder.extImage = view.findViewById(R.id.system_home_item_ext_image);
            holder.viewDot = view.findViewById(R.id.view_dot);
            view.setTag(holder);
            map.put(position, view);
        } else {
            view = map.get(position);
            holder = (ViewHolder) view.getTag();
        }

        SystemItem item = list.get(position);
        int marginTop = item.getMarginTop();
        int marginBottom = item.getMarginBottom();
        // Every row's height is the dp_48 dimension, and its top and bottom margins come from the
        // item, so spacing between rows is set per item.
        int height = (int) CommonUtil.getResourceDimension(context, R.dimen.dp_48);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.setMargins(0, marginTop, 0, marginBottom);
        holder.layout.setLayoutParams(layoutParams);
        holder.image.setImageResource(item.getImageId());
        // An image id of 0 or less hides the icon; any positive id shows it.
        holder.image.setVisibility(item.getImageId() > 0 ? View.VISIBLE : View.GONE);
        holder.nameTV.setText(CommonUtil.getResourceString(context, item.getNameId()));
        holder.nameTV.getPaint().setFakeBoldText(item.isIsbold());
        String extText = item.getExtText();
        if (extText != null && !"".equals(extText)) {
            holder.extText.setText(item.getExtText());
            holder.extText.setVisibility(View.VISIBLE);
        } else {
            holder.extText.setVisibility(View.GONE);
        }
        if (item.getExtImageId() > 0) {
            holder.extImage.setImageResource(item.getExtImageId());
            holder.extImage.setVisibility(View.VISIBLE);
        } else {
            holder.extImage.setVisibility(View.GONE);
        }
        if (item.isRead()) {
            holder.viewDot.setVisibility(View.VISIBLE);
        } else {
            holder.viewDot.setVisibility(View.GONE);
        }
        return view;
    }

    class ViewHolder {
        LinearLayout layout;
        ImageView image;
        TextView nameTV;
        TextView extText;
        ImageView extImage;
        View viewDot;
    }
}
