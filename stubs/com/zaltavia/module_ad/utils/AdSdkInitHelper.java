package com.zaltavia.module_ad.utils;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the ad SDKs' start (an ad service, not served): records and logs the ids it was
 * given.
 */
public class AdSdkInitHelper {
    /** The ids of the last init: csj id, csj name, gdt, sigmob id, sigmob key, ruishi. */
    public static String[] ids;
    public static Application application;

    public static void init(Application app, String csjAppId, String csjAppName, String gdtAppId,
                            String sigmobAppId, String sigmobAppKey, String ruishiAppId) {
        application = app;
        ids = new String[]{csjAppId, csjAppName, gdtAppId, sigmobAppId, sigmobAppKey, ruishiAppId};
        Log.i("AdSdkInitHelper", "init " + String.join(", ", ids));
    }
}
