package com.evdanix.living_sdk.living.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The live room's web page (the lesson questionnaire): loads the address under "DUIAWEBLOADURL"
 * with the title under "DUIAWEBLOADNAME".
 */
public class DWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("DUIAWEBLOADNAME"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("DUIAWEBLOADURL"));
    }
}
