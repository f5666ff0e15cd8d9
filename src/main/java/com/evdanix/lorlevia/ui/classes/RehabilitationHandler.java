package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.os.Bundle;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** A class request page's answer (re-entry, suspension, student card): sent closes the page; a refusal is shown. */
class RehabilitationHandler extends ServerHandler {
    final Activity activity;

    RehabilitationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        ToastUtils.show(activity, activity.getString(R.string.rehabilitation_sent), 0);
        activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        onFail(error);
    }
}
