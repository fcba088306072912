/*
 * Application subclass that, when the process starts, saves the application Context in a static
 * field, initialises the shared image loader with its default configuration and starts tracking
 * activities through lifecycle callbacks. The static accessors hand out that context and the SDK
 * singleton, and exit finishes each activity still in the tracked list.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.videogo.openapi.EZOpenSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化图片加载器，保存全局 Context，记录打开的页面以便退出登录时全部关闭。
 */
public class MyApplication extends Application {

    /** 萤石开放平台的 appKey / appSecret（MainActivity 用它们换取 accessToken）。 */
    public static String AppKey = "";
    public static String Secret = "";

    /**
     * Null until onCreate runs, so getContent cannot be relied on before the application is
     * created.
     */
    private static Context mContext;
    private static final List<Activity> mActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Placed here because Application.onCreate runs before any activity is created, so pages
        // can load images without initialising the loader themselves.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getContent() {
        return mContext;
    }

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    /** 关闭所有打开的页面（退出登录）。 */
    public static void exit() {
        // Iterates over a copy because onActivityDestroyed removes entries from mActivities, and
        // changing the live list during the loop would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }
}
