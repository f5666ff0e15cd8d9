/*
 * Sends a collect request for the post's topic. On an OK reply, the shared PostsContent, the star
 * image and the count label are updated together. Nothing is sent without a signed-in user (id 0)
 * or when the post is already collected.
 */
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
import com.evdanix.kj.kjb.entity.PostsContent;
import com.evdanix.kj.kjb.util.DateUtils;

/** The post's star: a signed-in user who has not collected it collects it; the new count is shown, marked. */
class CollectClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;
    private final ImageView image;
    private final TextView count;
    private final PostsContent content;

    CollectClickListener(NewsDetailActivity activity, ImageView image, TextView count, PostsContent content) {
        this.activity = activity;
        this.image = image;
        this.count = count;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        if (AppSession.getUserId() == 0) {
            DateUtils.showLoginTip();
            return;
        }
        // An isCollect of 1 means already collected, so repeat taps send nothing, and nothing here
        // undoes a collect.
        if (content.getIsCollect() == 1) {
            return;
        }
        // The reply is handled on the main looper so views may be changed; a failed reply changes
        // nothing.
        new ApiClient().collectTopic(AppSession.getUserId(), activity.topic.getId(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ApiClient.OK) {
                    content.setIsCollect(1);
                    // The reply's obj is taken as the new total count and unboxed as an Integer.
                    content.setCollectCount((Integer) msg.obj);
                    image.setImageResource(DrawableRes.star_v_1);
                    count.setText(DateUtils.formatCount(content.getCollectCount()));
                }
            }
        });
    }
}
