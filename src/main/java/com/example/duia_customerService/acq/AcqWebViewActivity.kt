/*
 * Opens the URL from its intent in a full-screen WebView.
 */
package com.example.duia_customerService.acq

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The sales' QR code page of an ACQ link.
 */
class AcqWebViewActivity : Activity() {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, flags: Int, url: String) {
            val intent = Intent(context, AcqWebViewActivity::class.java)
            intent.putExtra("url", url)
            // The caller chooses the flags, such as FLAG_ACTIVITY_NEW_TASK when the context is not
            // an Activity.
            intent.addFlags(flags)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        // A missing url leaves the page blank.
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }
}
