package com.example.duia_customerService.utils

/**
 * A picture's full address: a relative path goes under the picture host.
 */
object PicUrlUtils {
    @JvmStatic
    fun getPicUrl(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        return if (path.startsWith("http")) path else getPicHost() + path.trimStart('/')
    }
}
