/*
 * Copies the WebView's loading progress (0 to 100) onto the activity's progress bar, and each
 * received page title into its title view.
 */
package com.evdanix.kj.kjb.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The web screen's page progress and title. */
class MentionsChromeClient extends WebChromeClient {
    private final MentionsActivity activity;

    MentionsChromeClient(MentionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.titleView.setText(title);
    }
}
