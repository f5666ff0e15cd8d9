package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** "Reply": the reply goes to the topic itself, in the reply box with the keyboard up. */
class ReplyClickListener implements View.OnClickListener {
    private final SollezoNewsDetailActivity activity;

    ReplyClickListener(SollezoNewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTarget = null;
        toTopic(activity.responseEdit);
    }

    /** The reply box addressed to the topic (no hint), focused with the keyboard up (the pushed topic's too). */
    static void toTopic(EditText box) {
        box.setHint("");
        box.requestFocus();
        ((InputMethodManager) box.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
    }
}
