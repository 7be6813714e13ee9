/*
 * Names the page transformer Banner.setBannerAnimation uses by default: DEFAULT holds the Default
 * class, whose transformPage leaves every page where ViewPager placed it.
 */
package com.calrovel.widget.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformers for Banner.setBannerAnimation.
 */
public class BannerTransformer {

    public static final Class<? extends ViewPager.PageTransformer> DEFAULT = Default.class;

    /** The plain slide of ViewPager. */
    public static class Default implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
