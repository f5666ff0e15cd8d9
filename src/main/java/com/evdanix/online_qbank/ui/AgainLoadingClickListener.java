package com.evdanix.online_qbank.ui;

import android.view.View;

/** The homework screen's retry bar: loads the paper again. */
final class AgainLoadingClickListener implements View.OnClickListener {
    private final Online_qbankAnswerActivity activity;

    AgainLoadingClickListener(Online_qbankAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.again_loading();
    }
}
