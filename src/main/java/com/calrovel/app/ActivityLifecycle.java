/*
 * Writes one debug log line per activity lifecycle callback, as the activity's toString followed
 * by the callback name, so the order of creation, start, resume, pause, stop, state saving and
 * destruction can be followed in the log. It keeps no state and has effect only once it is
 * registered with an Application.
 */
package com.calrovel.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

/**
 * Logs each activity lifecycle step.
 */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Timber.d(activity.toString() + " - onActivityCreated");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.d(activity.toString() + " - onActivityStarted");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Timber.d(activity.toString() + " - onActivityResumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.d(activity.toString() + " - onActivityPaused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.d(activity.toString() + " - onActivityStopped");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Only logs; the outState bundle is left untouched, so nothing extra is saved with the
        // activity.
        Timber.d(activity.toString() + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Timber.d(activity.toString() + " - onActivityDestroyed");
    }
}
