package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;

import java.util.List;

/** The paper of a past day from the server: a day with a paper opens its answering; else it is told. */
class CalendarHandler extends Handler {
    private final CalendarActivity activity;

    CalendarHandler(CalendarActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 != ApiClient.PAPER || activity.isFinishing()) {
            return;
        }
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        if (msg.obj == null || ((List<?>) msg.obj).isEmpty()) {
            Toast.makeText(activity, "这一天没有练习", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.checkin = new Intent(activity, AnswerActivity.class);
        activity.openPaper();
    }
}
