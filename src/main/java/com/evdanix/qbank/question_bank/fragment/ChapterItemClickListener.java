package com.evdanix.qbank.question_bank.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.activity.AnswerReportActivity;
import com.evdanix.qbank.question_bank.bean.Chapts;

/** A chapter row (the list's header takes position 0): the report of the chapter's practice paper. */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    private final ChapterExerciseFragment fragment;

    ChapterItemClickListener(ChapterExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Chapts) {
            AnswerReportActivity.start(fragment.context, ((Chapts) item).getId(), false);
        }
    }
}
