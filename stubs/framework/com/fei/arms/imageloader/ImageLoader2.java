// Stand-in replacement of the missing com.fei.arms framework part: the image loading entry point.
package com.fei.arms.imageloader;

import android.widget.ImageView;

import com.fei.arms.R;
import com.fei.arms.imageloader.baselibrary.LoaderManager;

/** {@code ImageLoader2.with(imageView, url).withDefaults().show()}: one request, built then shown. */
public class ImageLoader2 {

    private final ImageView imageView;
    private final String url;
    private int placeholder;

    private ImageLoader2(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public static ImageLoader2 with(ImageView imageView, String url) {
        return new ImageLoader2(imageView, url);
    }

    /** Applies the configured placeholder unless one is already set. */
    public ImageLoader2 withDefaults() {
        if (placeholder == 0) {
            placeholder = LoaderManager.getInstance().getPlaceholder();
        }
        return this;
    }

    /** Uses the app's default avatar as placeholder. */
    public ImageLoader2 asAvatar() {
        placeholder = R.mipmap.default_user;
        return this;
    }

    public ImageLoader2 placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public void show() {
        LoaderManager.getInstance().getLoader().load(imageView, url, placeholder);
    }
}
