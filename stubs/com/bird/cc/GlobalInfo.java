package com.bird.cc;

import org.json.JSONObject;

/** Stand-in for the ad-download SDK (an ad service): the settings it was given. */
public class GlobalInfo {
    private static final JSONObject settings = new JSONObject();

    public static JSONObject getSettings() {
        return settings;
    }
}
