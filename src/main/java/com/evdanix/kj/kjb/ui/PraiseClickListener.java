package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;

/** The post's like: a signed-in user who has not liked it likes it; the server's new count is shown, marked. */
class PraiseClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;
    private final ImageView image;
    private final TextView count;

    PraiseClickListener(NewsDetailActivity activity, ImageView image, TextView count) {
        this.activity = activity;
        this.image = image;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        praise(v, activity.topic.getId(), image, count);
    }

    /** The signed-in user likes the topic: the icon turns and the server's new count shows; without a user, sign-in is asked for. */
    static void praise(View v, int topicId, final ImageView image, final TextView count) {
        if (AppSession.getUserId() == 0) {
            DateUtils.showLoginTip();
            return;
        }
        v.setEnabled(false);
        new ApiClient().praiseTopic(AppSession.getUserId(), topicId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ApiClient.OK) {
                    image.setImageResource(DrawableRes.goodd_v_1);
                    count.setText(DateUtils.formatCount((Integer) msg.obj));
                }
            }
        });
    }
}
