/*
 * Fills the rows of a horizontally scrolling report table, one row per mileage record. It reuses
 * or creates a custom cell, writes the row's column strings into it, hides the cell's arrow icon
 * and alternates the row background.
 */
package com.braratra.captain.ui.line.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braratra.captain.R;
import com.braratra.captain.ui.line.entity.MileageReport;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewAdapter;
import com.braratra.captain.view.listview.horizontalscroll.CustomHSListViewCell;

import java.util.List;

public class MileageReportAdapter extends CustomHSListViewAdapter<MileageReport> {

    public MileageReportAdapter(Context context, List<MileageReport> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // The new cell is built from the base adapter's column count, fixed-column count,
        // fixed-column width and on-screen item setting.
        if(convertView == null) {
            convertView = new CustomHSListViewCell(this, getColumnNumber() , fixColumnNumber , fixColumnWidth,
                    showItemInScreen);
        }
        MileageReport mileageReport = (MileageReport) getItem(position);
        // The array is sized by the column count, but four slots are always written, so the table
        // needs at least four columns. Any slots beyond the fourth are left null.
        String[] arr = new String[getColumnNumber()];
        // The first column is a one-based row number, so position 0 shows "1".
        arr[0] = (position+1) + "";
        arr[1]=mileageReport.getRcrdDate();
        arr[2]=mileageReport.getRngOprtDuraTr()+"";
        arr[3]=mileageReport.getRngMile()+"";
        ((CustomHSListViewCell)convertView).setColumnValues(arr);
        ImageView img= ((CustomHSListViewCell)convertView).getRightDirectionImage();
        img.setVisibility(View.GONE);
        //行换色
        if(position % 2 == 0){
            convertView.setBackgroundResource(R.color.white);
        }
        else{
            convertView.setBackgroundResource(R.color.color_ebf7ff);
        }
        return convertView;
    }
}
