/*
 * Pages a fixed list of views that were built in advance. A view is added to the ViewPager when
 * its page is created and removed when the page is destroyed. The views list should keep the same
 * size while the pager is bound, because getCount reads it directly.
 */
package com.calrovel.mvp.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewListPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;
    private String[] titles;

    public ViewListPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView(views.get(position));
        // Each view's id is overwritten with its position: page 0 gets id 0, page 1 gets id 1, and
        // so on. Any id set on the view elsewhere is lost.
        views.get(position).setId(position);
        return views.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            return titles[position];
        } else {
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the view itself as the page's key
        // object.
        return view == object;
    }
}
