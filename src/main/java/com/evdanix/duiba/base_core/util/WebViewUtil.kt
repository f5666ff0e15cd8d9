/*
 * Groups WebView helpers for settings, the User-Agent, back navigation and teardown.
 * settingX5WebView gets its settings through the _lancet functions, which set allowFileAccess to
 * false whatever value is passed. It then chooses the cache mode from network state and turns on
 * JavaScript, DOM storage, wide viewport layout and, for debuggable builds, remote debugging.
 * destroyWebView acts only on the main thread and detaches the view before destroying it.
 */
package com.evdanix.duiba.base_core.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.library.duia_utils.NetworkUtils2
import com.tencent.mars.xlog.Log
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object WebViewUtil {

    /**
     * 拼装User-Agent
     *
     * @param settings
     */
    fun addUserAngent(settings: WebSettings) {
        var userAngent = settings.userAgentString
        // The identifiers are appended straight onto the existing agent with no separator, so an
        // agent ending in "Safari/537.36" becomes "Safari/537.36duia-app" followed by the app
        // type, "-skuid", the SKU id and "-version".
        val s = userAngent + "duia-app" + AppTypeHelper.APP_TYPE + "-skuid" + SkuHelper.SKU_ID_CURRENT + "-version"
        settings.userAgentString = s
    }

    /**
     * 销毁webView
     *
     * @param webView
     */
    fun destroyWebView(webView: WebView) {
        // Off the main thread the call returns without tearing anything down.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return
        }
        webView.loadUrl("about:blank")
        webView.stopLoading()
        // A null token removes every pending callback and message on the view's handler. The
        // handler can be null when the view is not attached.
        webView.handler?.removeCallbacksAndMessages(null)
        webView.removeAllViews()
        val parent = webView.parent
        // Only a ViewGroup parent can remove the view. A view that was never attached has no
        // parent.
        if (parent != null && parent is ViewGroup) {
            parent.removeView(webView)
        }
        webView.webChromeClient = null
        // A plain WebViewClient replaces the app's client, so the app's page callbacks no longer
        // fire during teardown.
        webView.webViewClient = android.webkit.WebViewClient()
        webView.tag = null
        webView.clearHistory()
        // destroy() comes last, after the view is detached and cleared, and the view must not be
        // used afterwards.
        webView.destroy()
    }

    fun gobackOrFinish(webView:WebView, activity:Activity, firstUrl:String = "") {
        val url = webView.url
        Log.d("WebViewUtil", "gobackOrFinish url = $url , firstUrl = $firstUrl")
        // Goes back only when history exists and the current page is neither the failure page nor
        // firstUrl. For example, passing the entry page as firstUrl makes back on that page finish
        // the activity rather than return to earlier pages.
        if (webView.canGoBack() && url != HttpUrlUtils.WEB_VIEW_FAILURE_URL && url != firstUrl) {
            webView.goBack()
        }
        else {
            activity.finish()
        }
    }

    /**
     * WebView设置
     *
     * @param x5WebView X5WebView
     */
    @TargetApi(19)
    @Suppress("DEPRECATION")
    fun settingX5WebView(x5WebView: WebView) {
        // The returned settings already have allowFileAccess set to false.
        val settings = _lancet.com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(x5WebView)
        //针对webview的缓存做了一些优化
        if (NetworkUtils2.isNetworkAvailable(x5WebView.context)) {
            //根据缓存的时间，优先去取缓存的内容
            settings?.cacheMode = WebSettings.LOAD_DEFAULT
        }
        else {
            settings?.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //没网情况下，加载本地webview
        }
        // The true passed here is ignored, because this function always sets allowFileAccess to
        // false.
        _lancet.com_evdanix_webview_hook_WebViewHookList_setAllowFileAccessProxy(settings, true)
        settings.defaultTextEncodingName = "UTF-8"//设置编码格式
        settings.builtInZoomControls = false//是否显示缩放按钮，默认false
        settings.setSupportZoom(false) //不支持缩放
        settings.javaScriptEnabled = true//启用js
        addUserAngent(settings)
        // Whether remote debugging is on depends only on the FLAG_DEBUGGABLE bit of the
        // application info.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        //可调试包中让WebView支持远程debug
        WebView.setWebContentsDebuggingEnabled(
                (x5WebView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        //开启 DOM storage API 功能
        settings.domStorageEnabled = true
        //WebSettings.RenderPriority.HIGH 提高渲染的优先级
        settings!!.setRenderPriority(WebSettings.RenderPriority.HIGH)
        x5WebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        //不显示滚动条
        x5WebView.isHorizontalScrollBarEnabled = false
        x5WebView.isVerticalScrollBarEnabled = false
        //开启http资源访问未加密资源（允许图片、音视频等被动混合请求）
        settings!!.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Together with loadWithOverviewMode, a page declaring a wide viewport is zoomed out to
        // fit the view width.
        settings!!.useWideViewPort = true//设置WebView使用的view的宽度
        settings!!.loadWithOverviewMode = true//调整到适合webview大小（配合useWideViewPort使用）
    }

    //静态代理
    private object _lancet {
        //这个静态方法是我们的方法织入从替换目标类里的静态方法调用
        @Proxy("getSettings")
        @TargetClass(value = "android.webkit.WebView", scope = Scope.SELF)
        @JvmStatic
        fun com_evdanix_webview_hook_WebViewHookList_getSettingsProxy(view: WebView): WebSettings {
            // File access is turned off before the settings are returned, so every caller of this
            // function gets it disabled.
            val setting = view.settings
            setting.allowFileAccess = false
            return setting
        }

        //禁止修改AllowFileAccess
        @Proxy("setAllowFileAccess")
        @TargetClass(value = "android.webkit.WebSettings", scope = Scope.SELF)
        @JvmStatic
        fun com_evdanix_webview_hook_WebViewHookList_setAllowFileAccessProxy(settings: WebSettings, allowFileAccess: Boolean) {
            // The allowFileAccess argument is never read, and the setting always ends up false.
            settings.allowFileAccess=false
        }
    }
}
