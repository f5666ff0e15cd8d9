/*
 * Exposes one method to page JavaScript; each call asks the owning WebViewUtilActivity to finish
 * through finishOnPost.
 */
package com.evdanix.duiba.duiabang_core.baseui;

import android.webkit.JavascriptInterface;

/**
 * 描述:在这里添加JS需要回调的方法,H5页面可以直接访问
 */
public class JsBridge {
    /**
     * 所在的WebViewUtilActivity页面的引用,用于处理js回调
     */
    WebViewUtilActivity activity;

    public JsBridge(WebViewUtilActivity activity) {
        this.activity = activity;
    }

    /**
     * js回调,交由所在页面处理
     */
    @JavascriptInterface
    public void goDetail() {
        // With a null activity reference the JavaScript call does nothing.
        if (activity != null) {
            activity.finishOnPost();
        }
    }
}
