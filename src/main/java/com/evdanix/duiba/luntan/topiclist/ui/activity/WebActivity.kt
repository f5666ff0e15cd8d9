/*
 * Displays a web page whose address arrives in the "url" intent extra, with JavaScript and DOM
 * storage on and zoom off. launch is the entry point that puts the address into the intent.
 * initViews stores it in url, wires the toolbar, then calls initWebView. That method configures
 * the WebView, fixes the scheme and loads the page.
 */
package com.evdanix.duiba.luntan.topiclist.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.evdanix.duiba.duiabang_core.baseui.BaseActivity
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R

class WebActivity : BaseActivity() {

    /**
     * Must be non-null before initWebView runs, because both ensureHttpScheme and loadUrl
     * dereference it with !!.
     */
    var url: String? = null

    override fun getLayoutId(): Int {
        return R.layout.lt_activity_web
    }

    override fun initViews() {
        url = intent.getStringExtra("url")
        val ivBack = findViewById<IconFontTextView>(R.id.bang_tool_bar_back_itv) as IconFontTextView
        ivBack.setOnClickListener { finish() }
        val tvTitle = findViewById<TextView>(R.id.bang_tool_bar_title_tv) as TextView
        tvTitle.text = ""
        val tvRight = findViewById<IconFontTextView>(R.id.bang_tool_bar_right_itv) as IconFontTextView
        tvRight.text = ""
        initWebView()
    }

    override fun initData() {

    }

    private fun initWebView() {

        findViewById<WebView>(R.id.webView)?.settings?.builtInZoomControls = false
        findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView)?.settings?.setSupportZoom(false)
        findViewById<WebView>(R.id.webView)?.settings?.domStorageEnabled = true
        (findViewById<WebView>(R.id.webView) as WebView).setWebViewClient(PageWebViewClient())
        // Has to run before loadUrl so the page is requested with a scheme.
        ensureHttpScheme()
        findViewById<WebView>(R.id.webView)?.loadUrl(url!!)
    }

    private fun ensureHttpScheme() {
        if (!url!!.startsWith("http")) {
            url = "http://$url"
        }
    }

    override fun click(view: View) {

    }

    private class PageWebViewClient : WebViewClient() {
        fun isOverrideDisabled(): Boolean {
            return false
        }
    }

    companion object {
        /**
         * Callers pass a non-null address, which initViews later reads back from the same "url"
         * key.
         */
        fun launch(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }
}
