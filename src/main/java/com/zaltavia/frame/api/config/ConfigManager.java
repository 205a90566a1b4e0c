package com.zaltavia.frame.api.config;

/**
 * Which of the family's apps this is (a SystemEnum id, set by the Application at start) and the
 * package name its ad config recorded.
 */
public class ConfigManager {
    private static String appId = "";
    private static String app_package_name = "";

    public static String getAppId() {
        return appId;
    }

    /**
     * Set this once at start, before anything reads it. The static field has no locking, so a
     * later change has no ordering guarantee for readers on other threads.
     */
    public static void setAppId(String id) {
        appId = id;
    }

    public static String getApp_package_name() {
        return app_package_name;
    }

    public static void setApp_package_name(String packageName) {
        app_package_name = packageName;
    }
}
