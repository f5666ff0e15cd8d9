package com.evdanix.lorlevia.common;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** The old generation's common helpers: empty text, the WeChat registration, image addresses. */
public class CommonUtils {
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    public static void registerWxApi(Context context) {
        WXAPIFactory.createWXAPI(context, WX_APP_ID).registerApp(WX_APP_ID);
    }

    /** A full address stays; a server-relative one gets the server's root; an empty one gives the fallback. */
    public static String getImageUrl(String url, String fallback) {
        if (isEmpty(url)) {
            return fallback;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return HttpAsyncUtil.getBaseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }
}
