/*
 * Sends asynchronous GET, POST and download requests through one shared xUtils HttpUtils client,
 * and builds the server, image and video addresses that callers target. Callers get the singleton
 * from getInstance, which has to run before any instance method because the static client is
 * created there. postCache works with MyRequestCallBack: it stores a url-plus-params key and a
 * formatted time on the callback, and skips sending when the database already holds a MyHttpCache
 * row with that pair. Saving a new row is left to the callback's onSuccess. The static address
 * builders pick a host by comparing fixed strings, except getUrl2, which switches on
 * PrefKeys.buildType.
 */
package com.evdanix.lorlevia.fm.http;

import com.evdanix.lorlevia.entity.business.system.MyHttpCache;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.fm.config.PrefKeys;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * 请求Util
 *
 */
public class HttpAsyncUtil {
    /**
     * Singleton returned by getInstance; it is replaced together with the client whenever either
     * one is null.
     */
    private static HttpAsyncUtil httpUtil = null;
    /**
     * Every instance method uses this client. It stays null until getInstance runs, so calling get
     * or post on an instance made with new would throw a NullPointerException.
     */
    private static HttpUtils asyncHttpClient = null;

    /**
     * Sends the url unchanged, with no timestamp and no parameters; the library invokes the
     * callback when the response or error arrives.
     */
    public void get(String url, RequestCallBack<String> requestCallBack) {
        asyncHttpClient.send(HttpRequest.HttpMethod.GET, url, requestCallBack);
    }

    /**
     * Adds the current time in milliseconds as the _time_ query parameter so each call posts to a
     * different address. For example, "x/login" at 1234 ms becomes "x/login?_time_=1234". The
     * address is logged, then sent with params.
     */
    public void post(String url, RequestParams params, RequestCallBack<String> requestCallBack) {
        String address = url + "?_time_=" + new Date().getTime();
        LogUtils.e("---------------------send-----------------------" + address);
        asyncHttpClient.send(HttpRequest.HttpMethod.POST, address, params, requestCallBack);
    }

    /**
     * 带本地缓存的POST请求：若同一url和参数在同一时间已有成功记录，则不再发送。
     *
     * @param url             请求地址
     * @param params          请求所需参数
     * @param requestCallBack 请求的回调
     */
    public void postCache(String url, RequestParams params, RequestCallBack<String> requestCallBack) {
        // The cache key is the bare url followed by params.toString(). The timestamp query is
        // added only later, because it would otherwise make every key unique.
        String cacheUrl = url + params.toString();
        // Two calls whose time formats to the same string and whose keys match count as
        // duplicates, at whatever granularity AppUtils.formatTime produces.
        String connectTime = AppUtils.formatTime(System.currentTimeMillis());
        // Precondition: the callback must be a MyRequestCallBack, or this cast throws
        // ClassCastException before anything is sent. The key and time are stored on it so its
        // onSuccess can record this request.
        MyRequestCallBack callBack = (MyRequestCallBack) requestCallBack;
        callBack.setUrlDb(cacheUrl);
        callBack.setTimeDb(connectTime);
        try {
            // A matching row means a request with this key and time already succeeded. Returning
            // here sends nothing, so neither onSuccess nor onFailure runs and the callback's
            // handler gets no message.
            MyHttpCache callBackUrl = DB.getDB().findFirst(Selector.from(MyHttpCache.class).where("url", "=", cacheUrl).and("connectTime", "=", connectTime));
            if (callBackUrl != null) { // 查询到相同的url和time,取消本次请求
                LogUtils.e("---------------------send----------back-------------" + cacheUrl);
                return;
            }
        } catch (DbException ignored) {
        }

        // Reached when no row matches or when the lookup threw DbException, so a database error
        // does not stop the request.
        String address = url + "?_time_=" + new Date().getTime();
        asyncHttpClient.send(HttpRequest.HttpMethod.POST, address, params, requestCallBack);
    }

    /**
     * Posts params to the url as given, without the _time_ parameter.
     */
    public void putFile(String url, File file, RequestParams params, RequestCallBack<String> requestCallBack) {
        asyncHttpClient.send(HttpRequest.HttpMethod.POST, url, params, requestCallBack);
    }


    /**
     * Downloads url into targetPath; the File-typed callback receives the result through the
     * library.
     */
    public void getFile(String url, String targetPath, RequestParams params, RequestCallBack<File> requestCallBack) {
        asyncHttpClient.download(url, targetPath, params, true, true, requestCallBack);
    }

    /**
     * Each test compares two string literals, and "release" equals "release" only in the third
     * one, so the result is the production coreApp prefix followed by path.
     */
    public static String getUrl(String path) {
        String result;
        if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/coreApp/" + path;
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/coreApp/" + path;
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/coreApp/" + path;
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.33/coreApp/" + path;
        } else {
            result = "http://api.company.example/coreApp/" + path;
        }
        return result;
    }

    /**
     * 获取 coreApp 根地址
     */
    public static String getBaseUrl() {
        String result;
        if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/coreApp/";
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/coreApp/";
        } else if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/coreApp/";
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.33/coreApp/";
        } else {
            result = "http://api.company.example/coreApp/";
        }
        return result;
    }

    /**
     * Returns the usersApp root selected by the same literal test; callers append their own path
     * after the trailing slash.
     */
    public static String getUsersUrl() {
        String result;
        if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/usersApp/";
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/usersApp/";
        } else if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/usersApp/";
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.175/usersApp/";
        } else {
            result = "http://api.company.example/usersApp/";
        }
        return result;
    }

    /**
     * 获取 appMsg 下的请求地址
     */
    public static String getMsgUrl(String path) {
        String result;
        if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/appMsg/" + path;
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/appMsg/" + path;
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/appMsg/" + path;
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.175/appMsg/" + path;
        } else {
            result = "http://api.company.example/appMsg/" + path;
        }
        return result;
    }

    /**
     * Works like getMsgUrl(String) with an extra view/ segment before path.
     */
    public static String getMsgAdvUrl(String path) {
        String result;
        if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/appMsg/view/" + path;
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/appMsg/view/" + path;
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/appMsg/view/" + path;
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.175/appMsg/view/" + path;
        } else {
            result = "http://api.company.example/appMsg/view/" + path;
        }
        return result;
    }

    /**
     * 获取 appMsg 根地址
     */
    public static String getMsgUrl() {
        String result;
        if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/appMsg/";
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/appMsg/";
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/appMsg/";
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.175/appMsg/";
        } else {
            result = "http://api.company.example/appMsg/";
        }
        return result;
    }

    /**
     * Unlike the other builders, this one switches on PrefKeys.buildType. Any value outside the
     * three listed cases falls back to the coreApp prefix instead of duibaApp, so the path lands
     * under a different service.
     */
    public static String getUrl2(String path) {
        String result;
        switch (PrefKeys.buildType) {
            case BUILD_TEST:
                result = "http://api.sectest.company.example/duibaApp/" + path;
                break;
            case BUILD_RELEASE:
                result = "http://api.company.example/duibaApp/" + path;
                break;
            case BUILD_RD_TEST:
                result = "http://api.rd.company.example/duibaApp/" + path;
                break;
            default:
                result = "http://api.company.example/coreApp/" + path;
        }
        return result;
    }

    /**
     * The literal test matches the second branch here, so the duibaApp root is returned.
     */
    public static String getDuiBaBaseUrl() {
        String result;
        if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/duibaApp/";
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/duibaApp/";
        } else if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/duibaApp/";
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.175/duibaApp/";
        } else {
            result = "http://api.company.example/coreApp/";
        }
        return result;
    }

    /**
     * Appends the int as the last segment under classesDetail/; for example, 42 gives an address
     * ending in classesDetail/42.
     */
    public static String getGoodsPicUrl(int time) {
        String result;
        if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/coreApp/classesDetail/" + time;
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/coreApp/classesDetail/" + time;
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/coreApp/classesDetail/" + time;
        } else if ("release".equalsIgnoreCase("local")) {
            result = "http://172.16.160.33/coreApp/classesDetail/" + time;
        } else {
            result = "http://api.company.example/coreApp/classesDetail/" + time;
        }
        return result;
    }

    /**
     * Has no environment test: it always returns the production videoLive host with classId
     * appended.
     */
    public static String getPublicVideo(int classId) {
        return "http://api.company.example/videoLive/go/" + classId;
    }


    /**
     * Returns a coreApp root chosen by the literal test, which matches the third branch.
     */
    public static String getWxPayPackage() {
        String result;
        if ("release".equalsIgnoreCase("rdtest")) {
            result = "http://api.rd.company.example/coreApp/";
        } else if ("release".equalsIgnoreCase("test")) {
            result = "http://api.sectest.company.example/coreApp/";
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://api.company.example/coreApp/";
        } else if ("release".equalsIgnoreCase("release")) {
            result = "http://172.16.160.33/coreApp/";
        } else {
            result = "http://api.sectest.company.example/coreApp/";
        }
        return result;
    }

    public static String getFileUrl(String path) {
        String result = "";
        if (path != null) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                result = path;
            } else {
                if ("release".equalsIgnoreCase("release")) {
                    result = "http://img.company.example/" + path;
                } else if ("release".equalsIgnoreCase("test")) {
                    result = "http://img.so.company.example/" + path;
                } else if ("release".equalsIgnoreCase("rdtest")) {
                    result = "http://img.company.example/" + path;
                }
            }
            try {
                // encode turns spaces into '+', so they are rewritten as %20. Java always supports
                // UTF-8, so the catch is not reached in practice.
                result = URLEncoder.encode(result, "utf-8");
                result = result.replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException ignored) {
            }
            // Restores : / ? = & so the URL's structure survives while spaces and other characters
            // stay encoded. %25 is restored last so an already-encoded path survives. For example,
            // "a%3Ab" encodes to "a%253Ab" and comes back as "a%3Ab"; doing %25 first would let
            // the %3A rule turn it into "a:b".
            result = result.replaceAll("%3A", ":").replaceAll("%2F", "/")
                    .replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&").replaceAll("%25", "%");
        }
        return result;
    }

    public static String getVideoUrl(String path) {
        String result = "";
        if (path != null) {
            if (path.startsWith("http://")) {
                result = path;
            } else {
                result = "http://union.bokecc.com/file/YOUR_BOKECC_USER_ID/" + path + ".mp4";
            }
            try {
                result = URLEncoder.encode(result, "utf-8");
                result = result.replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException ignored) {
            }
            // Only : and / are restored here, so a '?' or '&' in the path stays encoded as %3F or
            // %26, unlike in getFileUrl.
            result = result.replaceAll("%3A", ":").replaceAll("%2F", "/");
        }
        return result;
    }

    /**
     * Creates both statics lazily, without locking: if either one is null, both are replaced, and
     * the new client gets a 30000 ms timeout.
     */
    public static HttpAsyncUtil getInstance() {
        if (httpUtil == null || asyncHttpClient == null) {
            httpUtil = new HttpAsyncUtil();
            asyncHttpClient = new HttpUtils();
            asyncHttpClient.configTimeout(30000);
        }
        return httpUtil;
    }
}
