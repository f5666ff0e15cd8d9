// Stand-in for xUtils 2's HttpUtils (the library is not served): sends requests and downloads
// files through OkHttp on a background pool; each returns the HttpHandler that runs it.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Any method but POST goes out as GET here, unlike xUtils 2, which sends the method it is given.
 */
public class HttpUtils {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "HttpUtils");
        t.setDaemon(true);
        return t;
    });

    private OkHttpClient client = new OkHttpClient();

    public HttpUtils configTimeout(int timeoutMillis) {
        client = client.newBuilder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        Request.Builder b = new Request.Builder().url(url);
        if (method == HttpRequest.HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.getBodyParams().entrySet()) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            b.post(form.build());
        }
        HttpHandler<T> handler = new HttpHandler<>(client, b.build(), null, false, callBack);
        POOL.execute(handler);
        return handler;
    }

    public HttpHandler<File> download(String url, String target, RequestParams params, boolean autoResume,
                                      boolean autoRename, RequestCallBack<File> callBack) {
        // The params and autoRename arguments are ignored here, unlike xUtils 2, where autoRename
        // renames the finished file after the name in the response.
        HttpHandler<File> handler = new HttpHandler<>(client, new Request.Builder().url(url).build(),
                new File(target), autoResume, callBack);
        POOL.execute(handler);
        return handler;
    }
}
