/*
 * A plain Dialog in a full-screen black theme whose only content is a ViewPager built in code.
 * Each page is a new ImageView created on demand and removed when the pager drops it. The
 * single-URL constructor wraps the URL in a one-item list and opens at index 0.
 */
package com.calrovel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fei.arms.imageloader.ImageLoader;
import com.calrovel.mvp.model.bean.ImageBean;

import java.util.Collections;
import java.util.List;

/**
 * Full-screen pager over images, opened at the tapped one; a tap closes it.
 */
public class ImagePreviewDialog extends Dialog {

    public ImagePreviewDialog(Context context, String imageUrl) {
        this(context, single(imageUrl), 0);
    }

    /**
     * images must be non-null. ViewPager clamps a position outside 0 to size minus 1 to the
     * nearest page.
     */
    public ImagePreviewDialog(Context context, final List<ImageBean> images, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        setContentView(pager);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own ImageView, so an identity check matches the view
                // returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                // Loaded as each page is instantiated; ViewPager keeps only nearby pages, so
                // images load as the user swipes.
                ImageLoader.with(imageView, images.get(position).getUrl()).withDefaults().show();
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // false skips the scroll animation, so the dialog opens directly on the tapped image:
        // position 3 of 5 shows the fourth image.
        pager.setCurrentItem(position, false);
    }

    /**
     * singletonList is immutable, which the adapter allows because it only reads the list.
     */
    private static List<ImageBean> single(String url) {
        ImageBean image = new ImageBean();
        image.setUrl(url);
        return Collections.singletonList(image);
    }
}
