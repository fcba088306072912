// Plain stand-in for Google Play services App Indexing (com.google.android.gms.appindexing, an
// outside service, not served by Maven Central): reporting a viewed screen to Google does nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api API = new Api("AppIndex.API");
    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public void start(com.google.android.gms.common.api.GoogleApiClient client, Action action) {
        }

        @Override
        public void end(com.google.android.gms.common.api.GoogleApiClient client, Action action) {
        }
    };
}
