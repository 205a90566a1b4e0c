package com.bird.cc;

import org.json.JSONObject;

/** Stand-in for the ad-download SDK (an ad service): JSON helpers. */
public class JsonUtils {
    /** The key's value as a long, read from a number or a numeric string; 0 when absent. */
    public static long optLong(JSONObject json, String key) {
        return json.optLong(key);
    }
}
