/* Stand-in for Logger (com.zlw.main.recorderlib.utils), which is not served here: logs an error with an optional
 * String.format message through android.util.Log. */
package com.zlw.main.recorderlib.utils;

import android.util.Log;

public class Logger {
    private Logger() {
    }

    public static void e(Throwable t, String tag, String format, Object... args) {
        String msg = format;
        if (format != null && args != null && args.length > 0) {
            try {
                msg = String.format(format, args);
            } catch (RuntimeException ignored) {
                msg = format;
            }
        }
        Log.e(tag, String.valueOf(msg), t);
    }
}
