package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The deletion's answer: the delete choices close and the pages load again; a failure shows its message. */
class MsgServerHandler extends ServerHandler {
    final UserMsgActivity activity;

    MsgServerHandler(UserMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        activity.frame.setVisibility(View.GONE);
        activity.del_kuang.setVisibility(View.GONE);
        activity.initType();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.showToast(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
