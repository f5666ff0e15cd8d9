package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.TextView;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.CategorySon;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * The new topic screen's buttons: cancel, send, the voice and picture panels, recording again,
 * a picture from the gallery or the camera; and the subjects of a request for help, the one chosen
 * marked and the topic sent in its sub-category (stored by the forum's pages).
 */
class ButtonClickListener implements View.OnClickListener {
    private final SendNewsActivity activity;

    ButtonClickListener(SendNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_bt_cancel) {
            activity.finish();
        } else if (id == R.id.send_bt_send) {
            activity.sendNews();
        } else if (id == R.id.voice_bt) {
            activity.toggleVoicePanel();
        } else if (id == R.id.photo_bt) {
            activity.togglePhotoPanel();
        } else if (id == R.id.bt_repeat) {
            activity.showVoicePanel();
        } else if (id == R.id.bt_pics) {
            activity.pickPhotoFromGallery();
        } else if (id == R.id.bt_camera) {
            activity.takePhoto();
        } else {
            for (TextView topic : new TextView[] {activity.basicTopicView, activity.lawTopicView, activity.calcTopicView}) {
                topic.setSelected(topic == v);
            }
            try {
                CategorySon son = DB.getDB().findFirst(Selector.from(CategorySon.class)
                        .where("category", "=", ((TextView) v).getText().toString())
                        .and("groupId", "=", AppSession.getVersionInfo().getApp_type()));
                if (son != null) {
                    activity.category = son.getId();
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
