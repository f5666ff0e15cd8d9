package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** The question-bank topic's like, as {@link PraiseClickListener#praise}. */
class ZanClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;
    private final ImageView image;
    private final TextView count;

    ZanClickListener(SollezoNewsDetailActivity activity, ImageView image, TextView count) {
        this.activity = activity;
        this.image = image;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        PraiseClickListener.praise(v, activity.topic.getId(), image, count);
    }
}
