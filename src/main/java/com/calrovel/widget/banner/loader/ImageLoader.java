/*
 * Base for banner image loading: subclasses supply displayImage, while createImageView builds the
 * view each page shows.
 */
package com.calrovel.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner item (an element of the list given to Banner.setImages) into its page.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * The default view scales the image uniformly until it covers the whole view, cropping
     * whatever overflows.
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
