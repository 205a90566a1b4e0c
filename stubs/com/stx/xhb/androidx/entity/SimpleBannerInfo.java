package com.stx.xhb.androidx.entity;

/** Stand-in for XBanner (not served): one banner entry; the image loader reads its url. */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
