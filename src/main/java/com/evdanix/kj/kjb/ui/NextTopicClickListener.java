package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

/** "Next" under the post: the list's next topic opens in place of this one (the same list, the next position). */
class NextTopicClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;

    NextTopicClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.position + 1 < activity.topics.size()) {
            activity.startActivity(new Intent(activity, NewsDetailActivity.class).putExtras(activity.getIntent())
                    .putExtra("position", activity.position + 1));
            activity.finish();
        }
    }
}
