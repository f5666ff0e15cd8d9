/*
 * Opens the report of the paper at the tapped row's position in the activity's paperList, with
 * false as the third argument.
 */
package com.evdanix.qbank.question_bank.activity;

import android.view.View;
import android.widget.AdapterView;

/** A handed-in paper of "my questions" opens its report. */
class FinishedItemClickListener implements AdapterView.OnItemClickListener {
    private final MyQuestionActivity activity;

    FinishedItemClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnswerReportActivity.start(activity, activity.paperList.get(position).getPaperId(), false);
    }
}
