/*
 * Shows the signed-in user's account screen as two swipeable tabs, balance and recharge records,
 * joined to a tab strip. initView first checks login and returns early when it redirects, leaving
 * the pager and tabs unset.
 */
package com.calrovel.mvp.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.view.adapter.FragmentTitlePagerAdapter;
import com.calrovel.mvp.view.fragment.AccountListFragment;
import com.calrovel.mvp.view.fragment.RechargeListFragment;
import com.calrovel.util.UserSession;
import com.calrovel.widget.MyTabLayout;

import java.util.ArrayList;

public class AccountActivity extends BaseActivity {

    ViewPager viewPager;
    MyTabLayout tabLayout;

    /**
     * Fragments and titles are parallel lists: the title at index i labels the fragment at index
     * i, so add to both in the same order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_account;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if(UserSession.redirectIfNotLoggedIn(this)){
            return;
        }
        setTitle("我的账户");
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        fragments.add(AccountListFragment.newInstance());
        fragments.add(RechargeListFragment.newInstance());
        titles.add("我的余额");
        titles.add("充值记录");

        // A limit of 2 keeps both pages alive while switching tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(),fragments,titles));
        tabLayout.setViewPager(viewPager);

        findViewWithClick(R.id.tv_add,true);
    }
}
