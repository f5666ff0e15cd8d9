/*
 * Shows the same study report page in a plain WebView taken from the layout, without AgentWeb.
 * initView finds and configures the view, then loads the report URL. Back handling and onResume
 * use the webView field that initView sets, so they need initView to have run first. The inline
 * client keeps http and https navigation inside the view, drops other schemes, cancels on SSL
 * errors and copies the page title into the header when loading ends. Each resume reloads the page
 * and writes the login token into cookies.
 */
package com.evdanix.duiavideomiddle.activity

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.AppUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.activity.VideoBaseActivity
import com.evdanix.duiavideomiddle.net.UrlConfig
import java.util.Locale

/**
 * @describe 报告页container Activity
 */
@Deprecated("")
class VideoReportWebActivity2 : VideoBaseActivity(){

    val skuId by lazy { StudyDataHelper.getSkuId2(this) }
    val subjectId by lazy { intent.getStringExtra("EXTRA_STRING") }
    lateinit var webView : WebView

    val platform: Int
        get() {
            return 0
        }

    override fun getLayoutId(): Int {

        return R.layout.activity_videoweb_new
    }
    override fun initView(savedInstanceState: Bundle?) {
        webView = findViewById(R.id.web_view)
        findViewById<TextView>(R.id.tv_center_title).text = "学习目标"
        findViewById<ImageView>(R.id.iv_video_back).setOnClickListener { onBackPressed() }
        initWebView()
    }

    /**
     * Builds the same URL as the AgentWeb activity, without the log: the muc base URL plus
     * StudyReport/index and the query parameters.
     */
    fun buildReportUrl() = "${UrlConfig.getMucUrl()}StudyReport/index"
        .let { "$it?cityCode=23&skuid=${skuId}&subjectid=${subjectId}&apptype=${AppInfoHelper.getAppType2()}&platform=${platform}&version=${AppInfoHelper.getVersionName2()}&appname=${AppUtils.getAppName()}" }


    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack()
        else finish()
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onResume() {
        // Each resume, including the first one, reloads the page and then rewrites the login
        // cookies.
        webView.reload()
        super.onResume()
        syncCookies()
    }

    fun initWebView() {
        with(webView) {
            settings.setJavaScriptEnabled(true)
            settings.setSupportZoom(false)
            settings.setBuiltInZoomControls(false)
            settings.setUseWideViewPort(true)
            // Caching is off and mixed content is never allowed, so http resources inside an https
            // page are blocked and loads skip the cache.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            settings.setLoadWithOverviewMode(true)
            settings.setAppCacheEnabled(true)
            settings.setDomStorageEnabled(true)
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            val userAgent = settings.getUserAgentString()
            // Appends duia-app to the default user agent, the same as ReportWebSettings.
            settings.setUserAgentString(userAgent + "duia-app")
        }

        webView.loadUrl(buildReportUrl())
        webView.setWebChromeClient(ReportWebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }


            @TargetApi(23)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, urlConection: String): Boolean {
                // Both branches return true, so the WebView never navigates on its own. Schemes
                // other than http and https are dropped, and http(s) URLs are loaded into this
                // same view. The prefix check lowercases first, so HTTPS: also matches.
                if (!urlConection.lowercase(Locale.getDefault()).startsWith("http:") && !urlConection.lowercase(Locale.getDefault()).startsWith("https:")) {
                    return true
                } else {
                    view.loadUrl(urlConection)
                    return true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // view.title can be null, and then the header shows empty text.
                findViewById<TextView>(R.id.tv_center_title).text = view.title
            }

            override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(view, s, bitmap)
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancelling the handler stops the load on any certificate error, and this client
                // shows nothing to the user.
                handler.cancel()
            }
        })
    }

    /**
     * 同步cookie
     */
    fun syncCookies() {
        // Domain cookie for .evdanix.com, so every subdomain receives the token.
        val url = ".evdanix.com"
        // Cookies are accepted before both are set. The same login token is stored under head and
        // d_t, and flush writes them to persistent storage.
        val cookieManager: CookieManager = CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setCookie(url, "head=${UserInfoHelper.getLoginToken2()}")
            setCookie(url, "d_t=${UserInfoHelper.getLoginToken2()}")
            flush()
        }



    }

}
