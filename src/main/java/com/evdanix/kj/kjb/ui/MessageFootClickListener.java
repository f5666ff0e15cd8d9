package com.evdanix.kj.kjb.ui;

import android.view.View;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;

/** The new messages screen's foot: the messages are asked for again (as the topic list's foot refreshes it). */
class MessageFootClickListener implements View.OnClickListener {
    private final NewMessageActivity activity;

    MessageFootClickListener(NewMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressBar.setVisibility(View.VISIBLE);
        new ApiClient().getNewMessages(AppSession.getVersionInfo().getApp_type(), AppSession.getUserId(), activity.handler);
    }
}
