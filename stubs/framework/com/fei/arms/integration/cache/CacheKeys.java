// Stand-in replacement of the missing com.fei.arms framework.
package com.fei.arms.integration.cache;

public final class CacheKeys {

    private CacheKeys() {
    }

    /** Key for an app-wide extras() entry that is kept for the whole run. */
    public static String getKeepKey(String key) {
        return "Keep=" + key;
    }
}
