package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/**
 * The wrong-question screen's server answers: once the paper's questions that were not stored came, the
 * screen loads them and its bottom bar works; a failed download is told.
 */
class ServerHandler extends Handler {
    private final QuestionShowActivity activity;

    ServerHandler(QuestionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != QBankApiClient.SYNC_TITLES || activity.isFinishing()) {
            return;
        }
        if (msg.arg1 == 0 && !activity.initAFmByDb()) {
            activity.qbankAnswerCallectLayout.setOnClickListener(activity.onClickListener);
        } else {
            activity.dismissProgressDialog();
            Toast.makeText(activity, msg.arg1 == 0 ? "没有该试卷" : String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
    }
}
