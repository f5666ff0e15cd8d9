// Stand-in for AgentWeb 3.x (com.just.agentweb, not served): the default settings: JavaScript and DOM storage on, wide view port.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings<WebSettings> {
    private static AbsAgentWebSettings last;
    private WebSettings settings;

    /** The settings of the web view set up last. */
    public static AbsAgentWebSettings getInstance() {
        return last;
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        last = this;
        return this;
    }

    /** Called with the AgentWeb that these settings set up. */
    public void bindAgentWebSupport(AgentWeb agentWeb) {
    }

    @Override
    public WebSettings getWebSettings() {
        return settings;
    }
}
