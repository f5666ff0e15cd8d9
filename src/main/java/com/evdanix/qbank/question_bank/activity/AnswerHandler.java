package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** A page's word to the answer screen: a single answer was given, so the next question is turned to. */
class AnswerHandler extends Handler {
    /** A single or true/false question was answered. */
    static final int NEXT_TITLE = 1;
    private final QBankAnswerActivity activity;

    AnswerHandler(QBankAnswerActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != NEXT_TITLE || activity.answerVp == null || activity.isFinishing()) {
            return;
        }
        int next = activity.answerVp.getCurrentItem() + 1;
        if (next < activity.titlesList.size()) {
            activity.answerVp.setCurrentItem(next, true);
        }
    }
}
