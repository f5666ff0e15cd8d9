package com.evdanix.duiba.duiabang_core.baseui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.util.WebViewUtil
import com.evdanix.duiba.duiabang_core.R
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.tencent.mars.xlog.Log
import kotlinx.android.synthetic.main.duiabang_activity_webview_util.*

class WebViewUtilActivity : BaseActivity() {
    // The URL extra falls back to an empty string when it is missing, so loadUrl and
    // gobackOrFinish always get a non-null value; lazy delays reading the intent until first use.
    val mFirstUrl by lazy { intent.getStringExtra(LOAD_URL_KEY) ?: "" }
    // This may be null or empty; in either case onPageFinished fills the toolbar from the loaded
    // page's own title.
    val mPageTitle by lazy { intent.getStringExtra(PAGE_TITLE_KEY) }
    val mWebViewUtil by lazy { WebViewUtil }

    override fun getLayoutId(): Int = R.layout.duiabang_activity_webview_util

    override fun initViews() {
        mWebViewUtil.settingX5WebView(duiabang_util_webview)
        // Page scripts can reach JsBridge under the global name "supportJs".
        duiabang_util_webview.addJavascriptInterface(JsBridge(this), "supportJs")

        duiabang_tool_bar_title_tv.text = mPageTitle
        // Back-icon taps pass through the throttled listener set up with this Activity, and arrive
        // in click().
        SearchBarUtils.setThrottleClick(duiabang_tool_bar_back_itv,this)
    }

    override fun initData() {
        // Downloads are not handled in-app: a non-empty URL is handed to another app through
        // ACTION_VIEW, and an empty one is ignored.
        duiabang_util_webview.setDownloadListener { url, _, _, _, _ ->
            if (TextUtils.isEmpty(url)) return@setDownloadListener
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
        duiabang_util_webview.webChromeClient = WebChromeClient()
        duiabang_util_webview.webViewClient = LoadingWebViewClient()
        duiabang_util_webview.loadUrl(mFirstUrl)
    }

    override fun click(view: View) {
        if (view == duiabang_tool_bar_back_itv) {
            mWebViewUtil.gobackOrFinish(duiabang_util_webview, this, mFirstUrl)
        }
    }

    // The system back key and the toolbar back icon share one path, both passing mFirstUrl.
    override fun onBackPressed() = mWebViewUtil.gobackOrFinish(duiabang_util_webview, this, mFirstUrl)

    override fun onDestroy() {
        // The web view is destroyed before the Activity's own teardown runs.
        mWebViewUtil.destroyWebView(duiabang_util_webview)
        super.onDestroy()
    }

    fun finishOnPost() {
        // Posting to the view's queue runs finish() on the UI thread, so this can be called from
        // other threads, such as the one JavaScript interface methods run on.
        duiabang_util_webview.post {
            finish()
        }
    }

    inner class LoadingWebViewClient : WebViewClient() {
        var currentUrl: String? = null

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Skips the work when the synthetic view lookup gives null, for example once the
            // layout is gone.
            if (duiabang_util_webview == null) return

            hideProgress()
            // A title passed to start() wins; with the default "" the page's title is shown
            // instead.
            if (TextUtils.isEmpty(duiabang_tool_bar_title_tv?.text ?: "")) {
                duiabang_tool_bar_title_tv.text = view?.title ?: ""
            }
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (duiabang_util_webview == null) return
            hideProgress()
            view?.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
            // The empty-state type depends on connectivity: loadingFail when a network is up,
            // noNet otherwise; both retry actions hide loading and step back one history entry
            // past the failure page.
            if (NetworkUtils2.isNetworkAvailable(applicationContext))
                showEmpty(BaseSubstituteEnum.loadingFail) {
                    hideLoading()
                    view?.goBack()
                }
            else
                showEmpty(BaseSubstituteEnum.noNet) {
                    hideLoading()
                    view?.goBack()
                }
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.d("WebViewUtilActivity","url = $url")
            // Returning true cancels the load, and nothing else opens, so mailto and tel links do
            // nothing.
            if (url.startsWith("mailto:")) return true
            if (url.startsWith("tel:")) return true

            // Non-web schemes are handed to an external app
            return if (url.startsWith("http://") || url.startsWith("https://")) {
                super.shouldOverrideUrlLoading(view, url)
            } else {
                // Other schemes open through ACTION_VIEW; if that throws, the trace is printed and
                // the load stays cancelled.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                true
            }
        }
    }

    companion object {
        const val LOAD_URL_KEY = "load_url"
        const val PAGE_TITLE_KEY = "page_title"

        /**
         * title defaults to "", which lets the toolbar fall back to the page title.
         */
        fun start(context: Context, url: String, title: String = "") {
            val intent = Intent(context, WebViewUtilActivity::class.java)
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            with(intent) {
                putExtra(LOAD_URL_KEY, url)
                putExtra(PAGE_TITLE_KEY, title)
            }
            context.startActivity(intent)
        }
    }

}
