/*
 * Wraps one named SharedPreferences file for storing and reading single string and int values by
 * key.
 */
package com.braratra.captain.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 以 SharedPreferences（xml 文件）保存简单的键值
 */
public class SimpleXmlAccessor {

    private final SharedPreferences preferences;

    /**
     * @param fileName xml 文件名
     * @param mode     打开模式，同 Context.getSharedPreferences
     */
    public SimpleXmlAccessor(Context context, String fileName, int mode) {
        preferences = context.getSharedPreferences(fileName, mode);
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the caller until the file is saved. Its boolean
        // result is discarded, so callers cannot tell that a write failed.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * 没有保存过时返回空串
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * 没有保存过时返回 0
     */
    public int getInt(String key) {
        // A key that was never stored and one stored as 0 look the same to callers.
        return preferences.getInt(key, 0);
    }
}
