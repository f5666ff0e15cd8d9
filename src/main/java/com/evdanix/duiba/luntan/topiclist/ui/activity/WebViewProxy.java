/*
 * Routes calls to WebView.getSettings through Lancet's @Proxy, so callers receive settings with
 * file access turned off; each call re-applies setAllowFileAccess(false) before returning the
 * settings.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import me.ele.lancet.base.Scope;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

class WebViewProxy {
    private WebViewProxy() {}

    @Proxy("getSettings")
    @TargetClass(scope = Scope.SELF, value = "android.webkit.WebView")
    static WebSettings getSettings3(WebView webView) {
        WebSettings settings = webView.getSettings();
        //通过拦截，设置settings不允许访问本地文件
        settings.setAllowFileAccess(false);
        return settings;
    }
}
