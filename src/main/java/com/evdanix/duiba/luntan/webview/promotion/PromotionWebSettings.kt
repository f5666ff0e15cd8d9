/*
 * Configures the WebView settings for promotion pages on top of AgentWeb's defaults and appends an
 * app-identifying suffix to the browser user agent. toSetting runs the base configuration first
 * and then overrides image loading, file access, focus, text encoding, font sizes and geolocation.
 * It builds the suffix from the app type, the current SKU id and the installed version name.
 */
package com.evdanix.duiba.luntan.webview.promotion

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.webkit.WebView
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class PromotionWebSettings : AbsAgentWebSettings() {
    /**
     * Reads the version name of the running package. If the lookup throws NameNotFoundException,
     * it prints the stack trace and returns an empty string.
     */
    fun getAppVersionName(context: Context): String {
        var versionName: String = ""
        val packageManager = context.packageManager
        var packageInfo: PackageInfo?
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionName
    }

    override fun bindAgentWebSupport(agentWeb: AgentWeb) {}
    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
        // Runs the base configuration first so that the assignments below take effect over its
        // defaults.
        super.toSetting(webView)
        val APP_TYPE = AppTypeHelper.APP_TYPE
        val SKU_ID = SkuHelper.SKU_ID_CURRENT
        // The parts are joined only by the literal prefixes. If the version name is empty, the
        // agent ends in "-version".
        val userAgent = "sampleco-app" + APP_TYPE + "-skuid" + SKU_ID + "-version" + getAppVersionName(
                webView.context)
        webSettings.blockNetworkImage = false
        WebSettingsProxy.disableFileAccess(webSettings, false)
        WebSettingsProxy.disableFileAccessFromFileUrls(webSettings, false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.setNeedInitialFocus(true)
        webSettings.defaultTextEncodingName = "gb2312"
        webSettings.defaultFontSize = 16
        webSettings.minimumFontSize = 12
        webSettings.setGeolocationEnabled(true)
        // The suffix is added straight after the existing agent with no space, so it is joined to
        // the last token of the default string.
        webSettings.userAgentString = webSettings.userAgentString + userAgent
        return this
    }

}
