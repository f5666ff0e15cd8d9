/*
 * Creates Retrofit service proxies whose HTTP client comes from NoSignHttpUtils instead of the
 * client used by ServiceGenerator. Retrofit objects are reused only for the base and BBS domains.
 * Any other domain gets a newly built Retrofit, and with it a new OkHttpClient, on every call.
 */
package com.evdanix.tool_core.net;

import com.evdanix.tool_core.helper.ApiUrls;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NoServiceGenerator {

    // 域名
    private final static String DOMAIN_BASE = ApiUrls.getKetangApiUrl();
    private final static String DOMAIN_BBS = ApiUrls.getClassbbsUrl();

    /**
     * Cache of Retrofit objects keyed by base URL string; only DOMAIN_BASE and DOMAIN_BBS are ever
     * stored here.
     */
    private static Map<String, Retrofit> mServiceMap = new HashMap<>();

    private NoServiceGenerator() {
    }

    private static <T> T createServiceFrom(Retrofit retrofit, Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static <T> T getBBSService(Class<T> serviceClass) {
        return getCustomService(DOMAIN_BBS, serviceClass);
    }

    public static <T> T getCustomService(String domain, Class<T> serviceClass) {
        // Locks ServiceGenerator.class, the same monitor ServiceGenerator.getCustomService uses,
        // so both generators serialize on one lock while this class's HashMap is read and written.
        synchronized (ServiceGenerator.class) {
            Retrofit retrofit = mServiceMap.get(domain);
            if (retrofit == null) {
                retrofit = getRetrofit(domain);
                if (DOMAIN_BASE.equals(domain) || DOMAIN_BBS.equals(domain)) {
                    mServiceMap.put(domain, retrofit);
                }
            }
            return createServiceFrom(retrofit, serviceClass);
        }

    }

    /**
     * Each call builds a separate OkHttpClient through getOkHttp, so uncached domains get no
     * connection pool sharing between calls.
     */
    private static Retrofit getRetrofit(String domain) {
        return new Retrofit.Builder()
                .baseUrl(domain)
                .client(NoSignHttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())//Gson 转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


}
