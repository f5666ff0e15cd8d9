package com.evdanix.qbank.question_bank.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The loading dialog's keys: the back key closes the dialog (it can't be cancelled otherwise). */
class LoadingKeyListener implements DialogInterface.OnKeyListener {
    private final BaseActivity activity;

    LoadingKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.dismissProgressDialog();
            return true;
        }
        return false;
    }
}
