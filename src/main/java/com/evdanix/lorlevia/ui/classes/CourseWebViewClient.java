package com.evdanix.lorlevia.ui.classes;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The class live page's web client: links open in the same view; the progress goes once the page has loaded. */
class CourseWebViewClient extends WebViewClient {
    private final CourseLivingActivity activity;

    CourseWebViewClient(CourseLivingActivity activity) {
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
