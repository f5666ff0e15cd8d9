package com.evdanix.lorlevia.ui.live;

import android.view.View;

/** The pay button: once an order is there, it pays through the Alipay client. */
class PayClickListener implements View.OnClickListener {
    private final GoodsPayActivity activity;

    PayClickListener(GoodsPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.liveBuyZfbClient(v);
    }
}
