package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;

/** The forum main screen's other answers: a refused or failed request's text is shown. */
class ExtraHandler extends Handler {
    private final KjbMainActivity activity;

    ExtraHandler(KjbMainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != ApiClient.OK && msg.obj != null && !activity.isFinishing()) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }
}
