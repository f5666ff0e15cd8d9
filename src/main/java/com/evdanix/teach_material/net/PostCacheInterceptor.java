package com.evdanix.teach_material.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps each successful POST answer in the PostCache and, when a POST can't reach the server, answers it
 * from there; with nothing stored the failure goes on to the caller.
 */
public class PostCacheInterceptor implements Interceptor {
    private final PostCache.InternalCache cache;

    public PostCacheInterceptor(PostCache.InternalCache cache) {
        this.cache = cache;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"POST".equals(request.method())) {
            return chain.proceed(request);
        }
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            PostCache.Entry entry = cache.get(request);
            if (entry == null) {
                throw e;
            }
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(entry.mediaType, entry.body)).build();
        }
        if (!response.isSuccessful() || response.body() == null) {
            return response;
        }
        ResponseBody body = response.body();
        byte[] bytes = body.bytes();
        cache.put(request, bytes, body.contentType());
        return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
    }
}
