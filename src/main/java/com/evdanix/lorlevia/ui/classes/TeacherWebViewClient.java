package com.evdanix.lorlevia.ui.classes;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The teacher page's loader: the loading mark goes when a page is done. */
class TeacherWebViewClient extends WebViewClient {
    final ClassesTeacherFragment fragment;

    TeacherWebViewClient(ClassesTeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.class_teacher_frg_progress.setVisibility(View.GONE);
    }
}
