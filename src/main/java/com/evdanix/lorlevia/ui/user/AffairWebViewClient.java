package com.evdanix.lorlevia.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The agreement page's web client: links open in the same view; the progress goes once the page has loaded. */
class AffairWebViewClient extends WebViewClient {
    private final UserAffairActivity activity;

    AffairWebViewClient(UserAffairActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progress.setVisibility(View.GONE);
    }
}
