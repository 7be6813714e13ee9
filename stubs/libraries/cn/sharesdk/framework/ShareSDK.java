// Stand-in for ShareSDK's ShareSDK entry class: hands out the sign-in/share platforms of the offline stand-in (see ShareSdkStandIn).
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        // Never null; ShareSDK gives null for unknown names.
        return new Platform(name);
    }

    /** The offline stand-in needs no app keys or platform settings. */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
