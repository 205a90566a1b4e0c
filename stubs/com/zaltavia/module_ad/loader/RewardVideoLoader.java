package com.zaltavia.module_ad.loader;

import android.app.Activity;

/**
 * Stand-in for the reward video ad (an ad service, not served): load() plays stage 1 through,
 * ready then complete, unless a test's own call to failNextLoad() makes it fail.
 */
public class RewardVideoLoader {
    public interface RewardVideoListener {
        void onStage1Ready();

        void onStage1Complete();

        void onStage1Failed();

        void onStage2Complete();

        void onStage2Failed();

        void onStage3Complete();

        void onStage3Failed();

        void onStage4Complete();

        void onStage4Failed();

        void onRetry();
    }

    public interface RewardVideoErrorListener {
        void onError(String message);
    }

    private static boolean failNext;
    private RewardVideoErrorListener errorListener;
    private RewardVideoListener rewardCallback;

    public RewardVideoLoader(Activity activity) {
    }

    /** Makes the next load fail (tests only). */
    public static void failNextLoad() {
        failNext = true;
    }

    public void setErrorListener(RewardVideoErrorListener listener) {
        errorListener = listener;
    }

    public void setRewardCallback(RewardVideoListener callback) {
        rewardCallback = callback;
    }

    public void load() {
        if (failNext) {
            failNext = false;
            if (errorListener != null) {
                errorListener.onError("no ad");
            }
            rewardCallback.onStage1Failed();
            return;
        }
        rewardCallback.onStage1Ready();
        rewardCallback.onStage1Complete();
    }
}
