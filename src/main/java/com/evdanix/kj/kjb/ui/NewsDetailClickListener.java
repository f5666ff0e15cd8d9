package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.AppSession;

/**
 * The topic detail's buttons: back, the forum's home (right of the bar), send the reply, the voice
 * and picture panels, record again, a picture from the gallery or the camera, the QQ consultation,
 * and the poster's picture (as the poster's name).
 */
class NewsDetailClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;

    NewsDetailClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.bar_right) {
            activity.startActivity(new Intent(activity, KjbMainActivity.class)
                    .putExtra("apptype", AppSession.getAppInfo().getApp_type()));
            activity.finish();
        } else if (id == IdRes.bt_send) {
            activity.sendComment();
        } else if (id == IdRes.voice_bt) {
            activity.toggleVoicePanel();
        } else if (id == IdRes.photo_bt) {
            activity.togglePhotoPanel();
        } else if (id == IdRes.bt_repeat) {
            activity.hideVoicePanel();
        } else if (id == IdRes.bt_pics) {
            activity.pickPhoto();
        } else if (id == IdRes.bt_camera) {
            activity.takePhoto();
        } else if (id == IdRes.jump_qq_iv) {
            activity.openQqChat();
        } else if (id == IdRes.user_photo) {
            new UserNameClickListener(activity).onClick(v);
        }
    }
}
