package com.evdanix.duiba.base_core.http.cache

import com.evdanix.tool_core.helper.HttpCacheHelper2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The forum's reads of the answers the HTTP cache interceptor kept (the tool core's response cache, by URL and
 * request fields), parsed to the type of the given token; null when none is kept or it can't be read.
 */
object HttpCacheHelper {
    @JvmStatic
    fun <T> getCacheObject(url: String, params: Map<String, Any?>?, typeToken: TypeToken<T>): T? {
        val fields = params?.entries?.associate { it.key to it.value.toString() }
        val json = HttpCacheHelper2.getCachedString(HttpCacheHelper2.buildCacheKey(url, fields))
        if (json.isEmpty()) {
            return null
        }
        return try {
            Gson().fromJson<T>(json, typeToken.type)
        } catch (e: RuntimeException) {
            null
        }
    }
}
