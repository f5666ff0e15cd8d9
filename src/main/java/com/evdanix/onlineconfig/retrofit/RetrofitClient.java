/*
 * Builds the Retrofit services for the online configuration features, each with its own base URL,
 * timeouts and interceptors. Hosts for the signed, ketang and param services come from
 * ConfigAccessor.instance.getEnvironment(), which maps release, test and rdtest to distinct URLs.
 * The signed and ketang clients share one lazily created RequestInspector installed as an OkHttp
 * interceptor. The param client has none, and the long-timeout service is rebuilt on every call
 * against a fixed host. Lazily built instances are cached in static fields, so each reads the
 * environment only on its first call.
 */
package com.evdanix.onlineconfig.retrofit;

import com.evdanix.onlineconfig.api.ConfigAccessor;
import com.evdanix.signature.RequestInspector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 基于 Retrofit 和 RxJava 的 HTTP 客户端
 *
 *
 */
public class RetrofitClient {

    /**
     * Reassigned by each createLongTimeoutService call; nothing else reads it.
     */
    private static Retrofit retrofit;
    /**
     * Cached instance for createParamService, built with OkHttp's default timeouts.
     */
    private static Retrofit longTimeoutRetrofit;

    private static Retrofit signedRetrofit;
    private static Retrofit ketangRetrofit;
    /**
     * Shared by the signed and ketang clients and created on first use by getRequestInspector.
     */
    private static RequestInspector requestInspector;

    /**
     * 说明：超时时间是1分钟，每次调用都重新创建
     *
     * @return 公共Service对象
     */
    public static ApiService createLongTimeoutService() {
        // The lock serializes writes to the shared retrofit field. Each call still builds a fresh
        // client and service, so callers pay that cost every time.
        synchronized (RetrofitClient.class) {
            Gson gson = new GsonBuilder()
                    .create();

            // One-minute connect, read and write timeouts; DownLoadService uses this service for
            // its ranged APK download.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES).build();

            // The base URL here is fixed; downloadFile's @Url supplies the actual absolute
            // address.
            retrofit = new Retrofit.Builder()
                    .baseUrl("http://api.service.example/")
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            return retrofit.create(ApiService.class);
        }
    }

    public static ApiService createSignedService(){
        // Built on the first call only, so the environment at that moment fixes the base URL for
        // as long as the static field lives.
        if (signedRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            // Only the connect timeout is raised to 30 seconds; read and write keep OkHttp's
            // defaults.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(getRequestInspector())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();

            signedRetrofit = new Retrofit.Builder()
                    .baseUrl(getApiBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return signedRetrofit.create(ApiService.class);

    }

    /**
     * Maps the environment name to a host. An unrecognized name returns the empty string, which
     * Retrofit's baseUrl rejects with an exception while building.
     */
    private static String getApiBaseUrl()
    {
        String baseUrl = new String();
        switch (ConfigAccessor.instance.getEnvironment()) {
            case "release": {
                baseUrl = "https://api.service.example/";
                break;
            }
            case "test": {
                baseUrl = "http://api.test.service.example/";
                break;
            }
            case "rdtest": {
                baseUrl = "http://api.rd.service.example/";
                break;
            }
            default:
                break;
        }
        return baseUrl;
    }

    /**
     * Same setup as createSignedService, including the shared RequestInspector, but against the
     * ketang hosts and cached separately.
     */
    public static ApiService createKetangService(){
        if (ketangRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(getRequestInspector())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();

            ketangRetrofit = new Retrofit.Builder()
                    .baseUrl(getKetangBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return ketangRetrofit.create(ApiService.class);
    }

    private static String getKetangBaseUrl()
    {
        String baseUrl = new String();
        switch (ConfigAccessor.instance.getEnvironment()) {
            case "release": {
                baseUrl = "https://ketang.api.service.example/";
                break;
            }
            case "test": {
                baseUrl = "http://ketang.api.test.service.example/";
                break;
            }
            case "rdtest": {
                baseUrl = "http://ketang.api.rd.service.example/";
                break;
            }
            default:
                break;
        }
        return baseUrl;
    }

    /**
     * Built once and reused. The mapping pairs the KEY_ names with the parameter names signtoken,
     * signature, platform and appVersion, matching the query names used by
     * ApiService.updateAppInternalNum.
     */
    public static RequestInspector getRequestInspector() {
        if (requestInspector == null) {
            HashMap<String, String> mapping = new HashMap<>();
            mapping.put("KEY_TOKEN", "signtoken");
            mapping.put("KEY_SIGN", "signature");
            mapping.put("KEY_PLATFORM", "platform");
            mapping.put("KEY_APP_VERSION", "appVersion");
            requestInspector = new RequestInspector(mapping, "YOUR_SIGN_KEY");
        }
        return requestInspector;
    }



    /**
     * Builds the param-host service with a plain client, with no interceptor and default timeouts,
     * and caches it after the first call.
     */
    public static ApiService createParamService() {
        if (longTimeoutRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .create();

            OkHttpClient client = new OkHttpClient.Builder()
                            .build();

            longTimeoutRetrofit = new Retrofit.Builder()
                    .baseUrl(getParamBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return longTimeoutRetrofit.create(ApiService.class);
    }

    /**
     * Same environment mapping as the other hosts; an unrecognized name again yields an empty base
     * URL.
     */
    private static String getParamBaseUrl() {
        String baseUrl = new String();
        switch (ConfigAccessor.instance.getEnvironment()) {
            case "release": {
                baseUrl = "http://param.service.example/";
                break;
            }
            case "test": {
                baseUrl = "http://param.test.service.example/";
                break;
            }
            case "rdtest": {
                baseUrl = "http://param.rd.service.example/";
                break;
            }
            default:
                break;
        }
        return baseUrl;
    }
}
