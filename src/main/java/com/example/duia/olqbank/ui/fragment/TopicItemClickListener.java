/*
 * Chooses which screen a tapped topic paper opens by reading its stored user record. Papers whose
 * record has status 3 open their report, and all others open the answer screen.
 */
package com.example.duia.olqbank.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.example.duia.olqbank.bean.Userpaper;
import com.example.duia.olqbank.db.Userpaper_Dao;

/** A topic paper tapped: its report once the user has handed it in (status 3), else its answer screen. */
public class TopicItemClickListener implements AdapterView.OnItemClickListener {
    private final OlqbankTopicFragment fragment;

    public TopicItemClickListener(OlqbankTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes topicList directly, so the list's rows must line up with it one for
        // one.
        int paperId = fragment.topicList.get(position).getId();
        // A new DAO is built on each tap.
        Userpaper userpaper = new Userpaper_Dao(fragment.context).findone_nan_pId(paperId);
        // With no record, or any status other than 3, the paper opens on its answer screen.
        if (userpaper != null && userpaper.getStatus() == 3) {
            fragment.jump_OlqbankChapterReportActivity(paperId);
        } else {
            fragment.jump_OlqbankAnswerActivity(paperId);
        }
    }
}
