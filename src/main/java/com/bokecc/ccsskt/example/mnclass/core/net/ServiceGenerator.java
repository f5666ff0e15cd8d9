/*
 * Creates Retrofit service proxies for base URLs supplied by DevelopHelper. Every getter funnels
 * into getCustomService, which runs under a class-wide lock. It reuses a cached Retrofit for the
 * URL or builds one with a fresh OkHttp client, Gson conversion and RxJava 2 call adapters.
 */
package com.bokecc.ccsskt.example.mnclass.core.net;

import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.DevelopHelper;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建Retrofit单例对象
 */
public class ServiceGenerator {
    /**
     * Both this and DOMAIN_BASE are read from DevelopHelper.apiURL() at class load; when the
     * results are equal, test requests share the cached base Retrofit.
     */
    private static final String DOMAIN_BASE_TEST = DevelopHelper.apiURL();

    private static final String DOMAIN_BASE = DevelopHelper.apiURL();

    private static final String DOMAIN_OLD = DevelopHelper.apiOldURL();

    private static final String DOMAIN_CHAT = DevelopHelper.apiChatURL();


    private static Map<String, Retrofit> mServiceMap = new HashMap<>();


    private ServiceGenerator() {

    }

    public static <T> T getService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE, serviceClass);
    }


    public static <T> T getServiceTest(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE_TEST, serviceClass);
    }

    public static <T> T getOldService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_OLD, serviceClass);
    }

    public static <T> T getChatService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_CHAT, serviceClass);
    }

    public static <T> T getCustomService(String baseUrl, Class<T> serviceClass) {
        synchronized (ServiceGenerator.class) {
            Retrofit mRetrofit = mServiceMap.get(baseUrl);
            if (mRetrofit == null) {
                mRetrofit = getRetrofit(baseUrl);
                // Only the base and old domains are cached; chat and custom URLs build a new
                // Retrofit and OkHttpClient on every call.
                if (DOMAIN_BASE.equals(baseUrl) || DOMAIN_OLD.equals(baseUrl)) {
                    mServiceMap.put(baseUrl, mRetrofit);
                }
            }
            // A new service proxy is created on every call, even when the Retrofit instance is
            // reused.
            return createServiceFrom(mRetrofit, serviceClass);
        }
    }

    private static <T> T createServiceFrom(Retrofit retrofit, Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }


    private static Retrofit getRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }



}
