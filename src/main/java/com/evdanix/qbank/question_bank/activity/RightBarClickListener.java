package com.evdanix.qbank.question_bank.activity;

import android.view.View;

/** The wrong-question screen's answer-card button (the title bar's right icon). */
class RightBarClickListener implements View.OnClickListener {
    private final QuestionShowActivity activity;

    RightBarClickListener(QuestionShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initAnswerCardPop();
    }
}
