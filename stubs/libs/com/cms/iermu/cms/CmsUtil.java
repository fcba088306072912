// Stand-in for the iermu camera SDK's CmsUtil (com.cms.iermu.cms, a source module with no published
// artifact): the security type of a Wi-Fi network from its scan capabilities string.
package com.cms.iermu.cms;

public class CmsUtil {
    public static final int WIFI_OPEN = 1;
    public static final int WIFI_WEP = 2;
    public static final int WIFI_WPA = 3;
    public static final int WIFI_EAP = 4;

    public static int getWifiType(String capabilities) {
        if (capabilities == null || capabilities.contains("open")) return WIFI_OPEN;
        String c = capabilities.toLowerCase();
        if (c.contains("eap")) return WIFI_EAP;
        if (c.contains("wep")) return WIFI_WEP;
        if (c.contains("wpa")) return WIFI_WPA;
        return WIFI_OPEN;
    }
}
