package com.zaltavia.module_ad.loader;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Stand-in for the express (feed) ad (an ad service, not served): show() puts a plain placeholder
 * ad view into the container.
 */
public class ExpressAdLoader {
    public interface ExpressAdErrorListener {
        void onAdError(String error);
    }

    public interface ExpressAdListener {
        void onAdLoaded(TTNativeExpressAd ad);

        void onAdShow();

        void onAdClosed();
    }

    private final Activity activity;
    private ExpressAdListener adListener;

    public ExpressAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void setErrorListener(ExpressAdErrorListener listener) {
    }

    public void setAdListener(ExpressAdListener listener) {
        adListener = listener;
    }

    public void show(ViewGroup layout, ViewGroup container) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        container.removeAllViews();
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, 120);
        layout.setVisibility(View.VISIBLE);
        TTNativeExpressAd ad = new TTNativeExpressAd(placeholder);
        if (adListener != null) {
            adListener.onAdLoaded(ad);
            adListener.onAdShow();
        }
    }
}
