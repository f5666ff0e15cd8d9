package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The live page's QQ button: opens a QQ chat with the course's consultant. */
class QqClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    QqClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openQqChat();
    }
}
