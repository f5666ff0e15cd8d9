package com.evdanix.posters.ui

import android.content.Context
import android.content.Intent
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.widget.PosterWebView

/** A web poster served through the agent page (jumpType 22): the page talks to the app through PosterJsBridge. */
class PosterAgentWebActivity : PosterWebActivity() {

    override fun prepare(webView: PosterWebView) {
        webView.addJavascriptInterface(PosterJsBridge(this, bean), "android")
    }

    companion object {
        @JvmStatic
        fun start(context: Context, bean: PosterBean) {
            context.startActivity(
                Intent(context, PosterAgentWebActivity::class.java).putExtra(EXTRA_POSTER, bean)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
