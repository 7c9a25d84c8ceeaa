/*
 * Renders each BehaviorReport as one row of a horizontally scrollable table, fills four columns
 * and stripes the rows by position.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.BehaviorReport;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

public class BehaviorReportAdapter extends CustomHSListViewAdapter<BehaviorReport> {

    public BehaviorReportAdapter(Context mContext, List<BehaviorReport> datas) {
        super(mContext, datas);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is built only when there is no view to reuse. Its column layout comes
            // from the base adapter's column count and fixed-column settings.
            convertView = new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
        }

        BehaviorReport data = (BehaviorReport) getItem(position);
        // The array has getColumnNumber() slots but only the first four are filled, so the table
        // needs at least four columns; any extra slots stay null.
        String[] values = new String[getColumnNumber()];
        values[0] = data.getRn();
        values[1] = data.getDrvSctBhv();
        values[2] = data.getBhvCount();
        values[3] = data.getAccounting() + "%";

        ((CustomHSListViewCell)convertView).setColumnValues(values);
        ((CustomHSListViewCell)convertView).getRightDirectionImage().setVisibility(View.GONE);
        // Even positions are white and odd ones use color_ebf7ff, so row 0 is white and row 1
        // tinted. Both branches set a colour, so a reused cell never keeps its old stripe.
        if (position%2 == 0) {
            convertView.setBackgroundResource(R.color.white);
        } else {
            convertView.setBackgroundResource(R.color.color_ebf7ff);
        }
        return convertView;
    }

}
