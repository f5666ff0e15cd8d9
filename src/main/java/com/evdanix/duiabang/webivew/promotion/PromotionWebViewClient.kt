/*
 * Hooks page-load events of the promotion WebView back into its activity. Load failures show a
 * retry screen that reloads the failed address, certificate errors stop the load, and each new
 * navigation clears the per-page back command and share data that the page's script set through
 * the activity.
 */
package com.evdanix.duiabang.webivew.promotion

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.just.agentweb.WebViewClient
import com.tencent.mars.xlog.Log

internal class PromotionWebViewClient(private val activity: PromotionWebviewActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Log.e("ScoreExchangeUnpayFragment", "onReceivedError @Deprecated failingUrl = $failingUrl")
        super.onReceivedError(view, errorCode, description, failingUrl)
        if (view != null) {
            view.loadUrl(HttpUrlUtils.WEB_VIEW_FAILURE_URL)
        }
        // The retry action hides the loading view and reloads the address that failed; when
        // failingUrl is null it only hides the loading view.
        activity.showEmpty(BaseSubstituteEnum.noNet) {
            activity.hideLoading()
            failingUrl?.let { view?.loadUrl(it) }
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Log.d("ScoreExchangeUnpayFragment", "onReceivedSslError primaryErrorCode = " + error?.primaryError)
        // Cancelling rejects the page on any certificate error rather than proceeding with it.
        handler?.cancel()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // a new page drops the back handler and share info of the previous one
        activity.backCommand = null
        activity.shareInfo = null

        return super.shouldOverrideUrlLoading(view, request)
    }
}
