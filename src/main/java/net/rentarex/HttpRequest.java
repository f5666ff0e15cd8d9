/*
 * Holds one HTTP request's URL, parameters, files, headers, method, retry count and typed
 * callback. The method defaults to GET. buildQueryString turns a sorted parameter map into a
 * URL-encoded query string.
 */
package net.rentarex;

import callback.RequestCallback;
import config.LogConfig;
import logging.Logger;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class HttpRequest<T> implements Serializable {

    public static final String TAG = "a7.e";
    public static final Boolean DEBUG = LogConfig.isDebug;

    /**
     * 请求URL
     */
    public String url;
    /**
     * A TreeMap keeps keys in sorted order, so the query string built from it has a fixed order.
     */
    public TreeMap<String, Object> params;
    public ArrayList<File> files;

    public HashMap<String, Object> headers;
    public RequestCallback<T> callback;
    public String method = HttpConfig.Method.GET.toString();
    public int retryCount = 0;

    public RequestCallback<T> getCallback() {
        return callback;
    }

    /**
     * 拼接请求参数
     *
     * @param response Treemap
     * @return 拼接后
     * @throws Exception 异常
     */
    public String buildQueryString(TreeMap<String, Object> response) throws Exception {
        // Stays null for a null map, so that input yields null rather than an empty string.
        StringBuilder paramsStringBuilder = null;
        try {
            if (response != null) {
                paramsStringBuilder = new StringBuilder();
                for (Map.Entry<String, Object> entry : response.entrySet()) {
                    String key = entry.getKey();
                    Object valueObject = entry.getValue();
                    // Entries with null values are left out entirely.
                    if (valueObject == null) {
                        continue;
                    }
                    // Keys rejected by Logger.isNotEmpty are dropped. Only values are URL-encoded,
                    // and keys are appended as they are. For example, {"a":"x y","b":null,"c":1}
                    // gives "a=x+y&c=1".
                    if (Logger.isNotEmpty(key)) {
                        String keyString = URLEncoder.encode(valueObject.toString(), "UTF-8");
                        String tag = LogConfig.TAG;
                        paramsStringBuilder.append(key).append("=").append(keyString).append("&");
                    }
                }
                // drop the trailing "&"
                if (paramsStringBuilder.length() > 0) {
                    // If every entry was skipped, the builder is empty and the result is "".
                    paramsStringBuilder.deleteCharAt(paramsStringBuilder.length() - 1);
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, e.getMessage(), DEBUG);
            // The caller gets only this generic message, and the original exception is only
            // logged.
            throw new Exception("http请求参数出错");
        }
        return paramsStringBuilder == null ? null : paramsStringBuilder.toString();
    }

    public String getMethod() {
        return method;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getUrl() {
        return url;
    }
}
