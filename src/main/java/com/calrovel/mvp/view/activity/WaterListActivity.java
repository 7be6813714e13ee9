/*
 * A screen with two tabs, each a WaterListFragment created with index 0 or 1. A pager adapter
 * pairs the fragments with tab titles by position. The login check runs first; if it redirects,
 * initView returns before any view is touched.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.view.adapter.FragmentTitlePagerAdapter;
import com.calrovel.mvp.view.fragment.WaterListFragment;
import com.calrovel.util.UserSession;
import com.calrovel.widget.MyTabLayout;

import java.util.ArrayList;

public class WaterListActivity extends BaseActivity {

    ViewPager viewPager;
    MyTabLayout tabLayout;

    /**
     * fragments and titles must stay the same length and order, because the adapter pairs them by
     * index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // When the user is redirected, nothing below runs, so the pager and tabs stay unset.
        if (UserSession.redirectIfNotLoggedIn(this))
            return;

        setTitle("水电表");
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        fragments.add(WaterListFragment.newInstance(0));
        fragments.add(WaterListFragment.newInstance(1));

        titles.add("水费");
        titles.add("电费");

        // A limit of 2 covers both pages, so switching tabs keeps both fragments alive instead of
        // rebuilding them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_water_list;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }


}
