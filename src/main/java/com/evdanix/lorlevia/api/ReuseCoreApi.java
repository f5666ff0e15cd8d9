/*
 * Static helpers that run the RestCoreApi calls and hand the outcomes to caller callbacks. Some go
 * through ServiceGenerator services with RxSchedulers.compose() and BaseObserver, forwarding
 * success, error and server-reported exceptions to MVPModelCallbacks. Others build their own
 * OkHttp client and Retrofit instance per call, subscribe on the io scheduler, observe on the
 * Android main thread and parse the raw ResponseBody themselves. The WeChat push is two chained
 * requests: a token is fetched first, and only a non-blank token leads to the template push. The
 * consult lookup RSA-encrypts a small JSON payload with PUBLIC_KEY before sending it.
 */
package com.evdanix.lorlevia.api;

import android.annotation.SuppressLint;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.lorlevia.entity.OpenWeChatPushTemplateResult;
import com.evdanix.lorlevia.entity.PushTemplate;
import com.evdanix.lorlevia.utils.SupportJS;
import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.entity.AddressMarkEntity;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.TimestampEntity;
import com.evdanix.tool_core.helper.DownJsonUtils;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.functions.Action;
import functions.BoolResultConsumer;

public class ReuseCoreApi {

    /**
     * Asks the server for its time through the service from getOldService and forwards each
     * outcome to the callbacks.
     */
    public static void getSystemTime(MVPModelCallbacks mvpModelCallbacks) {
        ServiceGenerator.getOldService(RestCoreApi.class).getSystemTime()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<TimestampEntity>() {
                    @Override
                    protected void onSuccess(TimestampEntity o) {
                        mvpModelCallbacks.onSuccess(o);
                    }

                    // The error and exception overrides call super first, so the base observer's
                    // own handling runs before the caller is told.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel o) {
                        super.onException(o);
                        mvpModelCallbacks.onException(o);
                    }
                });
    }

    public static void getMarkAddress(int activityId, MVPModelCallbacks<AddressMarkEntity> mvpModelCallbacks) {
        // The user id is cast to int because the endpoint's userId field is declared as int.
        ServiceGenerator.getService(RestCoreApi.class).getAddressMark((int) UserInfoHelper.getUserId2(),
                activityId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<AddressMarkEntity>() {
                    @Override
                    protected void onSuccess(AddressMarkEntity o) {
                        mvpModelCallbacks.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel o) {
                        super.onException(o);
                        mvpModelCallbacks.onException(o);
                    }
                });
    }

    public static void getShareContent(int shareTypeId, BaseObserver<ShareContentEntity> baseObserver) {
        // appType is fixed at 1, and the caller's observer receives every event unchanged.
        ServiceGenerator.getService(RestCoreApi.class).getShareContent(1, shareTypeId)
                .compose(RxSchedulers.compose())
                .subscribe(baseObserver);
    }

    /**
     * Builds the share-image directory under FileUtils3's base path and creates it, along with any
     * missing parents, on first use.
     */
    public static String getImgPath() {
        String dir = FileUtils3.getBasePath() + "copartnershare";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return dir;
    }

    /**
     * Every download writes to this same file name, so each new image replaces the previous one.
     */
    public static String getImgPathName() {
        return getImgPath() + File.separator + "copartnershare.png";
    }

    //获取分享图片
    public static void downImg(String url, SupportJS.DownImgCallback downImgCallback) {
        // Emptying the directory first means a failed download leaves no older image behind for
        // the caller to pick up.
        FileUtils3.clearDirectory(getImgPath());
        // A client is built per call with 10-second connect and read timeouts, the SDK's event
        // listener and network interceptor, then RequestInspector and logging as application
        // interceptors, in that order.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());
        httpClientBuilder.addInterceptor(new RequestInspector());
        //添加拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("DUIA_HTTP", "" + message);
            }
        });
        // BODY level logs the headers and full bodies of each request and response under the tag
        // DUIA_HTTP.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder.addInterceptor(logging);
        // No converter factory is added, so methods called on this instance must return
        // ResponseBody; the RxJava2 adapter turns the call into an Observable that runs on the io
        // scheduler and delivers on the main thread.
        new Retrofit.Builder()
                .baseUrl(ApiUrls.getDpUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RestCoreApi.class)
                .getShareImage(url, UserInfoHelper.getUserId2())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        // The body is streamed into the fixed file; on success the callback gets
                        // that file's path, and a failed write calls onError with no detail.
                        boolean writFile = DownJsonUtils.writeToFile(body, getImgPathName());
                        if (writFile) {
                            if (downImgCallback != null) {
                                downImgCallback.onSuccess(getImgPathName());
                            }
                        } else {
                            if (downImgCallback != null) {
                                downImgCallback.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or HTTP failure is reported the same way as a failed write,
                        // with no cause passed on.
                        if (downImgCallback != null) {
                            downImgCallback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 小程序适应地址
     *
     * @param listener
     */
    public static void getMiniProgramOriginalId(final MVPModelCallbacks<String> listener) {
        // Uses the same per-call client setup as downImg, but against the guide host.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());
        httpClientBuilder.addInterceptor(new RequestInspector());
        //添加拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("DUIA_HTTP", "" + message);
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        httpClientBuilder.addInterceptor(logging);
        new Retrofit.Builder()
                .baseUrl(ApiUrls.getGuideUrl())
                .client(httpClientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(RestCoreApi.class)
                .getMiniProgramOriginalId()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory and may throw IOException,
                            // which the catch below handles.
                            String result = responseBody.string();
                            // A blank body, or a body whose code is not 200, is reported as an
                            // error.
                            if (CommonUtils2.isNotBlank(result)) {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // A body that parses but has no code key is treated like a non-200
                                // reply.
                                if (jsonObject != null && jsonObject.containsKey("code")) {
                                    int code = jsonObject.getInteger("code");
                                    if (code == 200) {
                                        if (listener != null) {
                                            // data is read as a string and parsed again, and a
                                            // null data object ends in onError. Example:
                                            // {"code":200,"data":{"appOriginalId":"x"}} gives
                                            // onSuccess("x"), while {"code":500} gives onError.
                                            JSONObject data = JSON.parseObject(jsonObject.getString("data"));
                                            String appOriginalId = data == null ? null : data.getString("appOriginalId");
                                            if (CommonUtils2.isNotBlank(appOriginalId)) {
                                                listener.onSuccess(appOriginalId);
                                            } else {
                                                // A NullPointerException is the error passed for the
                                                // blank-body, non-200 and missing-id cases, whatever
                                                // the actual cause.
                                                listener.onError(new NullPointerException());
                                            }
                                        }
                                    } else if (listener != null) {
                                        listener.onError(new NullPointerException());
                                    }
                                } else if (listener != null) {
                                    listener.onError(new NullPointerException());
                                }
                            } else {
                                if (listener != null) {
                                    listener.onError(new NullPointerException());
                                }
                            }
                        } catch (IOException e) {
                            // An IOException while reading the body is printed and passed to the
                            // listener.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // Transport failures reach the listener with the original Throwable.
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 后台获取accessToken
     *
     * @param msg
     * @param mvpModelCallbacks
     */
    public static void pushWeChatMessage(final PushTemplate msg, final MVPModelCallbacks<OpenWeChatPushTemplateResult> mvpModelCallbacks, @Nullable final CompositeDisposable compositeDisposable) {
        // Step one of two: fetch a token for appType 1 from the service that
        // getAlwaysReleaseService returns.
        ServiceGenerator.getAlwaysReleaseService(RestCoreApi.class).getAccessToken(1)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription to the caller's CompositeDisposable lets the
                        // caller cancel the token request; with a null container nothing is
                        // tracked.
                        if (compositeDisposable != null)
                            compositeDisposable.add(d);
                    }

                    @Override
                    protected void onSuccess(String o) {
                        // Only a non-blank token starts the push; a blank one reports
                        // onException(null), so the callback must accept a null model.
                        if (CommonUtils2.isNotBlank(o)) {
                            pushWithAccessToken(o, msg, mvpModelCallbacks, compositeDisposable);
                        } else {
                            mvpModelCallbacks.onException(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mvpModelCallbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel o) {
                        super.onException(o);
                        mvpModelCallbacks.onException(o);
                    }
                });
    }

    // 模板推送
    static void pushWithAccessToken(String accessToken, PushTemplate msg, MVPModelCallbacks mvpModelCallbacks, CompositeDisposable compositeDisposable) {
        // Passes straight through to pushWeChatTemplate with the token from step one.
        pushWeChatTemplate(accessToken, msg, mvpModelCallbacks, compositeDisposable);
    }

    //模板推送
    @SuppressLint("CheckResult")
    private static void pushWeChatTemplate(final String accessToken, final PushTemplate pushTemplateMessage, final MVPModelCallbacks<OpenWeChatPushTemplateResult> mvpModelCallbacks, @Nullable final CompositeDisposable compositeDisposable) {
        // Posts the template with the fetched token; the four arguments are RxJava's next, error,
        // complete and subscribe handlers, and the last one registers the request with the
        // caller's container when one is given.
        ServiceGenerator.getWeChatApiService(RestCoreApi.class).pushTemplate(
                accessToken, pushTemplateMessage)
                .compose(RxSchedulers.compose())
                .subscribe(new BoolResultConsumer<OpenWeChatPushTemplateResult>() {
                               @Override
                               public void accept(OpenWeChatPushTemplateResult s) throws Exception {
                                   mvpModelCallbacks.onSuccess(s);
                               }
                           }, new BoolResultConsumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   mvpModelCallbacks.onError(throwable);
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }, new BoolResultConsumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                   if (compositeDisposable != null)
                                       compositeDisposable.add(disposable);
                               }
                           }
                );
    }

    /**
     * 随身学获取咨询接口
     *
     * @param listener
     */
    public static void getZxSSXUserAddWxNew(final MVPModelCallbacks<Boolean> listener) {
        // Everything runs inside one try, so failures in key parsing, encryption or URL-encoding
        // are logged and reported through onError instead of being thrown to the caller.
        try {
            Gson gson = new Gson();
            // The payload is the JSON of the mobile number, platform "1" and the app type as a
            // string; HashMap gives no fixed key order in that JSON.
            Map params = new HashMap<>();
            params.put("mobile", UserInfoHelper.getMobile2());
            params.put("platform", "1");
            params.put("appType", "" + AppInfoHelper.getAppType2());
            String payload = gson.toJson(params);
            // PUBLIC_KEY is Base64 text of an X.509 SubjectPublicKeyInfo, which X509EncodedKeySpec
            // turns into an RSA public key.
            byte[] decode = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            RSAPublicKey publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode));
            // RSA加密
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding caps the plaintext at the key size in bytes minus 11, so a
            // longer payload makes doFinal throw and lands in the outer catch.
            byte[] enBytes = cipher.doFinal(payload.getBytes(StandardCharsets.UTF_8));
            // Base64.DEFAULT wraps its output with line breaks; URLEncoder then percent-encodes
            // those along with '+', '/' and '=' before the value goes out as the _v191217 query
            // parameter.
            payload = Base64.encodeToString(enBytes, Base64.DEFAULT);
            payload = URLEncoder.encode(payload, StandardCharsets.UTF_8.toString());
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .eventListenerFactory(OkHttpListener.get())
                    .addNetworkInterceptor(new OkHttpInterceptor());
            httpClientBuilder.addInterceptor(new RequestInspector());
            //添加拦截器
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    Log.i("DUIA_HTTP", "" + message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logging);
            // The lambda needs an effectively final copy, because payload is reassigned above.
            String finalPayload = payload;
            new Retrofit.Builder()
                    .baseUrl(ApiUrls.getGuideUrl())
                    .client(httpClientBuilder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(RestCoreApi.class)
                    .getUserAddWxNew(finalPayload, ServerTimeHelper.getServerTime())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // Reads the whole body; a blank body, a missing code or a non-200
                                // code each end in onError.
                                String result = responseBody.string();
                                if (CommonUtils2.isNotBlank(result)) {
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    if (jsonObject != null && jsonObject.containsKey("code")) {
                                        int code = jsonObject.getInteger("code");
                                        if (code == 200) {
                                            if (listener != null) {
                                                // A code-200 reply with no data field counts as
                                                // false, e.g. {"code":200} gives onSuccess(false)
                                                // and {"code":200,"data":true} gives
                                                // onSuccess(true).
                                                Boolean data = jsonObject.getBoolean("data");
                                                listener.onSuccess(data == null ? false : data);
                                            }
                                        } else {
                                            if (listener != null) {
                                                listener.onError(new NullPointerException());
                                            }
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onError(new NullPointerException());
                                        }
                                    }
                                } else {
                                    if (listener != null) {
                                        listener.onError(new NullPointerException());
                                    }
                                }
                            } catch (IOException e) {
                                // Unlike getMiniProgramOriginalId, a read failure is reported as a
                                // NullPointerException rather than the original IOException.
                                if (listener != null) {
                                    listener.onError(new NullPointerException());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Throwable e) {
            // Failures before the request starts land here; the listener sees only a
            // NullPointerException, and the cause appears only in the log message.
            Log.e("LG", "随身学获取咨询接口异常" + e.getMessage());
            if (listener != null) {
                listener.onError(new NullPointerException());
            }
        }
    }

    public static void goodsDetailShareBuyShared(String url, MVPModelCallbacks<String> callbacks) {
        // A bare Retrofit with no call adapter and no custom client, so none of the interceptors
        // used above apply, and the Call is run with enqueue.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getSsoHostUrl())
                .build();
        RestCoreApi restApi = retrofit.create(RestCoreApi.class);
        // The @Url argument overrides the base URL, so the SSO host is used only when url is
        // relative.
        Call<ResponseBody> call = restApi.goodsDetailShareBuyShared(url);
        call.enqueue(new Callback<ResponseBody>() {
            // On Android, Retrofit delivers these callbacks on the main thread.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("WebviewNologinActivity", "goodsDetailShareBuyShareed onResponse");
                // An HTTP 200 reaches the callback with an empty string. Other status codes and
                // failures are logged and reported through onError.
                if (response.code() == 200) {
                    callbacks.onSuccess("");
                } else {
                    callbacks.onError(new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("WebviewNologinActivity", "goodsDetailShareBuyShareed onFailure t = " + android.util.Log.getStackTraceString(t));
                callbacks.onError(t);
            }
        });
    }

    /**
     * Base64 text of an X.509-encoded RSA public key, decoded and used only by
     * getZxSSXUserAddWxNew.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCJGTIkIs1Xb5IWZzIwKSEVXwIYUkcOF29TSG" +
            "NyWwaMLvm83KPcE5CTkUMa7uW3L47TqEt6M6hdqzMCYauxHzOGHjxFWhz1vuZnjC2liLLYcS3m" +
            "+8Hb7sTaf+oVljf4reE18wcHku0ZRvh/ZG0xLOXBl2BfycM9TCz0M0pv0XScAwIDAQAB";
}
