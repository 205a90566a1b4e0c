package com.mellanor.android.socialbase.downloader.bean;

/** Stand-in for the ad-download SDK's downloader (an ad service): one download and its extra. */
public class DownloadInfo {
    private final String extra;

    public DownloadInfo(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
