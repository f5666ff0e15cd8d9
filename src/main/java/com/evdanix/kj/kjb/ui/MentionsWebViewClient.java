/*
 * Sets MentionsActivity's loading flag from a page's start until its finish and shows the progress
 * bar meanwhile. It refreshes the nav buttons at both ends, so MentionsClickListener's refresh
 * button acts as stop while a page loads.
 */
package com.evdanix.kj.kjb.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The web screen's page loads: the progress bar and the refresh/stop button follow them. */
class MentionsWebViewClient extends WebViewClient {
    private final MentionsActivity activity;

    MentionsWebViewClient(MentionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.loading = true;
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.updateNavButtons();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
        activity.updateNavButtons();
    }
}
