package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.qbank.question_bank.constant.QBankApiClient;

/** The category screen's chapters or papers came again (stored by the client): the current page is redrawn. */
class ServerHandler2 extends Handler {
    private final CourseCategoryActivity activity;

    ServerHandler2(CourseCategoryActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if ((msg.what == QBankApiClient.CHAPTERS || msg.what == QBankApiClient.PAPERS) && msg.arg1 == 0
                && !activity.isFinishing()) {
            activity.updateView();
        }
    }
}
