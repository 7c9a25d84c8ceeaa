/*
 * Logs at error level, writing "null" in place of a null message.
 */
package com.braratra.captain.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
