/* Stand-in for SmoothDateRangePicker's SmoothDateRangePickerFragment (com.leavjenn.smoothdaterangepicker.date), which
   is not served here: a dialog that asks for a start date and then an end date, and reports both to its listener. */
package com.leavjenn.smoothdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * One DatePicker is used twice: first for the start day, then (not earlier than the start) for the
 * end day. The result goes to the parent fragment, target fragment or activity that implements
 * {@link OnDateRangeSetListener}. Months are zero-based, as in {@link Calendar}.
 */
public class SmoothDateRangePickerFragment extends DialogFragment {

    public interface OnDateRangeSetListener {
        void onDateRangeSet(SmoothDateRangePickerFragment view, int yearStart, int monthStart, int dayStart,
                            int yearEnd, int monthEnd, int dayEnd);
    }

    private static final String KEY_STEP = "sdrp_step";
    private static final String KEY_START = "sdrp_start";
    private static final String KEY_SHOWN = "sdrp_shown";

    private DatePicker picker;
    /** 0 while the start day is picked, 1 while the end day is picked. */
    private int step;
    private int startYear;
    private int startMonth;
    private int startDay;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        picker = new DatePicker(requireContext());
        Calendar shown = Calendar.getInstance();
        if (savedInstanceState != null) {
            step = savedInstanceState.getInt(KEY_STEP);
            int[] start = savedInstanceState.getIntArray(KEY_START);
            int[] current = savedInstanceState.getIntArray(KEY_SHOWN);
            if (start != null) {
                startYear = start[0];
                startMonth = start[1];
                startDay = start[2];
            }
            if (current != null) {
                shown.set(current[0], current[1], current[2]);
            }
        }
        picker.updateDate(shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        if (step == 1) {
            picker.setMinDate(startMillis());
        }

        final AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(titleForStep())
                .setView(picker)
                .setPositiveButton(step == 0 ? "下一步" : "确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // Replaces the default handler so the first press keeps the dialog open.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPositive(dialog);
                    }
                });
            }
        });
        return dialog;
    }

    private void onPositive(AlertDialog dialog) {
        picker.clearFocus();
        if (step == 0) {
            startYear = picker.getYear();
            startMonth = picker.getMonth();
            startDay = picker.getDayOfMonth();
            step = 1;
            picker.setMinDate(startMillis());
            picker.updateDate(startYear, startMonth, startDay);
            dialog.setTitle(titleForStep());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setText("确定");
            return;
        }
        int endYear = picker.getYear();
        int endMonth = picker.getMonth();
        int endDay = picker.getDayOfMonth();
        int y0 = startYear, m0 = startMonth, d0 = startDay;
        if (endYear * 10000 + endMonth * 100 + endDay < y0 * 10000 + m0 * 100 + d0) {
            // The picker's min date should prevent this; if an earlier day still came through,
            // the two days are given in order.
            int ty = y0, tm = m0, td = d0;
            y0 = endYear; m0 = endMonth; d0 = endDay;
            endYear = ty; endMonth = tm; endDay = td;
        }
        OnDateRangeSetListener listener = findListener();
        dismiss();
        if (listener != null) {
            listener.onDateRangeSet(this, y0, m0, d0, endYear, endMonth, endDay);
        }
    }

    private String titleForStep() {
        return step == 0 ? "选择开始日期" : "选择结束日期";
    }

    private long startMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(startYear, startMonth, startDay);
        return c.getTimeInMillis();
    }

    @Nullable
    private OnDateRangeSetListener findListener() {
        // The listener is looked up from the parent fragment, the target fragment or the activity
        // when the range is confirmed; the library's fragment is instead given its listener
        // through newInstance(listener) and calls that one.
        Fragment parent = getParentFragment();
        if (parent instanceof OnDateRangeSetListener) {
            return (OnDateRangeSetListener) parent;
        }
        @SuppressWarnings("deprecation")
        Fragment target = getTargetFragment();
        if (target instanceof OnDateRangeSetListener) {
            return (OnDateRangeSetListener) target;
        }
        if (getActivity() instanceof OnDateRangeSetListener) {
            return (OnDateRangeSetListener) getActivity();
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STEP, step);
        outState.putIntArray(KEY_START, new int[]{startYear, startMonth, startDay});
        if (picker != null) {
            outState.putIntArray(KEY_SHOWN, new int[]{picker.getYear(), picker.getMonth(), picker.getDayOfMonth()});
        }
    }
}
