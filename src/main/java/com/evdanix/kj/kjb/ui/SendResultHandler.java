package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;

/** The new topic sent: the screen closes; refused or failed, its text is shown and sending may be tried again. */
class SendResultHandler extends Handler {
    private final SendNewsActivity activity;

    SendResultHandler(SendNewsActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.sendProgressBar.setVisibility(View.GONE);
        if (msg.what == ApiClient.OK) {
            Toast.makeText(activity, "发送成功", Toast.LENGTH_SHORT).show();
            activity.setResult(SendNewsActivity.RESULT_OK);
            activity.finish();
        } else {
            activity.sendAttempts = 0;
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }
}
