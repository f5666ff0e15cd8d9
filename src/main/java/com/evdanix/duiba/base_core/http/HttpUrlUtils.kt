/*
 * Resolves the server domains for the current API environment (release, test, pre-production) and
 * offers helpers that complete and encode URLs. Most getters recompute from ApiEnvHelper.API_ENV
 * on every access and fall back to the release constant when no branch matches. The duiabang
 * domain differs: it prefers an online-config value, falls back to the environment constants, and
 * is cached after the first lookup, so baseUrl, baseUrl_APP and duiaBangNoLoginUrl all depend on
 * that first lookup. checkTuUrlIsCompleteAlsoCompletion first completes a relative micro-community
 * path against tuBaseUrl, then passes it through replaceChineseEncode, which encodes a URL while
 * keeping its structural characters.
 */
package com.evdanix.duiba.base_core.http

import android.text.TextUtils
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.onlineconfig.api.OnlineConfigFetcher
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Url 工具类
 */
class HttpUrlUtils {

    companion object {
        /**
         * web view 页面加载失败 显示的url
         */
        val WEB_VIEW_FAILURE_URL = "about:blank"

        /**
         * Key looked up in the online config to override the duiabang domain.
         */
        val BANG_SERVER_URL_ONLIN_KEY = "bang_server_url_onlin_key"

        /**
         * duiabang 的请求域名(来自在线配置或按环境选取)
         */
        var BANG_SERVER_URL_ONLIN = ""

        /**
         * Set after the first lookup whatever its result, so if the online value was empty and no
         * environment branch matched, "" stays cached and is returned from then on.
         */
        var ALREADY_GET_BANG_SERVER_URL = false

        /**
         * bang 基础 url 统一管理 需要在线配置
         * @return
         */
        val duiaBangBaseServerUrl: String
            get() {
                // Online config is queried only on the first access; later accesses return the
                // cached BANG_SERVER_URL_ONLIN.
                if (!ALREADY_GET_BANG_SERVER_URL) {
                    var duiaBangBaseServerUrl = OnlineConfigFetcher.getInstance().getConfigValue(ApplicationHelper.mAppContext, BANG_SERVER_URL_ONLIN_KEY)
                    // A non-empty online value wins over every environment constant.
                    if (TextUtils.isEmpty(duiaBangBaseServerUrl)) {
                        if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {//线上
                            duiaBangBaseServerUrl = Constants.API_SERVER_URL
                            BANG_SERVER_URL_ONLIN = duiaBangBaseServerUrl
                        } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {//测试
                            duiaBangBaseServerUrl = Constants.API_SERVER_URL_TEST
                            BANG_SERVER_URL_ONLIN = duiaBangBaseServerUrl
                        } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {//准生产
                            duiaBangBaseServerUrl = Constants.API_SERVER_URL_READY
                            BANG_SERVER_URL_ONLIN = duiaBangBaseServerUrl
                        }
                    } else {
                        BANG_SERVER_URL_ONLIN = duiaBangBaseServerUrl
                    }
                    ALREADY_GET_BANG_SERVER_URL = true
                    return BANG_SERVER_URL_ONLIN
                } else {
                    return BANG_SERVER_URL_ONLIN
                }
            }

        /**
         * Used by HttpServer as the base URL when the timeout equals readTimeSendTopic.
         */
        val baseUrl: String
            get() = duiaBangBaseServerUrl + Constants.DUIABANG_API
        /**
         * 帮，app 基础 url
         * @return
         */
        val baseUrl_APP: String
            get() = duiaBangBaseServerUrl + Constants.DUIABANG_APP

        /**
         * 课堂后台域名
         * @return
         */
        val keTang: String
            get() {
                // The release constant is the starting value, so an environment matching none of
                // the branches gets the release domain.
                var mDuiaketangUrl = Constants.DUIAKETANG_URL
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {
                    // 线上
                    mDuiaketangUrl = Constants.DUIAKETANG_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {
                    // 测试
                    mDuiaketangUrl = Constants.DUIAKETANG_URL_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    // 准生产
                    mDuiaketangUrl = Constants.DUIAKETANG_URL_RDTEST
                }
                return mDuiaketangUrl
            }

        /**
         * 帮，无登陆
         * @return
         */
        val duiaBangNoLoginUrl: String
            get() {
                // Reading duiaBangBaseServerUrl here may trigger its first online lookup; a domain
                // without ".duiabang." (e.g. one set through online config) falls back to the
                // classroom no-login URL.
                if (!duiaBangBaseServerUrl.contains(".duiabang.")) {
                    return duiaNoLoginUrl
                }
                var url = Constants.DUIA_BANG_NO_LOGIN_URL
                // The when has no else branch, so an unmatched environment keeps the release
                // default set above.
                when (ApiEnvHelper.API_ENV) {
                    ApiEnvHelper.API_ENVRIONMENT_RELEASE // 线上
                    -> url = Constants.DUIA_BANG_NO_LOGIN_URL
                    ApiEnvHelper.API_ENVRIONMENT_TEST // 测试
                    -> url = Constants.DUIA_BANG_NO_LOGIN_URL_TEST
                    ApiEnvHelper.API_ENVRIONMENT_RDTEST // 准生产
                    -> url = Constants.DUIA_BANG_NO_LOGIN_URL_RDTEST
                }
                return url
            }

        /**
         * 课堂，无登陆
         * @return
         */
        val duiaNoLoginUrl: String
            get() {
                var url = Constants.DUIA_NO_LOGIN_URL
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {
                    // 线上
                    url = Constants.DUIA_NO_LOGIN_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {
                    // 测试
                    url = Constants.DUIA_NO_LOGIN_URL_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {
                    // 准生产
                    url = Constants.DUIA_NO_LOGIN_URL_RDTEST
                }
                return url
            }

        /**
         * 微社区
         * @return
         */
        val tuBaseUrl: String
            get() {
                // Base that relative micro-community paths are appended to in
                // completionTuRelativePathUrl.
                var url = Constants.API_SERVER_TU_URL
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {// 线上
                    url = Constants.API_SERVER_TU_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {// 测试
                    url = Constants.API_SERVER_URL_TU_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {// 预上线
                    url = Constants.API_SERVER_URL_TU_READY
                }
                return url
            }

        /**
         * 题库 域名
         * @return
         */
        val tiKuBaseUrl: String
            get() {
                var url = Constants.API_SERVER_TIKU_URL
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) { // 线上
                    url = Constants.API_SERVER_TIKU_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) { // 测试
                    url = Constants.API_SERVER_TIKU_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) { // 准生产
                    url = Constants.API_SERVER_TIKU_READY
                }
                return url
            }

        /**
         * 课堂 域名
         * @return
         */
        val duiaUrl: String
            get() {
                var url = Constants.DUIA_URL
                if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RELEASE) {
                    url = Constants.DUIA_URL
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_TEST) {
                    url = Constants.DUIA_URL_TEST
                } else if (ApiEnvHelper.API_ENV == ApiEnvHelper.API_ENVRIONMENT_RDTEST) {// 准生产
                    url = Constants.DUIA_URL_RDTEST
                }
                return url
            }

        /**
         * 补全http 问题
         * @param relativePathUrl
         * @return
         */
        private fun completionNoHttpUrl(relativePathUrl: String): String {
            return StringBuffer().apply {
                append("http:")
                append(relativePathUrl)
            }.toString()
        }

        /**
         * 微社区 补全http的url
         * @param relativePathUrl
         * @return
         */
        private fun completionTuRelativePathUrl(relativePathUrl: String?): String {
            var path = relativePathUrl
            val prefix = when {
                path?.startsWith("//tu.") ?: false -> {
                    "http:"
                }
                path?.startsWith("://tu.") ?: false -> {
                    "http"
                }
                else -> {
                    // 去掉开头的 "/"，再拼接到微社区域名后
                    if (path?.startsWith("/") ?: false) {
                        // Only one leading slash is removed, so "//p" that does not start with
                        // "//tu." becomes "/p" after the domain.
                        path = path!!.substring(1, path.length)
                    }
                    tuBaseUrl
                }
            }
            return StringBuffer().apply {
                append(prefix).append(path)
            }.toString()
        }

        /**
         *  微社区使用 判断 tu社区的url 是否完整 或补全
         */
        fun checkTuUrlIsCompleteAlsoCompletion(tuUrl: String?): String {
            // Null or empty input returns "" without encoding; everything else is encoded, and
            // %XX sequences already in the URL are kept as they are.
            return if (TextUtils.isEmpty(tuUrl)) {
                ""
            } else replaceChineseEncode(
                    if (tuUrl?.startsWith("http") ?: false) {
                        tuUrl ?: ""
                    } else {
                        // Anything not starting with "http" (including "https") is treated as
                        // relative and completed before encoding.
                        completionTuRelativePathUrl(tuUrl)
                    }
            )
        }

        /**
         *  url 不以 http:// 或 https:// 开头时 补全 http://
         */
        fun checkStartHttpUrl(url: String): String {
            var needCheckUrl = url
            if (!needCheckUrl.startsWith("http://") && !needCheckUrl.startsWith("https://")) {
                needCheckUrl = StringBuffer().apply {
                    append("http://")
                    append(needCheckUrl)
                }.toString()
            }
            return needCheckUrl
        }

        /**
         * 转换 链接：编码后保留 : / ? = @ & # %
         *
         * @param url
         * @return
         */
        fun replaceChineseEncode(url: String?): String {

            var encodedUrl = if (url != null) {
                try {
                    // URLEncoder uses form encoding, turning spaces into "+"; a literal "+" in the
                    // input has already become %2B, so only the spaces become %20.
                    URLEncoder.encode(url, "utf-8").replace("\\+".toRegex(), "%20")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    // Without UTF-8 support the raw URL goes on to the restore step unencoded.
                    url
                }
            } else {
                ""
            }
            // Decoding these escapes keeps the URL structure and existing %XX escapes intact;
            // '%' is restored last, and only before two hex digits, so that no other escape is
            // decoded by it and a lone '%' stays encoded.
            encodedUrl = encodedUrl.replace("%3A".toRegex(), ":")
                    .replace("%2F".toRegex(), "/")
                    .replace("%3F".toRegex(), "?")
                    .replace("%3D".toRegex(), "=")
                    .replace("%40".toRegex(), "@")
                    .replace("%26", "&")
                    .replace("%23", "#")
                    .replace("%25(?=[0-9A-Fa-f]{2})".toRegex(), "%")
            return encodedUrl
        }

        /**
         * 转换 链接：解码中文，保留 : / ? = @
         *
         * @param url
         * @return
         */
        fun replaceChineseDecode(url: String?): String {

            val decodedUrl = if (url != null) {
                try {
                    var newUrlStr: String? = null
                    // Escaping ":", "/", "?", "=" and "@" only to have URLDecoder turn them back
                    // leaves them unchanged; %20 becomes "+" and then a space, so "x%20y" decodes
                    // to "x y", and a literal "+" also becomes a space.
                    newUrlStr = url
                            .replace("%20".toRegex(), "\\+")
                            .replace(":".toRegex(), "%3A")
                            .replace("/".toRegex(), "%2F")
                            .replace("\\?".toRegex(), "%3F")
                            .replace("=", "%3D")
                            .replace("@", "%40")
                    // 处理 % 编码为中文
                    URLDecoder.decode(newUrlStr, "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    url
                }

            } else {
                ""
            }
            return decodedUrl
        }

    }

}
