package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/** The share sheet's own logo: hands the result text on to the apps that take shared text. */
class ShareCallback implements View.OnClickListener {
    private final Activity activity;
    private final String result;

    ShareCallback(Activity activity, String result) {
        this.activity = activity;
        this.result = result;
    }

    /** The daily practice's share: its title and text, one after the other. */
    ShareCallback(Activity activity, String title, String content) {
        this(activity, title + " " + content);
    }

    @Override
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, result);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
