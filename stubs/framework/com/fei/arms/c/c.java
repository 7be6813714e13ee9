// Stand-in replacement of the missing com.fei.arms framework (log helper).
package com.fei.arms.c;

import android.util.Log;

public final class c {

    private c() {
    }

    /** Logs msg; null is logged as "null". */
    public static void a(String msg) {
        Log.d("arms", String.valueOf(msg));
    }
}
