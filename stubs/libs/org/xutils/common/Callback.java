// Stand-in for xUtils 3's org.xutils.common.Callback (xUtils is served by no registry).
// Only the callback types the app implements: CommonCallback, CacheCallback and CancelledException.
package org.xutils.common;

public interface Callback {

    /** Result callbacks, delivered on the main thread: onSuccess, onError or onCancelled, then onFinished. */
    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback is true when the exception was thrown by onSuccess itself. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    /** A POST is never cached, so onCache is never called. */
    interface CacheCallback<ResultType> extends CommonCallback<ResultType> {
        boolean onCache(ResultType result);
    }

    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
