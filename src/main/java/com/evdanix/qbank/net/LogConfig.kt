package com.evdanix.qbank.net

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The question bank's HTTP log: an interceptor that hands each line of the request and the response
 * to onLog, in as much detail as level says (NONE, BASIC, HEADERS or BODY).
 */
class LogConfig(private val onLog: (String) -> Unit) : Interceptor {

    enum class Level { NONE, BASIC, HEADERS, BODY }

    var level: Level = Level.NONE

    private val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> onLog(message) })

    override fun intercept(chain: Interceptor.Chain): Response {
        logging.setLevel(HttpLoggingInterceptor.Level.valueOf(level.name))
        return logging.intercept(chain)
    }

    /** Loaded by LogUtil before its first line. */
    object LogInitializer
}
