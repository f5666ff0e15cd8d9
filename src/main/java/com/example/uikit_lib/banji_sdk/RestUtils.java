/*
 * Creates RestApi proxies for the three backends, each pairing an OkHttp client with a Gson
 * converter and a base URL from HttpAsyncUtil. getService keeps one Retrofit in a static field,
 * while getCacheService and getAnnounceService build a fresh client and Retrofit on every call.
 * All three methods lock on the class.
 */
package com.example.uikit_lib.banji_sdk;

import com.evdanix.signature.RequestInspector;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@NBSInstrumented
public class RestUtils {

    /**
     * Built on the first getService call and then reused, so a later api_env change does not move
     * the main service to another base URL.
     */
    private static Retrofit mRetrofit;


    public static RestApi getService() {
        synchronized (RestUtils.class) {
            // A new client is built on each call, but only the one from the first call is kept
            // inside mRetrofit.
            OkHttpClient mOkHttpClient = HttpUtils.getOkHttpClient();
            Gson gson = new GsonBuilder().create();
            if (mRetrofit == null) {
                mRetrofit = new Retrofit.Builder().baseUrl(HttpAsyncUtil.getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create(gson)).client(mOkHttpClient).build();
            }

            return mRetrofit.create(RestApi.class);
        }
    }

    /**
     * 新直播缓存接口
     */

    public static RestApi getCacheService() {
        synchronized (RestUtils.class) {
            OkHttpClient mOkHttpClient = NBSOkHttp3Instrumentation.builderInit().addInterceptor(new RequestInspector()).addNetworkInterceptor(new StethoInterceptor()).build();
            Gson gson = new GsonBuilder().create();
            return new Retrofit.Builder().baseUrl(HttpAsyncUtil.getCacheUrl()).addConverterFactory(GsonConverterFactory.create(gson)).client(mOkHttpClient).build().create(RestApi.class);
        }
    }

    /**
     * 公告列表接口
     */

    public static RestApi getAnnounceService() {
        synchronized (RestUtils.class) {
            OkHttpClient mOkHttpClient = HttpUtils.getAnnounceOkHttpClient();
            Gson gson = new GsonBuilder().create();
            return new Retrofit.Builder().baseUrl(HttpAsyncUtil.getAnnounceUrl()).addConverterFactory(GsonConverterFactory.create(gson)).client
                    (mOkHttpClient).build().create(RestApi.class);
        }
    }

}
