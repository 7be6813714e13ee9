// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/** Holds the application and the live activities; BaseApplication keeps it up to date. */
public final class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private Application application;
    private Activity currentActivity;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** The resumed activity, or null. */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /** The top of the stack: the last created activity not destroyed yet, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The live activities. */
    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(activities);
    }

    /** Finishes every activity whose class is not keep (all of them when keep is null). */
    public synchronized void killAll(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != keep) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
