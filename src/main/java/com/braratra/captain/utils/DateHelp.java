/*
 * Formats the current year, today, the current minute, and last week's Monday and Sunday as
 * display strings, each with a new SimpleDateFormat in the default locale, so no formatter is
 * shared between threads.
 */
package com.braratra.captain.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期显示：今年、今天、上周
 */
public class DateHelp {

    private static DateHelp instance;

    public static synchronized DateHelp getInstance() {
        if (instance == null) {
            instance = new DateHelp();
        }
        return instance;
    }

    private String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 今年 yyyy
     */
    public String getCurrentYear() {
        return format(new Date(), "yyyy");
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public String getToday() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm
     */
    public String getTodayHH() {
        return format(new Date(), "yyyy-MM-dd HH:mm");
    }

    /**
     * 上周一 MM.dd
     */
    public String getLastWeekStartDay() {
        return format(lastWeekMonday().getTime(), "MM.dd");
    }

    /**
     * 上周日 MM.dd
     */
    public String getLastWeekEndtDay() {
        Calendar c = lastWeekMonday();
        c.add(Calendar.DATE, 6);
        return format(c.getTime(), "MM.dd");
    }

    private Calendar lastWeekMonday() {
        Calendar c = Calendar.getInstance();
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // Weeks start on Monday: Wednesday (4) gives 2 - 4 = -2, Sunday gives -6, and the extra -7
        // moves to the week before, so on a Wednesday the result is nine days back.
        int offsetToMonday = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        c.add(Calendar.DATE, offsetToMonday - 7);
        return c;
    }
}
