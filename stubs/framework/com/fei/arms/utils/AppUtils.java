// Stand-in replacement of the missing com.fei.arms framework (app version and toast helpers).
package com.fei.arms.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.fei.arms.base.AppManager;

public final class AppUtils {

    private AppUtils() {
    }

    /** This app's versionCode, 0 when unknown. */
    public static int getVersionCode() {
        Context context = AppManager.getInstance().getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** Shows msg as a short Toast. */
    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
