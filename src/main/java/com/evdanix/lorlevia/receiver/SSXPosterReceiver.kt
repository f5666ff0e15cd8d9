/*
 * Receives a broadcast and keeps its bundle and action in fields. For the poster-click action, it
 * parses the bundle's click data as JSON into a PosterBean and passes that, with the context, to
 * SSXPosterManager.onPosterClick.
 */
package com.evdanix.lorlevia.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evdanix.lorlevia.utils.SSXPosterManager
import com.evdanix.posters.model.PosterBean
import com.google.gson.GsonBuilder

class SSXPosterReceiver : BroadcastReceiver() {

    private var action: String? = null
    private lateinit var bundle: Bundle

    override fun onReceive(mContext: Context?, intent: Intent?) {
        intent?.run {
            // The !! throws if the intent carries no such bundle extra. A null intent leaves both
            // fields as an earlier call set them.
            bundle = getBundleExtra("POSTER_BUNDLE_NAME")!!
            this@SSXPosterReceiver.action = this.action
        }
        // 海报点击
        if (action == "POSTER_CLICK_ACTION") {
            val clickData = bundle.getString("POSTER_CLICK_DATA")
            val gson = GsonBuilder().create()
            val bean = gson.fromJson(
                clickData,
                PosterBean::class.java
            )
            SSXPosterManager.onPosterClick(mContext!!, bean)
        }
    }

}
