package com.evdanix.online_qbank.ui;

import android.view.View;

import com.evdanix.online_qbank.R;

/** The tab screens' bar: back, and the menu. */
final class BarClickListener implements View.OnClickListener {
    private final Online_qbankBaseActivity activity;

    BarClickListener(Online_qbankBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.online_bar_back) {
            activity.online_bar_back();
        } else if (v.getId() == R.id.online_my_menu) {
            activity.online_my_menu();
        }
    }
}
