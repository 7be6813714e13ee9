/*
 * Shows the user's coupons in three tabs: unused, used and expired. Each tab is a
 * CouponListFragment built with index 0, 1 or 2, and a ViewPager tied to the tab strip pages
 * between them. Nothing is built when the user is first sent to log in.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.view.adapter.FragmentTitlePagerAdapter;
import com.calrovel.mvp.view.fragment.CouponListFragment;
import com.calrovel.util.UserSession;
import com.calrovel.widget.MyTabLayout;

import java.util.ArrayList;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseActivity {

    ViewPager viewPager;
    MyTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("我的优惠券");
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Fragment indexes 0, 1 and 2 must line up with the three titles added below, in the same
        // order.
        fragments.add(CouponListFragment.newInstance(0));
        fragments.add(CouponListFragment.newInstance(1));
        fragments.add(CouponListFragment.newInstance(2));
        titles.add("未使用");
        titles.add("已使用");
        titles.add("已过期");

        // A limit of 3 pages on each side of the current one covers all three tabs, so switching
        // tabs never tears down a tab's fragment view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_coupon_list;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
