/*
 * Swaps the library's listener and formatter for ones that take this subclass, so callbacks
 * receive the project's picker type. The Builder only collects options. create applies them in a
 * fixed order: listener and formatter, then end-date inclusion, then range, then selection,
 * because the selection is placed inside whatever range is set. formatItem and onTimeSelected are
 * the two hooks that forward to those fields.
 */
package com.braratra.captain.ui.main.view;

import android.content.Context;

import java.util.Date;

/**
 * The project's copy of the jaaksi TimePicker: the same wheels, range and selection, with its own
 * listener type and setRangDate2, which moves the range of a picker that is already built (the
 * extinguisher screens narrow it to "last check .. now" each time before showing).
 */
public class TimePicker extends org.jaaksi.pickerview.picker.TimePicker {

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /**
     * Text of one row: type is the column's TYPE_*, position its row, num the value (year, month
     * 1-12, day, hour, minute, or for TYPE_MIXED_DATE the day's start in ms).
     */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long num);
    }

    /**
     * The library's texts: "2024年", "05月", "05日", "05时", "05分", mixed date "2024年05月05日".
     * Subclass it to change some columns and fall back to super for the others.
     */
    public static class DefaultFormatter implements Formatter {
        /**
         * Delegates to one library formatter instance; passing this picker to it works because it
         * is a subclass of the library's picker.
         */
        private final org.jaaksi.pickerview.picker.TimePicker.DefaultFormatter mDefault =
                new org.jaaksi.pickerview.picker.TimePicker.DefaultFormatter();

        @Override
        public CharSequence format(TimePicker picker, int type, int position, long num) {
            return mDefault.format(picker, type, position, num);
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        /**
         * Long.MIN_VALUE means "not set", so create skips the matching call; a real date equal to
         * Long.MIN_VALUE cannot be passed this way.
         */
        private long mStart = Long.MIN_VALUE;
        private long mEnd = Long.MIN_VALUE;
        private long mSelected = Long.MIN_VALUE;
        /**
         * Matches the library default, so leaving it unset changes nothing.
         */
        private boolean mContainsEndDate = true;
        private Formatter mFormatter;
        private Interceptor mInterceptor;

        /**
         * type: the TYPE_* flags of the columns, e.g. 7 = year, month and day.
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            mContext = context;
            mType = type;
            mListener = listener;
        }

        public Builder setRangDate(long startDate, long endDate) {
            mStart = startDate;
            mEnd = endDate;
            return this;
        }

        public Builder setSelectedDate(long date) {
            mSelected = date;
            return this;
        }

        /**
         * false: the end instant itself can't be picked. Default true.
         */
        public Builder setContainsEndDate(boolean containsEndDate) {
            mContainsEndDate = containsEndDate;
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            mFormatter = formatter;
            return this;
        }

        public Builder setInterceptor(Interceptor interceptor) {
            mInterceptor = interceptor;
            return this;
        }

        public TimePicker create() {
            // Builder is nested, so it can call the protected constructor and write the private
            // fields directly.
            TimePicker picker = new TimePicker(mContext, mType, mInterceptor);
            picker.mListener = mListener;
            picker.mFormatter = mFormatter;
            picker.setContainsEndDate(mContainsEndDate);
            // mEnd is only ever set in the same call as mStart, so testing mStart alone is enough.
            if (mStart != Long.MIN_VALUE) {
                // Goes through setRangDate2, so a reversed range is clamped; for example, start
                // 5000 and end 3000 become 5000..5000.
                picker.setRangDate2(mStart, mEnd);
            }
            // Runs after the range, so the chosen date is applied within the new bounds.
            if (mSelected != Long.MIN_VALUE) {
                picker.setSelectedDate(mSelected);
            }
            return picker;
        }
    }

    private OnTimeSelectListener mListener;
    private Formatter mFormatter;

    protected TimePicker(Context context, int type, Interceptor interceptor) {
        super(context, type, interceptor);
    }

    /**
     * Sets the range (ms) of a picker already built; the selection is moved into the new range.
     * An end before the start is taken as the start.
     */
    public void setRangDate2(long startDate, long endDate) {
        // For example, start 1000 and end 500: max yields 1000, so the picker offers only the
        // instant 1000.
        setRangDate(startDate, Math.max(startDate, endDate));
    }

    @Override
    protected CharSequence formatItem(int type, int position, long num) {
        // Without a formatter, the library's own texts are used, the same ones DefaultFormatter
        // returns.
        if (mFormatter != null) {
            return mFormatter.format(this, type, position, num);
        }
        return super.formatItem(type, position, num);
    }

    @Override
    protected void onTimeSelected(Date date) {
        // If no listener was set, a confirmed date is dropped silently.
        if (mListener != null) {
            mListener.onTimeSelect(this, date);
        }
    }
}
