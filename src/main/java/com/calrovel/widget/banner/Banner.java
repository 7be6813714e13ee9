/*
 * Shows a list of images in a ViewPager whose adapter repeats the list LOOPS times, so swiping
 * rarely reaches an end. Pager positions are reduced with modulo before they reach the dots, the
 * listeners or the loader. A Runnable moves one page every delayTime ms and reposts itself; it
 * runs only after start() and only while the view is attached.
 */
package com.calrovel.widget.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calrovel.widget.banner.listener.BannerClickListener;
import com.calrovel.widget.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing, endlessly looping image pager with dot indicators. Configure with the chained
 * setters, then call start(). Listeners get 0-based positions into the list given to setImages.
 */
public class Banner extends FrameLayout {

    /**
     * Repeat count for lists of two or more images. For example, 5 images give 5000 pages, and
     * starting in the middle leaves about 2500 swipes each way.
     */
    private static final int LOOPS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Milliseconds between pages; a value of zero or less keeps auto-play off.
     */
    private int delayTime = 3000;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private BannerClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean started;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            // The runnable reposts itself, so removeCallbacks is the only way to stop the loop.
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        indicator.setGravity(Gravity.CENTER_HORIZONTAL);
        // Added after the pager so the dots draw on top of it, anchored to the bottom.
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With 3 images, pager position 1500 maps to image 0 and 1501 maps to image 1.
                int real = realPosition(position);
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    // The selected dot is opaque and the others are drawn at 40% alpha.
                    indicator.getChildAt(i).setAlpha(i == real ? 1f : 0.4f);
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    // Only the position is reduced; the offsets pass through unchanged.
                    pageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Callers pass 5 (dots inside) only, the one style drawn. */
    public Banner setBannerStyle(int bannerStyle) {
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // newInstance needs a public no-argument constructor. If creating the transformer
            // fails, the stack trace is printed and the pager keeps its old transformer.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /** Callers pass 6 (centre) only, the one gravity drawn. */
    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setOffscreenLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setImages(List<?> images) {
        // null becomes an empty list, so start() then builds no pages and no dots.
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerClickListener(BannerClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Builds the pages and indicator from the settings and starts auto-play. */
    public Banner start() {
        indicator.removeAllViews();
        // A single image gets no dots, since there is nothing to switch to.
        indicator.setVisibility(images.size() < 2 ? GONE : VISIBLE);
        for (int i = 0; i < images.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(0xFFFFFFFF);
            dot.setBackground(shape);
            dot.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, lp);
        }
        viewPager.setAdapter(new BannerAdapter());
        // Starts in the middle, without animation, so the user can also swipe left. For example, 4
        // images give 4000 pages and item 2000, which maps to image 0; with 0 or 1 image the pager
        // starts at 0.
        viewPager.setCurrentItem(images.size() > 1 ? images.size() * LOOPS / 2 : 0, false);
        // Must be set before restartAutoPlay, which checks it.
        started = true;
        restartAutoPlay();
        return this;
    }

    private void restartAutoPlay() {
        // Removing any pending post first keeps at most one in the queue, so calling start() twice
        // does not double the speed.
        removeCallbacks(autoPlay);
        if (started && images.size() > 1 && delayTime > 0 && isAttachedToWindow()) {
            postDelayed(autoPlay, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto-play, since onDetachedFromWindow removed the pending post.
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        // Guards the modulo against division by zero when the list is empty.
        return images.isEmpty() ? 0 : position % images.size();
    }

    private int dp(int dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 gives 16.5 + 0.5, which truncates to
        // 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A single image is not repeated, so it cannot be swiped, and an empty list gives zero
            // pages.
            return images.size() > 1 ? images.size() * LOOPS : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            // imageLoader is used here without a null check, so it must be set before start().
            ImageView imageView = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(real), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // The listener gets the image index, not the pager position.
                        clickListener.onBannerClick(real);
                    }
                }
            });
            container.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view; page views are built again each time, not reused.
            container.removeView((View) object);
        }
    }
}
