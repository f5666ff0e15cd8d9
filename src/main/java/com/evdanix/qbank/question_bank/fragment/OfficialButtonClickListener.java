package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

/** The "no data" view's retry button: asks the server for the past papers and the figures again. */
class OfficialButtonClickListener implements View.OnClickListener {
    private final OfficialQuesFrament fragment;

    OfficialButtonClickListener(OfficialQuesFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fromNetGetdata();
    }
}
