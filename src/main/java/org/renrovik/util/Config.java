/*
 * Holds the device's external-storage root path and a cache directory built under it, and passes a
 * token into CookiesAddInterceptor's static TOKEN field.
 */
package org.renrovik.util;

import android.os.Environment;

import org.renrovik.network.CookiesAddInterceptor;

public class Config {

    public final static String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public final static String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";

    public static void setToken(String token) {
        // Writes a shared static field, so the latest token applies to every later reader of that
        // field.
        CookiesAddInterceptor.TOKEN = token;
    }

}
