/*
 * Handles three kinds of server list replies for KjbMainActivity on the main thread, told apart by
 * arg1. Categories are saved to the database, and those of type 0 go into the activity's cates
 * list, which initSV then lays out. Person topics set the topic count label. Person replies fill
 * up to five round images with the posters' pictures and hide the rest.
 */
package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.util.FileUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The forum main screen's lists from the server: the app type's categories (stored, those of type 0
 * becoming the tabs), and on a user's own page the count of the user's topics and the pictures of
 * the posters of the topics the user replied to.
 */
class TaoLunHandler extends Handler {
    private final KjbMainActivity activity;

    TaoLunHandler(KjbMainActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        // Any failure or null reply, of whatever kind, only hides the progress bar.
        if (msg.what != ApiClient.OK || msg.obj == null) {
            activity.progressBar.setVisibility(View.GONE);
            return;
        }
        if (msg.arg1 == ApiClient.CATEGORIES) {
            List<Category> categories = (List<Category>) msg.obj;
            try {
                // A database error is printed, and the tabs are still built from the received
                // list.
                DB.getDB().saveOrUpdateAll(categories);
            } catch (DbException e) {
                e.printStackTrace();
            }
            // Cleared first so a repeated reply does not add its categories twice.
            activity.cates.clear();
            for (Category cate : categories) {
                if (cate.getType() == 0) {
                    activity.cates.add(cate);
                }
            }
            activity.initSV();
        } else if (msg.arg1 == ApiClient.PERSON_TOPICS) {
            activity.taolunNum = ((List<Topic>) msg.obj).size();
            activity.taolunnumTv.setText(String.valueOf(activity.taolunNum));
        } else if (msg.arg1 == ApiClient.PERSON_REPLIES) {
            List<Topic> topics = (List<Topic>) msg.obj;
            View[] views = {activity.taolunRoundImageView01, activity.taolunRoundImageView02,
                    activity.taolunRoundImageView03, activity.taolunRoundImageView04, activity.taolunRoundImageView05};
            // With 3 topics, images 0 to 2 show posters and images 3 and 4 are hidden. Topics
            // beyond the fifth are not shown.
            for (int i = 0; i < views.length; i++) {
                views[i].setVisibility(i < topics.size() ? View.VISIBLE : View.GONE);
                if (i < topics.size()) {
                    activity.bits.display(views[i], FileUtils.getImageUrl(topics.get(i).getUserImage(), ""),
                            activity.bigPicDisplayConfig);
                }
            }
        }
    }
}
