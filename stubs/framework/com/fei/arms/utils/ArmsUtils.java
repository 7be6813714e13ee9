// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.fei.arms.base.AppManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ArmsUtils {

    private static final AppComponent APP_COMPONENT = new AppComponent();

    private ArmsUtils() {
    }

    /** The application-wide component; the same one whatever context is given. */
    public static AppComponent obtainAppComponent(Context context) {
        return APP_COMPONENT;
    }

    /** The name of the process with this pid, or null. */
    public static String getProcessName(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /** The app's versionName, or null when unknown. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Finishes every activity and ends the process. */
    public static void exitApp() {
        AppManager.getInstance().killAll(null);
        Process.killProcess(Process.myPid());
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static final class AppComponent {

        private final Map<String, Object> extras = new HashMap<>();

        private AppComponent() {
        }

        /** App-wide cache of objects shared between parts of the app. */
        public Map<String, Object> extras() {
            return extras;
        }
    }
}
