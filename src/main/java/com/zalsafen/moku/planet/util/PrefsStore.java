/*
 * Wraps one private SharedPreferences file named moku_prefs, with typed get and put pairs for
 * strings, booleans and longs. with() builds a new wrapper each time, but the platform returns the
 * same preferences object for that name within a process. So values written through one wrapper
 * are seen through any other.
 */
package com.zalsafen.moku.planet.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The task SDK's own preferences.
 */
public class PrefsStore {
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getSharedPreferences("moku_prefs", Context.MODE_PRIVATE);
    }

    public static PrefsStore with(Context context) {
        return new PrefsStore(context);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after this already sees the value.
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
