/*
 * Builds one Retrofit instance per baseType key under a lock on the HttpServer class, caches it in
 * mRetrofits, and returns a proxy for the requested service interface. Every client chains four
 * interceptors: cache, request inspection, logging, and an inline one that rewrites a trailing
 * resInfo of -1 or "" to null before Gson parses the body. The timeout is used for read, connect
 * and write. Because the cache is keyed only by baseType, the timeout and base URL chosen on the
 * first call for a key are kept for every later call with that key.
 */
package com.evdanix.duiba.base_core.http

import android.util.Log
import com.evdanix.tool_core.net.HttpCacheInterceptor
import com.evdanix.duiba.base_core.http.log.RequestLogInterceptor
import com.evdanix.signature.RequestInspector
import com.google.gson.GsonBuilder
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class HttpServer {

    companion object {

        /**
         * Keyed by the baseType argument, not by the resolved base URL; entries are only added
         * inside the synchronized block and are never removed.
         */
        var mRetrofits: HashMap<String, Retrofit>? = HashMap()
        val NO_PAGING_IS_REQUIRED_SIZE: Int = 1000
        /**
         * 10 * 1000 = 10000 ms, the default timeout of createBaseService.
         */
        var readTimeNormal: Long = 10 * 1000
        /**
         * 2 * 60 * 1000 = 120000 ms; passing exactly this value also switches the base URL to
         * HttpUrlUtils.baseUrl.
         */
        var readTimeSendTopic: Long = 2 * 60 * 1000

        /**
         * @param baseType   Map 中的标识符，timeout 不等于 readTimeSendTopic 时同时作为 baseUrl
         * @param timeout    本次请求的时间 如果等于 readTimeSendTopic 即 2分钟 则使用 HttpUrlUtils.baseUrl
         */
        fun <T> createBaseService(baseType: String, domainInterFace: Class<T>, timeout: Long = readTimeNormal): T {

            //synchronized,防止多线程重复创建
            synchronized(HttpServer::class) {
                // The check is repeated inside the lock so two threads asking for the same key
                // cannot both build and store a Retrofit.
                if (mRetrofits?.get(baseType) == null) {
                    try {
                        val builder = GsonBuilder()
                        val gson = builder.create()

                        // Application interceptors wrap each other in the order added, so the
                        // inline rewriter added last is innermost and its rewritten body is what
                        // the logging, inspector and cache interceptors see on the way back.
                        val httpClient = OkHttpClient.Builder() //缓存管理站
                                .addInterceptor(HttpCacheInterceptor())
                                .addInterceptor(RequestInspector())
                                //请求日志服务站
                                .addInterceptor(RequestLogInterceptor())
                                // 将 resInfo 为 -1 或空字符串的返回替换为 null
                                .addInterceptor(object : Interceptor {
                                    @Throws(IOException::class)
                                    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
                                        val request = chain.request()

                                        val response = chain.proceed(request)

                                        // string() reads the whole body into memory and consumes
                                        // it, which is why a fresh ResponseBody is built from the
                                        // text at the end.
                                        var responseBody = response.body()!!.string()
                                        // Only matches when the value is followed directly by the
                                        // closing brace: {"resInfo":-1} becomes {"resInfo":null},
                                        // but "resInfo":-1,"x":1 is left unchanged.
                                        if (responseBody.contains("resInfo\":-1}")) {
                                            responseBody = responseBody.replace("resInfo\":-1}", "resInfo\":null}")
                                        }
                                        if (responseBody.contains("resInfo\":\"\"}")) {
                                            responseBody =
                                                    responseBody.replace("resInfo\":\"\"}", "resInfo\":null}")
                                        }
                                        // The content type is taken from the consumed body so the
                                        // replacement keeps the same media type and charset for
                                        // the converters.
                                        val type = response.body()!!.contentType()
                                        val body = ResponseBody.create(type, responseBody)
                                        return response.newBuilder().body(body).build()
                                    }
                                }).readTimeout(timeout, TimeUnit.MILLISECONDS)
                                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                                .build()
                        Log.e("time", timeout.toString() + "")
                        Log.e("time", baseType)
                        // Example: timeout 120000 uses HttpUrlUtils.baseUrl and baseType is only
                        // the map key; any other timeout uses baseType itself, which Retrofit
                        // rejects unless it is a valid URL ending in "/".
                        val base = if (timeout == readTimeSendTopic) {
                            HttpUrlUtils.baseUrl
                        } else {
                            baseType
                        }
                        Log.e("time", base)
                        val retrofit = Retrofit.Builder()
                                .baseUrl(base)
                                .client(httpClient)
                                .addConverterFactory(ScalarsConverterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build()

                        mRetrofits?.put(baseType, retrofit)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }

                }

            }

            // Reads the entry under the same lock; the entry exists here because a failed build
            // would have thrown above.
            return synchronized(HttpServer::class) { mRetrofits?.get(baseType)!! }.create(domainInterFace)
        }
    }

}
