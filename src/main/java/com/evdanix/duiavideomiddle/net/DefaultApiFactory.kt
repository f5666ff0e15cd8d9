/*
 * Fills BaseApiFactory's two hooks with the settings behind ApiProvider.videoApi: a disk cache and
 * three interceptors on the client, and Gson and RxJava2 on Retrofit.
 */
package com.evdanix.duiavideomiddle.net

import com.evdanix.duiavideomiddle.base.appContext
import com.evdanix.signature.RequestInspector
import com.evdanix.signature.RequestLogInspector
import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class DefaultApiFactory : BaseApiFactory() {
    companion object {
        /**
         * One shared factory, created under a lock on the first getInstance call.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DefaultApiFactory() }

        fun getInstance(): DefaultApiFactory = instanceLazy.value
    }

    override fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        // 10 * 1024 * 1024 is 10,485,760 bytes of response cache in the app cache directory.
        builder.cache(Cache(File(appContext.cacheDir, "video_cache_default"), 10 * 1024 * 1024))
        builder.addInterceptor(RequestInspector())
        builder.addInterceptor(RequestLogInspector())
        // Interceptors run in the order they are added, so the logger sees each request after both
        // inspectors have handled it.
        builder.addInterceptor(ApiProvider.createLoggingInterceptor())
        return builder
    }

    /**
     * The RxJava2 adapter is what lets VideoService methods return Observable, and Gson parses the
     * bodies into the bean types.
     */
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
