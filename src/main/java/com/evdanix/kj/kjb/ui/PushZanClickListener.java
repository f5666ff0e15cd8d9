package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The pushed topic's like, as {@link PraiseClickListener#praise}. */
class PushZanClickListener implements View.OnClickListener {
    private final PushToActivity activity;
    private final ImageView image;
    private final TextView count;

    PushZanClickListener(PushToActivity activity, ImageView image, TextView count) {
        this.activity = activity;
        this.image = image;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        PraiseClickListener.praise(v, activity.topic.getId(), image, count);
    }
}
