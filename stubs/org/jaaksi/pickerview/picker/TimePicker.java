/* Stand-in for TimePicker (org.jaaksi.pickerview.picker), which is not served here: a date/time picker with one
 * wheel per TYPE_* flag, kept inside a [start, end] range at minute precision; confirm hands the Date to the listener. */
package org.jaaksi.pickerview.picker;

import android.content.Context;

import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.widget.PickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TimePicker extends BasePicker implements PickerView.OnSelectedListener {
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;
    /** One column of whole days (value: the day's start in ms); replaces year, month and day. */
    public static final int TYPE_MIXED_DATE = 32;

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /** Text of one row: type is the column's TYPE_*, position its row, num the value (year, month 1-12,
     * day, hour, minute, or for TYPE_MIXED_DATE the day's start in ms). */
    public interface Formatter {
        CharSequence format(TimePicker picker, int type, int position, long num);
    }

    /** Year "2024年", month "05月", day "05日", hour "05时", minute "05分", mixed date "2024年05月05日". */
    public static class DefaultFormatter implements Formatter {
        private SimpleDateFormat mDateFormat;

        @Override
        public CharSequence format(TimePicker picker, int type, int position, long num) {
            switch (type) {
                case TYPE_YEAR:
                    return num + "\u5e74";
                case TYPE_MONTH:
                    return String.format(Locale.US, "%02d\u6708", num);
                case TYPE_DAY:
                    return String.format(Locale.US, "%02d\u65e5", num);
                case TYPE_HOUR:
                    return String.format(Locale.US, "%02d\u65f6", num);
                case TYPE_MINUTE:
                    return String.format(Locale.US, "%02d\u5206", num);
                case TYPE_MIXED_DATE:
                    if (mDateFormat == null) {
                        mDateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5", Locale.getDefault());
                    }
                    return mDateFormat.format(new Date(num));
                default:
                    return String.valueOf(num);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private final int mType;
        private final OnTimeSelectListener mListener;
        private long mStart = Long.MIN_VALUE;
        private long mEnd = Long.MIN_VALUE;
        private long mSelected = Long.MIN_VALUE;
        private boolean mContainsEndDate = true;
        private Formatter mFormatter;
        private Interceptor mInterceptor;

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

        /** false: the end instant itself can't be picked. Default true. */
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
            TimePicker picker = new TimePicker(mContext, mType, mInterceptor);
            picker.setOnTimeSelectListener(mListener);
            if (mFormatter != null) {
                picker.setFormatter(mFormatter);
            }
            picker.setContainsEndDate(mContainsEndDate);
            if (mStart != Long.MIN_VALUE) {
                picker.setRangDate(mStart, mEnd);
            }
            if (mSelected != Long.MIN_VALUE) {
                picker.setSelectedDate(mSelected);
            }
            return picker;
        }
    }

    /** Fields kept: 0 year, 1 month (0-11), 2 day, 3 hour, 4 minute. */
    private static final int FIELDS = 5;
    private static final int[] CAL_FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final int mType;
    private final List<PickerView> mColumns = new ArrayList<>();
    private final List<Integer> mColumnTypes = new ArrayList<>();
    private final int[] mFields = new int[FIELDS];
    private final int[] mLo = new int[FIELDS];
    private final int[] mHi = new int[FIELDS];
    private long mStart;
    private long mEnd;
    private boolean mContainsEndDate = true;
    private Formatter mFormatter = new DefaultFormatter();
    private OnTimeSelectListener mListener;

    /** Builds the columns for type; the range starts as 1970-01-01 .. 2100-12-31 and the selection as now. */
    protected TimePicker(Context context, int type, Interceptor interceptor) {
        super(context);
        mType = type;
        setInterceptor(interceptor);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(1970, 0, 1, 0, 0, 0);
        mStart = c.getTimeInMillis();
        c.set(2100, 11, 31, 23, 59, 59);
        mEnd = c.getTimeInMillis();
        readFields(System.currentTimeMillis());
        if (hasType(TYPE_MIXED_DATE)) {
            addColumn(TYPE_MIXED_DATE, 2f);
        } else {
            if (hasType(TYPE_YEAR)) addColumn(TYPE_YEAR, 1.2f);
            if (hasType(TYPE_MONTH)) addColumn(TYPE_MONTH, 1f);
            if (hasType(TYPE_DAY)) addColumn(TYPE_DAY, 1f);
        }
        if (hasType(TYPE_HOUR)) addColumn(TYPE_HOUR, 1f);
        if (hasType(TYPE_MINUTE)) addColumn(TYPE_MINUTE, 1f);
        update();
    }

    public int getType() {
        return mType;
    }

    public boolean hasType(int type) {
        return (mType & type) == type;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public void setFormatter(Formatter formatter) {
        mFormatter = formatter;
        for (PickerView v : mColumns) {
            v.invalidate();
        }
    }

    public void setContainsEndDate(boolean containsEndDate) {
        mContainsEndDate = containsEndDate;
        update();
    }

    /** Sets the range (ms); the selection is moved into it. */
    public void setRangDate(long startDate, long endDate) {
        mStart = startDate;
        mEnd = endDate;
        update();
    }

    /** Same as setRangDate, for a picker already built. */
    public void setCurRangDate(long startDate, long endDate) {
        setRangDate(startDate, endDate);
    }

    /** Selects the time (ms), moved into the range. */
    public void setSelectedDate(long date) {
        readFields(date);
        update();
    }

    /** The selected time, at minute precision. */
    public Date getSelectedDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mFields[0], mFields[1], mFields[2], mFields[3], mFields[4], 0);
        return c.getTime();
    }

    @Override
    public void onConfirm() {
        int n = mColumns.size();
        long[] values = new long[n];
        for (int i = 0; i < n; i++) {
            values[i] = valueAt(mColumnTypes.get(i), mColumns.get(i).getSelectedPosition());
        }
        for (int i = 0; i < n; i++) {
            assign(mColumnTypes.get(i), values[i]);
        }
        update();
        onTimeSelected(getSelectedDate());
    }

    /** Hands the confirmed date on; subclasses with their own listener type override this. */
    protected void onTimeSelected(Date date) {
        if (mListener != null) {
            mListener.onTimeSelect(this, date);
        }
    }

    /** Text of a row; subclasses with their own formatter type override this. */
    protected CharSequence formatItem(int type, int position, long num) {
        Formatter f = mFormatter != null ? mFormatter : new DefaultFormatter();
        return f.format(this, type, position, num);
    }

    @Override
    public void onSelected(PickerView pickerView, int position) {
        int i = mColumns.indexOf(pickerView);
        if (i < 0) {
            return;
        }
        assign(mColumnTypes.get(i), valueAt(mColumnTypes.get(i), position));
        update();
    }

    private void addColumn(final int type, float weight) {
        PickerView v = createPickerView(type, weight);
        v.setOnSelectedListener(this);
        v.setAdapter(new PickerView.Adapter() {
            @Override
            public int getItemCount() {
                return countOf(type);
            }

            @Override
            public CharSequence getItem(int position) {
                long value = valueAt(type, position);
                return formatItem(type, position, type == TYPE_MONTH ? value + 1 : value);
            }
        });
        mColumns.add(v);
        mColumnTypes.add(type);
    }

    private static int fieldOf(int type) {
        switch (type) {
            case TYPE_YEAR: return 0;
            case TYPE_MONTH: return 1;
            case TYPE_DAY: return 2;
            case TYPE_HOUR: return 3;
            default: return 4;
        }
    }

    private int countOf(int type) {
        if (type == TYPE_MIXED_DATE) {
            return DateUtil.getDayOffset(maxTime(), mStart) + 1;
        }
        int f = fieldOf(type);
        return mHi[f] - mLo[f] + 1;
    }

    /** Value of a row: the field value (month 0-11), or for TYPE_MIXED_DATE the day's start in ms. */
    private long valueAt(int type, int position) {
        if (type == TYPE_MIXED_DATE) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(mStart);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            c.add(Calendar.DAY_OF_MONTH, position);
            return c.getTimeInMillis();
        }
        return mLo[fieldOf(type)] + position;
    }

    private void assign(int type, long value) {
        if (type == TYPE_MIXED_DATE) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(value);
            mFields[0] = c.get(Calendar.YEAR);
            mFields[1] = c.get(Calendar.MONTH);
            mFields[2] = c.get(Calendar.DAY_OF_MONTH);
        } else {
            mFields[fieldOf(type)] = (int) value;
        }
    }

    private long maxTime() {
        long max = mContainsEndDate ? mEnd : mEnd - 1;
        return Math.max(max, mStart);
    }

    private void readFields(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        for (int i = 0; i < FIELDS; i++) {
            mFields[i] = c.get(CAL_FIELDS[i]);
        }
    }

    /** Moves the selection into the range field by field, records each field's bounds, then redraws the columns. */
    private void update() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(mStart);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxTime());
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS; i++) {
            int lo = atMin ? min.get(CAL_FIELDS[i]) : naturalMin(i);
            int hi = atMax ? max.get(CAL_FIELDS[i]) : naturalMax(i);
            mFields[i] = Math.max(lo, Math.min(mFields[i], hi));
            mLo[i] = lo;
            mHi[i] = hi;
            atMin = atMin && mFields[i] == lo;
            atMax = atMax && mFields[i] == hi;
        }
        for (int i = 0; i < mColumns.size(); i++) {
            int type = mColumnTypes.get(i);
            PickerView v = mColumns.get(i);
            v.notifyDataSetChanged();
            int position;
            if (type == TYPE_MIXED_DATE) {
                position = DateUtil.getDayOffset(getSelectedDate().getTime(), mStart);
            } else {
                int f = fieldOf(type);
                position = mFields[f] - mLo[f];
            }
            v.setSelectedPosition(position);
        }
    }

    private static int naturalMin(int field) {
        return field == 2 ? 1 : 0;
    }

    private int naturalMax(int field) {
        switch (field) {
            case 1:
                return 11;
            case 2: {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mFields[0], mFields[1], 1);
                return c.getActualMaximum(Calendar.DAY_OF_MONTH);
            }
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
