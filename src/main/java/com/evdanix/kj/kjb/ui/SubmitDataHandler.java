/*
 * Handles the server's duel-result message for SubmitAfterActivity on the main thread. Only
 * PK_RESULT messages are taken, and the progress bar is hidden. A success stores and binds the
 * result, which the confirm button later checks before opening the solutions.
 */
package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.UserResult;

/** The handed-in screen's duel result from the server: kept and shown; a failure is told. */
class SubmitDataHandler extends Handler {
    private final SubmitAfterActivity activity;

    SubmitDataHandler(SubmitAfterActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages of other kinds, or ones arriving while the screen finishes, leave the progress
        // bar as it is.
        if (activity.isFinishing() || msg.arg1 != ApiClient.PK_RESULT) {
            return;
        }
        activity.publishPb.setVisibility(View.GONE);
        if (msg.what == ApiClient.OK) {
            activity.userResult = (UserResult) msg.obj;
            activity.bindResult(activity.userResult);
        } else {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }
}
