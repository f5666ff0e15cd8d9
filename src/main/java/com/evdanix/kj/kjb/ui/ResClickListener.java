package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** "Reply" under the pushed topic: the reply goes to the topic itself, in the reply box with the keyboard up. */
class ResClickListener implements View.OnClickListener {
    private final PushToActivity activity;

    ResClickListener(PushToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTarget = null;
        activity.responseEdit.setHint("");
        activity.responseEdit.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(activity.responseEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
