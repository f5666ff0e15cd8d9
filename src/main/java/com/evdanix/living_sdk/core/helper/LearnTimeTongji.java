package com.evdanix.living_sdk.core.helper;

import com.evdanix.tool_core.helper.AppContext;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * The rooms' study-time and live-status counts, sent as analytics events: the time spent in a
 * lesson (minutes or seconds, as the room gives it) under the sku and the lesson kind (open course
 * or class), and how a live lesson ended.
 */
public class LearnTimeTongji {

    public static void recordLearnTime(String skuName, String minutes, String kind) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sku", skuName);
        map.put("minutes", minutes);
        map.put("kind", kind);
        MobclickAgent.onEvent(AppContext.getApplication(), "living_learn_time", map);
    }

    public static void record(String skuName, String seconds, String kind) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sku", skuName);
        map.put("seconds", seconds);
        map.put("kind", kind);
        MobclickAgent.onEvent(AppContext.getApplication(), "record_learn_time", map);
    }

    public static void recordLivingStatus(String livingStatus, int type, int other, String urlAddress, long endTime, long startTime) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", livingStatus);
        map.put("type", String.valueOf(type));
        map.put("other", String.valueOf(other));
        map.put("room", urlAddress);
        map.put("seconds", String.valueOf((endTime - startTime) / 1000));
        MobclickAgent.onEvent(AppContext.getApplication(), "living_status", map);
    }
}
