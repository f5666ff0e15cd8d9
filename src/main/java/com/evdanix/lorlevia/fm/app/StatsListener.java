/*
 * Forwards each course-statistics event to MobclickAgent, adding the app name and platform to the
 * event's values.
 */
package com.evdanix.lorlevia.fm.app;

import com.evdanix.statistics.StatisticsManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/** The course statistics' events go to the analytics service. */
class StatsListener implements StatisticsManager.Listener {
    private final LorleVia app;

    StatsListener(LorleVia app) {
        this.app = app;
    }

    @Override
    public void onEvent(String appName, String platform, String event, Map<String, String> values) {
        // Copies the values into a new map so the caller's map is never changed; null values
        // become an empty map.
        Map<String, String> map = values == null ? new HashMap<String, String>() : new HashMap<>(values);
        // These puts run after the copy, so they override any "app" or "platform" key already in
        // values.
        map.put("app", appName);
        map.put("platform", platform);
        MobclickAgent.onEvent(app, event, map);
    }
}
