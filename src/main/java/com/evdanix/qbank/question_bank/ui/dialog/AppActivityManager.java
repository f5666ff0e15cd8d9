package com.evdanix.qbank.question_bank.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

import com.evdanix.qbank.question_bank.manager.ActivityStack;

import java.util.ArrayList;

/** The old question bank's loading dialog: one at a time, shown over a screen while its data comes. */
public final class AppActivityManager {
    private static ProgressDialog loading;

    private AppActivityManager() {
    }

    public static void showLoading(Activity activity) {
        dismissLoading();
        loading = ProgressDialog.show(activity, null, "加载中...", true, true);
    }

    public static void dismissLoading() {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            loading = null;
        }
    }

    /** Closes the question bank's open screens but the newest (the one that asks). */
    public static void finishOthers() {
        java.util.List<Activity> open = new ArrayList<Activity>(ActivityStack.getInstance().activities);
        for (int i = 0; i < open.size() - 1; i++) {
            open.get(i).finish();
        }
    }
}
