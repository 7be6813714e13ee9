// Stand-in replacement of the missing com.fei.arms framework part: size and clearing of the image cache.
package com.fei.arms.imageloader.glidelibrary;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Size of the disk cache as text, e.g. "12.3MB". */
    public String getCacheSize(Context context) {
        long size = 0;
        File[] files = GlideImageLoader.cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
    }

    /** Empties the memory and disk caches. */
    public void clearCache(Context context) {
        GlideImageLoader.clearMemory();
        File[] files = GlideImageLoader.cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
