/* Stand-in for PickerOptions (com.bigkoo.pickerview.configure), which is not served here: the settings that
 * TimePickerBuilder collects and TimePickerView reads. Sizes are in sp, colours are ARGB ints. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Shown columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String[] labels = {"\u5e74", "\u6708", "\u65e5", "\u65f6", "\u5206", "\u79d2"};
    public boolean isCenterLabel = true;
    public boolean cyclic = false;
    public boolean isDialog = false;
    public boolean cancelable = true;

    public int layoutRes;
    public CustomListener customListener;

    public String textContentCancel = "\u53d6\u6d88";
    public String textContentConfirm = "\u786e\u5b9a";
    public String textContentTitle = "";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int itemsVisibleCount = 7;
    public float lineSpacingMultiplier = 2.2f;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
