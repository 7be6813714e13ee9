/*
 * Runs app-wide startup as an AppLifecycles hook. onCreate skips the LeakCanary analyzer process
 * and any process whose name differs from the package name. In the main process it stores
 * RefWatcher.DISABLED in the app component extras for FragmentLifecycleLogger to read, then sets
 * up the RxJava error handler, HTTP, the Glide image loader, the default refresh header and
 * footer, location and the Mob SDK. onTerminate closes the shared DatabaseHelper.
 */
package com.calrovel.app;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.annotation.NonNull;
import android.util.Log;

import com.fei.arms.base.delegate.AppLifecycles;
import com.fei.arms.imageloader.baselibrary.LoaderConfig;
import com.fei.arms.imageloader.baselibrary.LoaderEnum;
import com.fei.arms.imageloader.baselibrary.LoaderManager;
import com.fei.arms.imageloader.glidelibrary.GlideImageLoader;
import com.fei.arms.integration.cache.CacheKeys;
import com.fei.arms.utils.ArmsUtils;
import com.fei.arms.widget.refresh.SmartRefreshLayout;
import com.fei.arms.widget.refresh.api.DefaultRefreshFooterCreator;
import com.fei.arms.widget.refresh.api.DefaultRefreshHeaderCreator;
import com.fei.arms.widget.refresh.api.RefreshFooter;
import com.fei.arms.widget.refresh.api.RefreshHeader;
import com.fei.arms.widget.refresh.api.RefreshLayout;
import com.fei.arms.widget.refresh.footer.ClassicsFooter;
import com.fei.arms.widget.refresh.header.ClassicsHeader;
import com.mob.MobSDK;
import com.calrovel.app.download.HttpInitializer;
import com.calrovel.database.DatabaseHelper;
import com.calrovel.util.LocationUtil;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;

/**App的生命周期监听
 *
 */
public class AppLifecycle implements AppLifecycles {

    @Override
    public void onCreate(@NonNull Application application) {
        // Returning here keeps the heap-analysis process free of every SDK set up below.
        if (LeakCanary.isInAnalyzerProcess(application)) {
            //LeakCanary 分析进程中不做初始化
            return;
        }

        // The process name is looked up by pid; if it cannot be found (null), the check is skipped
        // and setup runs anyway.
        String processName = ArmsUtils.getProcessName(application, Process.myPid());
        String packageName = application.getPackageName();
        if (processName != null) {
            boolean packageNameContainsProcessName = processName.equals(packageName);
            // Only a name equal to the package name counts as the main process; a name such as
            // "pkg:remote" ends setup here.
            if (!packageNameContainsProcessName) {
                //只在主进程中初始化
                return;
            }
        }

        //LeakCanary 内存泄漏检查
        ArmsUtils.obtainAppComponent(application).extras().put(CacheKeys.getKeepKey(RefWatcher.class.getName()), RefWatcher.DISABLED);
        // The Rx error handler is installed first, so undeliverable errors raised by the later
        // setup steps are already routed through it.
        setupRxJavaErrorHandler(application);
        HttpInitializer.init(application);
        configureImageLoader(application);
        configureRefreshLayouts();

        LocationUtil.init(application);
        //mob分享登录sdk
        MobSDK.init(application);
    }

    // Glide 图片加载
    private void configureImageLoader(Context context) {
        // The disk cache is 1024L * 1024 * 100 = 104,857,600 bytes (100 MiB); the long literal
        // keeps the product in long arithmetic.
        LoaderConfig loaderConfig = new LoaderConfig.Builder(LoaderEnum.GLIDE, new GlideImageLoader())
                .setDiskCacheSize(1024L * 1024 * 100)
                .setPlaceholder(R.color.color_placeholder)
                .build();
        LoaderManager.getInstance().init(context, loaderConfig);
    }

    /**
     * The creators are registered as static defaults on SmartRefreshLayout, so this must run
     * before refresh layouts are built for it to affect them.
     */
    private void configureRefreshLayouts() {
        // SmartRefreshLayout header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // The colour pair is applied to the layout each time a header is created, not once
                // globally.
                layout.setPrimaryColorsId(R.color.color_refresh, R.color.color6);
                return new ClassicsHeader(context);
            }
        });
        // SmartRefreshLayout footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(14.f);
            }
        });
    }

    private void setupRxJavaErrorHandler(final Application application) {
        // The handler is installed only when none exists yet and RxJavaPlugins is not locked down;
        // setting it after lockdown would throw, and a handler set earlier is left in place.
        if (RxJavaPlugins.getErrorHandler() == null && !RxJavaPlugins.isLockdown()) {
            RxJavaPlugins.setErrorHandler(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // RxJavaPlugins delivers Throwables to this consumer, which is why the cast
                    // holds.
                    handleError((Throwable) o);
                }

                // 处理 RxJava 无法投递的异常
                public void handleError(Throwable e) {
                    Log.w("RxJavaException", String.valueOf(e.getMessage()));
                    // Undeliverable errors are unwrapped to their cause before reporting and
                    // before the type checks below, and only this path reports to Umeng; a null
                    // cause fails every instanceof and just returns at the end.
                    if (e instanceof UndeliverableException) {
                        e = e.getCause();
                        // umeng大盘
                        MobclickAgent.reportError(application, e);
                    }
                    // I/O and interruption errors end here after being logged.
                    if ((e instanceof IOException)) {
                        return;
                    }
                    if (e instanceof InterruptedException) {
                        return;
                    }
                    // These error types go to the thread's uncaught-exception handler, the same
                    // path an uncaught throw would take; IllegalStateException below does the
                    // same, and any type not matched is only logged.
                    if ((e instanceof NullPointerException) || (e instanceof IllegalArgumentException)) {
                        /*
                            UncaughtExceptionHandler是线程接口的一个内部接口，用来处理线程因没有捕获到异常而终止的情况，当未
                            捕获的异常导致线程终止时，调用线程对象的uncaughtException（Thread t，Throwable e）方法，将线程对
                            象和异常对象作为参数传递给这个方法。
                            Thread.currentThread()获取当前线程的引用
                            getUncaughtExceptionHandler()返回该线程的UncaughtExceptionHandler对象
                            uncaughtException（Thread t，Throwable e）是UncaughtExceptionHandler接口提供的抽象方法。
                         */
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                        return;
                    }
                    if (e instanceof IllegalStateException) {
                        Thread.currentThread().getUncaughtExceptionHandler()
                                .uncaughtException(Thread.currentThread(), e);
                        return;
                    }
                }
            });
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    /**
     * getInstance creates the helper here if nothing has used it yet.
     */
    @Override
    public void onTerminate(@NonNull Application application) {
        Log.w("application", "onTerminate");
        DatabaseHelper.getInstance(application).close();
    }
}
