package com.evdanix.qbank.question_bank.activity;

import android.view.View;

import com.evdanix.qbank.question_bank.IdRes;

/** The help request's buttons: submit sends it (once per question), close leaves. */
class SendClickListener implements View.OnClickListener {
    private final NewsSendActivity activity;

    SendClickListener(NewsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.btn_submit) {
            activity.checkAndSend();
        } else if (v.getId() == IdRes.imgv_close) {
            activity.finish();
        }
    }
}
