/*
 * Maps each named backend base URL from ApiUrls to Retrofit service proxies that use the HttpUtils
 * client with Gson conversion and RxJava2 call adapters. Every public getter only picks a base URL
 * and delegates to getCustomService, which holds the class lock while it reuses or builds the
 * Retrofit object. Only the base and BBS domains are cached. The URLs are static finals read once
 * when the class initialises, so later changes in ApiUrls are not seen here.
 */
package com.evdanix.tool_core.net;

import com.evdanix.tool_core.helper.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    // 域名
    private final static String DOMAIN_BASE_API = ApiUrls.getApi();
    private final static String DOMAIN_BASE = ApiUrls.getKetangApiUrl();
    private final static String DOMAIN_BBS = ApiUrls.getClassbbsUrl();
    private final static String DOMAIN_AI = ApiUrls.getAiUrl();
    private final static String DOMAIN_SHEQU = ApiUrls.getBangAppUrl();
    private final static String DOMAIN_QR = ApiUrls.getSsoUrl();
    private final static String DOMAIN_QR_MANAGER = ApiUrls.getSsoBackUrl();
    //机构微信
    private final static String DOMAIN_OLD_WX = ApiUrls.getPayWxAppUrl();
    private final static String DOMAIN_MSG = ApiUrls.getUcapiUrl();
    private final static String DOMAIN_WAP_LOGIN = ApiUrls.getSsoHostUrl();
    /**
     * Reads the same ApiUrls getter as DOMAIN_BASE, so getResumeService matches the cached base
     * entry whenever both calls return equal strings.
     */
    private final static String DOMAIN_RESUME = ApiUrls.getKetangApiUrl();
    private final static String DOMAIN_RECRUIT = ApiUrls.getZhaopinUrl();
    private final static String DOMAIN_ALWAYS_RELEASE = ApiUrls.getKetangUrl();
    private final static String DOMAIN_WEIXIN = ApiUrls.getWeixinApiUrl();
    private final static String DOMAIN_PAY = ApiUrls.getPayUrl();
    private final static String AI_QBANK = ApiUrls.getAiRoutingUrl();
    private final static String DOMAIN_INTEGRAL = ApiUrls.getIntegralUrl();
    private final static String RED_ENVELOP = ApiUrls.rpUrl();
    private final static String USUER_BALANCE = ApiUrls.getWalletUrl();
    private final static String PARAMS = ApiUrls.getParamUrl();
    private final static String DOMAIN_INTEGRAL_LIMITBUG = ApiUrls.getLimitBuyUrl();
    /**
     * Plain HashMap, safe only because every read and write happens inside the
     * ServiceGenerator.class lock in getCustomService.
     */
    private static Map<String, Retrofit> mServiceMap = new HashMap<>();

    private ServiceGenerator() {
    }

    private static <T> T createServiceFrom(Retrofit retrofit, Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * Like most getters here, AI_QBANK is not a cached domain, so each call builds a new Retrofit
     * and client.
     */
    public static <T> T getAIQbankService(Class<T> serviceClass) {
        return getCustomService(AI_QBANK, serviceClass);
    }

    public static <T> T getAIService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_AI, serviceClass);
    }

    public static <T> T getAlwaysReleaseService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_ALWAYS_RELEASE, serviceClass);
    }

    public static <T> T getBBSService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BBS, serviceClass);
    }

    public static <T> T getCustomService(String domain, Class<T> serviceClass) {
        // The lookup, the possible build and the put happen under one lock, so two threads asking
        // for the base domain at the same time cannot both store a Retrofit.
        synchronized (ServiceGenerator.class) {
            Retrofit retrofit = mServiceMap.get(domain);
            if (retrofit == null) {
                retrofit = getRetrofit(domain);
                // Example: two getBBSService calls build one Retrofit and reuse it the second
                // time. Two getPayService calls build two Retrofit objects, because DOMAIN_PAY
                // never enters the map.
                if (DOMAIN_BASE.equals(domain) || DOMAIN_BBS.equals(domain)) {
                    mServiceMap.put(domain, retrofit);
                }
            }
            // retrofit.create returns a new proxy on each call, even when the Retrofit object
            // itself came from the cache.
            return createServiceFrom(retrofit, serviceClass);
        }
    }

    public static <T> T getIntegralLimitBuyService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_INTEGRAL_LIMITBUG, serviceClass);
    }

    public static <T> T getIntegralService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_INTEGRAL, serviceClass);
    }

    public static <T> T getMSGService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_MSG, serviceClass);
    }

    /**
     * Same base URL as getService, so both methods share the cached Retrofit object.
     */
    public static <T> T getOldService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE, serviceClass);
    }

    public static <T> T getParmsService(Class<T> serviceClass) {
        return getCustomService(PARAMS, serviceClass);
    }

    public static <T> T getPayService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_PAY, serviceClass);
    }

    public static <T> T getQRManagerService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_QR_MANAGER, serviceClass);
    }

    public static <T> T getQRService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_QR, serviceClass);
    }

    public static <T> T getRecruitService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_RECRUIT, serviceClass);
    }

    public static <T> T getRedEnvelopService(Class<T> serviceClass) {
        return getCustomService(RED_ENVELOP, serviceClass);
    }

    public static <T> T getResumeService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_RESUME, serviceClass);
    }

    /**
     * Retrofit's builder rejects a base URL whose path does not end in '/' by throwing
     * IllegalArgumentException, so every ApiUrls value used here must keep that form.
     */
    private static Retrofit getRetrofit(String domain) {
        return new Retrofit.Builder()
                .baseUrl(domain)
                .client(HttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())//Gson 转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static <T> T getService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE, serviceClass);
    }

    /**
     * DOMAIN_BASE_API is not one of the cached domains, so this is rebuilt on each call.
     */
    public static <T> T getServiceApi(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BASE_API, serviceClass);
    }

    public static <T> T getSheQuService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_SHEQU, serviceClass);
    }

    public static <T> T getUserBalanceService(Class<T> serviceClass) {
        return getCustomService(USUER_BALANCE, serviceClass);
    }

    public static <T> T getWXPayService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_OLD_WX, serviceClass);
    }

    public static <T> T getWapFreeService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_WAP_LOGIN, serviceClass);
    }

    public static <T> T getWeChatApiService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_WEIXIN, serviceClass);
    }


}
