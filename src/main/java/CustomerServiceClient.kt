/*
 * Builds signed JSON request parameters for a customer-service gateway and supplies a Retrofit
 * service for that gateway over one shared OkHttp client. The companion object keeps that client
 * in a mutable field. initClient replaces it with a client that logs full request and response
 * bodies, and clearClient sets it to null. When getApi finds the field null, it calls initClient
 * first, then builds a new Retrofit each time. The base URL is chosen on every getApi call from
 * the current environment code, so an environment change applies to the next call.
 */
import app.facade.AppInfoHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.GsonUtils
import com.evdanix.signature.MD5
import com.example.duia_customerService.network.CustomerServiceApi
import com.example.duia_customerService.network.HttpTool
import com.example.duia_customerService.acq.AcqEncodeUtil as EncodeUtil
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class  CustomerServiceClient {
    companion object ClientHelper{
            @JvmStatic
    fun buildSignedParams(classId: Int, position: String, scene: String): String {
        // The serial number is the MD5 of the device id followed by the current time in
        // milliseconds, so two calls on one device in the same millisecond get the same value.
        val serialNum = MD5.GetMD5Code(AppInfoHelper.getDeviceId2()+System.currentTimeMillis().toString())
        // A blank mobile is sent as "-1"; any other value is RSA-encrypted before it goes in the
        // map.
        val params = mutableMapOf<String, Any>(
            "action" to "5",
            "serialNum" to serialNum,
            "skuCode" to classId,
            "deviceId" to AppInfoHelper.getDeviceId2(),
            "platform" to "1",
            "appType" to AppInfoHelper.getAppType2(),
            "channel" to AppInfoHelper.getChannel2(),
            "scene" to scene,
            "position" to position,
            "mobile" to UserInfoHelper.getMobile2().let { mobile ->
                if (mobile.isBlank()) "-1" else EncodeUtil.RSAEncrypt(mobile)
            },
            "wx" to "-1",
            "qq" to "-1"
        )
        // The signature is computed over every entry already in the map and only then added, so
        // any field put in after this line is not covered by it.
        params["signature"] = HttpTool.signature(params)
        return GsonUtils.toJson(params)
    }
        @JvmStatic
        fun clearClient() {
            // After this, the next getApi call builds a client through initClient, which adds body
            // logging.
            client = null
        }

        /**
     * 提供 retrofit请求 Service
     */
            @JvmStatic
    fun getApi(): CustomerServiceApi {
            // The field starts as a plain client with no interceptor, so logging is active only
            // after clearClient or an explicit initClient.
            if (client == null) {
                initClient()
            }
            val environment = AppInfoHelper.getEnvironment2()
            // Two specific environment codes choose the other gateway hosts; any other code,
            // including an unknown one, falls back to the production URL.
            val baseUrl = when (environment) {
                193010 -> {//研发服
                    "http://crm-gateway.rd.company.example/"
                }
                127474 -> {//测试服
                    "http://crm-gateway.test.company.example/"
                }
                else -> {//默认是正式服
                    "https://crm-gateway.company.example/"
                }
            }

            // A new Retrofit instance and service proxy are built on every call, with RxJava2 call
            // adapters and Gson conversion, all sharing the current client.
            return Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(client!!)
                .baseUrl(baseUrl)
                .build()
                .create(CustomerServiceApi::class.java)
        }
        @JvmStatic
        fun initClient() {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            client = OkHttpClient.Builder()
                .addInterceptor(logging)
                .build()
        }

        private var client: OkHttpClient? = OkHttpClient
            .Builder().build()
    }
}
