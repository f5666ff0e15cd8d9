/*
 * One listener is shared by cancel and confirm. It only dismisses the fragment's dialog, and it
 * does nothing when the dialog is absent or already hidden.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.view.View;

/** The select dialog's cancel and confirm: either closes it. */
class OfficialDialogClickListener implements View.OnClickListener {
    private final OfficialQuesFrament fragment;

    OfficialDialogClickListener(OfficialQuesFrament fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.selectDialog != null && fragment.selectDialog.isShowing()) {
            fragment.selectDialog.dismiss();
        }
    }
}
