/*
 * Builds signed JSON request parameters, and Retrofit proxies of CustomerServiceApi aimed at a
 * guide host picked by environment code. createCommonParam gathers device, app, channel, scene and
 * user data into one map, signs it and serializes it with Gson. makeRequest shares a cached
 * OkHttpClient that starts with no interceptors. After destroy clears that client, manualInitial
 * rebuilds it with body logging.
 */
package com.example.duia_customerService.network

import app.facade.AppInfoHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.GsonUtils
import com.evdanix.signature.MD5
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class CustomerServiceHelperForGuide
{
    companion object
    {
        /**缓存的client*/
        @JvmStatic
        private  var  client : OkHttpClient? = OkHttpClient.Builder().build()

        /**
         * 构造带签名的公共请求参数
         * @return JSON字符串
         */
        @JvmStatic
        fun createCommonParam(skuId:Int , position:String , scene:String): String
        {
            //请求流水号
            val serialNum = MD5.GetMD5Code(AppInfoHelper.getDeviceId2() + System.currentTimeMillis().toString())
            // mutableMapOf keeps insertion order, so the JSON lists keys in the order they are
            // put. skuCode goes out as a number, while action and platform go out as strings.
            val map = mutableMapOf<String , Any>()
            map["action"] = "5" //接口type
            map["serialNum"] = serialNum//请求流水号
            map["skuCode"] = skuId//商品ID
            map["deviceId"] = AppInfoHelper.getDeviceId2()//appDeviceId
            map["platform"] = "1"//平台
            map["appType"] = AppInfoHelper.getAppType2()//客户端类型
            map["channel"] = AppInfoHelper.getChannel2() //渠道ID
            map["scene"] = scene  //操作场景
            map["position"] = position//点击位置
            //userRelateInfo
            map["mobile"] = UserInfoHelper.getMobile2().takeIf { it.isNotBlank() } ?: "-1"//手机号
            map["wx"] = "-1"//微信号
            map["qq"] = "-1"//qq号
            // When signature is called, the map holds only the twelve keys set above, so signature
            // and nonSign are not part of what it receives. Any key meant to be covered by the
            // signature must be put before this line.
            map["signature"] = HttpTool.signature(map)//签名
            map["nonSign"] = ""//非签名参数
            val param= GsonUtils.toJson(map)
            return param

        }


        /**
         * 网络库注销，进行资源回收
         */
        @JvmStatic
        fun destroy(){
            client = null
        }

        /**
         * 构造请求方法
         */
        @JvmStatic
        fun makeRequest(): CustomerServiceApi {
            // The client is null only after destroy; manualInitial then rebuilds it so that
            // client!! below does not throw.
            if (client == null) manualInitial()

            val retrofit = Retrofit
                    .Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client!!)
                    .baseUrl(
                            when (AppInfoHelper.getEnvironment2()) {
                                193010 -> "http://guide.api.rd.company.example/"
                                127474 -> "http://guide.api.test.company.example/"
                                else -> "https://guide.api.company.example/"
                            }

                    )
                    .build()

            return retrofit.create(CustomerServiceApi::class.java)
        }




        /**
         * 创建后强制初始化
         */
        @JvmStatic
        fun manualInitial(){
            client = OkHttpClient.Builder()
                    .addInterceptor(HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.BODY })
                    .build()
        }
    }
}
