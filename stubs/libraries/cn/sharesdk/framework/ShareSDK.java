// Stand-in for ShareSDK's ShareSDK entry class: hands out the sign-in/share platforms of the offline stand-in (see ShareSdkStandIn).
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();
    static final HashMap<String, HashMap<String, Object>> devInfo = new HashMap<>();
    static boolean removeCookieOnAuthorize;

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        devInfo.put(name, info);
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }
}
