package com.evdanix.qbank.question_bank.activity;

/** The wrong-question screen's question was collected (its collect button shows it) or could not be. */
class CollectCallback2 extends CollectCallback {
    CollectCallback2(QuestionShowActivity activity) {
        super(activity, activity.qbankAnswerCallectIm);
    }
}
