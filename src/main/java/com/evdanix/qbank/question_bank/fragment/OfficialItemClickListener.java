package com.evdanix.qbank.question_bank.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.activity.AnswerReportActivity;
import com.evdanix.qbank.question_bank.bean.Paper;

/** A past paper's row (the list's header rows are skipped): the paper's report. */
class OfficialItemClickListener implements AdapterView.OnItemClickListener {
    private final OfficialQuesFrament fragment;

    OfficialItemClickListener(OfficialQuesFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Paper) {
            AnswerReportActivity.start(fragment.context, ((Paper) item).getId(), false);
        }
    }
}
