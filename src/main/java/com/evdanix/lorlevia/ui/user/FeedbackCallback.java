package com.evdanix.lorlevia.ui.user;

import com.evdanix.lorlevia.ui.dialog.FeedbackDialog;
import com.evdanix.lorlevia.utils.LogcatUtils;

/** The user centre's feedback answer: the log report is sent when asked for, then the feedback screen opens. */
class FeedbackCallback implements FeedbackDialog.OnFeedbackListener {
    final UserCenterFragment fragment;

    FeedbackCallback(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFeedback(boolean sendReport) {
        if (sendReport) {
            LogcatUtils.uploadAndSaveLog(fragment.ctx);
        }
        fragment.toUmengResActivity();
    }
}
