/*
 * Adapter over a mixed list of DateEntity and MonitorTimeEntity objects, each shown by name in an
 * item_time row. selectItem, set and read from outside, picks the one row drawn with the highlight
 * background.
 */
package com.braratra.captain.view.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.adapter.BaseListAdapter;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.MonitorTimeEntity;
import com.braratra.captain.view.ViewHolder;

import java.util.List;

public class TimeAdapter extends BaseListAdapter<Object> {

    /**
     * -1 means no row is highlighted.
     */
    private int selectItem = -1;

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public TimeAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    public View bindView(int i, View view, ViewGroup viewGroup) {

        // Reuses the passed-in view when there is one, and inflates item_time without a parent
        // only otherwise.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_time, null);
        }

        TextView textView = (TextView) ViewHolder.get(view, R.id.txv_name);
        Object item = list.get(i);
        // Items of any other type leave the text unchanged, so a recycled view would keep its
        // previous label.
        if (item instanceof DateEntity) {
            textView.setText(((DateEntity) item).getName());
        } else if (item instanceof MonitorTimeEntity) {
            textView.setText(((MonitorTimeEntity) item).getName());
        }

        // Both branches set the background, so a recycled view never keeps another row's
        // highlight.
        if (selectItem != i) {
            textView.setBackgroundResource(R.color.organ_item_normal_color);
        } else {
            textView.setBackgroundResource(R.color.color_099BEE);
        }

        return view;
    }
}
