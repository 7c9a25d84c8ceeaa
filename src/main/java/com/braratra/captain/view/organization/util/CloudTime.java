/*
 * Singleton that builds the option lists for the filter popups. DateEntity ranges get start and
 * end strings computed from the device clock on every call, while the MonitorTimeEntity lists are
 * fixed. Because ranges are computed per call, a list kept past midnight holds yesterday's dates;
 * rebuild it to refresh. The indexOf overloads find an option by code or value, so an earlier
 * selection can be matched in a freshly built list.
 */
package com.braratra.captain.view.organization.util;

import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.entity.MonitorTimeEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 各筛选弹窗的时间选项。
 * DateEntity 的 timeType 为统计时间编码（AI 助手同样使用）：01 今天，02 昨天，03 近七天，04 本月，05 近三十天，08 前三十天；
 * 起止时间按调用时刻计算，格式 yyyy-MM-dd HH:mm:ss。
 * MonitorTimeEntity 的 value：持续时长为秒，间隔时间为秒，轨迹时长为分钟，约谈原因为约谈类型编码。
 */
public class CloudTime {

    public static final String TYPE_TODAY = "01";
    public static final String TYPE_YESTERDAY = "02";
    public static final String TYPE_LAST_SEVEN_DAYS = "03";
    public static final String TYPE_THIS_MONTH = "04";
    public static final String TYPE_LAST_THIRTY_DAYS = "05";
    public static final String TYPE_PREVIOUS_THIRTY_DAYS = "08";

    /**
     * Every start and end string uses this pattern. format() creates a new SimpleDateFormat on
     * each call because that class is not thread-safe.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CloudTime instance;

    private CloudTime() {
    }

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static CloudTime getInstance() {
        if (instance == null) {
            synchronized (CloudTime.class) {
                if (instance == null) {
                    instance = new CloudTime();
                }
            }
        }
        return instance;
    }

    // ---------------------------------------------------------------- 日期范围

    /**今天 0 点往前 days 天的 0 点*/
    private static Calendar dayStart(int daysAgo) {
        // Going back on DAY_OF_MONTH rolls across month and year boundaries, so on March 1 with
        // daysAgo=1 the result is the last day of February.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**往前 days 天的 23:59:59*/
    private static Calendar dayEnd(int daysAgo) {
        // Built on dayStart so the milliseconds stay 0; the end is 23:59:59.000 of that day.
        Calendar calendar = dayStart(daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    private DateEntity today() {
        return new DateEntity("今天", TYPE_TODAY, format(dayStart(0)), format(dayEnd(0)));
    }

    private DateEntity yesterday() {
        return new DateEntity("昨天", TYPE_YESTERDAY, format(dayStart(1)), format(dayEnd(1)));
    }

    private DateEntity lastSevenDays() {
        // Six days back plus today makes seven days; on the 10th the range is the 4th 00:00:00 to
        // the 10th 23:59:59.
        return new DateEntity("近七天", TYPE_LAST_SEVEN_DAYS, format(dayStart(6)), format(dayEnd(0)));
    }

    private DateEntity thisMonth() {
        Calendar begin = dayStart(0);
        // Setting the first of the month after the time is zeroed gives the month start. On the
        // 1st, the start and end fall on the same day.
        begin.set(Calendar.DAY_OF_MONTH, 1);
        return new DateEntity("本月", TYPE_THIS_MONTH, format(begin), format(dayEnd(0)));
    }

    private DateEntity lastThirtyDays() {
        // 29 days back plus today makes 30 days; on the 30th the range starts on the 1st.
        return new DateEntity("近三十天", TYPE_LAST_THIRTY_DAYS, format(dayStart(29)), format(dayEnd(0)));
    }

    /**常用时间：今天、昨天、近七天、本月、近三十天*/
    public List<DateEntity> getDates() {
        List<DateEntity> dates = new ArrayList<>();
        dates.add(today());
        dates.add(yesterday());
        dates.add(lastSevenDays());
        dates.add(thisMonth());
        dates.add(lastThirtyDays());
        return dates;
    }

    /**不含今天的时间（按天统计的页面）：昨天、近七天、本月、近三十天*/
    public List<DateEntity> initDates2() {
        // getDates returns a new list, so removing index 0 (today) does not affect other callers'
        // lists.
        List<DateEntity> dates = getDates();
        dates.remove(0);
        return dates;
    }

    /**报表时间：昨天、近七天、前三十天*/
    public List<DateEntity> getReportDate() {
        List<DateEntity> dates = new ArrayList<>();
        dates.add(yesterday());
        dates.add(lastSevenDays());
        // Uses the previous-thirty range (code 08), which excludes today, instead of the
        // last-thirty range.
        dates.add(getLastThirdtyday2());
        return dates;
    }

    /**关联行为的时间：今天、昨天、近七天*/
    public List<DateEntity> getAboutBehaviorDates() {
        List<DateEntity> dates = new ArrayList<>();
        dates.add(today());
        dates.add(yesterday());
        dates.add(lastSevenDays());
        return dates;
    }

    public DateEntity getYestoday() {
        return yesterday();
    }

    /**前三十天：30 天前 0 点至昨天 23:59:59*/
    public DateEntity getLastThirdtyday2() {
        // For example, on the 31st of a 31-day month this gives the 1st 00:00:00 through the 30th
        // 23:59:59.
        return new DateEntity("前三十天", TYPE_PREVIOUS_THIRTY_DAYS, format(dayStart(30)), format(dayEnd(1)));
    }

    // ---------------------------------------------------------------- 监控时长

    /**车辆参数监控的持续时长（秒）*/
    public List<MonitorTimeEntity> getLastTimes() {
        List<MonitorTimeEntity> times = new ArrayList<>();
        // Labels and values are paired by position; each value is the label's duration in seconds,
        // for example 3 minutes is 180.
        times.add(new MonitorTimeEntity("1分钟", "60"));
        times.add(new MonitorTimeEntity("3分钟", "180"));
        times.add(new MonitorTimeEntity("5分钟", "300"));
        times.add(new MonitorTimeEntity("10分钟", "600"));
        return times;
    }

    /**车辆参数监控的数据间隔（秒）*/
    public List<MonitorTimeEntity> getIntervalTimes() {
        List<MonitorTimeEntity> times = new ArrayList<>();
        times.add(new MonitorTimeEntity("1秒", "1"));
        times.add(new MonitorTimeEntity("3秒", "3"));
        times.add(new MonitorTimeEntity("5秒", "5"));
        times.add(new MonitorTimeEntity("10秒", "10"));
        return times;
    }

    /**车辆监控页面的持续时长（秒）*/
    public List<MonitorTimeEntity> getCarMonitorLastTimes() {
        List<MonitorTimeEntity> times = new ArrayList<>();
        times.add(new MonitorTimeEntity("5分钟", "300"));
        times.add(new MonitorTimeEntity("10分钟", "600"));
        times.add(new MonitorTimeEntity("20分钟", "1200"));
        times.add(new MonitorTimeEntity("30分钟", "1800"));
        return times;
    }

    /**轨迹回放的时长（分钟，从当前时刻往前）*/
    public List<MonitorTimeEntity> getTrajTimes() {
        List<MonitorTimeEntity> times = new ArrayList<>();
        // Values are minutes, for example 24 hours is 1440.
        times.add(new MonitorTimeEntity("近1小时", "60"));
        times.add(new MonitorTimeEntity("近3小时", "180"));
        times.add(new MonitorTimeEntity("近6小时", "360"));
        times.add(new MonitorTimeEntity("近12小时", "720"));
        times.add(new MonitorTimeEntity("近24小时", "1440"));
        return times;
    }

    /**约谈原因（值为约谈类型编码，全部为空）*/
    public List<MonitorTimeEntity> getTalkReasons() {
        List<MonitorTimeEntity> reasons = new ArrayList<>();
        reasons.add(new MonitorTimeEntity("全部原因", ""));
        reasons.add(new MonitorTimeEntity("驾驶行为", "ITVT0001"));
        reasons.add(new MonitorTimeEntity("违章", "ITVT0002"));
        reasons.add(new MonitorTimeEntity("事故", "ITVT0003"));
        reasons.add(new MonitorTimeEntity("投诉", "ITVT0004"));
        reasons.add(new MonitorTimeEntity("其他", "ITVT0099"));
        return reasons;
    }

    // ---------------------------------------------------------------- 查找

    /**按 timeType 查找，找不到返回 -1*/
    public int indexOf(List dates, DateEntity date) {
        // A null list or entry gives -1, the same as not found.
        if (dates == null || date == null) {
            return -1;
        }
        for (int i = 0; i < dates.size(); i++) {
            Object item = dates.get(i);
            // Matches only on timeType, so an entry built on an earlier day still finds its option
            // in a newly built list. Items that are not DateEntity are skipped, and an entry with
            // a null timeType never matches.
            if (item instanceof DateEntity && date.getTimeType() != null
                    && date.getTimeType().equals(((DateEntity) item).getTimeType())) {
                return i;
            }
        }
        return -1;
    }

    /**按 value 查找，找不到返回 -1*/
    public int indexOf(List dates, MonitorTimeEntity time) {
        if (dates == null || time == null) {
            return -1;
        }
        for (int i = 0; i < dates.size(); i++) {
            Object item = dates.get(i);
            // Matches on value only. Items that are not MonitorTimeEntity are skipped, and a null
            // value never matches.
            if (item instanceof MonitorTimeEntity && time.getValue() != null
                    && time.getValue().equals(((MonitorTimeEntity) item).getValue())) {
                return i;
            }
        }
        return -1;
    }
}
