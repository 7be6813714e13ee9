/*
 * Shows two CommentListFragment tabs, built with type 1 and type 2 and titled to match, in a
 * ViewPager with a tab strip. The screen has no presenter of its own. Activity results that reach
 * it are passed on to both fragments so they can reload.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.fei.arms.mvp.IPresenter;
import com.calrovel.app.R;
import com.calrovel.mvp.view.adapter.FragmentTitlePagerAdapter;
import com.calrovel.mvp.view.fragment.CommentListFragment;
import com.calrovel.util.UserSession;
import com.calrovel.widget.MyTabLayout;

import java.util.ArrayList;

public class CommentListActivity extends BaseActivity {
    ViewPager viewPager;
    MyTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        if (UserSession.redirectIfNotLoggedIn(this)) {
            return;
        }

        setTitle("我的评价");

        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

        // The fragment order must match the titles list below, because the pager adapter pairs
        // them by index.
        fragments.add(CommentListFragment.newInstance(1));
        fragments.add(CommentListFragment.newInstance(2));

        titles.add("未评价");
        titles.add("已评价");

        // With only two pages, a limit of 2 keeps both fragments alive. Both can then receive the
        // results forwarded in onActivityResult.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the rows start CommentActivity from this activity: both tabs reload on its result
        for (Fragment fragment : fragments)
            fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comment_list;
    }

    @Override
    public IPresenter createPresenter() {
        // There is no contract for this screen, so no presenter is created.
        return null;
    }
}
