/*
 * Caches successful API responses as an OkHttp interceptor. Before forwarding, it copies the
 * request body into a buffer and, for non-GET form-style bodies that look like text, reads that
 * buffer as a parameter string. After the call, if the response is 2xx and its text contains
 * "state":0, it reads the body without consuming it. It then stores the text through
 * HttpCacheHelper, on an RxJava io thread, under a key built from the URL and the URL-decoded
 * parameters. The response is always returned unchanged.
 */
package com.bokecc.ccsskt.example.mnclass.core.net;

import android.text.TextUtils;

import com.bokecc.ccsskt.example.mnclass.core.utils.Logger;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.HttpCacheHelper;

import okio.Buffer;
import okio.BufferedSource;

import io.reactivex.functions.Action;
import io.reactivex.Observable;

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

public final class HttpCacheInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Logger.i("DUIA_CACHE", "HttpCacheInterceptor url:" + url);
        RequestBody requestBody = request.body();

        // Upper-casing lets the GET test below match regardless of how the method was spelled.
        String method = request.method().toUpperCase();
        MediaType contentType = requestBody != null ? requestBody.contentType() : null;
        String contentSubType = "";

        if (requestBody != null && requestBody.contentType() != null) {
            contentSubType = requestBody.contentType().subtype().toUpperCase();
        }

        // An absent body leaves this buffer empty, and an empty buffer passes isPlaintext.
        Buffer requestBuffer = new Buffer();
        if (requestBody != null) {
            requestBody.writeTo(requestBuffer);
        }

        Charset charset = UTF8;

        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }
        String url_params = null;
        // Parameters are captured only for non-GET, non-JSON, non-multipart bodies; e.g. a form
        // POST with body a=1&b=2 yields "a=1&b=2", while a JSON POST or any GET leaves url_params
        // null.
        if (!method.contains("GET") && (contentSubType == null || !contentSubType.contains("JSON")) && !(requestBody instanceof MultipartBody)) {

            if (isPlaintext(requestBuffer)) {
                url_params = requestBuffer.readString(charset);
            }
        }

        Logger.i("DUIA_CACHE", "HttpCacheInterceptor url_params:" + url_params);

        Response response = chain.proceed(request);

        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            BufferedSource source = body.source();
            // Requesting Long.MAX_VALUE loads the whole body into the source's buffer, and reading
            // a clone below leaves that buffer intact for whoever reads the response next.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();
            Charset responseCharset = UTF8;
            MediaType contentType1 = body.contentType();

            if (contentType1 != null) {
                responseCharset = contentType1.charset(UTF8);
            }
            String responseBody = buffer.clone().readString(responseCharset);
            // The match is literal text, so "state": 0 with a space, or any other state value, is
            // not cached.
            if (responseBody != null && responseBody.contains("\"state\":0")) {

                String finalUrl_params = url_params;
                // Observable.empty() completes at once, and observeOn moves the completion onto
                // the io scheduler, so the cache write runs later on a background thread while
                // this method returns immediately.
                Observable.empty().observeOn(io.reactivex.schedulers.Schedulers.io()).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        String cacheParams = null;
                        if (!TextUtils.isEmpty(finalUrl_params)) {
                            try {
                                // Malformed percent escapes throw IllegalArgumentException, in
                                // which case the raw parameter string becomes part of the key.
                                cacheParams = URLDecoder.decode(finalUrl_params, "UTF-8");
                            } catch (IllegalArgumentException e) {
                                cacheParams = finalUrl_params;
                            }
                        }
                        String key = HttpCacheHelper.newKey(url, cacheParams);
                        Logger.i("DUIA_CACHE", "HttpCacheInterceptor key:" + key);
                        HttpCacheHelper.put(key, responseBody);
                    }
                }).subscribe();

            }

        }
        return response;
    }

    /**
     * Checks at most the first 64 bytes and 16 code points. It returns false on a control
     * character that is not whitespace or on a cut-off UTF-8 sequence; e.g. "a=1\n" passes, a
     * leading 0x00 fails.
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

}
