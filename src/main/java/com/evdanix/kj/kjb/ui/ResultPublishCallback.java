/*
 * Takes the server's published-result reply for ResultPublishActivity. Both paths hide the
 * progress bar. A success stores the result on the activity, where the confirm button reads it,
 * and shows it; a failure toasts the message.
 */
package com.evdanix.kj.kjb.ui;

import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.callback.ResultCallback;

/** The published result from the server: kept and shown; a failure is told. */
class ResultPublishCallback implements ResultCallback {
    private final ResultPublishActivity activity;

    ResultPublishCallback(ResultPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // A reply that arrives after the screen began finishing is dropped, so no view of a
        // closing activity is touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        ApiClient.PaperResult paperResult = (ApiClient.PaperResult) result;
        // A null reply, or one without a result, leaves userResult null, so confirm only closes.
        if (paperResult != null && paperResult.getResult() != null) {
            activity.userResult = paperResult.getResult();
            activity.showResult(activity.userResult);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
