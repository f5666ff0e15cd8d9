/*
 * Sends a like for the topic held by whichever screen built the listener, through the shared
 * praise helper, which is given the icon and count to update.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.kj.kjb.entity.Topic;

/** A topic's like (the question-bank topic's and the pushed topic's screens), as {@link PraiseClickListener#praise}. */
class ZanClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;
    private final PushToActivity pushActivity;
    private final ImageView image;
    private final TextView count;

    ZanClickListener(SollezoNewsDetailActivity activity, ImageView image, TextView count) {
        this.activity = activity;
        this.pushActivity = null;
        this.image = image;
        this.count = count;
    }

    ZanClickListener(PushToActivity pushActivity, ImageView image, TextView count) {
        this.activity = null;
        this.pushActivity = pushActivity;
        this.image = image;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        // Each constructor sets exactly one of the two screens, so the topic comes from the one
        // that is set; it is read at tap time, so a topic loaded after construction is used.
        Topic topic = activity != null ? activity.topic : pushActivity.topic;
        PraiseClickListener.praise(v, topic.getId(), image, count);
    }
}
