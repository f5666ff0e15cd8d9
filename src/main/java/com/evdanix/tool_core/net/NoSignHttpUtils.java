/*
 * Builds OkHttp clients with 60-second timeouts, the efs SDK event listener and network
 * interceptor, and three application interceptors that run in the order they are added. A cache
 * interceptor runs first, then a body rewrite, and body logging runs last, closest to the network.
 * The logging therefore records the server's original body, before the rewrite changes it. Each
 * getOkHttp call returns a new client.
 */
package com.evdanix.tool_core.net;

import com.evdanix.tool_core.utils.Logger;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class NoSignHttpUtils {

    // 超时时间：单位：秒
    private static final int TIME_OUT_CONNECT = 60;
    private static final int TIME_OUT_READ = 60;

    public static HttpLoggingInterceptor getLoggingInterceptor() {

        HttpLoggingInterceptor pLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Logger.XlogLogger.infoTag("app_http", "" + message);
                    }
                });
        // BODY level logs request and response lines, headers and full bodies through the xlog
        // app_http tag, so large payloads are written out in full.
        pLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return pLoggingInterceptor;
    }


    /**
     * 获取OkHttpClient
     *
     * @return
     */
    public static OkHttpClient getOkHttp() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());
        builder.connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT_READ, TimeUnit.SECONDS);
        builder.addInterceptor(new HttpCacheInterceptor());

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                ResponseBody responseBody = response.body();
                // string() reads the whole body into memory and consumes it, which is why a new
                // ResponseBody must be built below instead of returning the original response.
                String bodyString = responseBody.string();
                String replace;
                // Only the exact text resInfo":-1} is matched, and replace changes every
                // occurrence. For example, {"resInfo":-1} becomes {"resInfo":null}, while
                // {"resInfo":-1,"a":1} is left as is because a comma follows the -1.
                if (bodyString.contains("resInfo\":-1}")) {
                    replace = bodyString.replace("resInfo\":-1}", "resInfo\":null}");
                } else {
                    replace = bodyString;
                }
                // The original content type is kept, so Gson still sees the same media type and
                // charset for the rewritten text.
                ResponseBody newBody = ResponseBody.create(responseBody.contentType(), replace);
                Response newResponse = response.newBuilder().body(newBody).build();

                return newResponse;
            }
        });
        //加打印
        builder.addInterceptor(getLoggingInterceptor());
        return builder.build();
    }

}
