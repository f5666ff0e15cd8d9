/*
 * Routes a tap on a past paper by whether the local store holds this user's answer record for it.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.activity.AnswerReportActivity;
import com.evdanix.qbank.question_bank.activity.QBankAnswerActivity;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.bean.Paper;

/** A past paper's row (the list's header rows are skipped): the paper answered on the answer screen, or its
 * report once the user handed it in. */
class OfficialItemClickListener implements AdapterView.OnItemClickListener {
    private final OfficialQuesFrament fragment;

    OfficialItemClickListener(OfficialQuesFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Header rows, and anything else that is not a Paper, are ignored.
        if (!(item instanceof Paper)) {
            return;
        }
        int paperId = ((Paper) item).getId();
        // A stored answer record for this paper id and the current user sends the tap to the
        // report, with false as its third argument. Without a record, the answer screen opens with
        // the id under "paper_id".
        if (new UserPaperDao().selectUserAnswerByPIdUid(paperId, AppEnv.getUserId()) != null) {
            AnswerReportActivity.start(fragment.context, paperId, false);
        } else {
            Intent intent = new Intent(fragment.context, QBankAnswerActivity.class);
            intent.putExtra("paper_id", paperId);
            fragment.startActivity(intent);
        }
    }
}
