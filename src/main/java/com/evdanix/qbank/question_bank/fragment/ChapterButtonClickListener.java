package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

/** The "no data" view's retry button: asks the server for the chapters and the figures again. */
class ChapterButtonClickListener implements View.OnClickListener {
    private final ChapterExerciseFragment fragment;

    ChapterButtonClickListener(ChapterExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.serverApi.requestChapters(fragment.userId, fragment.serverHandler, fragment.kemu, fragment.context);
        fragment.fromNetGetdata();
    }
}
