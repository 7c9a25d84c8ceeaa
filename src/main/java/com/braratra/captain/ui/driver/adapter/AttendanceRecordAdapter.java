/*
 * Binds DriverAttendance records into rows of a horizontally scrolling table: each row is a
 * CustomHSListViewCell that receives one string per column, and rows alternate between two
 * background colours.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braratra.captain.R;
import com.braratra.captain.ui.driver.entity.DriverAttendance;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

public class AttendanceRecordAdapter extends CustomHSListViewAdapter<DriverAttendance> {

    public AttendanceRecordAdapter(Context context, List<DriverAttendance> datas) {
        super(context, datas);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new cell is built only when no recycled view is offered, with its column layout
            // taken from the base adapter's fixed-column settings.
            convertView = new CustomHSListViewCell(this, getColumnNumber(), fixColumnNumber, fixColumnWidth, showItemInScreen);
        }
        DriverAttendance driverAttendance = (DriverAttendance) getItem(position);
        // The array is sized by getColumnNumber() but seven slots are filled, so the column count
        // must be at least seven.
        String values[] = new String[getColumnNumber()];
        values[0] = driverAttendance.getLineName();
        values[1] = driverAttendance.getWorkEmpeEmpno();
        values[2] = driverAttendance.getDrvName();
        values[3] = driverAttendance.getLicPltNo();
        values[4] = driverAttendance.getSignInTime();
        values[5] = driverAttendance.getSignOutTime();
        values[6] = driverAttendance.getWorkHour();

        ((CustomHSListViewCell) convertView).setColumnValues(values);
        // Even positions (0, 2, 4…) get white and odd ones the light blue tint, giving striped
        // rows.
        if (position % 2 == 0) {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.white);
        } else {
            ((CustomHSListViewCell) convertView).setBackgroundResource(R.color.color_ebf7ff);
        }
        return convertView;
    }
}
