/*
 * Passes each page-progress update straight to the default WebChromeClient with no extra handling.
 */
package com.evdanix.duiavideomiddle.activity

import android.webkit.WebChromeClient
import android.webkit.WebView

class ReportWebChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {

        super.onProgressChanged(view, newProgress)
    }
}
