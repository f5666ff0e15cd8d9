package com.evdanix.lorlevia.ui.classes;

import android.content.DialogInterface;

/** The missing-student-card dialog's cancel: closes it; the header still offers the card. */
class NegativeClickListener implements DialogInterface.OnClickListener {
    final CursorFragment fragment;

    NegativeClickListener(CursorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
