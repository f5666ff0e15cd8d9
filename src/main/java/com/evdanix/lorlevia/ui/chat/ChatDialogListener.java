package com.evdanix.lorlevia.ui.chat;

import android.content.DialogInterface;

/** The study planner's chat sheet: a choice closes it. */
class ChatDialogListener implements DialogInterface.OnClickListener {
    final WebTeacherFragment fragment;

    ChatDialogListener(WebTeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dismissProgressDialog();
    }
}
