// Stand-in replacement of the missing com.fei.arms framework part: the image loading entry point.
package com.fei.arms.imageloader;

import android.widget.ImageView;

import com.fei.arms.R;
import com.fei.arms.imageloader.baselibrary.LoaderManager;

/** {@code ImageLoader.with(imageView, url).withDefaults().show()}: one request, built then shown. */
public class ImageLoader {

    private final ImageView imageView;
    private final String url;
    private int placeholder;

    private ImageLoader(ImageView imageView, String url) {
        this.imageView = imageView;
        this.url = url;
    }

    public static ImageLoader with(ImageView imageView, String url) {
        return new ImageLoader(imageView, url);
    }

    /** Applies the configured placeholder unless one is already set. */
    public ImageLoader withDefaults() {
        if (placeholder == 0) {
            placeholder = LoaderManager.getInstance().getPlaceholder();
        }
        return this;
    }

    /** Uses the app's default avatar as placeholder. */
    public ImageLoader asAvatar() {
        placeholder = R.mipmap.default_user;
        return this;
    }

    public ImageLoader placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    public void show() {
        LoaderManager.getInstance().getLoader().load(imageView, url, placeholder);
    }
}
