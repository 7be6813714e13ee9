// Stand-in replacement of the missing com.fei.arms framework part: holds the app-wide image loader and its defaults.
package com.fei.arms.imageloader.baselibrary;

import android.content.Context;

import com.fei.arms.imageloader.glidelibrary.GlideImageLoader;

public class LoaderManager {

    private static final LoaderManager INSTANCE = new LoaderManager();

    private LoaderConfig config;

    public static LoaderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, LoaderConfig config) {
        this.config = config;
        config.getLoader().init(config.getDiskCacheSize());
    }

    public GlideImageLoader getLoader() {
        return config.getLoader();
    }

    public int getPlaceholder() {
        return config.getPlaceholder();
    }
}
