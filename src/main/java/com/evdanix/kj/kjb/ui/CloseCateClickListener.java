/*
 * Passes the tapped view to closeCatePop; unlike the confirm button, no refresh of the list
 * follows.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The categories popup's back button closes it. */
class CloseCateClickListener implements View.OnClickListener {
    private final ShaiXuanActivity activity;

    CloseCateClickListener(ShaiXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeCatePop(v);
    }
}
