// Stand-in for the legacy Umeng update / online-config / feedback SDKs (not served): no Umeng server can be reached
// here, so no update is found, no online value is set and no feedback message arrives.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
    }

    public static void update(Context context) {
    }
}
