/*
 * Wraps android.util.Log behind one static switch, so each method writes only while sLogEnable is
 * true. logMoku and logTrailwalker log at error level with a fixed prefix before the message.
 * printDebug writes a prefixed line to standard output, and the other methods map straight onto
 * the matching Log level.
 */
package com.zalsafen.moku.planet.util;

import android.util.Log;

/**
 * LOG 输出控制工具
 */
public class AppLogger {
    /**
     * Private, with no setter here, so it stays true and every method logs.
     */
    private static boolean sLogEnable = true;


    //外部调用Moku的日志输出
    public static void logMoku(String TAG, String msg) {
        if (sLogEnable) {
            Log.e(TAG, "Moku >> " + msg);
        }
    }
    public static void printDebug(String msg) {
        if (sLogEnable) {
            System.out.println("Trailwalker >> "+msg);
        }
    }

    //外部调用Trailwalker的日志输出
    public static void logTrailwalker(String TAG, String msg) {
        if (sLogEnable) {
            Log.e(TAG, "Trailwalker >> "+msg);
        }
    }

    public static void logError(String TAG, String msg) {
        if (sLogEnable) {
            Log.e(TAG, msg);
        }
    }

    public static void logWarn(String TAG, String msg) {
        if (sLogEnable) {
            Log.w(TAG, msg);
        }
    }

    public static void logInfo(String TAG, String msg) {
        if (sLogEnable) {
            Log.i(TAG, msg);
        }
    }


    public static void logDebug(String TAG, String msg) {
        if (sLogEnable) {
            Log.d(TAG, msg);
        }
    }

    public static void logVerbose(String TAG, String msg) {
        if (sLogEnable) {
            Log.v(TAG, msg);
        }
    }

}
