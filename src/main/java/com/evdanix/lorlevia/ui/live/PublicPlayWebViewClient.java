package com.evdanix.lorlevia.ui.live;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The open class page's web client: links open in the same view; the progress goes once the page has loaded. */
class PublicPlayWebViewClient extends WebViewClient {
    private final PublicPlay activity;

    PublicPlayWebViewClient(PublicPlay activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
