/*
 * Holds the SDK's process-wide configuration (context, endpoint, tokens, user ids, logger) in a
 * singleton set up through chained config calls. It hands out the device-setup module behind a
 * dynamic proxy. init must run before getSetupDevModule or isConnected, since both read state it
 * sets. Proxy calls go to one SetupDevModule per init: methods with a return value run on the
 * caller's thread, and void methods run on a background thread and return at once. Messages go to
 * a configured Log or else to OSLog.
 */
package com.fenvavel.opensdk;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvavel.opensdk.setup.ISetupDevModule;
import com.fenvavel.opensdk.setup.SetupDevModule;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ErmuOpenSDK {

    /**
     * 上下文
     */
    public static Application mContext;

    /**
     * 访问地址
     */
    public String endpoint;

    /**
     * 授权码
     */
    public String accessToken;

    /**
     * 用户ID
     */
    public String uid;


    /**
     * 授权码
     */
    public String baiduToken;

    /**
     * 用户ID
     */
    public String baiduUid;

    /**
     * 实例化本类 单例
     */
    private static ErmuOpenSDK instance;


    /**
     * Created by init; null until then, so getSetupDevModule needs init first.
     */
    private SDKEngine sdkEngine;

    //log
    private Log log;

    /**
     * 实例化本类 单例
     */
    public static ErmuOpenSDK newInstance() {
        // Lazily creates the shared instance; later calls return the same object.
        if (instance == null) {
            synchronized (ErmuOpenSDK.class) {
                if (instance == null) {
                    instance = new ErmuOpenSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    public ErmuOpenSDK init(Application context) {
        mContext = context;
        // Calling init again replaces the engine, so later proxies wrap a new SetupDevModule.
        sdkEngine = new SDKEngine();
        return this;
    }


    /**
     * 配置访问地址
     */
    public ErmuOpenSDK configEndpoint(String endpoint) {
        this.endpoint = endpoint;
        return this;
    }

    /**
     * 配置授权码
     */
    public ErmuOpenSDK configToken(String accessToken,String uid) {
        this.accessToken = accessToken;
        this.uid = uid;
        return this;
    }
    public ErmuOpenSDK configBaiduToken(String accessToken,String uid) {
        this.baiduToken = accessToken;
        this.baiduUid = uid;
        return this;
    }
    /**
     * 配置log
     */
    public ErmuOpenSDK configLog(Log log) {
        this.log = log;
        return this;
    }


    /**
     * 添加摄像头
     */
    public ISetupDevModule getSetupDevModule() {
        // Each call builds a new proxy, but all proxies from one init wrap the same SetupDevModule
        // object.
        return sdkEngine.provideSetupDevBus();
    }

    /**
     * 获取上下文
     */
    public Application getContext() {
        return mContext;
    }

    /**
     * 获取访问地址
     */
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * 获取令牌
     */
    public String getAccessToken() {
        return accessToken;
    }
    /**
     * 获取User
     */
    public String getUid() {
        return uid;
    }


    /**
     * 获取User
     */
    public String getBaiduUid() {
        return baiduUid;
    }
    /**
     * 获取令牌
     */
    public String getBaiduToken() {
        return baiduToken;
    }

    /**
     * Builds a new cached thread pool on each call; its threads all take IDLE_THREAD_NAME and run
     * at priority 10, which on Android's scale is lower than the default of 0.
     */
    Executor defaultHttpExecutor() {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.setThreadPriority(10);
                        r.run();
                    }
                }, IDLE_THREAD_NAME);
            }
        });
    }

    class SDKEngine {

        SetupDevModule bus = new SetupDevModule();

        ISetupDevModule provideSetupDevBus() {
            return (ISetupDevModule) Proxy.newProxyInstance(ISetupDevModule.class.getClassLoader(), new Class[]{ISetupDevModule.class}, new SDKHandler(bus));
        }

    }

    /**
     * Chooses between a direct and an asynchronous call on the wrapped SetupDevModule, based on
     * the invoked method.
     */
    class SDKHandler implements InvocationHandler {
        private Object proxied;

        public SDKHandler(SetupDevModule set) {
            proxied = set;
        }

        @Override
        public Object invoke(Object proxy, final Method method, final Object[] params) throws Throwable {
            // Object methods such as toString, and any non-void method, are invoked directly so
            // the caller gets the value; an exception from the target leaves invoke wrapped in
            // InvocationTargetException.
            if (method.getDeclaringClass() == Object.class || method.getGenericReturnType() != void.class) {
                return method.invoke(proxied, params);
            } else {
                // void methods run asynchronously on a background thread
                defaultHttpExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            method.invoke(proxied, params);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The caller gets null at once and cannot learn when the call ends; failures in
                // the background call are only printed.
                return null;
            }
        }
    }

    static final String THREAD_PREFIX = "OpenSDK-";
    static final String IDLE_THREAD_NAME = THREAD_PREFIX + "Idle";

    private boolean connected;

    /**
     * Each call returns a fresh Log bound to this instance, which reads the configured log at each
     * call.
     */
    public Log Log() {
        return new Log();
    }

    public boolean isConnected() {
        ConnectivityManager cManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nInfo = cManager.getActiveNetworkInfo();
        // False when no network is active, or when the active one is not yet connected.
        boolean connected = (nInfo != null && nInfo.isConnected());
        return connected;
    }

    public class Log {

        public final void log(String msg) {
            // Delegates to the Log set by configLog; when that same instance runs this method on
            // this SDK, log equals this, so it falls through to OSLog.i instead of calling itself
            // again.
            if (log != null && log != this) {
                log.log(msg);
            } else {
                OSLog.i(msg);
            }
        }
    }

    /**
     * Log等级
     */
    public enum LogLevel {
        NONE,
        INFO,
        ERROR,
        FULL,
        LogLevel;

        /**
         * NONE turns all logging off; FULL passes both checks below, while INFO passes logInfo but
         * not logError.
         */
        public boolean log() {
            return this != NONE;
        }

        public boolean logError() {
            return this == ERROR || this == FULL;
        }

        public boolean logInfo() {
            return this == INFO || this == FULL;
        }
    }
    /**
     * 配置Log等级
     */
    public ErmuOpenSDK configLogLevel(LogLevel logLevel) {
        // A null level leaves OSLog's current level unchanged.
        if (logLevel != null) {
            OSLog.setLogLevel(logLevel);
        }
        return this;
    }
}
