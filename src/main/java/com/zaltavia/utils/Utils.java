/*
 * Keeps the Application in a static field for code that has no context of its own.
 */
package com.zaltavia.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once at start.
 */
public class Utils {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Throws a NullPointerException if init has not run yet.
     */
    public static Context getAppContext() {
        return application.getApplicationContext();
    }
}
