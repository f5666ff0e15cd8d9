package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

/** The "no data" view's retry button: asks the server for the lessons again. */
class HomeworkButtonClickListener implements View.OnClickListener {
    private final HomeworkFragment fragment;

    HomeworkButtonClickListener(HomeworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fromNetGetdata();
    }
}
