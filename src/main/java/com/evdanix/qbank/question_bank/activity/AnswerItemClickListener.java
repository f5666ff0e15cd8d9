package com.evdanix.qbank.question_bank.activity;

import android.view.View;
import android.widget.AdapterView;

/** A question picked from a list of the paper's questions: the answer screen turns to it. */
class AnswerItemClickListener implements AdapterView.OnItemClickListener {
    private final QBankAnswerActivity activity;

    AnswerItemClickListener(QBankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position >= 0 && position < activity.titlesList.size()) {
            activity.answerVp.setCurrentItem(position, false);
        }
    }
}
