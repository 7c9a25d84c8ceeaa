/*
 * Fills a horizontally scrolling table with per-vehicle charging statistics, one
 * CarChargeStatisticEntity per row. It uses the same cell reuse and alternating row colours as the
 * other table adapters in this package.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.CarChargeStatisticEntity;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

public class ChargeStatisticsAdapter extends CustomHSListViewAdapter<CarChargeStatisticEntity> {
    public ChargeStatisticsAdapter(Context context, List<CarChargeStatisticEntity> items) {
        super(context, items);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView =
                    new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
        }

        // Eight columns are written: plate, line, organisation, vehicle type, battery material,
        // then the three charge counts. getColumnNumber must therefore be at least 8.
        CarChargeStatisticEntity data = (CarChargeStatisticEntity) getItem(position);
        String[] values = new String[getColumnNumber()];
        values[0] = CommonUtil.stringToEmpty(data.getLicPltNo());
        values[1] = CommonUtil.stringToEmpty(data.getLineName());//车辆运营的线路名称
        values[2] = String.valueOf(CommonUtil.stringToEmpty(data.getOrganName()));
        // Unlike its neighbours, the vehicle type is not passed through stringToEmpty, so its text
        // is whatever String.valueOf gives for the raw value.
        values[3] = String.valueOf(data.getCarType());
        values[4] = String.valueOf(CommonUtil.stringToEmpty(data.getBteryMaterialType()));
        values[5] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeCount()));
        values[6] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeInCount()));
        values[7] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeOutCount()));

        ((CustomHSListViewCell) convertView).setColumnValues(values);

        // Even positions are white and odd positions tinted, e.g. position 1 gets color_ebf7ff;
        // both branches run so recycled cells are recoloured.
        if (position % 2 == 0) {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.white);
        } else {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.color_ebf7ff);
        }

        return convertView;
    }

}
