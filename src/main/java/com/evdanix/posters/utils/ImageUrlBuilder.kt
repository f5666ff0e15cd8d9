/*
 * Builds full, percent-encoded image URLs for notices and posters. resolveUrl encodes absolute
 * URLs as they are, and for relative paths it prefixes a host chosen by the app environment before
 * encoding.
 */
package com.evdanix.posters.utils

import app.facade.AppInfoHelper
import java.net.URLEncoder

/**
 * 公告/海报 图片加载url
 */
class ImageUrlBuilder {
    companion object UrlResolver {
        //线上域名
        private const val prodHost = "http://tu.example"

        //预发布域名
        private const val rdHost = "http://tu.rd.example"

        //测试域名
        private const val testHost = "http://tu.test.example"

        private fun encodeUrl(url: String): String {
            var encodedUrl = ""
            try {
                // URLEncoder does form encoding, so "+" becomes %20 and the delimiters : / ? = &
                // are restored. A %25 followed by two hex digits goes back to %, so an existing
                // "%20" stays "%20" and does not become "%2520".
                encodedUrl = URLEncoder.encode(url, "utf-8").replace("\\+".toRegex(), "%20")
                    .replace("%3A".toRegex(), ":")
                    .replace("%2F".toRegex(), "/")
                    .replace("%3F".toRegex(), "?")
                    .replace("%3D".toRegex(), "=")
                    .replace("%26".toRegex(), "&")
                    .replace("%25(?=[0-9A-Fa-f]{2})".toRegex(), "%")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // If encoding throws, the result is the empty string.
            return encodedUrl
        }

        //按当前环境标识选择域名
        private fun currentBaseUrl():String {
            // Any environment value other than the two matched ones selects the production host.
            return when (AppInfoHelper.getEnvironment2()) {
                127474 -> testHost
                193010 -> rdHost
                else -> prodHost
            }
        }

        /**
         * 处理url
         */
        fun resolveUrl(url: String?): String {
            if (url == null || url.isEmpty()) return ""
            //已是http请求地址
            if (url.contains("http") || url.contains("Http")) {
                return encodeUrl(url)
            }
            val urlBuilder = StringBuffer()
            urlBuilder.append(currentBaseUrl())
            // For "a.png" the result is host + "/a.png", while "/a.png" is appended unchanged.
            if (!url.startsWith("/")) {
                urlBuilder.append("/") //补全斜杠
            }
            urlBuilder.append(url)
            return encodeUrl(urlBuilder.toString())
        }
    }
}
