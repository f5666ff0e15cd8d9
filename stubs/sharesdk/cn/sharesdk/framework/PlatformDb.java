// Stand-in for MobTech ShareSDK (not served): no share or sign-in service can be reached here, so every share or
// sign-in reports failure to its listener, never success.
package cn.sharesdk.framework;

import java.util.HashMap;

/** A platform's stored sign-in: empty, since no sign-in succeeds here. */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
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

    public String getToken() {
        return get("token");
    }

    boolean isValid() {
        return getToken() != null;
    }

    void removeAccount() {
        values.clear();
    }
}
