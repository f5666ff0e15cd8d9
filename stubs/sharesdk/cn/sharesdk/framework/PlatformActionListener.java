// Stand-in for MobTech ShareSDK (not served): no sign-in service can be reached here, so every sign-in reports
// failure to its listener; a share goes to the platform's client app when the phone has it (see Platform).
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
