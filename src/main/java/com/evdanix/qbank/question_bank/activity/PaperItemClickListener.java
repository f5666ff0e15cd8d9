/*
 * Opens the answering activity by class name for the tapped homework paper, passing the paper's id
 * as an int extra.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.bean.Paper;

/** A paper of the homework list: opens its answering. */
class PaperItemClickListener implements AdapterView.OnItemClickListener {
    static final String ANSWER_ACTIVITY = "com.evdanix.qbank.question_bank.activity.QBankAnswerActivity";

    private final HomeworkListActivity activity;

    PaperItemClickListener(HomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose adapter item is not a Paper are ignored.
        if (!(item instanceof Paper)) {
            return;
        }
        Intent intent = new Intent().setClassName(activity, ANSWER_ACTIVITY);
        // The paper's id is a String here and must parse as an int; otherwise parseInt throws
        // NumberFormatException.
        intent.putExtra("paper_id", Integer.parseInt(((Paper) item).getPaperId()));
        activity.startActivity(intent);
    }
}
