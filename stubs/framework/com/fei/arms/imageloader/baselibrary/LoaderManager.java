// Stand-in replacement of the missing com.fei.arms framework part: holds the app-wide image loader and its defaults.
package com.fei.arms.imageloader.baselibrary;

import android.content.Context;

import com.fei.arms.imageloader.glidelibrary.GlideImageLoader;

public class LoaderManager {

    private static final LoaderManager INSTANCE = new LoaderManager();

    private LoaderConfig config;
    private GlideImageLoader defaultLoader;

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, LoaderConfig config) {
        this.config = config;
        config.getLoader().init(context, config.getDiskCacheSize());
    }

    /** The configured loader; a default one when init was not called. */
    public synchronized GlideImageLoader getLoader() {
        if (config != null) {
            return config.getLoader();
        }
        if (defaultLoader == null) {
            defaultLoader = new GlideImageLoader();
        }
        return defaultLoader;
    }

    public int getPlaceholder() {
        return config != null ? config.getPlaceholder() : 0;
    }
}
