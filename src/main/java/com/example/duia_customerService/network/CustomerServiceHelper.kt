/*
 * Builds Retrofit proxies of CustomerServiceApi against a chatbot host picked from the app
 * environment code, all sharing one cached OkHttpClient held in the companion. That client starts
 * with only a RequestInspector interceptor. Once destroy clears it, the next makeRequest rebuilds
 * it through manualInitial, which also adds full-body logging.
 */
package com.example.duia_customerService.network

import app.facade.AppInfoHelper
import com.evdanix.signature.RequestInspector
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CustomerServiceHelper {
    companion object {
        /**
         * 缓存的client
         */
        @JvmStatic
        private var client: OkHttpClient? = OkHttpClient.Builder()
                .addInterceptor(RequestInspector())
                .build()

        /**
         * 网络库注销，进行资源回收
         */
        @JvmStatic
        fun destroy() {
            client = null
        }


        /**
         * 构造请求方法
         */
        @JvmStatic
        fun makeRequest(): CustomerServiceApi {
            // The client starts non-null, so it is null only after destroy; rebuilding it here
            // keeps the client!! assertion below from throwing.
            if (client == null) {
                manualInitial()
            }

            // A new Retrofit is built on every call and the environment is read each time. Two
            // specific codes select their own HTTP hosts, and any other value gets the HTTPS
            // default.
            val retrofit = Retrofit
                    .Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client!!)
                    .baseUrl(
                            when (AppInfoHelper.getEnvironment2()) {
                                193010 -> "http://chatbot.api.rd.company.example/"
                                127474 -> "http://chatbot.api.test.company.example/"
                                else -> "https://chatbot.api.company.example/"
                            }

                    )
                    .build()


            return retrofit.create(CustomerServiceApi::class.java)
        }


        /**
         * 创建后强制初始化
         */
        @JvmStatic
        fun manualInitial() {
            val loggingInterceptor = HttpLoggingInterceptor()
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            client = OkHttpClient.Builder()
                    .addInterceptor(RequestInspector())
                    .addInterceptor(loggingInterceptor)
                    .build()
        }

    }


}
