// Stand-in for the legacy Umeng update / online-config / feedback SDKs (not served): no Umeng server can be reached
// here, so no update is found, no online value is set and no feedback message arrives.
package com.umeng.onlineconfig;

import android.content.Context;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
    }

    /** An unset online value reads as "". */
    public String getConfigParams(Context context, String key) {
        return "";
    }

    public String getConfigValue(Context context, String key) {
        return getConfigParams(context, key);
    }
}
