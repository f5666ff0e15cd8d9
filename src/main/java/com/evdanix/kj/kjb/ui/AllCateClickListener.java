package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The forum main screen's title: the list of the kinds of topics to list drops down under it. */
class AllCateClickListener implements View.OnClickListener {
    private final KjbMainActivity activity;

    AllCateClickListener(KjbMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.showAsDropDown(v);
    }
}
