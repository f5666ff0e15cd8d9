/*
 * Sends clicks on the answer screen's controls to the activity by view id; a tap on the guide
 * overlay hides it, and ids not listed are ignored.
 */
package com.example.duia.olqbank.ui;

import android.view.View;

import com.example.olqbank.R;

/** The answer screen's buttons: back, hand in, collect, share, ask, and the guide that goes on a tap. */
final class AnswerClickListener implements View.OnClickListener {
    /**
     * The one activity whose views this listener is set on, in onCreate.
     */
    private final OlqbankAnswerActivity activity;

    AnswerClickListener(OlqbankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.olqbank_answer_back) {
            activity.finish();
        } else if (id == R.id.olqbank_answer_commit_tv) {
            activity.commit_paper();
        } else if (id == R.id.olqbank_answer_collect_tv) {
            activity.collect_title();
        } else if (id == R.id.olqbank_answer_share_tv) {
            activity.show_share();
        } else if (id == R.id.olqbank_answer_tiwen_layout) {
            activity.tiwen_layout();
        } else if (id == R.id.olqbank_answer_yindao) {
            v.setVisibility(View.GONE);
        }
    }
}
