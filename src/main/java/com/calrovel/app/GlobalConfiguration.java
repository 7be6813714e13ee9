/*
 * Plugs this app's hooks into the framework's ConfigModule: it adds AppLifecycle for application
 * events, ActivityLifecycle for activities and FragmentLifecycleLogger for fragments to the lists
 * it is given, and leaves the global builder options unchanged.
 */
package com.calrovel.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import com.fei.arms.base.delegate.AppLifecycles;
import com.fei.arms.di.module.GlobalConfigModule;
import com.fei.arms.integration.ConfigModule;

import java.util.List;

public final class GlobalConfiguration implements ConfigModule {

    /**
     * No builder option is set here; HTTP settings are applied in HttpInitializer.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlobalConfigModule.Builder builder) {
    }

    @Override
    public void injectAppLifecycle(@NonNull Context context, @NonNull List<AppLifecycles> lifecycles) {
        lifecycles.add(new AppLifecycle());
    }

    @Override
    public void injectActivityLifecycle(@NonNull Context context, @NonNull List<Application.ActivityLifecycleCallbacks> lifecycles) {
        lifecycles.add(new ActivityLifecycle());
    }

    @Override
    public void injectFragmentLifecycle(@NonNull Context context, @NonNull List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        lifecycles.add(new FragmentLifecycleLogger());
    }

}
