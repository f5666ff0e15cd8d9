/*
 * OkHttp interceptor that caches successful JSON responses. Before the request goes out, it
 * captures the body as text only for non-GET plaintext form bodies. After a successful response
 * whose body contains "state":0, it URL-decodes the captured parameters and builds a cache key
 * from the URL and those parameters. It then stores the response text through HttpCacheHelper2 on
 * an io thread.
 */
package com.evdanix.tool_core.net;

import android.text.TextUtils;

import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.utils.Logger;

import io.reactivex.functions.Action;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class HttpCacheInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * This copies at most 64 bytes so the original buffer is not consumed, then checks at most 16
     * code points. Any control character other than whitespace makes the result false. For
     * example, "id=5&n=a" passes, and bytes starting with 0x00 fail.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Logger.infoTag("DUIA_CACHE", "HttpCacheInterceptor url:" + url);

        RequestBody requestBody = request.body();
        // Despite its name, this holds the upper-cased HTTP method, such as "POST".
        String contentType = request.method().toUpperCase();
        String url_params = null;
        if (requestBody != null) {
            MediaType mediaType = requestBody.contentType();
            String subtype = "";
            if (requestBody.contentType() != null) {
                subtype = requestBody.contentType().subtype().toUpperCase();
            }
            Buffer requestbuffer = new Buffer();
            // The body is written into a separate buffer, so the request object passed to proceed
            // is unchanged.
            requestBody.writeTo(requestbuffer);
            Charset charset = UTF8;
            if (mediaType != null) {
                charset = mediaType.charset(UTF8);
            }
            // Parameters are kept only for non-GET, non-JSON, non-multipart, plaintext bodies. A
            // form body "id=5" gives url_params "id=5". A JSON body gives null, so its key depends
            // on the URL alone.
            if ((contentType.contains("GET") || (subtype != null && subtype.contains("JSON")) || requestBody instanceof MultipartBody || !isPlaintext(requestbuffer))) {
                url_params = null;
            } else {
                url_params = requestbuffer.readString(charset);
            }
        }
        Logger.infoTag("DUIA_CACHE", "HttpCacheInterceptor url_params:" + url_params);
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Buffering the whole body and reading from a clone leaves the bytes unread for the
            // caller that consumes the response later.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            MediaType contentType1 = responseBody.contentType();
            Charset charset1 = UTF8;
            if (contentType1 != null) {
                charset1 = contentType1.charset(UTF8);
            }
            String responseBodyString = buffer.clone().readString(charset1);
            // This is a plain substring test. Any "state":0 in the body, even in a nested object,
            // enables caching.
            if (responseBodyString != null && responseBodyString.contains("\"state\":0")) {
                String finalUrl_params = url_params;
                final String finalResponseBodyString = responseBodyString;
                // The cache write runs in doOnComplete after observeOn(io), so it runs off the
                // calling thread and the response is returned without waiting for it.
                Observable.empty().observeOn(Schedulers.io()).doOnComplete(new Action() {

                    @Override
                    public void run() throws Exception {
                        String decode = null;
                        if (!TextUtils.isEmpty(finalUrl_params)) {
                            try {
                                // Malformed percent-escapes make decode throw
                                // IllegalArgumentException, and the raw parameters are used as the
                                // key input instead.
                                decode = URLDecoder.decode(finalUrl_params, "UTF-8");
                            } catch (IllegalArgumentException e) {
                                decode = finalUrl_params;
                            }
                        }
                        String key = HttpCacheHelper2.buildCacheKeyFromQuery(url, decode);
                        Logger.infoTag("DUIA_CACHE", "HttpCacheInterceptor key:" + key);
                        HttpCacheHelper2.putCache(key, finalResponseBodyString);
                    }
                }).subscribe();
            }
        }
        return response;
    }
}
