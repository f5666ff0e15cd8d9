/*
 * Manages WebView state through the CookieManager singleton. It writes caller-supplied
 * url-to-cookie pairs, token and flag cookies for the .eduapp.example domain, and can wipe WebView
 * files, databases and cookies. Each write or removal path ends with flush so the changes are
 * persisted. syncTokenCookies is the entry point that pulls the token from PayCreater's callback.
 */
package pay.utils;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.freelogin.CommonUtils;

/**
 * WebView cookie 相关操作
 */

public class WebCookieHelper {

    /**
     * 设置cookie，key为url，value为cookie内容
     */
    public static void setCookies(Context context, HashMap<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            // Each map key is the URL the cookie is scoped to, and the value is the full cookie
            // string.
            cookieManager.setCookie(entry.getKey(), entry.getValue());
        }
        cookieManager.flush();
    }

    public static void clearWebViewData() {
        // Builds the app data directory path from the parent of filesDir and deletes its
        // app_webview folder before touching cookies.
        String data = ApplicationHolder.getApplication().getFilesDir().getParent();
        File file = new File(data + "/app_webview/");
        if (file.exists()) {
            deleteRecursive(file);
        }
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Session cookies are always removed, but all cookies are removed only when
            // checkString accepts the domain's cookie string; exceptions are swallowed so the
            // database deletes below still run.
            cookieManager.removeSessionCookies(null);
            if (CommonUtils.checkString(cookieManager.getCookie(".eduapp.example"))) {
                cookieManager.removeAllCookie();
            }
            cookieManager.flush();
        } catch (Exception e) {
        }
        ApplicationHolder.getApplication().deleteDatabase("webview.db");
        ApplicationHolder.getApplication().deleteDatabase("webviewCache.db");
    }

    /**
     * Deletes children depth-first and stops at the first failed delete, returning false without
     * removing the parent.
     */
    private static boolean deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            String[] children = fileOrDirectory.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(fileOrDirectory, children[i])))
                    return false;
            }
        }
        return fileOrDirectory.delete();
    }

    public static void logCookie(Context context, String url) {
        String date = "";
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            if (CommonUtils.checkString(url) && cookieManager != null) {
                date = cookieManager.getCookie(url);
            }
            // Logs only the cookie length, reporting 0 when no cookie exists.
            Log.e("pay_cookie", "cookie length: " + (date == null ? 0 : date.length()));
        } catch (Exception e) {

        }
    }

    /**
     * 同步H5的token cookie
     */
    public static void syncTokenCookies() {
        // Runs only when a callback is set and its openCookie returns true; the token comes from
        // the same callback.
        if (PayCreater.getInstance().callBack != null && PayCreater.getInstance().callBack.openCookie()) {
            setTokenCookies(ApplicationHolder.getApplication(), PayCreater.getInstance().callBack.getToken());
        }
    }

    /**
     * A token that checkString accepts is written as both head and d_t; series=1 is added when
     * isSSX is set, and mallVersion and bookVersion are written on every call.
     */
    public static void setTokenCookies(Context context, String token) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (CommonUtils.checkString(token)) {
            cookieManager.setCookie(".eduapp.example", "head=" + token);
            cookieManager.setCookie(".eduapp.example", "d_t=" + token);
        }
        if (PayCreater.getInstance().isSSX) {
            cookieManager.setCookie(".eduapp.example", "series=1");
        }

        cookieManager.setCookie(".eduapp.example", "mallVersion=1");
        cookieManager.setCookie(".eduapp.example", "bookVersion=1");
        cookieManager.flush();
    }


}
