package com.evdanix.cyleria.ui.devicecheck.util;

import com.evdanix.tool_core.base.DActivity;

import java.util.ArrayList;

/**
 * Process-wide list of the device-check screens, kept so that all of them can be finished
 * together.
 */
public class ActivityStack {

    private volatile static ActivityStack instance;
    /**
     * Created together with the instance inside the lock, so once getInstance has returned it is
     * never null.
     */
    private static ArrayList<DActivity> activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        // Double-checked locking; the volatile instance field keeps other threads from seeing a
        // half-built object.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    activities = new ArrayList<>();
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void addActivity(DActivity activity) {
        // Duplicates are ignored, so a screen that runs initView again is still listed once;
        // entries are never removed here.
        if (activities != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Returns the live list itself, so callers that iterate it must not add to it at the same
     * time.
     */
    public ArrayList<DActivity> getActivities() {
        if (activities != null) {
            return activities;
        } else {
            return null;
        }
    }

}
