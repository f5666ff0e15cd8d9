/*
 * Factory for RestApi implementations. Each getter builds an OkHttp client and a Gson-backed
 * Retrofit on one of HttpAsyncUtil's base urls; the download and SSO clients are bare, while the
 * others add the RequestInspector and Stetho interceptors. Only getService keeps its Retrofit in
 * mRetrofit and reuses it, and the other getters build a fresh one on every call. Every getter
 * locks on the class, so the null check and creation of mRetrofit cannot interleave across
 * threads.
 */
package com.evdanix.living_sdk.living.api;

import com.evdanix.living_sdk.living.http.HttpAsyncUtil;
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
     * Set on the first getService call or through setmRetrofit. Once set, later changes to
     * HttpAsyncUtil.getUrl() have no effect until it is replaced or set to null.
     */
    private static Retrofit mRetrofit;

    public static RestApi getService() {
        synchronized (RestUtils.class) {
            // Built on every call but used only while mRetrofit is still null; later calls keep
            // the client the cached Retrofit was created with.
            OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit()
                    .addInterceptor(new RequestInspector())
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            Gson gson = new GsonBuilder().create();
            //默认
            if (mRetrofit == null) {
                mRetrofit = new Retrofit.Builder()
                        .baseUrl(HttpAsyncUtil.getUrl())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(okHttpClient)
                        .build();
            }
            // create returns a new proxy each time; what is shared between calls is the Retrofit
            // with its client and base url.
            return mRetrofit.create(RestApi.class);
        }
    }

    public static RestApi getDownService() {
        synchronized (RestUtils.class) {
            OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit()
                    .build();
            Gson gson = new GsonBuilder().create();
            // Not cached: every download request gets its own client and Retrofit, without the
            // RequestInspector or Stetho interceptors.
            return new Retrofit.Builder()
                    .baseUrl(HttpAsyncUtil.getDownUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build().create(RestApi.class);
        }
    }

    public static RestApi getCacheService() {
        synchronized (RestUtils.class) {
            OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit()
                    .addInterceptor(new RequestInspector())
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            Gson gson = new GsonBuilder().create();
            return new Retrofit.Builder()
                    .baseUrl(HttpAsyncUtil.getCacheUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build().create(RestApi.class);
        }
    }

    public static RestApi getEService(String appMsg) {
        synchronized (RestUtils.class) {
            OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit()
                    .addInterceptor(new RequestInspector())
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            Gson gson = new GsonBuilder().create();
            return new Retrofit.Builder()
                    .baseUrl(HttpAsyncUtil.getEUrl() + appMsg)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build().create(RestApi.class);
        }
    }

    public static RestApi getDuiaService() {
        synchronized (RestUtils.class) {
            OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit()
                    .addInterceptor(new RequestInspector())
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            Gson gson = new GsonBuilder().create();
            return new Retrofit.Builder()
                    .baseUrl(HttpAsyncUtil.getDuiaUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build().create(RestApi.class);
        }
    }

    public static RestApi getSSOService() {
        synchronized (RestUtils.class) {
            OkHttpClient okHttpClient = NBSOkHttp3Instrumentation.builderInit()
                    .build();
            Gson gson = new GsonBuilder().create();
            return new Retrofit.Builder()
                    .baseUrl(HttpAsyncUtil.getSSOUrl())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(okHttpClient)
                    .build().create(RestApi.class);
        }
    }

    /**
     * Replacing the cached instance redirects every later getService call; passing null makes the
     * next call rebuild it from HttpAsyncUtil.getUrl().
     */
    public static void setmRetrofit(Retrofit mRetrofit) {
        RestUtils.mRetrofit = mRetrofit;
    }
}
