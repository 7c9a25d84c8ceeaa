/* Stand-in for DateUtil (org.jaaksi.pickerview.util), which is not served here: date helpers for the pickers.
 * getDayOffset counts calendar days in the default time zone. */
package org.jaaksi.pickerview.util;

import java.util.TimeZone;

public final class DateUtil {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private DateUtil() {
    }

    /** Calendar days from the day of time2 to the day of time1 (0 on the same day, 1 when time1 is the next day). */
    public static int getDayOffset(long time1, long time2) {
        return (int) (dayNumber(time1) - dayNumber(time2));
    }

    /** Days since the epoch of the local day that holds time. */
    private static long dayNumber(long time) {
        long local = time + TimeZone.getDefault().getOffset(time);
        return Math.floorDiv(local, DAY_MS);
    }
}
