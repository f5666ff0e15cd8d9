// Stand-in for MobTech ShareSDK (not served): no share or sign-in service can be reached here, so every share or
// sign-in reports failure to its listener, never success.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
