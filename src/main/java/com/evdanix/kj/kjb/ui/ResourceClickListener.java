package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** "Reply" under the post: the reply box, addressed to the post, gets the focus and the keyboard. */
class ResourceClickListener implements View.OnClickListener {
    private final NewsDetailActivity activity;

    ResourceClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.replyTo = null;
        activity.responseEdit.setHint("");
        activity.responseEdit.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(activity.responseEdit, InputMethodManager.SHOW_IMPLICIT);
    }
}
