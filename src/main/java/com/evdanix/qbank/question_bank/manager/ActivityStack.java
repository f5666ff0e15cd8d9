package com.evdanix.qbank.question_bank.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The old question bank's open screens, in the order they were created. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }
}
