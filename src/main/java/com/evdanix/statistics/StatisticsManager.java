/*
 * Holds one shared StatisticsManager. It stores the app name and platform given to init, and it
 * forwards each onEvent call, with those two values added, to the listener set by setListener.
 */
package com.evdanix.statistics;

import android.content.Context;

import java.util.Map;

/**
 * The course statistics: events are handed to the listener the app sets, tagged with app and platform.
 */
public class StatisticsManager {
    public interface Listener {
        void onEvent(String appName, String platform, String event, Map<String, String> values);
    }

    private static final StatisticsManager INSTANCE = new StatisticsManager();
    private Context context;
    private String appName;
    private String platform;
    private Listener listener;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appName, String platform) {
        // Keeps the application context rather than the caller's, so an Activity passed in is not
        // held.
        this.context = context.getApplicationContext();
        this.appName = appName;
        this.platform = platform;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void onEvent(String event, Map<String, String> values) {
        // With no listener set, events are dropped; before init, appName and platform are passed
        // on as null.
        if (listener != null) {
            listener.onEvent(appName, platform, event, values);
        }
    }
}
