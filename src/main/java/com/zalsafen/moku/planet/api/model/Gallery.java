/*
 * Store package names for an app, null rather than empty when the JSON omits them.
 */
package com.zalsafen.moku.planet.api.model;

import java.util.List;

/**
 * 应用商店的包名列表
 */
public class Gallery {
    private List<String> packageNames;

    public List<String> getPackageNames() {
        return packageNames;
    }
}
