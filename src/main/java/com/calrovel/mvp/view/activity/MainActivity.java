/*
 * Hosts the app's four main tabs (home, find, discovery, user) as fragments inside one content
 * frame, switching by hiding the shown fragment and showing or adding the chosen one. The tab
 * index is saved on recreation, and restorePosition then reuses the fragments the fragment manager
 * brought back. Setup also starts location updates, checks the app version and fetches user data
 * when logged in. Any "action" extra on the launch intent, or on an intent delivered later, is
 * passed to the inherited sendToNative.
 */
package com.calrovel.mvp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fei.arms.mvp.ActivityInjector;
import com.fei.arms.mvp.IPresenter;
import com.calrovel.api.AppApi;
import com.calrovel.app.R;
import com.calrovel.mvp.contract.MainContract;
import com.calrovel.mvp.presenter.MainPresenter;
import com.calrovel.mvp.view.fragment.BaseFragment;
import com.calrovel.mvp.view.fragment.DiscoveryFragment;
import com.calrovel.mvp.view.fragment.FindFragment;
import com.calrovel.mvp.view.fragment.HomeFragment;
import com.calrovel.mvp.view.fragment.UserFragment;
import com.calrovel.util.LocationUtil;
import com.calrovel.util.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 主功能页
 */
public class MainActivity extends BaseActivity implements MainContract.View {

    TextView tabFind;
    TextView tabDiscovery;
    TextView tabHome;
    TextView tabUser;
    FrameLayout contentLayout;

    FragmentManager fragmentManager;
    /**
     * Selected tab index, 0 to 3, in the order home, find, discovery, user. It is written in
     * onSaveInstanceState and read back in restorePosition.
     */
    int position = 0;
    /**
     * Fragment now on screen. switchTo compares it with the target and skips the transaction when
     * the same tab is tapped again.
     */
    Fragment currentFragment;

    FindFragment findFragment;
    HomeFragment homeFragment;
    DiscoveryFragment discoveryFragment;
    UserFragment userFragment;

    private static final String POSITION = "position";
    /**
     * The list index of each tab view must match the case numbers in getFragmentAt and onClick, so
     * that updateTabs highlights the tab whose fragment is shown.
     */
    List<View> tabViews = new ArrayList<>();

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void finishLoading() {
        ActivityInjector.hideLoading(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(POSITION, position);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        contentLayout = findViewById(R.id.layout_content);
        tabHome = (TextView) findViewWithClick(R.id.tab_home, true);
        tabFind = (TextView) findViewWithClick(R.id.tab_find, true);
        tabDiscovery = (TextView) findViewWithClick(R.id.tab_discovery, true);
        tabUser = (TextView) findViewWithClick(R.id.tab_user, true);

        // Clearing first keeps the list at exactly four entries with indices 0 to 3, which is what
        // updateTabs relies on.
        tabViews.clear();
        tabViews.add(0, tabHome);
        tabViews.add(1, tabFind);
        tabViews.add(2, tabDiscovery);
        tabViews.add(3, tabUser);

        // restorePosition calls switchTo, which needs both this manager and the filled tabViews,
        // so it must run after both are set.
        fragmentManager = getSupportFragmentManager();
        restorePosition(savedInstanceState);

        // Paired with LocationUtil.stop in onDestroy.
        LocationUtil.start();
        AppApi.checkVersion(false);
        if (UserSession.isLoggedIn()) {
            AppApi.fetchUserData(false, null);
        }

        // 加载跳转任务 (once: a recreated screen has run it already)
        if (savedInstanceState == null) {
            handleIntentAction();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntentAction reads getIntent(), so the new intent must replace the stored one
        // first, or the old launch extras would be read again.
        setIntent(intent);
        // 加载跳转任务
        handleIntentAction();
    }

    private void handleIntentAction(){
        // Does nothing when there are no extras or no "action" string, so a plain launch just
        // shows the tabs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String action = bundle.getString("action", null);
            if(action!=null){
                sendToNative(action);
                Log.w("www","有新跳转任务哦!");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, balancing the start in initView.
        LocationUtil.stop();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Maps each tab id to its index. The numbers must agree with the tabViews order and with
        // getFragmentAt.
        switch (v.getId()) {
            case R.id.tab_discovery:
                switchTo(2);
                break;
            case R.id.tab_find:
                switchTo(1);
                break;
            case R.id.tab_home:
                switchTo(0);
                break;
            case R.id.tab_user:
                switchTo(3);
                break;
        }
    }


    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    private void restorePosition(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to 0, the home tab, if the key is missing.
            position = savedInstanceState.getInt(POSITION, 0);
            // The fragment manager has brought back the tab fragments: they are reused, not added again.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                } else if (fragment instanceof FindFragment) {
                    findFragment = (FindFragment) fragment;
                } else if (fragment instanceof DiscoveryFragment) {
                    discoveryFragment = (DiscoveryFragment) fragment;
                } else if (fragment instanceof UserFragment) {
                    userFragment = (UserFragment) fragment;
                }
            }
        }
        // Also runs on a fresh start, where position is still 0 and the home tab is shown.
        switchTo(position);
    }

    /**
     * Returns null for any index outside 0 to 3.
     */
    private Fragment getFragmentAt(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = getHomeFragment();
                break;
            case 1:
                fragment = getFindFragment();
                break;
            case 2:
                fragment = getDiscoveryFragment();
                break;
            case 3:
                fragment = getUserFragment();
                break;
        }
        return fragment;
    }

    /**
     * Created lazily on first use. After recreation the field may already hold the restored
     * instance from restorePosition, which is returned instead.
     */
    private HomeFragment getHomeFragment() {
        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
        }
        return homeFragment;
    }

    private FindFragment getFindFragment() {
        if (findFragment == null) {
            findFragment = FindFragment.newInstance();
        }
        return findFragment;
    }

    private UserFragment getUserFragment() {
        if (userFragment == null) {
            userFragment = UserFragment.newInstance();
        }
        return userFragment;
    }

    private DiscoveryFragment getDiscoveryFragment() {
        if (discoveryFragment == null) {
            discoveryFragment = DiscoveryFragment.newInstance();
        }
        return discoveryFragment;
    }

    /**
     * Marks only the tab at position as selected and clears the rest. An index outside the list
     * leaves every tab unselected.
     */
    private void updateTabs(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            if (position == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Example: on a fresh start currentFragment is null, so switchTo(0) adds home. switchTo(2)
     * then hides home and adds discovery. A later switchTo(0) hides discovery and only shows home,
     * because home is already added. Errors are printed and leave position and currentFragment
     * unchanged.
     */
    public void switchTo(int position) {
        Fragment nextFragment = getFragmentAt(position);
        try {
            if (currentFragment != nextFragment) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                if (currentFragment == null) {
                    if (!nextFragment.isAdded()) {
                        // commitAllowingStateLoss lets the switch go through even after the
                        // activity state has been saved, at the cost that such a change may be
                        // lost on recreation.
                        fragmentTransaction.add(R.id.layout_content, nextFragment).commitAllowingStateLoss();
                    } else {
                        fragmentTransaction.show(nextFragment).commitAllowingStateLoss();
                    }
                } else {
                    if (!nextFragment.isAdded()) {
                        fragmentTransaction.hide(currentFragment).add(R.id.layout_content, nextFragment).commitAllowingStateLoss();
                    } else {
                        fragmentTransaction.hide(currentFragment).show(nextFragment).commitAllowingStateLoss();
                    }
                }
            }
            // These run even when the fragment did not change, so tapping the current tab only
            // refreshes the highlight.
            updateTabs(position);
            this.position = position;
            currentFragment = nextFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
