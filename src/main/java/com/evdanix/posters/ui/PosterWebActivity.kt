/*
 * Shows a poster's link in a full-screen PosterWebView. start puts the poster into the intent, and
 * onCreate reads it back. onCreate then lets a subclass prepare the view and loads whatever link
 * urlOf finds.
 */
package com.evdanix.posters.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.widget.PosterWebView
import org.json.JSONObject

/** A web poster's page (type 2): the poster's link in a web view, titled with the poster. */
open class PosterWebActivity : AppCompatActivity() {

    protected var bean: PosterBean? = null
    protected lateinit var webView: PosterWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = intent.getSerializableExtra(EXTRA_POSTER) as? PosterBean
        title = bean?.title ?: ""
        webView = PosterWebView(this)
        setContentView(webView)
        // prepare runs before the first loadUrl, so settings a subclass puts on the view also
        // apply to the first page.
        prepare(webView)
        urlOf(bean)?.let { webView.loadUrl(it) }
    }

    protected open fun prepare(webView: PosterWebView) {}

    /**
     * Back steps through the page's own history first and leaves the activity only when there is
     * none.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_POSTER = "poster"

        /** The link of a web poster: jumpParam itself, or its "url" when it is JSON. */
        @JvmStatic
        fun urlOf(bean: PosterBean?): String? {
            val param = bean?.jumpParam?.trim()
            if (param.isNullOrEmpty()) return null
            // After trimming, text that does not start with "{" is the link itself; JSON with an
            // empty or absent url gives null, as blank text does.
            if (!param.startsWith("{")) return param
            return JSONObject(param).optString("url").takeIf { it.isNotEmpty() }
        }

        @JvmStatic
        fun start(context: Context, bean: PosterBean) {
            // FLAG_ACTIVITY_NEW_TASK lets callers start this page from a context that is not an
            // activity.
            context.startActivity(
                Intent(context, PosterWebActivity::class.java).putExtra(EXTRA_POSTER, bean)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
