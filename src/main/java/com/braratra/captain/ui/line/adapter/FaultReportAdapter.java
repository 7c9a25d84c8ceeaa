/*
 * Fills a horizontally scrolling fault report table, one FaultReport per row. The entry value
 * given at construction picks which identifying columns come before the fault counts. Every layout
 * starts with a 1-based row number and writes each count with the 次 suffix.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.FaultReport;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

public class FaultReportAdapter extends CustomHSListViewAdapter<FaultReport> {

    /**
     * 0 gives a plate column, 1 a date column, and any other value gives both, which adds an
     * eighth column.
     */
    int entry;

    public FaultReportAdapter(Context context, List<FaultReport> items, int entry) {
        super(context, items);
        this.entry = entry;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView =
                    new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
        }

        FaultReport data = (FaultReport) getItem(position);
        // The array length comes from getColumnNumber, so it must fit the chosen layout: at least
        // 7 columns for entry 0 or 1 and at least 8 otherwise.
        String[] values = new String[getColumnNumber()];

        if (entry == 0) {
            values[0] = "" + (position + 1);
            values[1] = (data.getLicPltNo());
            // Counts are joined with 次, so a total of 4 shows as 4次.
            values[2] = data.getTotal() + "次";
            values[3] = data.getSerious() + "次";
            values[4] = data.getCaveat() + "次";
            values[5] = data.getGeneral() + "次";
            values[6] = data.getNormal() + "次";
        } else if (entry == 1) {
            values[0] = "" + (position + 1);
            values[1] = (data.getRcrdDate());
            values[2] = data.getTotal() + "次";
            values[3] = data.getSerious() + "次";
            values[4] = data.getCaveat() + "次";
            values[5] = data.getGeneral() + "次";
            values[6] = data.getNormal() + "次";
        } else {
            // Here the plate and the date both come before the counts, shifting the five counts to
            // indices 3 to 7.
            values[0] = "" + (position + 1);
            values[1] = (data.getLicPltNo());
            values[2] = (data.getRcrdDate());
            values[3] = data.getTotal() + "次";
            values[4] = data.getSerious() + "次";
            values[5] = data.getCaveat() + "次";
            values[6] = data.getGeneral() + "次";
            values[7] = data.getNormal() + "次";
        }

        ((CustomHSListViewCell) convertView).setColumnValues(values);

        if (position % 2 == 0) {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.white);
        } else {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.color_ebf7ff);
        }

        return convertView;
    }

}
