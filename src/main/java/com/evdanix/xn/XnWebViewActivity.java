/*
 * Fills the screen with a WebView that has JavaScript on and loads the url extra; without a url
 * extra the view stays blank.
 */
package com.evdanix.xn;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页在线客服：打开 intent 的 url
 */
public class XnWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this view instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Exposes the inherited onCreateDialog to code in this package.
     */
    Dialog superOnCreateDialog(int id, Bundle args) {
        return super.onCreateDialog(id, args);
    }
}
