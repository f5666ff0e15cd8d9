/*
 * Builds an OkHttpClient for login requests with 60-second connect and read timeouts, an event
 * listener factory and a network interceptor, followed by a chain of application interceptors. The
 * chain runs the register, cache and request-inspection interceptors first. It then runs a step
 * that rewrites certain resInfo values in response bodies to null, and finally body-level logging.
 * Each call to getOkHttp builds a fresh client.
 */
package duia.lorlevia.login.core.net;

import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.HttpCacheInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;
import com.evdanix.tool_core.utils.Logger;
import com.evdanix.xntongji.RegisterInterceptor;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求OkHttpClient
 *
 */
public class MyHttpUtils {
    //超时时长
    private final static int TIME_OUT_READ = 60;
    private final static int TIME_OUT_CONNECT = 60;

    /**
     * @return HttpLoggingInterceptor
     */
    public static HttpLoggingInterceptor getLoggingInterceptor() {

        //日志拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {

            @Override
            public void log(String message) {
                // Every line the logging interceptor produces goes to the app logger under the
                // login_http tag.
                Logger.Companion.infoTag("login_http", "" + message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//显示全部的日志内容
        return loggingInterceptor;
    }

    /**
     * 自定义okHttp
     *
     * @return okHttpClient
     */
    public static OkHttpClient getOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().eventListenerFactory(OkHttpListener.get()).addNetworkInterceptor(new OkHttpInterceptor())
                .connectTimeout(TIME_OUT_CONNECT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_READ, TimeUnit.SECONDS);

        // Application interceptors run in the order added on the way out, so the logging one is
        // innermost and logs the server's body before the resInfo rewrite changes it.
        builder.addInterceptor(new RegisterInterceptor(AppContext.getApplication()))
                .addInterceptor(new HttpCacheInterceptor())
                .addInterceptor(new RequestInspector())
                .addInterceptor(new Interceptor() {
                    // 将响应中为-1或空串的resInfo改为null
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        ResponseBody body = response.body();
                        // string() reads the whole body into memory and consumes it, so a new body
                        // must be built from the text even when nothing changed.
                        String bodyText = body.string();
                        // Example: {"code":0,"resInfo":-1} becomes {"code":0,"resInfo":null}; the
                        // match needs resInfo to be the last key with no space before the brace,
                        // and every occurrence is replaced.
                        if (bodyText.contains("resInfo\":-1}")) {
                            bodyText = bodyText.replace("resInfo\":-1}", "resInfo\":null}");
                        }
                        if (bodyText.contains("resInfo\":\"\"}")) {
                            bodyText = bodyText.replace("resInfo\":\"\"}", "resInfo\":null}");
                        }
                        
                        // The original content type is kept so downstream parsing sees the same
                        // media type.
                        ResponseBody responseBody = ResponseBody.create(body.contentType(), bodyText);
                        return response.newBuilder().body(responseBody).build();
                    }
                });

        //日志拦截器
        builder.addInterceptor(getLoggingInterceptor());
        return builder.build();
    }
}
