/*
 * Creates the Retrofit ACQ API with RxJava2 and Gson support, over one OkHttp client shared by all
 * calls.
 */
package com.example.duia_customerService.acq

import app.facade.AppInfoHelper
import com.evdanix.signature.RequestInspector
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The ketang API client of the ACQ switch (appSkuConfig/huoke): the test host in the test environment, else the
 * release host.
 */
class AcqServiceHelper {
    companion object {
        /**
         * Built lazily on first use and then reused, so every request passes through the same
         * RequestInspector interceptor.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().addInterceptor(RequestInspector()).build()
        }

        @JvmStatic
        fun makeRequest(): AcqAPI {
            return Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client)
                    .baseUrl(if (AppInfoHelper.getEnvironment2() shr 15 == 3) AcqAPI.BASE_API_KETANG_TEST_URL else AcqAPI.BASE_API_KETANG_URL)
                    .build()
                    .create(AcqAPI::class.java)
        }
    }
}
