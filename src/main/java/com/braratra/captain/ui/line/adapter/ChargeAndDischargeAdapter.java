/*
 * Fills a horizontally scrolling table with one ChargeEntity charging record per row. Each bind
 * reuses or creates a CustomHSListViewCell, which takes the base adapter's column count and
 * fixed-column settings. It then copies thirteen fields into a string array in column order, hands
 * the array to the cell and tints odd rows.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.ChargeEntity;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

public class ChargeAndDischargeAdapter extends CustomHSListViewAdapter<ChargeEntity> {

    public ChargeAndDischargeAdapter(Context context, List<ChargeEntity> items) {
        super(context, items);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        // A new cell is built only when the list has none to recycle. A reused cell keeps the
        // column layout it was built with, so only its values and background change below.
        if (convertView == null) {
            convertView =
                    new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
        }

        ChargeEntity data = (ChargeEntity) getItem(position);
        // The array is sized by getColumnNumber, but indices 0 to 12 are always written, so the
        // configured column count must be at least 13; any extra columns stay null.
        String[] values = new String[getColumnNumber()];
        values[0] = CommonUtil.stringToEmpty(data.getLicPltNo());
        values[1] = CommonUtil.stringToEmpty(data.getLineName());//车辆运营的线路名称
        values[2] = String.valueOf(CommonUtil.stringToEmpty(data.getOrganName()));
        values[3] = String.valueOf(CommonUtil.stringToEmpty(data.getCarType()));
        values[4] = String.valueOf(CommonUtil.stringToEmpty(data.getBteryMaterialType()));
        values[5] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeBeginTime()));
        values[6] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeBeginSocValue()));
        values[7] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeEndTime()));
        values[8] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeEndSocValue()));
        values[9] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeingTotalMile()));
        values[10] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeBefEltValue()));
        values[11] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeAftEltValue()));
        values[12] = String.valueOf(CommonUtil.stringToEmpty(data.getChargeNum()));

        ((CustomHSListViewCell) convertView).setColumnValues(values);

        // Even positions get white and odd ones the light tint, e.g. position 0 is white and
        // position 3 tinted. Both branches set a colour, so a recycled cell never keeps the
        // previous row's shade.
        if (position % 2 == 0) {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.white);
        } else {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.color_ebf7ff);
        }

        return convertView;
    }

}
