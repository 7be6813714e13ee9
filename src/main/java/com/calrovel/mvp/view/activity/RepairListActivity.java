/*
 * Shows repair requests in two tabs, each a RepairListFragment. The first tab is "processed"
 * (argument 1) and the second "unprocessed" (argument 0). The add button opens RepairAddActivity
 * with request code 20. Every activity result is passed on to both fragments. Visitors who are not
 * logged in are redirected first.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.view.adapter.FragmentTitlePagerAdapter;
import com.calrovel.mvp.view.fragment.RepairListFragment;
import com.calrovel.util.UserSession;
import com.calrovel.widget.MyTabLayout;

import java.util.ArrayList;

/**
 * 报修
 */
public class RepairListActivity extends BaseActivity {

    ViewPager viewPager;
    MyTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }
        setTitle("报修");
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // Fragment order must match the titles added below: argument 1 pairs with "已处理", 0 with
        // "未处理".
        fragments.add(RepairListFragment.newInstance(1));
        fragments.add(RepairListFragment.newInstance(0));
        titles.add("已处理");
        titles.add("未处理");
        // With only two pages, a limit of 2 keeps both fragments alive, so both exist when results
        // are forwarded to them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        //设置导航栏和ViewPager关联
        tabLayout.setViewPager(viewPager);
        findViewWithClick(R.id.tv_add, true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add:
                // 添加报修
                startActivityForResult(new Intent(this, RepairAddActivity.class), 20);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The activity made the start call, so the result arrives only here; every request code
        // and result is passed to both tabs without filtering.
        super.onActivityResult(requestCode, resultCode, data);
        // the tabs reload on the result of the screens this activity starts for them
        for (Fragment fragment : fragments)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_repair_list;
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter; the tabs load their own data.
        return null;
    }
}
