/*
 * Builds Retrofit services from two subclass hooks. Each createService call makes a new
 * OkHttpClient with RetrofitUrlManager's host switching and lets configureClient add to it. It
 * then targets the ketang base URL and lets configureRetrofit finish the builder.
 */
package com.evdanix.duiavideomiddle.net

import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit

abstract class BaseApiFactory {
    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // 支持通过 Domain-Name 请求头动态切换域名
        val dynamicClient = RetrofitUrlManager.getInstance().with(builder)
        // configureClient's return value is ignored, so subclasses must change the builder passed
        // in.
        configureClient(builder)
        return dynamicClient.build()
    }

    abstract fun configureClient(builder: OkHttpClient.Builder): OkHttpClient.Builder

    abstract fun configureRetrofit(builder: Retrofit.Builder): Retrofit.Builder
    fun <T> createService(serviceClass: Class<T>): T {
        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(UrlConfig.getKetangUrl())
                .client(buildClient())
        return configureRetrofit(retrofitBuilder)
                .build()
                .create(serviceClass)
    }
}
