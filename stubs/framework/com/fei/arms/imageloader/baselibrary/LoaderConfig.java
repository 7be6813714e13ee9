// Stand-in replacement of the missing com.fei.arms framework part: the image loader settings.
package com.fei.arms.imageloader.baselibrary;

import com.fei.arms.imageloader.glidelibrary.GlideImageLoader;

public class LoaderConfig {

    private final GlideImageLoader loader;
    private final long diskCacheSize;
    private final int placeholder;

    private LoaderConfig(Builder builder) {
        loader = builder.loader;
        diskCacheSize = builder.diskCacheSize;
        placeholder = builder.placeholder;
    }

    public GlideImageLoader getLoader() {
        return loader;
    }

    public long getDiskCacheSize() {
        return diskCacheSize;
    }

    /** Colour or drawable resource shown until an image arrives (and when it fails); 0 = none. */
    public int getPlaceholder() {
        return placeholder;
    }

    public static class Builder {
        private final GlideImageLoader loader;
        private long diskCacheSize;
        private int placeholder;

        /** Glide is the only kind of loader. */
        public Builder(LoaderEnum type, GlideImageLoader loader) {
            this.loader = loader;
        }

        public Builder setDiskCacheSize(long bytes) {
            diskCacheSize = bytes;
            return this;
        }

        public Builder setPlaceholder(int resId) {
            placeholder = resId;
            return this;
        }

        public LoaderConfig build() {
            return new LoaderConfig(this);
        }
    }
}
