// Plain stand-in for the iermu camera SDK's UpnpUtil (com.cms.iermu.cms.upnp, LAN camera discovery,
// a source module with no published artifact). No iermu camera answers on the LAN, so no address
// is found.
package com.cms.iermu.cms.upnp;

import android.content.Context;

public class UpnpUtil {
    /** The LAN IP address of the camera, or null when it is not found. */
    public static String getLanDeviceIPByDeviceId(Context context, String deviceId, String uid) {
        return null;
    }
}
