package com.evdanix.living_sdk.core.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * A room's click count (an analytics event under the sku: the event and what was clicked).
 */
public class EventStatUtil {

    public static void onEvent(Context context, int skuId, String event, String label) {
        MobclickAgent.onEvent(context, event, skuId + "_" + label);
    }
}
