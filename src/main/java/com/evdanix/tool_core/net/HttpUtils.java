/*
 * Builds the shared OkHttpClient and computes request signatures. getSignture URL-encodes its
 * input, passes it to SignatureUtils, and keeps only the text after "signature=". The map overload
 * first joins entries sorted as "key=value" pairs. getOkHttp sets 60-second timeouts and adds the
 * cache, inspector, logging and resInfo-rewriting interceptors in that order.
 */
package com.evdanix.tool_core.net;

import com.evdanix.signature.RequestInspector;
import com.evdanix.signature.SignatureUtils;
import com.evdanix.tool_core.utils.Logger;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private static final int TIME_OUT_CONNECT = 60;
    private static final int TIME_OUT_READ = 60;
    private static final int TIME_OUT_WRITE = 60;


    public static String getSignture(String url) {
        String signature = "";

        try {
            signature = SignatureUtils.getSignature(URLEncoder.encode(url, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the second split part is returned, so any text after a second "signature=" is
        // dropped. When no marker is found, the result is "".
        String[] sings = (signature.split("signature="));
        if (sings != null && sings.length > 1) {
            return sings[1];
        }
        return "";
    }

    /**
     * Whole "k=v&" strings are sorted before joining, and the trailing "&" is removed. For
     * example, {b=2, a=1} gives "a=1&b=2", and an empty map signs "".
     */
    public static String getSignture(Map<String, String> bodyIn) {
        List<String> mKeys = new ArrayList<>();
        for (Map.Entry<String, String> entry : bodyIn.entrySet()) {
            mKeys.add(entry.getKey() + "=" + entry.getValue() + "&");
        }
        Collections.sort(mKeys);
        StringBuilder sb = new StringBuilder();
        for (final String val : mKeys) {
            sb.append(val);
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }

        return getSignture(sb.toString());
    }

    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.XlogLogger.infoTag("duia_http", "" + message);
            }
        });
        // BODY level logs full request and response bodies through the xlog tag.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static OkHttpClient getOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());
        //设置超时
        builder.connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_WRITE, TimeUnit.SECONDS);
        // Application interceptors run in the order they are added, so the rewriter added last is
        // innermost. The logger and HttpCacheInterceptor therefore see its rewritten body.
        builder.addInterceptor(new HttpCacheInterceptor());
        builder.addInterceptor(new RequestInspector());
        builder.addInterceptor(getLoggingInterceptor());
        // 将resInfo为-1或空字符串的返回统一替换为null
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // string() consumes the body, so a new ResponseBody has to be built from the text.
                // Otherwise the caller would get an exhausted body.
                okhttp3.Response response = chain.proceed(chain.request());
                ResponseBody body = response.body();
                String oldHtml = body.string();
                // Only resInfo as the last field before a closing brace matches. For example,
                // {"state":0,"resInfo":-1} becomes {"state":0,"resInfo":null}.
                if (oldHtml.contains("resInfo\":-1}")) {
                    oldHtml = oldHtml.replace("resInfo\":-1}", "resInfo\":null}");
                }
                if (oldHtml.contains("resInfo\":\"\"}")) {
                    oldHtml = oldHtml.replace("resInfo\":\"\"}", "resInfo\":null}");
                }
                body = ResponseBody.create(body.contentType(), oldHtml);
                return response.newBuilder().body(body).build();
            }
        });
        return builder.build();
    }
}
