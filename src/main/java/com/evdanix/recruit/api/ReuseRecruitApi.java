/*
 * Static wrappers that each build a RestRecruitApi service, run one request and report the outcome
 * through a DataCallBack or the caller's observer. Most go through ServiceGenerator with one of
 * two ApiUrls bases and RxSchedulers.compose(). downPDFResume and getMsgSwitch build their own
 * Retrofit instance instead. Within each method, the success and failure callbacks pass the same
 * fixed int.
 */
package com.evdanix.recruit.api;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evdanix.recruit.utils.DownJsonUtils;
import com.evdanix.signature.RequestInspector;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.FileUtils3;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.tencent.mars.xlog.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import com.evdanix.tool_core.entity.ShareContentEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ReuseRecruitApi {

    /**
     * 修改推送状态
     *
     * @param userId 用户Id
     */
    public static void changeMsgSwitch(long userId, String switchStatus) {
        // Fire-and-forget call. Results are ignored and errors are only logged here.
        ServiceGenerator.getCustomService(ApiUrls.getZhaopinUrl(), RestRecruitApi.class)
                .changeRecruitJpushSwitch(userId, switchStatus)
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Log.e("LG", "change msg switch failed: " + e);
                    }
                });
    }

    /**
     * Deletes the resume part selected by type for the logged-in user; listener may be null.
     * Success always passes false as the last argument, while failures pass the caller's isNet
     * through.
     */
    public static void delResume(final int type, long resumeId, @Nullable final DataCallBack listener, boolean isNet) {
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .delResume(type, resumeId, UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String resInfo) {
                        if (null != listener)
                            listener.successCallBack(resInfo, 1044737, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs before the listener is told of
                        // the failure.
                        super.onError(e);
                        if (null != listener)
                            listener.noNetCallBack(1044737, isNet);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // State 1 arriving here is reported through successCallBack, with "0" in
                        // place of a payload.
                        if (model.getState() == 1) {
                            if (null != listener)
                                listener.successCallBack("0", 1044737, isNet);
                        }
                        if (null != listener)
                            listener.noNetCallBack(1044737, isNet);
                    }
                });
    }

    /**
     * Downloads the PDF at urlPath through a dedicated OkHttp client and writes it to
     * FileUtils3.getDefaultResumePdfPath(); listener may be null and receives 72 on both outcomes.
     */
    public static void downPDFResume(String urlPath, DataCallBack listener) {
        FileUtils3.getResumeDirPath();
        // Connect and read each time out after 10 seconds.
        OkHttpClient.Builder okHttpBuild = new OkHttpClient.Builder()
                .eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);

        // Application interceptors run in the order added, so RequestInspector handles each
        // request before the logging interceptor; the network interceptor added above runs later,
        // nearer the wire.
        okHttpBuild.addInterceptor(new RequestInspector());
        HttpLoggingInterceptor clientInterceptor =
                new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String text) {

                    }
                });
        clientInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuild.addInterceptor(clientInterceptor);

        OkHttpClient okHttpClient = okHttpBuild.build();

        // Retrofit needs a base URL even though downPDfResume passes its address through @Url: an
        // absolute urlPath replaces the base, and a relative one resolves against it. Only the Rx
        // call adapter is added, since a raw ResponseBody needs no converter.
        new Retrofit.Builder()
                .baseUrl("https://course-api.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RestRecruitApi.class)
                .downPDfResume(urlPath)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBody>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Because observeOn uses the io scheduler, these callbacks run on a background
                    // thread, so listener code that touches views has to switch threads itself.
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // A failed write is logged and reported to the listener as a failure.
                        if (DownJsonUtils.writeResponseBodyToDisk(responseBody, FileUtils3.getDefaultResumePdfPath())) {
                            //保存文件
                            if (null != listener)
                                listener.successCallBack(null, 72, false);
                        } else {
                            Log.e("LG", "resume pdf download failed error");
                            if (null != listener)
                                listener.noNetCallBack(72, false);
                        }
                    }

                    // Network errors, and non-2xx statuses that the Rx adapter raises as errors,
                    // skip the disk write and report failure.
                    @Override
                    public void onError(Throwable e) {
                        if (null != listener)
                            listener.noNetCallBack(72, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取提醒校招状态
     */
    public static void getMsgSwitch(long userId, DataCallBack<String> callBack) {
        // A bare Retrofit with no added converter or call adapter is enough, because
        // getRecruitJpushSwitch returns Call<ResponseBody>, which the built-in factories handle.
        // callBack must be non-null, since every path calls it without a check.
        new Retrofit.Builder()
                .baseUrl(ApiUrls.getZhaopinUrl())
                .build()
                .create(RestRecruitApi.class)
                .getRecruitJpushSwitch(userId)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        callBack.noNetCallBack(11473157, false);
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            //接口请求成功
                            try {
                                // string() reads the whole body into memory and closes it.
                                String jsonStr = response.body().string();
                                JSONObject jsonObject = JSON.parseObject(jsonStr);
                                // If resInfo is missing, or parsing throws, the caller gets a
                                // failure callback.
                                if (jsonObject.containsKey("resInfo")) {
                                    // String.valueOf renders a JSON number as its text and a
                                    // present but null value as "null", which still counts as
                                    // success; {"resInfo":1} gives "1".
                                    String resInfoStr = String.valueOf(jsonObject.get("resInfo"));
                                    callBack.successCallBack(resInfoStr, 11473157, false);
                                } else {
                                    callBack.noNetCallBack(11473157, false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.noNetCallBack(11473157, false);
                            }

                        } else {
                            // A non-2xx status is reported as failure without reading the error
                            // body.
                            callBack.noNetCallBack(11473157, false);
                        }
                    }
                });
    }

    /**
     * Fetches the logged-in user's resume completion percent, caches it as text through
     * SharedPrefsHelper and notifies resumeListener, which may be null.
     */
    public static void getResumeProgress(@Nullable DataCallBack resumeListener) {
        // The user id is cast to int to match getFinishProgress; an id beyond int range would wrap
        // to a different number.
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .getFinishProgress((int) UserInfoHelper.getUserId2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer percent) {
                        // A null, zero or negative percent is cached as "0", so 45 is stored as
                        // "45" and -1 as "0"; the listener still receives the original Integer,
                        // null included.
                        if (null != percent && percent > 0) {
                            SharedPrefsHelper.setResumeProgress(AppContext.getApplication(), percent.toString());
                        } else {
                            SharedPrefsHelper.setResumeProgress(AppContext.getApplication(), "0");
                        }
                        if (null != resumeListener)
                            resumeListener.successCallBack(percent, 1, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != resumeListener)
                            resumeListener.noNetCallBack(1, false);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // State 1 caches an empty string, not "0", and the listener gets a success;
                        // any other state is reported as a failure.
                        if (model.getState() == 1) {
                            SharedPrefsHelper.setResumeProgress(AppContext.getApplication(), "");
                            if (null != resumeListener)
                                resumeListener.successCallBack("0", 1, false);
                        } else if (null != resumeListener)
                            resumeListener.noNetCallBack(1, false);
                    }
                });
    }

    /**
     * 获取分享参数
     *
     * @param typeId     分享类型
     * @param subscriber 回调
     */
    public static void getShareContent(int typeId, BaseObserver<ShareContentEntity> subscriber) {
        // Sends the app type from AppInfoHelper with the caller's typeId; the caller's observer
        // receives the result on the schedulers set by RxSchedulers.compose().
        ServiceGenerator.getCustomService(ApiUrls.getKetangApiUrl(), RestRecruitApi.class)
                .getShareContent(AppInfoHelper.getAppType2(), typeId)
                .compose(RxSchedulers.compose())
                .subscribe(subscriber);
    }


}
