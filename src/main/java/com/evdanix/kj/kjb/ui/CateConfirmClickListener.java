package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The categories popup confirmed: it closes and the list is asked for again. */
class CateConfirmClickListener implements View.OnClickListener {
    private final ShaiXuanActivity activity;

    CateConfirmClickListener(ShaiXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closeCatePop(v);
        activity.onRefresh();
    }
}
