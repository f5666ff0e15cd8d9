/*
 * Builds and caches Retrofit clients that return RxJava2-adapted, Gson-decoded service interfaces
 * for three hosts, each host picked from QbankConfig's environment. The first access to each
 * service getter builds its client once; later accesses reuse it. Because of that, a later change
 * of environment does not reach clients that are already built. The two full clients share one
 * RequestInspector from signInspector. They place ParamAppendInterceptor ahead of it, so every
 * request gains skuId, userId and createTime query parameters before signing and logging see it.
 */
package com.evdanix.qbank.net

import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.onlineconfig.api.ServerTimeSync
import com.evdanix.signature.RequestInspector
import com.evdanix.signature.RequestLogInspector
import com.evdanix.tool_core.utils.Logger
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object QbankServiceProvider {
    /**
     * Holds the client for ntkHost behind qbankService; it stays null until the first access.
     */
    private var retrofit: Retrofit? = null
    /**
     * Holds the client for apiHost behind ktService, which carries only the signing interceptor.
     */
    private var ktRetrofit: Retrofit? = null
    /**
     * Holds the client for ntikuHost behind oldQbankService.
     */
    private var oldRetrofit: Retrofit? = null
    /**
     * Backing field for signInspector, so one inspector instance is shared by every client built
     * here.
     */
    private var requestInspector: RequestInspector? = null

    private fun log(message: String) {
        Logger.infoTag("Qbank_Http", message)
    }

    /**
     * Read each time it is called, but only used when a client is first built, so the environment
     * in effect at that moment is the one that sticks.
     */
    private val apiHost: String get() = when(QbankConfig.instance.environment) {
        "release" -> "https://ketang.api.qbank.example/"
        "test" -> "http://ketang.api.test.qbank.example/"
        "rdtest" -> "http://ketang.api.rd.qbank.example/"
        else -> ""
    }

    private val ntkHost: String get() = when(QbankConfig.instance.environment) {
        "release" -> "https://ntk.api.qbank.example/"
        "test" -> "http://ntk.test.qbank.example/"
        "rdtest" -> "http://ntk.rd.qbank.example/"
        else -> ""
    }
    private val ntikuHost: String get() = when(QbankConfig.instance.environment) {
        "release" -> "https://ntiku.api.qbank.example/"
        "test" -> "http://ntiku.test.qbank.example/"
        "rdtest" -> "http://ntiku.rd.qbank.example/"
        else -> ""
    }

    /**
     * Returns a new LogConfig on each call. It is added as an interceptor and writes request and
     * response bodies under the Qbank_Http tag.
     */
    fun createLogInterceptor(): LogConfig {
        val logConfig = LogConfig(onLog = { msg ->
            log(msg)
        })
        logConfig.level = LogConfig.Level.BODY
        return logConfig
    }

    /**
     * The lazy build happens only once, but Retrofit.create runs on every read, so each access
     * returns a new proxy over the same cached client and connection settings.
     */
    val ktService: QbankBaseService
        get() {
                if (ktRetrofit == null) {
                    val gson = GsonBuilder().create()
                    val okHttpClientBuilder = OkHttpClient.Builder()
                            .addInterceptor(signInspector)
                            .connectTimeout(30, TimeUnit.SECONDS)

                    ktRetrofit = Retrofit.Builder()
                            .baseUrl(apiHost)
                            .client(okHttpClientBuilder.build())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                }
            return ktRetrofit!!.create(QbankBaseService::class.java)
        }

    /**
     * Uses the same interceptor chain as qbankService but points at ntikuHost and returns the
     * QbankApiService interface.
     */
    val oldQbankService: QbankApiService
        get() {
            if (oldRetrofit == null) {
                val gson = GsonBuilder().create()
                val okHttpClientBuilder = OkHttpClient.Builder()
                        .addInterceptor(ParamAppendInterceptor())
                        .addInterceptor(signInspector)
                        .addInterceptor(RequestLogInspector())
                        .addInterceptor(createLogInterceptor())
                        .connectTimeout(30, TimeUnit.SECONDS)

                oldRetrofit = Retrofit.Builder()
                        .baseUrl(ntikuHost)
                        .client(okHttpClientBuilder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
            }
            return oldRetrofit!!.create(QbankApiService::class.java)
        }

    val signInspector: RequestInspector
        get() {
            if (requestInspector == null) {
                // Maps the inspector's key names to the request parameter names it should use for
                // token, signature, platform and app version.
                val keys = HashMap<String, String>()
                keys["KEY_TOKEN"] = "signtoken"
                keys["KEY_SIGN"] = "signature"
                keys["KEY_PLATFORM"] = "platform"
                keys["KEY_APP_VERSION"] = "version"
                requestInspector = RequestInspector(keys, "YOUR_SIGN_SECRET")
            }
            return requestInspector!!
        }

    /**
     * Interceptors run in the order added here. Because of that, the signing, request-log and
     * body-log interceptors all receive the URL after ParamAppendInterceptor has rewritten it.
     */
    val qbankService: QbankBaseService
        get() {
            if (retrofit == null) {
                val gson = GsonBuilder().create()
                val okHttpClientBuilder = OkHttpClient.Builder()
                        .addInterceptor(ParamAppendInterceptor())
                        .addInterceptor(signInspector)
                        .addInterceptor(RequestLogInspector())
                        .addInterceptor(createLogInterceptor())
                        .connectTimeout(30, TimeUnit.SECONDS)

                retrofit = Retrofit.Builder()
                        .baseUrl(ntkHost)
                        .client(okHttpClientBuilder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
            }
            return retrofit!!.create(QbankBaseService::class.java)
        }

    class ParamAppendInterceptor : Interceptor {

        /**
         * Builds the query string that replaces the original one. Example: "a=1" has no skuId,
         * userId or createTime, so it becomes "a=1&skuId=S&userId=U&createTime=T". An existing
         * "skuId=9&userId=7" keeps both values and only gains createTime.
         */
        fun appendParams(oldParams: String?): String {
            val newParams : String
            val hasOldParams = !oldParams.isNullOrEmpty()
            // With no existing query, the string is started with skuId itself, so the skuId check
            // below finds it and adds nothing.
            val originStr = if (!hasOldParams) {
                "${oldParams}skuId=" + QbankConfig.instance.sku
            } else {
                oldParams
            }
            // Without incoming params, userId and createTime are always appended
            newParams = originStr!!.let {
                // These are substring checks, so any existing parameter whose name or value
                // contains "skuId" counts as present.
                if (!it.contains("skuId")) {
                    it + "&skuId=" + QbankConfig.instance.sku
                } else {
                    it
                }
            }.let {
                if (!hasOldParams || !it.contains("userId")) {
                    it + "&userId=" + UserInfoHelper.instance.userId
                } else {
                    it
                }
            }.let {
                if (!hasOldParams || !it.contains("createTime")) {
                    it + "&createTime=" + ServerTimeSync.getServerTime()
                } else {
                    it
                }
            }
            return newParams
        }

        /**
         * Rewrites only the URL. The method and the original body are carried over unchanged into
         * the new request.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val oriRequestBody = request.body()
            val origUrl = request.url().toString()
            var oldParams : String? = null
            val urls: Array<String> = origUrl.split(("\\?").toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (urls.size == 1) {
                oldParams = ""
            } else if (urls.size == 2) {
                oldParams = urls[1]
            }
            // The base path is always followed by '?' and the full rebuilt parameter string.
            val newUrl = urls[0] + "?" + appendParams(oldParams)

            val newRequest = request.newBuilder()
                    .method(request.method(), oriRequestBody)
                    .url(newUrl)
                    .build()
            return chain.proceed(newRequest)
        }

    }

    /**
     * Delegates server and client certificate checks to the system default X509 trust manager,
     * which is created on first use.
     */
    class TrustAllManager : X509TrustManager {
        // Checks certificates against the platform's default trust store
        private val systemTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(null as KeyStore?)
            factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }

        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
            if (chain.isNullOrEmpty() || authType == null) return
            systemTrustManager.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
            if (chain.isNullOrEmpty() || authType == null) return
            systemTrustManager.checkServerTrusted(chain, authType)
        }

        /**
         * Reports no accepted issuers, whatever certificates the system trust manager itself
         * holds.
         */
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }


}
