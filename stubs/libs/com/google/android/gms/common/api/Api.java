// Plain stand-in for Google Play services' Api (com.google.android.gms.common.api, an outside
// service, not served by Maven Central): names an API that a client is built with.
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
