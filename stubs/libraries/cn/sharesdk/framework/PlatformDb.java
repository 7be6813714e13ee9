// Stand-in for ShareSDK's PlatformDb: the signed-in user's data on one platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    void put(String key, String value) {
        data.put(key, value);
    }

    public String get(String key) {
        return data.get(key);
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    /**
     * Always null here; ShareSDK holds the avatar after sign-in.
     */
    public String getUserIcon() {
        return data.get("icon");
    }
}
