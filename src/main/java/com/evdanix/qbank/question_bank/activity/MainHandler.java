package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Message;

/** The wrong-question screen's pages tell it that a single answer was given: it turns to the next question. */
class MainHandler extends Handler {
    private final QuestionShowActivity activity;

    MainHandler(QuestionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int next = activity.answerVp.getCurrentItem() + 1;
        if (msg.what == AnswerHandler.NEXT_TITLE && activity.titleses != null && next < activity.titleses.size()) {
            activity.answerVp.setCurrentItem(next, true);
        }
    }
}
