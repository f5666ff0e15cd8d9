package com.mitenia;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The chat's web page client: links open in the same view, the loading dialog shows while a page
 * loads, and the reload note shows when the page fails.
 */
class XNWebViewClient extends WebViewClient {
    private final XNWebContentActivity activity;

    XNWebViewClient(XNWebContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.reloadLayout.setVisibility(View.GONE);
        activity.showProgressDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.dismissProgressDialog();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.dismissProgressDialog();
        activity.reloadLayout.setVisibility(View.VISIBLE);
    }
}
