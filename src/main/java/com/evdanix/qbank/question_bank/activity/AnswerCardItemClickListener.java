package com.evdanix.qbank.question_bank.activity;

import android.view.View;
import android.widget.AdapterView;

/** A question of the answer card: the card closes and the answer screen turns to the question. */
class AnswerCardItemClickListener implements AdapterView.OnItemClickListener {
    private final QBankAnswerActivity activity;

    AnswerCardItemClickListener(QBankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.answerCardPop != null && activity.answerCardPop.isShowing()) {
            activity.answerCardPop.dismiss();
        }
        if (position >= 0 && position < activity.titlesList.size()) {
            activity.answerVp.setCurrentItem(position, false);
        }
    }
}
