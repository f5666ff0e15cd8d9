/*
 * Resumes an unfinished paper in its answer screen. The tapped position indexes both paperIDs and
 * userPaper, so the two lists must stay in step.
 */
package com.evdanix.online_qbank.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evdanix.online_qbank.ui.Online_qbankAnswerActivity_;
import com.evdanix.online_qbank.ui.Online_qbank_AnswerActivity_;

/** An unfinished paper tapped: it goes on in its answer screen, on the user's paper begun. */
final class NoFinishItemClickListener implements AdapterView.OnItemClickListener {
    private final Online_NofinshFragment fragment;

    NoFinishItemClickListener(Online_NofinshFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Type code 2 maps to "4" and the homework screen, 1 to "topic", and any other code to
        // "chapter". The same string goes into both collect_source and title_type, so code 1 opens
        // the general screen with "topic".
        String type = fragment.paper_typecode == 2 ? "4" : fragment.paper_typecode == 1 ? "topic" : "chapter";
        Class<?> screen = fragment.paper_typecode == 2 ? Online_qbankAnswerActivity_.class : Online_qbank_AnswerActivity_.class;
        fragment.startActivity(new Intent(fragment.context, screen)
                .putExtra("paperid", fragment.paperIDs.get(position))
                .putExtra("userPaperId", fragment.userPaper.get(position).getId())
                .putExtra("collect_source", type)
                .putExtra("title_type", type));
    }
}
