/*
 * Logs each intercepted request and each navigation of the report WebView, and returns the default
 * response for every request. Navigation is either swallowed (no URL, or a URL rejected by
 * CommonUtils.checkString), loaded by hand into the same view on API levels below 26, or left to
 * the WebView on newer levels.
 */
package com.evdanix.duiavideomiddle.activity

import android.os.Build
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.just.agentweb.WebViewClient
import pay.freelogin.CommonUtils

class ReportWebViewClient : WebViewClient() {

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        Log.e("report_web_url_t", "shouldInterceptRequest : ${request.url}")
        return super.shouldInterceptRequest(view, request)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        Log.e("report_web_url_t", "shouldOverrideUrlLoading : ${request.url}")
        // Returning true cancels the navigation, so a request without a URL loads nothing.
        if (request.url == null) {
            return true
        }
        val url = request.url.toString()
        if (!CommonUtils.checkString(url))
            return true
        if (Build.VERSION.SDK_INT < 26) {
            view.loadUrl(url)
            return true
        } else {
            return false
        }
    }

}
