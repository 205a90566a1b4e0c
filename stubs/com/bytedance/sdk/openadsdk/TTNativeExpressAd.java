package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for an express ad of the csj ad SDK (an ad service, not served): its view. */
public class TTNativeExpressAd {
    private final View view;

    public TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }
}
