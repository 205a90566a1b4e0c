/*
 * Tracks the foremost activity only as a weak reference, so holding it does not keep a finished
 * activity in memory. The reference is replaced on create and on resume. On destroy it is cleared
 * only if the destroyed activity is the one held. The other callbacks do nothing, and nothing is
 * tracked until the shared instance is registered.
 */
package com.zaltavia.frame.common.audio;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in front, through the lifecycle callbacks that the Application registers.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager instance = new ActivityManager();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * Null before any activity is created, after the held one is destroyed, or once it has been
     * collected.
     */
    public Activity currentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity check: if another activity resumed meanwhile, destroying an older one must not
        // clear the newer one.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
