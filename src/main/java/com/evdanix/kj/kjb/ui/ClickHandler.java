package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.view.View;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.api.AppSession;

/**
 * The pushed topic's buttons: back (as the back key), the forum's home (right of the bar), send the
 * reply, the voice and picture panels, record again, a picture from the gallery or the camera, and
 * the QQ consultation.
 */
class ClickHandler implements View.OnClickListener {
    private final PushToActivity activity;

    ClickHandler(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.bar_back) {
            if (activity.isRun) {
                activity.closePage();
            } else {
                activity.goToNavMain();
            }
        } else if (id == IdRes.bar_right) {
            activity.startActivity(new Intent(activity, KjbMainActivity.class)
                    .putExtra("apptype", AppSession.getVersionInfo().getApp_type()));
            activity.finish();
        } else if (id == IdRes.bt_send) {
            activity.sendResponse();
        } else if (id == IdRes.voice_bt) {
            activity.toggleVoicePanel();
        } else if (id == IdRes.photo_bt) {
            activity.togglePhotoPanel();
        } else if (id == IdRes.bt_repeat) {
            activity.resetVoicePanel();
        } else if (id == IdRes.bt_pics) {
            activity.pickImageFromGallery();
        } else if (id == IdRes.bt_camera) {
            activity.takePhoto();
        } else if (id == IdRes.jump_qq_iv) {
            activity.openQqChat();
        }
    }
}
