/*
 * Wraps one shared OkHttp client for JSON posts, form posts, GETs with query strings and multipart
 * file uploads, all sent asynchronously. init must run first: it builds the client and a Handler
 * bound to the main looper, and every request path later reads both. Each outcome becomes a
 * numeric code passed through notifyResult, which calls the listener on the main thread. The codes
 * are 200 for success with the body, 1001 offline, 1002 transport failure, 1003 non-success
 * status, 1004 empty or rejected URL, and 2001 cancelled, which is dropped silently.
 */
package com.bokecc.sskt.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bokecc.sskt.util.LogUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * httpclient请求工具类
 */
@NBSInstrumented
public class OKHttpUtil {
    private static final String TAG = OKHttpUtil.class.getSimpleName();
    /**
     * Used for postJson bodies. The charset goes into the Content-Type header that is sent.
     */
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    /**
     * Both stay null until init runs. A request made earlier fails with NullPointerException once
     * it reaches enqueue or notifyResult.
     */
    private static OkHttpClient client;
    private static Handler handler;

    /**
     * Throws even when called by reflection, because the class is meant to be used only through
     * its static members.
     */
    private OKHttpUtil() {
        throw new UnsupportedOperationException();
    }

    /**
     * 需在使用之前进行初始化操作
     */
    public static void init() {
        // The builder is obtained from the instrumentation helper imported above, and the settings
        // below are applied to it.
        OkHttpClient.Builder builder = NBSOkHttp3Instrumentation.builderInit();
        // Connect, write and read each time out after 10 seconds.
        builder.connectTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        builder.readTimeout(10 * 1000, TimeUnit.MILLISECONDS);
        // 详细日志信息
        builder.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        // 解决okhttp缓存的问题
        builder.addNetworkInterceptor(new NoCacheInterceptor());
        // Before the TLS setup, the client is set to log full headers and bodies of every exchange
        // and gets NoCacheInterceptor as a network interceptor. This spec narrows MODERN_TLS to
        // TLS 1.2, 1.1 and 1.0.
        ConnectionSpec modernSpec = ConnectionSpec.MODERN_TLS;
        ConnectionSpec specs = new ConnectionSpec.Builder(modernSpec)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .build();

        // Specs are listed in this order: the compatible one, the narrowed modern one, then
        // CLEARTEXT. CLEARTEXT lets plain http URLs connect, which matters for uploadFile because
        // it does not pass its URL through toHttps.
        ConnectionSpec okSpecs = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS).build();
        ArrayList<ConnectionSpec> specList = new ArrayList<>();
        specList.add(okSpecs);
        specList.add(specs);
        specList.add(ConnectionSpec.CLEARTEXT);
        builder.connectionSpecs(specList);
        //可以重试
        builder.retryOnConnectionFailure(true);
        client = builder.build();
        // Results are posted to this main-thread handler so that listeners may update views.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 请求网络访问
     *
     * @param context  上下文
     * @param options  网络请求参数集合
     * @param listener 请求状态回调接口
     * @return
     */
    public static Call accessNetwork(@NonNull Context context, @NonNull OKHttpOptions options,
            OKHttpStatusListener listener) {
        // The network check runs before the URL is looked at, so an offline call reports 1001 even
        // with an empty URL. Returns null when offline or when the URL is empty; otherwise it
        // returns the Call, which can be cancelled.
        boolean isEnable = NetUtil.isNetworkAvailable(context);
        Call call = null;
        if (isEnable) {
            // Method 2 means POST, with post type 0 for a JSON body and any other value for a
            // form. Every other method value is sent as GET.
            if (options.getMethod() == 2) {
                if (options.getPostType() == 0) {
                    call = postJson(options, listener);
                } else {
                    call = postForm(options, listener);
                }
            } else {
                call = get2(options, listener);
            }
        } else {
            notifyResult(1001, null, "设备没有连接到网络,请检查!!!", listener);
        }
        return call;
    }


    /**
     * 上传具体文件
     */
    private static void uploadFile(Context context, String url, File file, Map<String, String> paramsMap,
            OKHttpStatusListener listener, ProgressListener progressListener) {
        // Unlike the other paths, bad arguments here throw synchronously instead of reporting 1004
        // to the listener.
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("url is null");
        }
        if (file == null) {
            throw new NullPointerException("file is null");
        }

        if (NetUtil.isNetworkAvailable(context)) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (paramsMap != null) {
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            // Extra params go in as plain form fields before the file. The file part is always
            // named "file" and labelled image/jpeg, whatever the file's real type.
            multipartBuilder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
            RequestBody body;
            if (progressListener == null) {
                body = multipartBuilder.build();
            } else {
                // With a progress listener, the built multipart body is handed to BodyFactory to
                // wrap.
                body = BodyFactory.getBodyWithProgress(multipartBuilder.build(), progressListener);
            }

            Request request = new Request.Builder()
                    .url(url)
                    .post(body)
                    .build();
            // The URL is used unchanged, and the Call is not returned, so an upload cannot be
            // cancelled through this class.
            enqueue(request, listener);
        } else {
            notifyResult(1001, null, "设备没有连接到网络,请检查!!!", listener);
        }
    }

    /**
     * 上传文件，并设置进度
     */
    public static void updateFileWithProgress(Context context, String url, File file, Map<String, String> paramsMap,
            OKHttpStatusListener listener, ProgressListener progressListener) {
        uploadFile(context, url, file, paramsMap, listener, progressListener);
    }

    /**
     * 上传文件
     */
    public static void updateFile(Context context, String url, File file, Map<String, String> paramsMap,
            OKHttpStatusListener listener) {
        uploadFile(context, url, file, paramsMap, listener, null);
    }

    private static String toHttps(String str) {
        if (!str.startsWith("https://") && str.startsWith("http:")) {
            return "https" + str.substring(str.indexOf(":"));
        }
        return str;
    }

    /**
     * post方式以json形式发送
     */
    private static Call postJson(OKHttpOptions options, OKHttpStatusListener listener) {
        if (TextUtils.isEmpty(options.getUrl())) {
            notifyResult(1004, null, "url == null", listener);
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        // With no params, the body is the empty JSON object "{}".
        if (options.getParams() == null || options.getParams().size() < 1) {

        } else {
            for (Map.Entry<String, String> entry : options.getParams().entrySet()) {
                try {
                    // Every value is sent as a JSON string, so numbers and booleans arrive quoted.
                    jsonObject.put(entry.getKey(), (String) entry.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        RequestBody requestBody = RequestBody
                .create(jsonMediaType, jsonObject.toString()); // RequestBody类型
        Request request = new Request.Builder().post(requestBody).url(toHttps(options.getUrl()))
                .build();
        return enqueue(request, listener);
    }

    /**
     * post方式提交请求,以表单的形式发送
     */
    private static Call postForm(OKHttpOptions options, OKHttpStatusListener listener) {
        if (TextUtils.isEmpty(options.getUrl())) {
            notifyResult(1004, null, "url == null", listener);
            return null;
        }
        FormBody.Builder builder = new FormBody.Builder();
        FormBody body;
        // With no params, an empty form body is still posted.
        if (options.getParams() == null || options.getParams().size() < 1) {
        } else {
            for (Map.Entry<String, String> entry : options.getParams().entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        body = builder.build();
        Request request = new Request.Builder().post(body).url(toHttps(options.getUrl())).build();
        return enqueue(request, listener);
    }

    /**
     * get方式提交请求
     */
    private static Call get2(OKHttpOptions options, OKHttpStatusListener listener) {
        if (TextUtils.isEmpty(options.getUrl())) {
            notifyResult(1004, null, "url == null", listener);
            return null;
        }
        String url;
        url = toHttps(options.getUrl());
        Call call = null;
        // Params are appended only when present; otherwise the URL stays bare.
        if (options.getParams() == null || options.getParams().size() < 1) {
        } else {
            url = appendParams(url, options.getParams());
        }
        try {
            // Request.Builder rejects a malformed URL with IllegalArgumentException. That, like a
            // NullPointerException, is reported as 1004 with its message instead of reaching the
            // caller.
            Request request = new Request.Builder()
                    .get()
                    .url(url)
                    .cacheControl(new CacheControl.Builder().noCache().build())
                    .build();
            call = enqueue(request, listener);
        } catch (IllegalArgumentException | NullPointerException e) {
            notifyResult(1004, null, e.getMessage(), listener);
        }
        return call;
    }


    /**
     * 请求入队
     *
     * @param request  请求对象
     * @param listener 状态监听器
     */
    private static Call enqueue(Request request, final OKHttpStatusListener listener) {
        // The callbacks run on OkHttp's background threads, and notifyResult moves each result
        // onto the main thread.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports 2001, which notifyResult drops, so a cancel never
                // reaches the listener.
                if (call.isCanceled()) {
                    notifyResult(2001, null, null, listener);
                } else {
                    LogUtil.e(TAG, call.request().toString() + " - " + e.toString());
                    notifyResult(1002, null, "请求失败,请重试", listener);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (call.isCanceled()) {
                    response.close();
                    notifyResult(2001, null, null, listener);
                } else {
                    if (response.isSuccessful()) {
                        // Only 2xx responses count as success. string() reads the whole body on
                        // the background thread and closes it.
                        notifyResult(200, response.body().string(),
                                null, listener);
                    } else {
                        LogUtil.e(TAG, "[ " + response.message() + " ]");
                        // Closed explicitly because the body is never read on this path.
                        response.close();
                        notifyResult(1003, null, "响应失败", listener);
                    }
                }
            }
        });
        return call;
    }


    /**
     * url拼接参数
     *
     * @param url    请求地址
     * @param params 请求参数
     * @return 请求地址
     */
    private static String appendParams(String url, Map<String, String> params) {

        // Keys and values are joined without URL encoding, in the map's iteration order. Example:
        // {a=1, b=2} gives "?a=1&b=2" when iterated in that order.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // Drops the trailing '&'. Callers reach this only with a non-empty map, so there is always
        // one to drop.
        sb.delete(sb.length() - 1, sb.length());
        url += "?" + sb.toString();
        return url;
    }

    /**
     * 根据结果状态进行判断，并反映至ui上面
     *
     * @param code     结果状态码
     * @param entity   实际数据实体对象
     * @param reason   错误
     * @param listener 结果状态监听器
     */
    private static void notifyResult(final int code, final String entity, final String reason,
            final OKHttpStatusListener listener) {
        // Posted even when listener is null, because the null check runs later on the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (listener != null) {
                    // Code 200 goes to onSuccessed with the body, 2001 is ignored, and every other
                    // code goes to onFailed with its reason.
                    if (code == 200) {
                        listener.onSuccessed(entity);
                    } else if (code == 2001) {

                    } else {
                        listener.onFailed(code, reason);
                    }
                }
            
            }
        });
    }

    /**
     * 解决okhttp的缓存问题
     */
    private static final class NoCacheInterceptor implements Interceptor {
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            Response originalResponse = chain.proceed(request);

            return originalResponse.newBuilder()
                    .header("Cache-Control", new CacheControl.Builder().noCache().build().toString())
                    .removeHeader("Pragma")
                    .build();
        }
    }

}
