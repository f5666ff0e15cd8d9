package com.evdanix.kj.kjb.ui;

import android.view.View;

import com.evdanix.kj.kjb.IdRes;

/**
 * The question-bank topic's buttons: back, send the reply, the voice and picture panels, record
 * again, a picture from the gallery or the camera, and the QQ consultation of the topic's number.
 */
class SollezoClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;

    SollezoClickListener(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            activity.finish();
        } else if (id == IdRes.bt_send) {
            activity.submitResponse();
        } else if (id == IdRes.voice_bt) {
            activity.toggleVoicePanel();
        } else if (id == IdRes.photo_bt) {
            activity.togglePhotoPanel();
        } else if (id == IdRes.bt_repeat) {
            activity.hideVoicePanel();
        } else if (id == IdRes.bt_pics) {
            activity.pickImage();
        } else if (id == IdRes.bt_camera) {
            activity.takePhoto();
        } else if (id == IdRes.jump_qq_iv) {
            activity.openQq(activity.qqNumber);
        }
    }
}
