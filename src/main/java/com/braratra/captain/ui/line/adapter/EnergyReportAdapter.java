/*
 * Fills a horizontally scrolling energy report table, one EnergyReport per row, with a 1-based row
 * number, the record date and three consumption values.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.EnergyReport;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

/**
 * 能耗报表Adapter
 */
public class EnergyReportAdapter extends CustomHSListViewAdapter<EnergyReport> {

    public EnergyReportAdapter(Context context, List<EnergyReport> items) {
        super(context, items);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView =
                    new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
        }

        EnergyReport data = (EnergyReport) getItem(position);
        String[] values = new String[getColumnNumber()];
        // Column 0 is the position plus one, so the first row reads 1. The consumption values are
        // turned into text by concatenation with an empty string before stringToEmpty sees them.
        values[0] = "" + (position + 1);
        values[1] = data.getRcrdDate();
        values[2] = CommonUtil.stringToEmpty("" + data.getEleEnerCons());
        values[3] = CommonUtil.stringToEmpty("" + data.getGasEnerCons());
        values[4] = CommonUtil.stringToEmpty("" + data.getOilEnerCons());

        ((CustomHSListViewCell) convertView).setColumnValues(values);

        // Even rows are white and odd rows color_ebf7ff, set on every bind so recycled cells are
        // recoloured.
        if (position % 2 == 0) {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.white);
        } else {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.color_ebf7ff);
        }

        return convertView;
    }

}
