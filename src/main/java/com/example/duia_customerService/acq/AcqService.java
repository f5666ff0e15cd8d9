/*
 * Drives the acquisition-link flow on RxJava. It first asks whether acquisition is enabled for a
 * SKU, and if so requests a link from the CRM gateway and opens the returned sales QR code URL in
 * AcqWebViewActivity. When that path yields nothing usable, it falls back to fetching an original
 * ID for logged-in users, or an empty string for guests, and hands it to the GatherAcqImpl
 * callback. Each CRM request builds a fresh Retrofit client whose base URL comes from the app's
 * environment value and whose interceptor turns placeholder resInfo values into null.
 */
package com.example.duia_customerService.acq;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.evdanix.signature.RequestLogInspector;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.example.duia_customerService.base.BasicModel;
import com.example.duia_customerService.network.CustomerServiceHelperForGuide;

import app.facade.AppInfoHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class AcqService {

    private static final String BASE_CRM_TEST_URL = "http://crm-gateway.test.eduapp.example";
    private static final String BASE_CRM_RELEASE_URL = "https://crm-gateway.eduapp.example";

    /**
     * Filled lazily from the holder class, which the JVM initialises once on first access; the
     * null check only skips later reads of the holder.
     */
    private static AcqService instance;

    public static AcqService getInstance() {
        if (instance == null)
            instance = RobotChatServiceHolder.HOLDER;
        return instance;
    }

    private AcqService() {

    }

    private static class RobotChatServiceHolder {
        private static final AcqService HOLDER = new AcqService();
    }

    /**
     * doKetang网络请求框架搭建
     */
    private static AcqAPI doHttpBuilder(String baseUrl) {
        // BODY level logs full request and response bodies; because it is added after the
        // rewriting interceptor, it sits closer to the network and logs the raw body before
        // rewriting.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Builds a new Retrofit and OkHttpClient on every call, with nothing cached; hostname
        // checks delegate to the platform default verifier used by HttpsURLConnection.
        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .client(
                        new OkHttpClient().newBuilder()
                                .addInterceptor(new Interceptor() {
                                    @Override
                                    public Response intercept(@NotNull Chain chain) throws IOException {
                                        Request request = chain.request();
                                        Response response = chain.proceed(request);
                                        ResponseBody responseBody = response.body();
                                        // string() consumes the body stream, so the original body
                                        // cannot be read again and the response is rebuilt with a
                                        // new one below.
                                        String bodyText = responseBody.string();
                                        // Only matches resInfo as the last field of an object:
                                        // {"state":0,"resInfo":-1} becomes
                                        // {"state":0,"resInfo":null}, so the converter sees null
                                        // instead of -1 or an empty string.
                                        if (bodyText.contains("resInfo\":-1}")) {
                                            bodyText = bodyText.replace("resInfo\":-1}", "resInfo\":null}");
                                        }
                                        if (bodyText.contains("resInfo\":\"\"}")) {
                                            bodyText = bodyText.replace("resInfo\":\"\"}", "resInfo\":null}");
                                        }
                                        responseBody = ResponseBody.create(responseBody.contentType(), bodyText);
                                        return response.newBuilder().body(responseBody).build();
                                    }
                                })
                                .addInterceptor(new RequestLogInspector())//添加签名拦截器
                                .addInterceptor(interceptor)
                                .hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session))
                                .build()
                )
                .build();
        return retrofit.create(AcqAPI.class);
    }

    /**
     * Reports true through backOpen only when the returned list contains the decimal text of
     * skuCode: for skuCode 12 and ["12","30"] it is true, and for a null list it is false; network
     * errors and server exceptions both report false.
     */
    public static void getHuokeData(int skuCode, AcqOpenImpl acqOpenImpl) {
        AcqServiceHelper.Companion.makeRequest().huokeSku(skuCode)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<String>>() {
                    @Override
                    protected void onSuccess(List<String> list) {
                        if (acqOpenImpl != null) {
                            acqOpenImpl.backOpen(list != null && list.contains(String.valueOf(skuCode)));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (acqOpenImpl != null) {
                            acqOpenImpl.backOpen(false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        if (acqOpenImpl != null) {
                            acqOpenImpl.backOpen(false);
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void gatherAcqLink(int skuCode, @NotNull String skuName, @NotNull String userName, boolean isLogin, GatherAcqImpl gatherAcq) {
        // The link is requested only after the enabled check answers true; the other outcomes fall
        // back to getoriginalId, except the QR code case, and everything is skipped when gatherAcq
        // is null.
        getHuokeData(skuCode, b -> {
            if (b) {
                AcqService.makeCallRobot()
                        .gatherAcqLink(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), AcqLinkUtil.INSTANCE.createCommonParam(skuCode, skuName, userName)))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(li -> {
                                    // A missing response or missing data is treated like a failure
                                    // and falls back to the original ID lookup.
                                    if (li == null || li.getData() == null) {
                                        if (gatherAcq != null)
                                            getoriginalId(isLogin, gatherAcq);
                                    } else {
                                        if (gatherAcq == null)
                                            return;
                                        if (!TextUtils.isEmpty(li.getData().getSalesQRCode())) {
                                            // The activity is started from the application
                                            // context, which requires FLAG_ACTIVITY_NEW_TASK; the
                                            // QR code value is passed to it unchanged.
                                            AcqWebViewActivity.Companion.startActivity(AppContext.getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK, li.getData().getSalesQRCode());
                                        } else {
                                            getoriginalId(isLogin, gatherAcq);
                                        }
                                    }
                                },
                                e -> {
                                    if (gatherAcq != null) {
                                        getoriginalId(isLogin, gatherAcq);
                                    }
                                });
            } else {
                if (gatherAcq != null)
                    getoriginalId(isLogin, gatherAcq);
            }
        });
    }

    /**
     * Guests get gatherAcqError with an empty string at once. For logged-in users the callback
     * fires only when the server returns code 200 with non-empty data, and is not called on other
     * codes, empty data or errors.
     */
    public static void getoriginalId(boolean isLogin, GatherAcqImpl gatherAcq) {

        if (!isLogin) {
            gatherAcq.gatherAcqError("");
            return;
        }

        CustomerServiceHelperForGuide.Companion.makeRequest()
                .getOriginalId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BasicModel<String>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(@NonNull BasicModel<String> acqIdModel) {
                        if (acqIdModel.getCode() == 200 && !TextUtils.isEmpty(acqIdModel.getData())) {
                            gatherAcq.gatherAcqError(acqIdModel.getData());
                            Log.e("acqlog", "originid:" + acqIdModel.getData());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Selects the test gateway when the environment value shifted right by 15 bits equals 3: 3 <<
     * 15 = 98304 gives 3, so any value from 98304 to 131071 maps to test and all others to
     * release.
     */
    public static AcqAPI makeCallRobot() {
        //环境被放大2^15
        return doHttpBuilder(AppInfoHelper.getEnvironment2() >> 15 == 3 ? BASE_CRM_TEST_URL : BASE_CRM_RELEASE_URL);
    }

    /**
     * Uses the same environment check and the same CRM gateway URLs as makeCallRobot.
     */
    public static AcqAPI makeCallketang() {
        return doHttpBuilder(AppInfoHelper.getEnvironment2() >> 15 == 3 ? BASE_CRM_TEST_URL : BASE_CRM_RELEASE_URL);
    }

    /**
     * Receives the fallback result: an original ID string, or an empty string when the user is not
     * logged in.
     */
    public interface GatherAcqImpl {
        void gatherAcqError(String urlErrorMsg);
    }

    /**
     * Receives whether acquisition is enabled for the requested SKU.
     */
    public interface AcqOpenImpl {
        void backOpen(boolean isopen);
    }
}
