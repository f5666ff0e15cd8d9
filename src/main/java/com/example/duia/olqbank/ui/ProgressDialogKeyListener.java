/*
 * Handles key events on the loading dialog and leaves the closing to
 * BaseActivity.dismissProgressDialog.
 */
package com.example.duia.olqbank.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** The loading dialog's keys: back closes the dialog (the screen stays). */
final class ProgressDialogKeyListener implements DialogInterface.OnKeyListener {
    private final BaseActivity activity;

    ProgressDialogKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the release of back is handled; returning true consumes it, and every other key
        // returns false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            activity.dismissProgressDialog();
            return true;
        }
        return false;
    }
}
