package com.evdanix.qbank.question_bank.activity;

import android.content.DialogInterface;

/** The "no network" dialog's retry: tries to send the help request again. */
class RetryListener implements DialogInterface.OnClickListener {
    private final NewsSendActivity activity;

    RetryListener(NewsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkAndSend();
    }
}
