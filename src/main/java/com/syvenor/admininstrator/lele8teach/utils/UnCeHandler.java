/*
 * Implements the thread uncaught-exception callback while holding the application instance. It
 * also keeps the default handler that was installed when this object was created. A private helper
 * returns false for a null exception; otherwise it starts a thread that prepares a Looper, enters
 * its message loop and returns true.
 */
package com.syvenor.admininstrator.lele8teach.utils;

import android.os.Looper;

import com.syvenor.admininstrator.lele8teach.entity.MyApplication;

public class UnCeHandler implements Thread.UncaughtExceptionHandler {
    MyApplication application;

    public UnCeHandler(MyApplication application) {
        this.application = application;
    }

    /**
     * Debug Tag
     */
    public static final String TAG = "CatchExcep";

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

    }

    /**
     * 在新线程中准备Looper并进入消息循环
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */

    private boolean handleException(Throwable ex) {

        if (ex == null) {

            return false;
        }

        new Thread() {

            public void run() {
                Looper.prepare();
                Looper.loop();
            }

        }.start();
        return true;
    }
}
