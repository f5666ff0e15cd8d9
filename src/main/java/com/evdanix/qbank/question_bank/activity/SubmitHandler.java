package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.ui.dialog.AppActivityManager;

/**
 * The paper was handed in (the user's papers uploaded, or the upload failed: the marks are stored here
 * either way): the report opens in the answer screen's place, as it does without a network.
 */
class SubmitHandler extends Handler {
    private final QBankAnswerActivity activity;

    SubmitHandler(QBankAnswerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != QBankApiClient.SYNC_USER_PAPERS || activity.isFinishing()) {
            return;
        }
        AppActivityManager.finishOthers();
        AnswerReportActivity.start(activity, activity.paperId, activity.isAllRight);
        activity.finish();
    }
}
