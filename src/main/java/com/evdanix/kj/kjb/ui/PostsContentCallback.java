package com.evdanix.kj.kjb.ui;

import android.widget.Toast;

import com.evdanix.kj.kjb.callback.ResultCallback;
import com.evdanix.kj.kjb.entity.PostsContent;

/** The topic's post from the server: the poster, the next topic and the post are shown above the replies; none, its failure is told. */
class PostsContentCallback implements ResultCallback {
    private final NewsDetailActivity activity;

    PostsContentCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.bindUserInfo();
        activity.bindNextTopic();
        activity.bindPostsContent((PostsContent) result);
    }

    @Override
    public void onFailure(int code, String message) {
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
