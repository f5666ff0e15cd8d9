package com.mitenia;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The chat's web page chrome client: the page's title goes to the bar. */
class XNWebChromeClient extends WebChromeClient {
    private final XNWebContentActivity activity;

    XNWebChromeClient(XNWebContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.barTitle.setText(title);
    }
}
