package com.evdanix.duiavideomiddle.net

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor as PaperSubmitRequest

/**
 * 视频网络接口构造类
 */
object ApiProvider {
    /**
     * Built once on first access. The lock keeps concurrent first calls from creating two
     * services.
     */
    private val videoApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DefaultApiFactory.getInstance().createService(
            VideoService::class.java) }
    /**
     * Same interface as videoApi but built through ApiClient, so its client and base configuration
     * come from there.
     */
    private val altVideoApiLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient.instance.createService(VideoService::class.java) }

    @JvmStatic
    val videoApi: VideoService
        @JvmName("videoApiValue")
        get() = videoApiLazy.value

    /** The same service in the call form the player's view models use (ApiProvider.getVideoApi()). */
    @JvmStatic
    fun getVideoApi(): VideoService = videoApiLazy.value

    @JvmStatic
    val altVideoApi
        @JvmName("altVideoApiValue")
        get() = altVideoApiLazy.value

    /** The same in the call form the player's view model uses (ApiProvider.getAltVideoApi()). */
    @JvmStatic
    fun getAltVideoApi(): VideoService = altVideoApiLazy.value

    /**
     * Each call returns a new interceptor at BODY level, which logs full request and response
     * bodies under the tag Qbank_Http.
     */
    @JvmStatic
    fun createLoggingInterceptor(): PaperSubmitRequest? {
        val interceptor = PaperSubmitRequest(object : PaperSubmitRequest.Logger {
            override fun log(message: String) {
                Log.i("Qbank_Http", message)
            }
        })
        interceptor.level = PaperSubmitRequest.Level.BODY
        return interceptor
    }
}
