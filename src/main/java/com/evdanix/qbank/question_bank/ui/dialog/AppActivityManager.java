package com.evdanix.qbank.question_bank.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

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
}
