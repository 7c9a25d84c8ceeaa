/*
 * Builds the date strings that queries and charts use: conversions between Date, String and
 * milliseconds, the current time in several formats, start and end stamps for ranges, and day
 * labels. The ranges are the last seven or thirty days up to yesterday, the last Monday-to-Sunday
 * week, and this year. Every range begins at 00:00:00 and ends at 23:59:59 of its day, built by
 * begin and end from a Calendar shifted by dayOffset or lastWeekMonday. Formatters are created per
 * call in the default locale.
 */
package com.braratra.captain.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具：查询用的起止时间、图表用的日期标签
 */
public class DateHelper {

    private static final String FORMAT_YMD = "yyyy-MM-dd";
    private static final String FORMAT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_SIMPLE = "MM.dd";

    /* 转换 */

    public static String dateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date stringToDate(String str, String format) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // A failure gives null rather than throwing; stringToLong turns that into 0 and
            // givedTimeToBefer into the original text.
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 毫秒数，解析失败返回 0
     */
    public static long stringToLong(String str, String format) {
        Date date = stringToDate(str, format);
        return date == null ? 0 : date.getTime();
    }

    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return false;
        }
        Calendar c1 = Calendar.getInstance();
        c1.setTime(date1);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date2);
        // Compares the calendar day, not the instant, so two times hours apart on the same day
        // match.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时间（以 yyyy-MM-dd 开头）是否为今天
     */
    public static boolean IsToday(String time) {
        if (TextUtils.isEmpty(time) || time.length() < 10) {
            return false;
        }
        // Compares the first ten characters as text with today's yyyy-MM-dd, so only strings laid
        // out that way can match.
        return time.substring(0, 10).equals(getTodaySimpleDate());
    }

    /* 当前时间 */

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime() {
        return dateToString(new Date(), FORMAT_YMDHMS);
    }

    public static String getCurrentTimeWithFormat(String format) {
        return dateToString(new Date(), format);
    }

    /**
     * 电量列表的刷新时间：yyyy-MM-dd HH:mm
     */
    public static String getSocCurrentTime() {
        return dateToString(new Date(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getTodaySimpleDate() {
        return dateToString(new Date(), FORMAT_YMD);
    }

    /**
     * 今天结束 yyyy-MM-dd 23:59:59
     */
    public static String getTodayEndTime() {
        return getTodaySimpleDate() + " 23:59:59";
    }

    /**
     * 当前时间往前 seconds 秒
     */
    public static String getBeforTimeFromNow(int seconds, String format) {
        // The 1000L makes the product a long; seconds * 1000 in int would overflow past about 24.8
        // days.
        return dateToString(new Date(System.currentTimeMillis() - seconds * 1000L), format);
    }

    /**
     * 给定时间往前 seconds 秒；无法解析时原样返回
     */
    public static String givedTimeToBefer(String time, int seconds, String format) {
        // Null or empty time returns an empty string or the text itself, since stringToDate gives
        // null for both.
        Date date = stringToDate(time, format);
        if (date == null) {
            return time == null ? "" : time;
        }
        return dateToString(new Date(date.getTime() - seconds * 1000L), format);
    }

    /* 时间段：开始为当天 00:00:00，结束为当天 23:59:59 */

    private static Calendar dayOffset(int days) {
        // A fresh Calendar at the current time, moved by days; the time of day stays, but begin
        // and end replace it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return c;
    }

    private static String begin(Calendar c) {
        return dateToString(c.getTime(), FORMAT_YMD) + " 00:00:00";
    }

    private static String end(Calendar c) {
        return dateToString(c.getTime(), FORMAT_YMD) + " 23:59:59";
    }

    /**
     * 近七天（到昨天为止）的开始
     */
    public static String getLastSevenBeginTime() {
        // With today the 10th, -7 gives the 3rd, and getLastSevenEndTime ends on the 9th, so the
        // range is seven whole days.
        return begin(dayOffset(-7));
    }

    /**
     * 近七天（到昨天为止）的结束
     */
    public static String getLastSevenEndTime() {
        return end(dayOffset(-1));
    }

    /**
     * 近七天的第一天 MM.dd
     */
    public static String getLastSevenSimpleDate2() {
        return dateToString(dayOffset(-7).getTime(), FORMAT_SIMPLE);
    }

    /**
     * 昨天 MM.dd
     */
    public static String getYestodaySimpleDate2() {
        return dateToString(dayOffset(-1).getTime(), FORMAT_SIMPLE);
    }

    /**
     * 近三十天（到昨天为止）的开始
     */
    public static String getLastThirdtyBeginTime() {
        // The thirty days run from dayOffset(-30) to yesterday, like the seven-day range.
        return begin(dayOffset(-30));
    }

    public static String getLastThirdtyEndTime() {
        return end(dayOffset(-1));
    }

    /**
     * 上周一
     */
    private static Calendar lastWeekMonday() {
        Calendar c = Calendar.getInstance();
        // 周一为一周的第一天
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        int offsetToMonday = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        c.add(Calendar.DATE, offsetToMonday - 7);
        return c;
    }

    public static String getLastWeekBeginTime() {
        return begin(lastWeekMonday());
    }

    public static String getLastWeekEndTime() {
        Calendar c = lastWeekMonday();
        // Monday plus six days is last week's Sunday.
        c.add(Calendar.DATE, 6);
        return end(c);
    }

    public static String getThisYearBeginTime() {
        // The year comes from the Calendar as a number; the rest is fixed text.
        return Calendar.getInstance().get(Calendar.YEAR) + "-01-01 00:00:00";
    }

    public static String getThisYearEndTime() {
        return Calendar.getInstance().get(Calendar.YEAR) + "-12-31 23:59:59";
    }

    /* 图表标签 */

    /**
     * 到昨天为止的 count 天，按时间先后，MM-dd
     */
    public static ArrayList<String> getDays(int count) {
        ArrayList<String> days = new ArrayList<>();
        // Counting down from count to 1 puts the oldest day first, so count 3 on the 10th gives
        // the 07, 08 and 09 labels; a count of 0 or less gives an empty list.
        for (int i = count; i >= 1; i--) {
            days.add(dateToString(dayOffset(-i).getTime(), "MM-dd"));
        }
        return days;
    }

    /**
     * 以给定日期为中心的七天（前三天、当天、后三天），yyyy-MM-dd；日期为空或无法解析时以今天为中心
     */
    public static List<String> getSevenDayLabel(String date) {
        Date center = stringToDate(date, FORMAT_YMD);
        Calendar c = Calendar.getInstance();
        if (center != null) {
            c.setTime(center);
        }
        // Steps back three days, then adds seven labels one day apart, so a center on the 10th
        // gives the 7th through the 13th.
        c.add(Calendar.DATE, -3);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            labels.add(dateToString(c.getTime(), FORMAT_YMD));
            c.add(Calendar.DATE, 1);
        }
        return labels;
    }
}
