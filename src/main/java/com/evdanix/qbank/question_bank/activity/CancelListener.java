package com.evdanix.qbank.question_bank.activity;

import android.content.DialogInterface;

/** The "no network" dialog's cancel: the dialog closes, the request is not sent. */
class CancelListener implements DialogInterface.OnClickListener {
    private final NewsSendActivity activity;

    CancelListener(NewsSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
