/*
 * Handles the reset request's answer on the main looper. After hiding the progress bar, it shows
 * the error text from msg.obj or opens SetPwdByEmailActivity with the trimmed email in a bundle
 * (extra "bundle", key "stringValue"), then closes.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;

/** The reset mail's answer: the next step (the mail was sent to the email) opens; a failure is told. */
class ForgetPwdHandler extends Handler {
    private final ForgetPwdByEmailActivity activity;

    ForgetPwdHandler(ForgetPwdByEmailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages tagged with another request code are dropped, and so is any answer that arrives
        // after the screen began finishing.
        if (msg.arg1 != ApiClient.FORGET_PWD || activity.isFinishing()) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        if (msg.what != ApiClient.OK) {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("stringValue", activity.emailEdit.getText().toString().trim());
        activity.startActivity(new Intent(activity, SetPwdByEmailActivity.class).putExtra("bundle", bundle));
        activity.finish();
    }
}
