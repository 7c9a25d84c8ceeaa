/* Stand-in for OnTimeSelectListener (com.bigkoo.pickerview.listener), which is not served here: gets the date
 * of a TimePickerView when its selection is handed back (confirm button or returnData()). */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v: the view that asked for the data (the confirm button, or the picker's content for returnData()). */
    void onTimeSelect(Date date, View v);
}
