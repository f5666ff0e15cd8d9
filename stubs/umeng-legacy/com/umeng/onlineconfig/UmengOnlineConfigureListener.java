// Stand-in for the legacy Umeng update / online-config / feedback SDKs (not served): no Umeng server can be reached
// here, so no update is found, no online value is set and no feedback message arrives.
package com.umeng.onlineconfig;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
    void onDataReceived(JSONObject data);
}
