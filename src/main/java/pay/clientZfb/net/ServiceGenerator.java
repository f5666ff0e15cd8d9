/*
 * Resolves per-environment base URLs from PayCreater's api_env string and hands out Retrofit
 * service proxies for them. The six DOMAIN_* fields are computed once, when the class initializes,
 * so api_env must already be set and non-null by then. The public URL methods re-read api_env on
 * every call. Every get*Service method goes through getCustomService. It looks up or builds a
 * Retrofit under the class lock and asks it for a proxy of the given interface. Of all the
 * domains, only the old one's Retrofit is kept for reuse.
 */
package pay.clientZfb.net;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import com.evdanix.tool_core.net.HttpUtils;

import pay.clientZfb.paypost.creater.PayCreater;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit创建的Service工具类
 */
public class ServiceGenerator {

    private static final String DUIA_RELEASE = "https://ketang.api.vendor.example/";
    private static final String DUIA_TEST = "http://ketang.api.test.vendor.example/";
    private static final String DUIA_RDTEST = "http://ketang.api.rd.vendor.example/";
    private static final String DUIA_LOCAL = "";

    private static final String OLD_RELEASE = "https://api.vendor.example/";
    private static final String OLD_TEST = "http://api.test.vendor.example/";
    private static final String OLD_RDTEST = "http://api.rd.vendor.example/";
    private static final String OLD_LOCAL = "http://172.16.160.175/";


    private static final String NEW_RELEASE = "https://pay.vendor.example/";
    private static final String NEW_TEST = "http://pay.test.vendor.example/";
    private static final String NEW_RDTEST = "http://pay.rd.vendor.example/";
    private static final String NOTIFY_URL_RELEASE = "https://pay.vendor.example/hb/pay/notify";
    private static final String NOTIFY_URL_TEST = "https://pay.test.vendor.example/hb/pay/notify";
    private static final String NOTIFY_URL_RDTEST = "https://pay.rd.vendor.example/hb/pay/notify";


    public static final String URL_WAP_WX_ORDER_RELEASE = "https://pay.vendor.example/wxVendorApp/";
    public static final String URL_WAP_WX_ORDER_TEST = "http://pay.test.vendor.example/wxVendorApp/";
    public static final String URL_WAP_WX_ORDER_RDTEST = "http://pay.rd.vendor.example/wxVendorApp/";

    /**
     * These fields are evaluated once, in textual order, during class initialization. A later
     * change to api_env leaves them as they were, even though the matching public methods would
     * then return the new URL. They can safely read the URL constants, including the BOOK_ORDER*
     * constants declared further down, because those are compile-time constant strings that Java
     * inlines at each use.
     */
    private static final String DOMAIN_OLD = ServiceGenerator.apiOldURL();
    private static final String DOMAIN_OLD_WX = ServiceGenerator.apiOld_WXPayURL();
    private static final String DOMAIN_NEW = ServiceGenerator.apiNewURL();
    private static final String DOMAIN_WAPFREE = ServiceGenerator.apiWapFreeURL();
    private static final String DOMAIN_BASE = ServiceGenerator.apiURL();
    private static final String DOMAIN_ORDER = ServiceGenerator.getBookOrderUrl();


    //获取购课页url---bookOrder rest api baseURL
    public static final String BOOK_ORDER = "https://item.vendor.example/";
    public static final String BOOK_ORDER_TEST = "http://item.test.vendor.example/";
    public static final String BOOK_ORDER_RD = "http://item.rd.vendor.example/";

    private ServiceGenerator() {

    }

    /**
     * Maps a base URL to the Retrofit built for it. It is read and written only inside the
     * ServiceGenerator.class lock in getCustomService, and DOMAIN_OLD is the only key ever stored.
     */
    private static Map<String, Retrofit> mServiceMap = new HashMap<>();


    /**
     * Matching ignores case, so "RdTest" selects NEW_RDTEST. This method has no "local" branch, so
     * "local" gets the same empty result as any unknown value.
     */
    private static String apiNewURL() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return NEW_RDTEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return NEW_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return NEW_RELEASE;
        }
        return "";
    }

    /**
     * Uses the same case-insensitive matching as apiNewURL, but also has a separate "local" branch
     * returning OLD_LOCAL.
     */
    public static String apiOldURL() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return OLD_RDTEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return OLD_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return OLD_RELEASE;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("local")) {
            return OLD_LOCAL;
        }
        return "";
    }

    public static String apiOld_WXPayURL() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return URL_WAP_WX_ORDER_RDTEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return URL_WAP_WX_ORDER_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return URL_WAP_WX_ORDER_RELEASE;
        } else {
            return "";
        }
    }

    @NonNull
    public static String apiURL() {
        // Here "local" shares the release base URL, unlike apiOldURL, which gives "local" its own
        // address.
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return DUIA_RDTEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return DUIA_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release") || PayCreater.getInstance().api_env.equalsIgnoreCase("local")) {
            return DUIA_RELEASE;
        } else {
            return "";
        }
    }

    /**
     * Supplies the base URL for PayModel.goodsDetailShareBuyShared. That method builds its own
     * Retrofit from this value on each call instead of going through getCustomService, so this
     * host is never cached.
     */
    public static String apiWapFreeURL() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return "http://sso.test.vendor.example";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return "https://sso.vendor.example";
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return "http://sso.rd.vendor.example";
        } else {
            return "";
        }
    }

    /**
     * 根据指定的Service，生成指定的Service对象
     */
    private static <T> T createServiceFrom(Retrofit adapter, Class<T> serviceClass) {
        // Each call asks Retrofit for a new proxy of the interface, even when the Retrofit
        // instance itself is reused from the map.
        return adapter.create(serviceClass);
    }

    @NonNull
    public static String getBookOrderUrl() {
        // DOMAIN_ORDER is taken from this method at class load. There is no "local" branch, so in
        // a local environment the order host resolves to the empty fallback.
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return ServiceGenerator.BOOK_ORDER_RD;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return ServiceGenerator.BOOK_ORDER_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")) {
            return ServiceGenerator.BOOK_ORDER;
        } else {
            return "";
        }
    }

    /**
     * 根据指定的domain 生成指定的Service对象
     */
    public static <T> T getCustomService(String domain, Class<T> service) {
        // The class lock makes the lookup, build and put on the plain HashMap one atomic step
        // across threads.
        synchronized (ServiceGenerator.class) {
            Retrofit retrofit = mServiceMap.get(domain);
            if (retrofit == null) {
                retrofit = getRetrofit(domain);
                // Only the old domain's Retrofit is stored. For every other domain a fresh
                // Retrofit is built on each call and then discarded. For example, two
                // getNewService calls build two Retrofits, while two getOldService calls build one
                // and reuse it.
                if (DOMAIN_OLD.equals(domain)) {
                    mServiceMap.put(domain, retrofit);
                }
            }
            return createServiceFrom(retrofit, service);
        }
    }

    /**
     * 生成新平台的retrofit2 Service 对象
     */
    public static <T> T getNewService(Class<T> service) {
        // DOMAIN_NEW was fixed when the class loaded, so this call uses the environment that was
        // in effect then, not the current api_env.
        return getCustomService(DOMAIN_NEW, service);
    }

    /**
     * Reads api_env on each call, unlike the DOMAIN_* fields. As in apiURL, "local" maps to the
     * release notify URL.
     */
    public static String getNotifyUrl() {
        if (PayCreater.getInstance().api_env.equalsIgnoreCase("rdtest")) {
            return NOTIFY_URL_RDTEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("test")) {
            return NOTIFY_URL_TEST;
        } else if (PayCreater.getInstance().api_env.equalsIgnoreCase("release")||PayCreater.getInstance().api_env.equalsIgnoreCase("local")) {
            return NOTIFY_URL_RELEASE;
        } else {
            return "";
        }
    }

    public static <T> T getOldService(Class<T> service) {
        return getCustomService(DOMAIN_OLD, service);
    }

    public static <T> T getOrderService(Class<T> service) {
        return getCustomService(DOMAIN_ORDER, service);
    }


    /**
     * Every Retrofit built here shares the OkHttp client from HttpUtils.getOkHttp(), decodes
     * bodies with Gson, and can return RxJava2 types. The Observable-returning RestCoreApi calls
     * in PayModel depend on that RxJava2 adapter.
     */
    private static Retrofit getRetrofit(@NonNull String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpUtils.getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * 生成基础平台的retrofit2 Service 对象
     */
    public static <T> T getService(Class<T> service) {
        return getCustomService(DOMAIN_BASE, service);
    }


    /**
     * Targets the WX order host, which PayModel uses for both the book and the old non-book WeChat
     * pay-package requests.
     */
    public static <T> T getWXPayService(Class<T> service) {
        return getCustomService(DOMAIN_OLD_WX, service);
    }
}
