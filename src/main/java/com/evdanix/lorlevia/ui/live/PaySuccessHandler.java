package com.evdanix.lorlevia.ui.live;

import android.widget.Toast;

import com.evdanix.lorlevia.fm.http.ServerHandler;

/** The paid order's confirmation; the page shows the order from its own extras, so only a refusal is shown. */
class PaySuccessHandler extends ServerHandler {
    private final GoodsPaysSuccess activity;

    PaySuccessHandler(GoodsPaysSuccess activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(String errMsg) {
        Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
