// Stand-in for xUtils 3's org.xutils.HttpManager (xUtils is served by no registry): what x.http()
// returns. Each call runs on a background thread; the callbacks come on the main thread.
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.HttpTask;
import org.xutils.http.RequestParams;

public final class HttpManager {

    HttpManager() {
    }

    public <T> void get(RequestParams entity, Callback.CommonCallback<T> callback) {
        HttpTask.start("GET", entity, callback);
    }

    public <T> void post(RequestParams entity, Callback.CommonCallback<T> callback) {
        HttpTask.start("POST", entity, callback);
    }
}
