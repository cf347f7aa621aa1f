/* Stand-in for the ShareSDK sign-in and share service (not served by any registry): only the members the app calls. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * What the platform told of the signed-in user.
 */
public class PlatformDb {
    private final String platformName;
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserIcon() {
        return get("icon");
    }
}
