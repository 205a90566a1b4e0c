/*
 * Looks up string resources through the application context, which requires Utils.init first.
 */
package com.zaltavia.utils;

public class ResUtils {
    public static String getString(int id) {
        return Utils.getAppContext().getString(id);
    }
}
