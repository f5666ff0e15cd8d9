package com.evdanix.kj.kjb.ui;

import android.view.View;

/** "Reply" under the pushed topic: the reply goes to the topic itself, in the reply box with the keyboard up. */
class ResClickListener implements View.OnClickListener {
    private final PushToActivity activity;

    ResClickListener(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTarget = null;
        ReplyClickListener.toTopic(activity.responseEdit);
    }
}
