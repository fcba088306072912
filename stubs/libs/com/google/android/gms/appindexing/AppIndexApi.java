// Plain stand-in for Google Play services App Indexing (com.google.android.gms.appindexing, an
// outside service, not served by Maven Central).
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public interface AppIndexApi {
    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
