// Stand-in for xUtils 3's entry class org.xutils.x (xUtils is served by no registry): only x.http().
// It needs no x.Ext.init call.
package org.xutils;

public final class x {
    private static final HttpManager HTTP = new HttpManager();

    private x() {
    }

    public static HttpManager http() {
        return HTTP;
    }
}
