/*
 * Fragment lifecycle callbacks that write one Timber debug line per event, in the form "<fragment>
 * - onFragmentStarted". Two callbacks do more than log: creation marks the fragment as retained,
 * and destruction hands the fragment to the RefWatcher that AppLifecycle stored in the app
 * component extras. GlobalConfiguration registers one instance.
 */
package com.calrovel.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.fei.arms.integration.cache.CacheKeys;
import com.fei.arms.utils.ArmsUtils;
import com.squareup.leakcanary.RefWatcher;

import timber.log.Timber;

public class FragmentLifecycleLogger extends FragmentManager.FragmentLifecycleCallbacks {

    @Override
    public void onFragmentAttached(FragmentManager f, Fragment fragment, Context context) {
        Timber.d(fragment.toString() + " - onFragmentAttached");
    }

    @Override
    public void onFragmentCreated(FragmentManager f, Fragment fragment, Bundle savedInstanceState) {
        Timber.d(fragment.toString() + " - onFragmentCreated");
        // Each fragment reaching onFragmentCreated is set to be retained, so when its activity is
        // re-created, for example on rotation, the same instance is kept instead of being
        // destroyed and rebuilt.
        fragment.setRetainInstance(true);
    }

    @Override
    public void onFragmentViewCreated(FragmentManager f, Fragment fragment, View v, Bundle savedInstanceState) {
        Timber.d(fragment.toString() + " - onFragmentViewCreated");
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager f, Fragment fragment, Bundle savedInstanceState) {
        Timber.d(fragment.toString() + " - onFragmentActivityCreated");
    }

    @Override
    public void onFragmentStarted(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentStarted");
    }

    @Override
    public void onFragmentResumed(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentResumed");
    }

    @Override
    public void onFragmentPaused(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentPaused");
    }

    @Override
    public void onFragmentStopped(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentStopped");
    }

    @Override
    public void onFragmentSaveInstanceState(FragmentManager f, Fragment fragment, Bundle outState) {
        Timber.d(fragment.toString() + " - onFragmentSaveInstanceState");
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentViewDestroyed");
    }

    /**
     * The watcher is read through the fragment's activity under the same cache key that
     * AppLifecycle writes, so AppLifecycle.onCreate must already have run in this process; without
     * that entry the lookup yields null and watch throws.
     */
    @Override
    public void onFragmentDestroyed(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentDestroyed");
        ((RefWatcher) ArmsUtils.obtainAppComponent(fragment.getActivity())
                .extras()
                .get(CacheKeys.getKeepKey(RefWatcher.class.getName())))
                .watch(fragment);
    }

    @Override
    public void onFragmentDetached(FragmentManager f, Fragment fragment) {
        Timber.d(fragment.toString() + " - onFragmentDetached");
    }
}
