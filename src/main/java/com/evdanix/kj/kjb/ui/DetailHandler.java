package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.Topic;

/** The pushed topic from the server: kept and shown at the head of its replies; a failure's text is shown. */
class DetailHandler extends Handler {
    private final PushToActivity activity;

    DetailHandler(PushToActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing() || activity.imageAdapter == null) {
            return;
        }
        activity.sendProgress.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK || msg.obj == null) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.topic = (Topic) msg.obj;
        activity.bindTopicHead();
        activity.updateListView();
    }
}
