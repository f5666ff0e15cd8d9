/*
 * Builds OkHttp clients from the instrumented builder. getOkHttpClient, used by
 * RestUtils.getService, adds a request inspector, a Stetho network interceptor and a response-body
 * rewriter, while getAnnounceOkHttpClient, used by RestUtils.getAnnounceService, adds none.
 */
package com.example.uikit_lib.banji_sdk;

import com.evdanix.signature.RequestInspector;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@NBSInstrumented
public class HttpUtils {

    public static OkHttpClient getOkHttpClient() {
        //拦截banji内部请求
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit().addInterceptor(new RequestInspector())
                .addNetworkInterceptor(new StethoInterceptor()).addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        ResponseBody responseBody = response.body();
                        String rBody = responseBody.string();
                        if (rBody.contains("resInfo\":-1}")) {
                            //修改resInfo为null
                            rBody = rBody.replace("resInfo\":-1}", "resInfo\":null}");
                        }
                        ResponseBody mBody = ResponseBody.create(responseBody.contentType(), rBody);
                        return response.newBuilder().body(mBody).build();
                    }
                });

        return builder.build();
    }

    public static OkHttpClient getAnnounceOkHttpClient() {
        //公告请求不拦截
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        return builder.build();
    }
}
