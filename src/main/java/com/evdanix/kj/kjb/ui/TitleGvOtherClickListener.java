package com.evdanix.kj.kjb.ui;

import android.view.View;

/** Outside the title's list of kinds of topics: the list closes. */
class TitleGvOtherClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    TitleGvOtherClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
