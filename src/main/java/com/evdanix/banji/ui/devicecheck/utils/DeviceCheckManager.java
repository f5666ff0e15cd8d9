package com.evdanix.banji.ui.devicecheck.utils;

import java.util.ArrayList;
import java.util.List;

import duia.lorlevia.core.base.DActivity;

/**
 * The older class module's device-check screens, kept so that the result screen's "go to class" finishes them
 * all; a screen is listed once.
 */
public class DeviceCheckManager {
    private static final DeviceCheckManager INSTANCE = new DeviceCheckManager();

    private final List<DActivity> activities = new ArrayList<>();

    public static DeviceCheckManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(DActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public List<DActivity> getActivities() {
        return activities;
    }
}
