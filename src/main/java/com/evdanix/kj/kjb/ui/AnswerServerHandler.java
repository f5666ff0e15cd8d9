package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Question;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The answer screen's paper from the server: its questions are stored (the screen reads them from
 * the store next time) and shown with the clock started from their answer time; a failure or an
 * empty paper is told in a toast.
 */
class AnswerServerHandler extends Handler {
    private final AnswerActivity activity;

    AnswerServerHandler(AnswerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (msg.arg1 != ApiClient.PAPER || activity.isFinishing()) {
            return;
        }
        activity.answerPb.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        List<Question> questions = (List<Question>) msg.obj;
        if (questions == null || questions.isEmpty()) {
            Toast.makeText(activity, "暂无试题", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            DB.getDB().saveOrUpdateAll(questions);
        } catch (DbException e) {
            e.printStackTrace();
        }
        activity.questions = questions;
        int answerTime = questions.get(0).getAnswerTime();
        activity.hour = answerTime / 60;
        activity.nimute = answerTime % 60;
        activity.initAnswerTimer();
        activity.initAfterHaneDataOpration();
        activity.initViewPagerOpration();
    }
}
