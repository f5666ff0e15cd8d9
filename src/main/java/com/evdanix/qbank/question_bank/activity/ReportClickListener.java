package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.adapter.AnswerReportAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The report screen's buttons: finish closes it; all the solutions open the paper's solutions; the wrong
 * ones open the solutions of the questions not answered right (as the solution screen loads chosen
 * questions of a paper: their ids, comma-separated).
 */
class ReportClickListener implements View.OnClickListener {
    static final String SOLUTION_ACTIVITY = "com.evdanix.qbank.question_bank.activity.QBankSolutionActivity";

    private final AnswerReportActivity activity;

    ReportClickListener(AnswerReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.finish) {
            activity.finish();
            return;
        }
        Intent intent = new Intent().setClassName(activity, SOLUTION_ACTIVITY);
        intent.putExtra("paper_id", activity.paperId);
        intent.putExtra("userpaper_id", activity.userPaper.getId());
        if (id == IdRes.wrong_jx) {
            List<Integer> wrong = new ArrayList<Integer>();
            for (Map row : activity.resultMaps) {
                List<Integer> titleIds = (List<Integer>) row.get(AnswerReportAdapter.TITLE_IDS);
                List<Integer> results = (List<Integer>) row.get(AnswerReportAdapter.RESULTS);
                for (int i = 0; i < titleIds.size(); i++) {
                    Integer result = results.get(i);
                    if (result == null || result != 1) {
                        wrong.add(titleIds.get(i));
                    }
                }
            }
            intent.putExtra("isCollectTitles", true);
            intent.putExtra("title_List", TextUtils.join(",", wrong));
        } else if (id != IdRes.all_jx) {
            return;
        }
        activity.startActivity(intent);
    }
}
