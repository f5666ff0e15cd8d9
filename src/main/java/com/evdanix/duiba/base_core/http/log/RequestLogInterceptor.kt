package com.evdanix.duiba.base_core.http.log

import com.evdanix.duiba.base_core.api.xlog.XlogApi
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each forum request (method and URL) and the status of its answer.
 */
class RequestLogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        XlogApi.d("RequestLog", "${request.method()} ${request.url()}")
        val response = chain.proceed(request)
        XlogApi.d("RequestLog", "${response.code()} ${request.url()}")
        return response
    }
}
