package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The "more" footer of the opponents' list: loads the next page. */
class FooterClickListener implements View.OnClickListener {
    private final CallWarListMoreActivity activity;

    FooterClickListener(CallWarListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPage(2);
    }
}
