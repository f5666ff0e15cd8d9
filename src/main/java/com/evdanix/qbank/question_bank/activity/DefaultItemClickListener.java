/*
 * Opens the answering activity on the paper of the tapped row, taken from the activity's paperList
 * at the same position.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A paper of "my questions" not handed in is answered on. */
class DefaultItemClickListener implements AdapterView.OnItemClickListener {
    private final MyQuestionActivity activity;

    DefaultItemClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Nothing opens when paperList is null or shorter than the tapped position.
        if (activity.paperList != null && position < activity.paperList.size()) {
            activity.startActivity(new Intent(activity, QBankAnswerActivity.class)
                    .putExtra("paper_id", activity.paperList.get(position).getPaperId()));
        }
    }
}
