/*
 * Tells where a task's app comes from: a download URL, a Gallery of store package names, and the
 * installed package. installedPackage is the only field with a setter, so code can record it after
 * Gson has filled the rest.
 */
package com.zalsafen.moku.planet.api.model;

/**
 * 下载应用的商店
 */
public class AppStore {
    private String downloadUrl;
    private Gallery gallery;
    private String installedPackage;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public Gallery getGallery() {
        return gallery;
    }

    public String getInstalledPackage() {
        return installedPackage;
    }

    public void setInstalledPackage(String installedPackage) {
        this.installedPackage = installedPackage;
    }
}
