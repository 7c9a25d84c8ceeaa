/*
 * List adapter that shows each String in its list as the text of one item_abnormal row, reusing a
 * recycled row view when the list passes one in.
 */
package com.braratra.captain.ui.maintenance.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;

import java.util.List;

public class AbnormanlAdapter extends BaseListAdapter<String> {

    public AbnormanlAdapter(Context context, List<String> infos) {
        super(context, infos);
    }

    @Override
    public View bindView(int position, View view, ViewGroup parent) {
        // Only a null convertView is inflated; on a reused row, tvContent is looked up again with
        // findViewById on every bind.
        if (view == null) {
            view = mInflater.inflate(R.layout.item_abnormal, null);
        }
        TextView tvContent = view.findViewById(R.id.tvContent);
        String abnormal = getList().get(position);
        tvContent.setText(abnormal);

        return view;
    }
}
