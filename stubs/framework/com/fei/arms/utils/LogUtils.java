// Stand-in replacement of the missing com.fei.arms framework (log helper).
package com.fei.arms.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    /** Logs msg; null is logged as "null". */
    public static void debug(String msg) {
        Log.d("arms", String.valueOf(msg));
    }
}
