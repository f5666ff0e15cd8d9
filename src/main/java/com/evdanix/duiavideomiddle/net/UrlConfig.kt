/*
 * Picks the host for each backend from one environment code and joins relative paths onto a host.
 * Every host getter switches on the same three codes and has its own fallback for any other code.
 * The ketang getter supplies BaseApiFactory's Retrofit base URL, and the advert getter supplies
 * the ad URLs in VideoService.
 */
package com.evdanix.duiavideomiddle.net

import app.facade.AppInfoHelper

object UrlConfig {
    /**
     * Read on first use and then cached, so no getter sees a later change.
     */
    private val envLazy = lazy { AppInfoHelper.getEnvironment2() }
    private val urlJoiner: (String?, String?) -> String = { url: String?, host: String? ->
        // 以 http 开头的地址原样返回，否则拼接 host
        if (url?.startsWith("http") == true) {
            url.orEmpty()
        } else if (url?.startsWith("https") == true) {
            url.orEmpty()
        } else {
            "$host/$url"
        }
    }

    fun getEnvironment(): Int = envLazy.value

    fun joinUrl(url: String?, urlHost: String): String = urlJoiner(url, urlHost)

    /**
     * Unknown codes fall back here to the 258546 host. The ketang, partner, muc, ai-routing, tu
     * and advert getters fall back to their 127474 host instead, and the ketang fallback also adds
     * a /video path.
     */
    fun getBangUrl() = when (getEnvironment()) {
        127474 -> "http://bang.test.videoapp.example"
        193010 -> "https://bang.rd.videoapp.example"
        258546 -> "https://bang.videoapp.example"
        else -> "https://bang.videoapp.example"
    }

    val urlJoin
        get() = urlJoiner

    fun getKetangUrl() = when (getEnvironment()) {
        127474 -> "http://ketang.api.test.videoapp.example"
        193010 -> "http://ketang.api.rd.videoapp.example"
        258546 -> "https://ketang.api.videoapp.example"
        else -> "http://ketang.api.test.videoapp.example/video"
    }

    fun getPartnerApiUrl() = when (getEnvironment()) {
        127474 -> "http://api.test.partnerapp.example/"
        193010 -> "http://api.rd.partnerapp.example/"
        258546 -> "https://api.partnerapp.example/"
        else -> "http://api.test.partnerapp.example/"
    }

    fun getMucUrl() = when (getEnvironment()) {
        127474 -> "http://muc9.test.videoapp.example/"
        193010 -> "http://muc.rd.videoapp.example/"
        258546 -> "https://muc.videoapp.example/"
        else -> "http://muc9.test.videoapp.example/"
    }

    fun getAiRoutingUrl(): String {
        return when (getEnvironment()) {
            127474 -> "http://ai-routing.api.test.videoapp.example/"
            193010 -> "http://ai-routing.api.rd.videoapp.example/"
            258546 -> "https://ai-routing.api.videoapp.example/"
            else -> "http://ai-routing.api.test.videoapp.example/"
        }
    }

    /**
     * Not tied to the environment: every code gets the same host.
     */
    fun getMpUrl() = "https://mp.api.videoapp.example/video"

    fun getTuUrl(): String = when (getEnvironment()) {
        127474 -> "http://tu.test.videoapp.example/"
        193010 -> "http://tu.rd.videoapp.example/"
        258546 -> "https://tu.videoapp.example/"
        else -> "http://tu.test.videoapp.example/"
    }

    /** getTuUrl() under the property name the cache list reads (UrlConfig.tuUrl). */
    val tuUrl: String
        @JvmName("tuUrlValue")
        get() = getTuUrl()

    fun String.resolveTuUrl() = if (startsWith("http")) {
        this
    } else {
        StringBuilder().apply {
            when (getEnvironment()) {
                127474 -> "http://tu.test.videoapp.example"
                193010 -> "http://tu.rd.videoapp.example"
                258546 -> "https://tu.videoapp.example"
                else -> "https://tu.videoapp.example"
            }.let { append(it) }
            append(this@resolveTuUrl)
        }.toString()
    }

    /** The same two rules in the call form the ad and PDF callers use (UrlConfig.resolveTuUrl(url)). */
    @JvmName("resolveTuUrlOf")
    fun resolveTuUrl(url: String) = url.resolveTuUrl()

    @JvmName("resolveTuImageUrlOf")
    fun resolveTuImageUrl(url: String) = url.resolveTuImageUrl()

    /**
     * Same rules and hosts as resolveTuUrl, case for case.
     */
    fun String.resolveTuImageUrl() = if (startsWith("http")) {
        this
    } else {
        StringBuilder().apply {
            when (getEnvironment()) {
                127474 -> "http://tu.test.videoapp.example"
                193010 -> "http://tu.rd.videoapp.example"
                258546 -> "https://tu.videoapp.example"
                else -> "https://tu.videoapp.example"
            }.let { append(it) }
            append(this@resolveTuImageUrl)
        }.toString()
    }

    /**
     * 获取广告环境
     */
    fun getAdvertUrl() = when (getEnvironment()) {
        127474 -> "http://advert.api.test.videoapp.example/"
        193010 -> "http://advert.api.rd.videoapp.example/"
        258546 -> "https://advert.api.videoapp.example/"
        else -> "http://advert.api.test.videoapp.example/"
    }


}
