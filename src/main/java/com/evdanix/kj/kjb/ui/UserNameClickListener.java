package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The poster's name tapped: the reply box is addressed to the poster and gets the focus. */
class UserNameClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;

    UserNameClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTo = null;
        activity.responseEdit.setHint("回复 " + activity.topic.getUsername());
        activity.responseEdit.requestFocus();
    }
}
