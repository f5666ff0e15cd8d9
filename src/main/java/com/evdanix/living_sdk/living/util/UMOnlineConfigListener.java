/*
 * Receives online-config data from the Umeng online-configure library and only logs it at error
 * level when it is non-null.
 */
package com.evdanix.living_sdk.living.util;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import org.json.JSONObject;

@NBSInstrumented
class UMOnlineConfigListener  implements UmengOnlineConfigureListener{
    final UMOnlineUtils onlineUtils;

    UMOnlineConfigListener(UMOnlineUtils onlineUtils)
    {
        this.onlineUtils = onlineUtils;
    }

    public void onDataReceived(JSONObject paramJSONObject)
    {
        if (paramJSONObject != null) {
            // A non-null JSONObject always passes the instanceof test, so the logged text comes
            // from the NBS instrumentation's toString.
            Log.e("UmengOnlineUtils", !(paramJSONObject instanceof JSONObject)?paramJSONObject.toString(): NBSJSONObjectInstrumentation.toString((JSONObject)paramJSONObject));
        }
    }
}
