/*
 * Helpers that shape OkHttp requests from plain maps. addHeaders sets request headers,
 * buildJsonBody serializes a map into an application/json body, and appendParams writes a map into
 * a URL query string with UTF-8 encoded values. The helpers are static and keep no state; on
 * failure they log under TAG and return what they built so far rather than throwing. The class
 * also holds shared constants, including the JSON media type used for bodies and common header
 * names.
 */
package com.bokecc.common.http.request;

import android.text.TextUtils;

import com.bokecc.common.utils.Tools;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.ByteString;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class HttpUtils2 {

    private static final String TAG = "HttpUtils";


    /**
     * okhttp添加请求Header
     */
    public static Request.Builder addHeaders(Request.Builder builder, Map<String, Object> headers) {
        if (headers != null && !headers.isEmpty()) {
            // The headers are collected in a fresh Headers.Builder and set in one call, which
            // replaces any headers already on the builder; a null or empty map leaves them
            // untouched.
            Headers.Builder headerbuilder = new Headers.Builder();
            try {
                for (Map.Entry<String, Object> item : headers.entrySet()) {
                    String key = item.getKey();
                    Object data = item.getValue();
                    headerbuilder.add(key, String.valueOf(data));
                }
            } catch (Exception e) {
                // If OkHttp rejects a header name or value, the headers added before it are still
                // applied below.
                Tools.loge(TAG, e.toString());
            }
            builder.headers(headerbuilder.build());
        }
        return builder;
    }

    /**
     * 返回OK的RequestBody
     */
    public static RequestBody buildJsonBody(Map<String, Object> params) {
        // The empty body is the default, so a null or empty map, or one that fails to serialize,
        // still yields an application/json body with no content.
        ByteString byteString = ByteString.encodeUtf8("");
        if (params != null && !params.isEmpty()) {
            try {
                byteString = ByteString.encodeUtf8(new JSONObject(params).toString());
            } catch (Exception e) {
                Tools.loge(TAG, e.toString());
            }
        }
        return RequestBody.create(JSON_MEDIA_TYPE, byteString);
    }

    public static final String TYPE_ID = "13";
    public static final String HASH_TOKEN_A = "d9f093c0b3";
    public static final String HASH_TOKEN_B = "cf9c04159e6a";
    public static final String HASH_TOKEN_E = "294d4cd3a1";
    public static final String CODE_K = "42";
    public static final String CODE_O = "87";
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json");
    public static final String CONTENT_LENGTH_HEADER = "Content-Length";
    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String CONNECTION_HEADER = "Connection";


    /**
     * url后追加参数，参数值进行UTF-8转码
     */
    public static String appendParams(String url, Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            try {
                if (TextUtils.isEmpty(url)) {
                    url = "";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(url);
                if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                    sb.append("&");
                } else {
                    sb.append("?");
                }
                for (Map.Entry<String, Object> item : params.entrySet()) {
                    // String.valueOf turns a null value into the text "null"; keys are appended
                    // without encoding.
                    String value = String.valueOf(item.getValue());
                    sb.append(item.getKey()).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                }
                // Drops the '&' left after the last pair; the map is non-empty here, so at least
                // one pair was written.
                sb.deleteCharAt(sb.length() - 1);
                url = sb.toString();
            } catch (UnsupportedEncodingException e) {
                Tools.loge(TAG, e.toString());
            }
        }
        return url;
    }
}
