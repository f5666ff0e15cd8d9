package com.evdanix.lorlevia.ui.chat;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The study planner's page loader: a page that can't be loaded shows the no-network view with its retry. */
class TeacherWebViewClient extends WebViewClient {
    final WebTeacherFragment fragment;

    TeacherWebViewClient(WebTeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        fragment.nonetworkLayout.setVisibility(View.VISIBLE);
    }
}
