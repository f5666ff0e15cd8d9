/*
 * Opens the tapped paper's wrong titles in QuestionShowActivity, passing the row's "paperId" as
 * paper_id and its "titleIds" string unchanged as title_List.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A paper of the wrong titles opens them, to be answered again. */
class WrongItemClickListener implements AdapterView.OnItemClickListener {
    private final MyQuestionActivity activity;

    WrongItemClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read as a string map; "paperId" must be a numeric string, or parseInt below
        // throws.
        Map<String, String> wrong = (Map<String, String>) activity.wrongList.get(position);
        activity.startActivity(new Intent(activity, QuestionShowActivity.class)
                .putExtra("paper_id", Integer.parseInt(wrong.get("paperId")))
                .putExtra("title_List", wrong.get("titleIds")));
    }
}
