/*
 * Formats, parses and compares times using SimpleDateFormat with the default locale and time zone,
 * creating a new formatter on every call. Parsing helpers return null or 0 on failure instead of
 * throwing. The string conversion and comparison methods try several fixed patterns in turn.
 * getFriendlyTime2 turns a millisecond time into a short relative Chinese label measured against
 * the device clock.
 */
package com.braratra.captain.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：格式化、解析、比较
 */
public class TimeUtil {

    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatHMS = "HH:mm:ss";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    /**
     * A day is a fixed 24 hours here, ignoring calendar days that are shorter or longer.
     */
    private static final long DAY = 24 * HOUR;

    /**
     * 按格式解析时间，返回秒数；解析失败返回 0
     */
    public static long dateTime2Stamp(String time, String format) {
        Date date = getDateByFormat(time, format);
        // The millisecond value is divided by 1000 and truncated. 0 doubles as the failure value.
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * 按格式解析时间，返回毫秒数；解析失败返回 0
     */
    public static long getDatelongMills(String format, String time) {
        // The format comes first here, the reverse of dateTime2Stamp and getDateByFormat.
        Date date = getDateByFormat(time, format);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 按格式解析时间，解析失败返回 null
     */
    public static Date getDateByFormat(String strDate, String format) {
        if (TextUtils.isEmpty(strDate)) {
            return null;
        }
        try {
            // The formatter is lenient and stops once the pattern is matched. A full date-time
            // string parsed with the date-only pattern still succeeds and drops the time part.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 在 date 的 calendarField 上偏移 offset
     */
    public static Date getDateByOffset(Date date, int calendarField, int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar carries overflow into larger fields, so adding 1 to DAY_OF_MONTH on a month's
        // last day moves into the next month.
        c.add(calendarField, offset);
        return c.getTime();
    }

    public static String getStringByFormat(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 毫秒数格式化
     */
    public static String getStringByFormat(long milliseconds, String format) {
        return getStringByFormat(new Date(milliseconds), format);
    }

    /**
     * 把 "yyyy-MM-dd HH:mm:ss"（或 "yyyy-MM-dd"）形式的时间换成 format 格式；无法解析时原样返回
     */
    public static String getStringByFormat(String strDate, String format) {
        // The full pattern is tried first. Because leftover trailing text is accepted, the
        // date-only retry only matters for strings that the full pattern rejects.
        Date date = getDateByFormat(strDate, dateFormatYMDHMS);
        if (date == null) {
            date = getDateByFormat(strDate, dateFormatYMD);
        }
        // A null input gives an empty string, and any other unparseable input is returned
        // unchanged.
        return date == null ? (strDate == null ? "" : strDate) : getStringByFormat(date, format);
    }

    public static String getCurrentDate(String format) {
        return getStringByFormat(new Date(), format);
    }

    /**
     * 友好时间：刚刚、x分钟前、x小时前、昨天 HH:mm，更早为 yyyy-MM-dd HH:mm
     */
    public static String getFriendlyTime2(long milliseconds) {
        if (milliseconds <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - milliseconds;
        Calendar todayStart = Calendar.getInstance();
        // Today's midnight in the default time zone marks the edge between the hour labels and the
        // yesterday label.
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        long todayBegin = todayStart.getTimeInMillis();
        // Example: 90 minutes ago within today gives diff / HOUR = 1 and the one-hour label. If
        // those 90 minutes cross midnight, the yesterday branch is taken instead.
        if (diff >= 0 && diff < MINUTE) {
            return "刚刚";
        } else if (diff >= 0 && diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (milliseconds >= todayBegin && milliseconds <= now) {
            return diff / HOUR + "小时前";
        } else if (milliseconds >= todayBegin - DAY && milliseconds < todayBegin) {
            return "昨天 " + getStringByFormat(milliseconds, "HH:mm");
        }
        // Times before yesterday, and times in the future, get the full date and minute format.
        return getStringByFormat(milliseconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * 前七天当前时刻的毫秒数
     */
    public static long getLastSevenDayMillis() {
        return System.currentTimeMillis() - 7 * DAY;
    }

    /**
     * 比较两个时间（"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd"）：date1 晚于 date2 返回 1，早于返回 -1，相等或无法解析返回 0
     */
    public static int compare_date(String date1, String date2) {
        Date d1 = parseFlexible(date1);
        Date d2 = parseFlexible(date2);
        if (d1 == null || d2 == null) {
            return 0;
        }
        // Two unparseable inputs, one unparseable input and equal times all give 0.
        return Long.compare(d1.getTime(), d2.getTime());
    }

    /**
     * 两个时间相差的天数（按毫秒差整除一天）
     */
    public static int differentDaysByMillisecond(Date date1, Date date2) {
        // Integer division truncates toward zero, so two times 47 hours apart count as 1 day, and
        // date2 earlier than date1 gives a negative count.
        return (int) ((date2.getTime() - date1.getTime()) / DAY);
    }

    private static Date parseFlexible(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // Patterns go from longest to shortest. Strict parsing rejects out-of-range fields such as
        // month 13, but text left over after a match is still accepted.
        String[] formats = {dateFormatYMDHMS, "yyyy-MM-dd HH:mm", dateFormatYMD};
        for (String format : formats) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                sdf.setLenient(false);
                return sdf.parse(time);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }
}
