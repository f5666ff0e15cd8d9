package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

/** The "no data" view's button: asks the server for the catalog again. */
class ButtonClickListener2 implements View.OnClickListener {
    private final QBankHomeFragement fragment;

    ButtonClickListener2(QBankHomeFragement fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.nodata.setVisibility(View.GONE);
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        }
        fragment.serverApi.postContent(1, fragment.serverHandler, fragment.act);
    }
}
