/*
 * Keeps one process-wide list of DActivity screens so that a later screen can finish the whole
 * device-check flow together. Screens register through getInstance().addActivity, and
 * getActivities returns the list for iteration.
 */
package com.evdanix.cyleria.ui.devicecheck.util;

import com.evdanix.tool_core.base.DActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class ActivityStack {

    /**
     * Volatile so that the double-checked test in getInstance never sees a half-built instance.
     */
    private volatile static ActivityStack instance;
    private static ArrayList<DActivity> activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    // The list is created under the lock before instance is published, so any
                    // caller holding an instance finds the list non-null.
                    activities = new ArrayList<>();
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void addActivity(DActivity activity) {
        // Duplicates are ignored, so a screen that runs initView again is still listed once;
        // screens that are already finishing are dropped from the list here.
        if (activities != null) {
            for (Iterator<DActivity> it = activities.iterator(); it.hasNext(); ) {
                if (it.next().isFinishing()) {
                    it.remove();
                }
            }
        }
        if (activities != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public ArrayList<DActivity> getActivities() {
        if (activities != null) {
            // Returns the live list, not a copy.
            return activities;
        } else {
            return null;
        }
    }

}
