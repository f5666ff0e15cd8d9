package com.evdanix.kj.kjb.ui;

import android.view.View;

/** The categories popup's button shows or hides its grid of categories. */
class CateControlClickListener implements View.OnClickListener {
    private final ShaiXuanActivity activity;

    CateControlClickListener(ShaiXuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cateGrid.setVisibility(activity.cateGrid.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
