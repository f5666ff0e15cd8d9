/*
 * Sends a "short_video_start" analytics event through the Umeng agent.
 */
package com.evdanix.solsatia.core.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class ShortVideoStats {

    public static void reportVideoStart(Context context){
        MobclickAgent.onEvent(context, "short_video_start");
    }
}
