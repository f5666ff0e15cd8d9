/*
 * Receives JSON messages from page JavaScript and turns them into a clipboard copy plus a Taobao
 * launch through ClipboardHelper. Type 35 picks a string by index from the "tbcode" array inside
 * the bean's jumpParam JSON, type 36 carries the string directly, and any other or missing type
 * does nothing.
 */
package com.evdanix.posters.ui

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import com.evdanix.posters.model.PosterBean
import com.evdanix.posters.utils.ClipboardHelper
import org.json.JSONObject

/**
 * 海报js交互
 */
class PosterJsBridge(private val context: Context, private val bean: PosterBean? = null) {
    @JavascriptInterface
    fun interactiveFun(json: String) {
        Log.e("poster", "interactiveFun :$json")
        val result = JSONObject(json)
        val type = result.optInt("type")
        when (type) {
            35 -> {//tbcode的index
                val index = result.optInt("data")
                val taokouling = bean?.run {
                    // This return leaves interactiveFun itself, not just the run block, so an
                    // empty jumpParam ends handling without copying.
                    if (TextUtils.isEmpty(jumpParam)) return
                    val jsonObject = JSONObject(jumpParam)
                    val tbcodeJsonArray = jsonObject.optJSONArray("tbcode")
                    tbcodeJsonArray?.optString(index)
                }.orEmpty()

                // A null bean, a missing array or an out-of-range index all end up as an empty
                // string here, and nothing is copied.
                if (TextUtils.isEmpty(taokouling)) return
                ClipboardHelper.copyAndOpenTaobao(context, taokouling)
            }
            36 -> {//直接传入淘口令
                val taokouling = result.optString("data")
                ClipboardHelper.copyAndOpenTaobao(context, taokouling)
            }
        }
    }
}
