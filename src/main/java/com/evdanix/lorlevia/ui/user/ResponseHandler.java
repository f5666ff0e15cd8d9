/*
 * Handles the feedback send's answer on the feedback page, hiding its progress on every outcome.
 */
package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.http.ServerHandler;
import com.evdanix.lorlevia.ui.base.ToastUtils;

/** The feedback request's answer: hides the progress, thanks the user and closes the page, or shows why not. */
class ResponseHandler extends ServerHandler {
    final ResponseActivity activity;

    ResponseHandler(ResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, activity.getString(R.string.act_respnse_sent), 0);
        // The page closes only on success; a failure leaves it open so the feedback can be sent
        // again.
        activity.finish();
    }

    @Override
    public void onFail(String errMsg) {
        activity.progressBar.setVisibility(View.GONE);
        ToastUtils.show(activity, errMsg, 0);
    }

    @Override
    public void onException(int what, String error) {
        // The exception's own text is dropped; the user sees the generic no-network message
        // instead, through the same failure path.
        onFail(activity.getString(R.string.no_network));
    }
}
