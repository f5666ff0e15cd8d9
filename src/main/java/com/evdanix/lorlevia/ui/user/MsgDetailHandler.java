package com.evdanix.lorlevia.ui.user;

import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The read mark's answer: nothing to show when it is kept; a failure shows its message. */
class MsgDetailHandler extends ServerHandler {
    final UserMsgDetailActivity activity;

    MsgDetailHandler(UserMsgDetailActivity activity) {
        this.activity = activity;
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
