/*
 * Turns an incoming chat message into a Danmu and hands it to a DanmuControl2, and flattens a JSON
 * object string into a map.
 */
package com.evdanix.duiavideomiddle.danmu

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import app.facade.UserInfoHelper

class DanmuHelper {
    companion object {
        /**
         * The current user's own messages keep scroll or bottom placement. For example, type 2
         * from someone else becomes TYPE_TOP, and a null or unknown type from the current user
         * becomes TYPE_SCROLL. Empty content or a null control means nothing is shown.
         */
        fun sendDanmu(content: String?, control: DanmuControl2?, type: Int?, senderId: Int?) {
            if (TextUtils.isEmpty(content)) {
                return
            }

            val danmu = Danmu(DanmuControl2.TYPE_SCROLL, "", null)
            // 非滚动弹幕中，不是当前用户发送的统一显示为 TYPE_TOP
            when (type) {
                DanmuControl2.TYPE_SCROLL -> danmu.msgType = DanmuControl2.TYPE_SCROLL
                DanmuControl2.TYPE_BOTTOM -> danmu.msgType = if (senderId == UserInfoHelper.getUserId2().toInt()) DanmuControl2.TYPE_BOTTOM else DanmuControl2.TYPE_TOP
                else -> danmu.msgType = if (senderId == UserInfoHelper.getUserId2().toInt()) DanmuControl2.TYPE_SCROLL else DanmuControl2.TYPE_TOP
            }

            danmu.content = content!!
            if (control != null) {
                control.addDanmu(danmu)
            }
        }

        /**
         * Copies only top-level keys, so nested objects stay as JSON values; malformed input
         * returns null.
         */
        fun parseJsonToMap(json: String?): HashMap<String, Any>? {
            try {
                val jsonObject = JSONObject(json)
                val it = jsonObject.keys()
                val map = HashMap<String, Any>()
                while (it.hasNext()) {
                    val key = it.next()
                    val value = jsonObject.get(key) as Any
                    map.put(key, value)
                }
                return map
            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
        }
    }

}
