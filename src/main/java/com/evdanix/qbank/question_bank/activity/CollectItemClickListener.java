/*
 * Opens QuestionShowActivity for the single collected title of the tapped row, reading the record
 * at the same position in the activity's collectList.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.qbank.question_bank.bean.UserTitleCollect;

/** A collected title opens on its own. */
class CollectItemClickListener implements AdapterView.OnItemClickListener {
    private final MyQuestionActivity activity;

    CollectItemClickListener(MyQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserTitleCollect collect = activity.collectList.get(position);
        // A record with no paper id is sent as paper 0. The title list holds just this one id as
        // text, and isCollectTitles is set to true.
        activity.startActivity(new Intent(activity, QuestionShowActivity.class)
                .putExtra("paper_id", collect.getPaperId() == null ? 0 : collect.getPaperId())
                .putExtra("title_List", String.valueOf(collect.getTitleId()))
                .putExtra("isCollectTitles", true));
    }
}
