/*
 * App info that holds only the icon, which is null when the JSON omits it.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 应用信息
 */
public class AppInfo {
    private String icon;

    public String getIcon() {
        return icon;
    }
}
