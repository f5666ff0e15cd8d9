/*
 * Singleton API factory that gives the OkHttp client a 10 MB disk cache, request signing and
 * request logging, and gives Retrofit Gson conversion and RxJava2 call adapters. Each override
 * adds to the builder it is given and returns that same builder.
 */
package com.evdanix.duiavideomiddle.net

import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.signature.RequestLogInspector
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient : BaseApiFactory() {
    companion object {
        // 双重校验锁式 线程安全
        val instance: ApiClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiClient()
        }
    }

    override fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 缓存大小 10MB
        val cache = Cache(File(appContext.cacheDir, "video_cache"), 1024 * 1024 * 10)
        builder.cache(cache)
        builder.addInterceptor(SignatureInterceptor())

        val logger = RequestLogInspector()

        // Application interceptors run in the order they are added, so the logger sees the request
        // after the signature field has been added.
        builder.addInterceptor(logger)
        return builder
    }

    override fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().create()
            )
        )

        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        return builder
    }

}
