package com.evdanix.lorlevia.ui.chat;

import android.os.Handler;
import android.os.Message;

/** The study planner's follow-up after the chat was opened (69684): its chat sheet closes. */
class TeacherHandler extends Handler {
    final WebTeacherFragment fragment;

    TeacherHandler(WebTeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 69684) {
            fragment.dismissProgressDialog();
        }
    }
}
