package com.evdanix.lorlevia.ui.live;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The goods page's web client: links open in the page, the progress hides once the page is loaded. */
class GoodsDetailWebViewClient extends WebViewClient {
    final GoodsDetailsActivity activity;

    GoodsDetailWebViewClient(GoodsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }
}
