/*
 * Extends AgentWeb's default settings so that, after the defaults are applied, the WebView's user
 * agent gets duia-app appended to it.
 */
package com.evdanix.duiavideomiddle.activity

import android.webkit.WebView
import com.just.agentweb.AgentWebSettingsImpl
import com.just.agentweb.IAgentWebSettings

class ReportWebSettings : AgentWebSettingsImpl() {
    override fun toSetting(webView: WebView?): IAgentWebSettings<*> {
        super.toSetting(webView)
        webSettings.setUserAgentString(webSettings.userAgentString + "duia-app")
        return this
    }
}
