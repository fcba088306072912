/*
 * Bridges Java to the native download and device-setup libraries and routes native status
 * callbacks to a Java listener. The first call to instance() builds the singleton. That loads the
 * three native libraries and runs native initialization at most once per process, binds a Handler
 * to a Looper, and hands native code a weak reference to the engine. Native code reports progress
 * through postEventFromNative, which turns each event into a Message. EventHandler then delivers
 * it on the Looper thread to the one listener shared by all callers.
 */
package com.fenvavel.nativesdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.annotations.CalledByNative;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

/**
 * 调用本地方法的类
 */
public class NativeSDKEngine {

    /**
     * Event codes that native code passes as the what argument of postEventFromNative. START,
     * STOPPED, ERROR and IP_ERROR map to their own callbacks; every other listed code is reported
     * through onRtmp2MP4StatusChanged with progress data.
     */
    public final static int MSG_RTMP2MP4_IP = 1000;
    public final static int MSG_RTMP2MP4_IP_ERROR = 1001;
    public final static int MSG_RTMP2MP4_LAN = 1002;
    public final static int MSG_RTMP2MP4_LAN_ERROR = 1003;
    public final static int MSG_RTMP2MP4_INIT = 1004;
    public final static int MSG_RTMP2MP4_DOWNLOADING = 1005;
    public final static int MSG_RTMP2MP4_EOF_ERROR = 1006;
    public final static int MSG_RTMP2MP4_RTMP_ERROR = 1007;
    public final static int MSG_RTMP2MP4_RETRY = 1008;
    public final static int MSG_RTMP2MP4_START = 1009;
    public final static int MSG_RTMP2MP4_STOPPED = 1010;
    public final static int MSG_RTMP2MP4_ERROR = 1011;

    private static final String TAG = NativeSDKEngine.class.getName();
    private static volatile NativeSDKEngine _instance;
    /**
     * Static, so the handler and listener are shared across the class; each new listener or
     * handler replaces the previous one.
     */
    private static EventHandler mEventHandler;
    private static OnRTMP2MP4Listener mRtmp2MP4Listener;

    public interface OnRTMP2MP4Listener {
        void onRtmp2MP4Start();

        void onRtmp2MP4Stopped();

        void onRtmp2MP4StatusChanged(int status, int index, long size,
                                     long time, int total, long tTime);

        void onRtmp2MP4Error();
    }

    private static final SdkLibLoader sLocalLibLoader = new SdkLibLoader() {

        @Override
        public void loadLibrary(String libName) throws UnsatisfiedLinkError,
                SecurityException {
            System.loadLibrary(libName);
        }
    };

    /**
     * Read and written under the class lock so the libraries load and native_init runs only once
     * per process.
     */
    private static volatile boolean mIsLibLoaded = false;
    private static volatile boolean mIsNativeInitialized = false;

    /**
     * Double-checked locking on a volatile field, so every caller gets the same engine and the
     * constructor runs once.
     */
    public static NativeSDKEngine instance() {
        if (_instance == null) {
            synchronized (NativeSDKEngine.class) {
                if (_instance == null) {
                    _instance = new NativeSDKEngine();
                }
            }
        }
        return _instance;
    }

    private NativeSDKEngine() {
        initSDK(sLocalLibLoader);
    }

    private void initSDK(SdkLibLoader libLoader) {
        // Libraries must be loaded before any native method is called, and native_init runs before
        // native_setup.
        loadLibrariesOnce(libLoader);
        initNativeOnce();

        Looper looper;
        // Uses the calling thread's Looper if it has one, else the main Looper, so listener
        // callbacks run on that thread; with neither, the handler stays null and native events are
        // dropped.
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // Native code keeps only this WeakReference and passes it back to postEventFromNative;
        // once the engine is collected, events are ignored.
        native_setup(new WeakReference<>(this));
    }

    public static void loadLibrariesOnce(SdkLibLoader libLoader) {
        synchronized (NativeSDKEngine.class) {
            if (!mIsLibLoaded) {
                // A null loader falls back to System.loadLibrary.
                if (libLoader == null)
                    libLoader = sLocalLibLoader;

                // If any load throws, mIsLibLoaded stays false and a later call retries from the
                // first library.
                libLoader.loadLibrary("SDK_topvdn");
                libLoader.loadLibrary("cmsffmpeg");
                libLoader.loadLibrary("cmsplayer");
                mIsLibLoaded = true;
            }
        }
    }

    private static void initNativeOnce() {
        synchronized (NativeSDKEngine.class) {
            if (!mIsNativeInitialized) {
                // The flag is set before native_init runs, so a native_init that throws is not
                // retried.
                mIsNativeInitialized = true;
                native_init();
            }
        }
    }

    public void setOnRTMP2MP4Listener(OnRTMP2MP4Listener listener) {
        mRtmp2MP4Listener = listener;
    }

    /**
     * Invoked from native code, possibly on a native thread; events are posted rather than handled
     * here so the listener runs on the handler's Looper thread.
     */
    @CalledByNative
    private static void postEventFromNative(Object weakThiz, int what,
                                            int arg1, int arg2, Object obj) {
        if (weakThiz == null)
            return;

        DebugLog.i(TAG, "postEventFromNative what=" + what + " arg1=" + arg1
                + " arg2=" + arg2 + " obj=" + obj);
        // weakThiz must be the WeakReference given to native_setup; any other type makes this cast
        // throw.
        NativeSDKEngine sdk = (NativeSDKEngine) ((WeakReference<?>) weakThiz)
                .get();
        if (sdk == null) {
            return;
        }

        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(m);
        }
    }

    /**
     * 初始化链接库
     */
    private static native void native_init();

    private native void native_finalize();

    /**
     * 将self setup to native
     */
    private native void native_setup(Object sdk_this);

    /**
     * 开始下载
     */
    public native void startDownloadRTMP2MP4(String token, String uid,
                                             String path, String host, ArrayList<Record> records);

    public native boolean hasDownloadRTMP2MP4(String path);

    public native void stopDownloadRTMP2MP4(String path);

    /**
     * 开始LYY服务
     *
     * @throws IllegalStateException
     */
    public native int start_lyy_service(String did, String dak, byte[] dev) throws IllegalStateException;

    /**
     * 停止LYY服务
     *
     * @throws IllegalStateException
     */
    public native void stop_lyy_service() throws IllegalStateException;

    public native void send_smartconfig_wifi(String ssid, String wifi_key,
                                             byte wifi_mode, String did, int log_level, short userfield)
            throws IllegalStateException;

    /**
     * 预定义（表达下载文件）
     */
    public static class Record {
        public long st;
        public long et;
    }

    /**
     * Unpacks native events on its Looper thread and calls the matching listener method; events
     * that arrive while no listener is set are discarded.
     */
    private static class EventHandler extends Handler {

        private WeakReference<NativeSDKEngine> mWeakSdk;

        public EventHandler(NativeSDKEngine sdk, Looper looper) {
            super(looper);
            mWeakSdk = new WeakReference<>(sdk);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (mWeakSdk == null) {
                    return;
                }
                NativeSDKEngine sdk = mWeakSdk.get();

                switch (msg.what) {
                    case MSG_RTMP2MP4_INIT:
                    case MSG_RTMP2MP4_DOWNLOADING:
                    case MSG_RTMP2MP4_LAN:
                    case MSG_RTMP2MP4_IP:
                    case MSG_RTMP2MP4_LAN_ERROR:
                    case MSG_RTMP2MP4_EOF_ERROR:
                    case MSG_RTMP2MP4_RTMP_ERROR:
                    case MSG_RTMP2MP4_RETRY:
                        // These defaults of zero are reported when an event carries no Bundle.
                        int lastIndex = 0;
                        long lastTime = 0;
                        long lastSize = 0;
                        int total = 0;
                        long tTime = 0;
                        if (msg.obj != null) {
                            // The payload must be a Bundle with the keys index, size, time, total
                            // and tTime; missing keys read as 0, and a non-Bundle payload throws
                            // and is caught below, so the listener is skipped.
                            Bundle bundle = (Bundle) msg.obj;
                            lastIndex = bundle.getInt("index");
                            lastSize = bundle.getLong("size");
                            lastTime = bundle.getLong("time");
                            total = bundle.getInt("total");
                            tTime = bundle.getLong("tTime");
                        }
                        // The raw event code is passed as status, so the listener can tell apart,
                        // for example, 1005 DOWNLOADING from 1008 RETRY.
                        if (mRtmp2MP4Listener != null)
                            mRtmp2MP4Listener.onRtmp2MP4StatusChanged(msg.what,
                                    lastIndex, lastSize, lastTime, total, tTime);
                        break;
                    // Both error codes reach the listener as the same argument-less
                    // onRtmp2MP4Error.
                    case MSG_RTMP2MP4_ERROR:
                    case MSG_RTMP2MP4_IP_ERROR:
                        if (mRtmp2MP4Listener != null)
                            mRtmp2MP4Listener.onRtmp2MP4Error();
                        break;
                    case MSG_RTMP2MP4_START:
                        if (mRtmp2MP4Listener != null)
                            mRtmp2MP4Listener.onRtmp2MP4Start();
                        break;
                    case MSG_RTMP2MP4_STOPPED:
                        if (mRtmp2MP4Listener != null)
                            mRtmp2MP4Listener.onRtmp2MP4Stopped();
                        break;
                    default:
                        DebugLog.e(TAG, "Unknown message type " + msg.what);
                }
            } catch (Exception e) {
                // Any exception from decoding or from the listener is printed and swallowed, so
                // one failing event does not stop the handler.
                e.printStackTrace();
            }
        }
    }
}
