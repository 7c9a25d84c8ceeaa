package org.renrovik.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 视频回放用到的时间换算. Full times are "yyyy-MM-dd HH:mm:ss", times of day "HH:mm:ss".
 */
public class HnsDateHelper {

    private static final String FORMAT_LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DAY = "yyyy-MM-dd";
    private static final String FORMAT_TIME = "HH:mm:ss";

    /**
     * 今天开始时间, e.g. "2020-05-06 00:00:00"
     */
    public static String getTodayBeginTime() {
        return dateToStrLong(new Date(), FORMAT_DAY) + " 00:00:00";
    }

    /**
     * 今天结束时间, e.g. "2020-05-06 23:59:59"
     */
    public static String getTodayEndTime() {
        return dateToStrLong(new Date(), FORMAT_DAY) + " 23:59:59";
    }

    /**
     * Seconds since midnight as a time of day: 3723 gives "01:02:03".
     */
    public static String secondSwitchHourString(int second) {
        return String.format(Locale.US, "%02d:%02d:%02d", second / 3600, (second / 60) % 60, second % 60);
    }

    /**
     * A day and the seconds since its midnight as a full time: (2020, 5, 6, 3723) gives
     * "2020-05-06 01:02:03". month is 1-based.
     */
    public static String secondSwitchHourString(int year, int month, int day, int second) {
        return String.format(Locale.US, "%04d-%02d-%02d ", year, month, day) + secondSwitchHourString(second);
    }

    /**
     * The time of day of a date, "HH:mm:ss".
     */
    public static String dateSwitchTimeString(Date date) {
        return dateToStrLong(date, FORMAT_TIME);
    }

    public static String dateToStrLong(Date date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        return formatter.format(date);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not start with such a time.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT_LONG, Locale.getDefault());
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * Seconds from start to end (negative when end is earlier).
     */
    public static long getLongTime(Date end, Date start) {
        return (end.getTime() - start.getTime()) / 1000;
    }

    /**
     * The time second seconds after start, "yyyy-MM-dd HH:mm:ss" (forward playback position).
     */
    public static String NewPlayTime(Date start, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        calendar.add(Calendar.SECOND, second);
        return dateToStrLong(calendar.getTime(), FORMAT_LONG);
    }

    /**
     * The time second seconds before end, "yyyy-MM-dd HH:mm:ss" (position counted from the end of
     * the recording).
     */
    public static String NewPlayBackTime(Date end, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(end);
        calendar.add(Calendar.SECOND, -second);
        return dateToStrLong(calendar.getTime(), FORMAT_LONG);
    }

    /**
     * The length from start to end as "mm:ss", with hours only from one hour up: 125 s gives
     * "02:05", 3725 s "01:02:05".
     */
    public static String generateTime(Date end, Date start) {
        long totalSeconds = getLongTime(end, start);
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds);
        }
    }
}
