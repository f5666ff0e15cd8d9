/*
 * Holds WebSettings helpers, marked as Lancet proxies for setAllowFileAccess and getSettings, that
 * keep file access off: DocWebView reads its settings through getSettingsProxy and sends its
 * setAllowFileAccess call through setAllowFileAccessProxy.
 */
package com.bokecc.sdk.mobile.live.widget;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class DocWebViewHooks {
    private DocWebViewHooks() {}

    // File access is always turned off, whatever flag is requested
    @Proxy("setAllowFileAccess")
    @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
    static void setAllowFileAccessProxy(WebSettings webSettings, boolean flag) {
        webSettings.setAllowFileAccess(false);
    }

    @Proxy("getSettings")
    @TargetClass(value = "android.webkit.WebView", scope = Scope.SELF)
    static WebSettings getSettingsProxy(WebView webView) {
        // File access is switched off before any caller sees the settings.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(false);
        return webSettings;
    }
}
