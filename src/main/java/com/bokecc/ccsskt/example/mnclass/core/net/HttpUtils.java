/*
 * Builds a new OkHttpClient on each call, with 5-second connect and read timeouts and a fixed
 * chain of interceptors: response cache, request inspector, body rewriter, then body-level
 * logging.
 */
package com.bokecc.ccsskt.example.mnclass.core.net;

import com.bokecc.ccsskt.example.mnclass.core.utils.Logger;
import com.evdanix.signature.RequestInspector;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

@NBSInstrumented
public class HttpUtils {

    private static final int TIME_OUT_CONNECT = 5;
    private static final int TIME_OUT_READ = 5;


    public static OkHttpClient getOkHttp() {
        okhttp3.OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit()
                .connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);

        // Application interceptors wrap in the order added, so the response travels back through
        // logging first, then the rewriter, then the cache; the cache therefore stores rewritten
        // text, while the log shows the server's original body.
        builder.addInterceptor(new HttpCacheInterceptor())
                .addInterceptor(new RequestInspector()).addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                ResponseBody body = response.body();
                // string() reads the original body to the end and closes it, so a new body has to
                // be built from the string before returning.
                String responseString = body.string();
                // A resInfo of -1 or "" that ends an object becomes null; e.g.
                // {"state":0,"resInfo":-1} becomes {"state":0,"resInfo":null}, so Gson sees one
                // null form.
                if (responseString.contains("resInfo\":-1}")) {
                    responseString = responseString.replace("resInfo\":-1}", "resInfo\":null}");
                }
                if (responseString.contains("resInfo\":\"\"}")) {
                    responseString = responseString.replace("resInfo\":\"\"}", "resInfo\":null}");
                }
                ResponseBody responseBody =
                        ResponseBody.create(body.contentType(), responseString);
                return response.newBuilder()
                        .body(responseBody)
                        .build();
            }
        });


        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Logger.i("DUIA_HTTP", "" + message);
                Logger.X.i("DUIA_HTTP", "" + message);
            }
        });
        // BODY level logs request and response lines, headers and full bodies, passing each line
        // to both logger calls above.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);


        return builder.build();
    }

}
