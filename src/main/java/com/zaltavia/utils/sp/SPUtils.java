/*
 * Reads strings from the preferences file named by NAME, through one shared instance.
 */
package com.zaltavia.utils.sp;

import android.content.Context;

import com.zaltavia.utils.Utils;

/**
 * The app's stored settings.
 */
public class SPUtils {
    public static final String NAME = "sp_utils";
    private static final SPUtils instance = new SPUtils();

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * The preferences are looked up on each call; Android caches them by file name.
     */
    public String get(String key, String defaultValue) {
        return Utils.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }
}
