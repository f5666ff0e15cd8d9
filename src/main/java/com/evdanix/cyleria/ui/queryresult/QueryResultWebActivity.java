package com.evdanix.cyleria.ui.queryresult;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdanix.cyleria.R;
import com.evdanix.tool_core.base.DActivity;

/**
 * 成绩查询: the web page where a student looks up and shares an exam result (the "url" extra, for the
 * class's exam "skuId"). The page tells through its script bridge whether its share image is ready.
 */
public class QueryResultWebActivity extends DActivity implements IQueryResultView {

    private WebView webView;
    private int shareImgState;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_query_result;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        webView = (WebView) FBIA(R.id.webview);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new QueryResultJsBridge(this), "supportJs");
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initDataAfterView() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onShareImgStateChanged(int imageState) {
        shareImgState = imageState;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
