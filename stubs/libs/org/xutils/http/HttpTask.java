// Stand-in for xUtils 3's request runner org.xutils.http.HttpTask (xUtils is served by no registry).
// Sends one request with java.net.HttpURLConnection (so the JVM's http.proxyHost/http.proxyPort
// apply), reads the body as UTF-8 text and calls back on the main thread: onSuccess, or
// onError(ex, isOnCallback), then always onFinished. An exception thrown by onSuccess goes to
// onError(ex, true). Status 204/205 and 300 and above go to onError as an HttpException.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class HttpTask implements Runnable {
    private static final String TAG = "xUtils";
    private static final int READ_TIMEOUT = 15 * 1000;
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "xutils-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Requests started and not yet called back. */
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();

    private final String method;
    private final RequestParams params;
    private final Callback.CommonCallback<Object> callback;

    @SuppressWarnings("unchecked")
    private HttpTask(String method, RequestParams params, Callback.CommonCallback<?> callback) {
        this.method = method;
        this.params = params;
        this.callback = (Callback.CommonCallback<Object>) callback;
    }

    /**
     * The task cannot be cancelled and onCancelled is never called, unlike xUtils, whose requests
     * can be cancelled through the Cancelable that x.http() returns.
     */
    public static void start(String method, RequestParams params, Callback.CommonCallback<?> callback) {
        IN_FLIGHT.incrementAndGet();
        POOL.execute(new HttpTask(method, params, callback));
    }

    /** How many requests are on their way: started, and their callbacks not yet run. */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    @Override
    public void run() {
        String result = null;
        Throwable error = null;
        try {
            result = send();
        } catch (Throwable e) {
            error = e;
        }
        final String body = result;
        final Throwable ex = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    deliver(body, ex);
                } finally {
                    IN_FLIGHT.decrementAndGet();
                }
            }
        });
    }

    private String send() throws IOException {
        boolean get = "GET".equals(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(params.buildUrl(get)).openConnection();
        try {
            conn.setConnectTimeout(params.getConnectTimeout());
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod(method);
            conn.setInstanceFollowRedirects(true);
            if (!get) {
                conn.setDoOutput(true);
                if (params.isMultipart()) {
                    writeMultipart(conn);
                } else {
                    byte[] bytes = params.buildBody().getBytes(StandardCharsets.UTF_8);
                    conn.setRequestProperty("Content-Type", params.getContentType());
                    conn.setFixedLengthStreamingMode(bytes.length);
                    OutputStream out = conn.getOutputStream();
                    out.write(bytes);
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_RESET || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                InputStream err = conn.getErrorStream();
                throw new HttpException(code, conn.getResponseMessage(), err == null ? null : readText(err));
            }
            return readText(conn.getInputStream());
        } finally {
            conn.disconnect();
        }
    }

    /** One part per body parameter: a File becomes a file part with its content type. */
    private void writeMultipart(HttpURLConnection conn) throws IOException {
        String boundary = "----xutils" + System.nanoTime();
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setChunkedStreamingMode(0);
        OutputStream out = conn.getOutputStream();
        for (RequestParams.Param p : params.getBodyParams()) {
            if (p.value == null) {
                continue;
            }
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(p.name).append('"');
            if (p.value instanceof File) {
                File file = (File) p.value;
                String type = p.contentType == null ? "application/octet-stream" : p.contentType;
                head.append("; filename=\"").append(file.getName()).append("\"\r\n")
                        .append("Content-Type: ").append(type).append("\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
            } else {
                head.append("\r\n\r\n").append(p.value);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    private void deliver(String result, Throwable ex) {
        try {
            if (ex == null) {
                try {
                    // The body is always passed as a String, whatever ResultType the callback
                    // declares, whereas xUtils converts it to that type. Here a callback typed
                    // otherwise fails its cast in onSuccess, and that failure goes to onError(e,
                    // true).
                    callback.onSuccess(result);
                } catch (Throwable e) {
                    callback.onError(e, true);
                }
            } else {
                callback.onError(ex, false);
            }
        } catch (Throwable e) {
            Log.e(TAG, "callback failed", e);
        }
        try {
            callback.onFinished();
        } catch (Throwable e) {
            Log.e(TAG, "onFinished failed", e);
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
