/*
 * Lazily created singleton that runs one BaseApi request per call to execute. Each call builds a
 * fresh OkHttp client and Retrofit instance from the request's own timeout, cache flag, URLs and
 * retry settings, so nothing is shared between requests. The request's observable is wrapped with
 * retry, lifecycle binding, threading and a final map through the request itself, then handed to
 * its listener and subscribed by a DialogDownloadObserver.
 */
package com.evdanix.textdown.http;

import com.evdanix.textdown.listener.OnNextListener;
import com.evdanix.textdown.exception.RetryWithDelay;
import com.evdanix.textdown.subscribers.DialogDownloadObserver;
import com.efs.sdk.net.OkHttpInterceptor;
import com.efs.sdk.net.OkHttpListener;
import com.tencent.mars.xlog.Log;

import api.BaseApi;

import app.cache2.ResponseCacheInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 基础HttpClient
 */
public class RetrofitClient {

    //单例模式
    private static volatile RetrofitClient instance = null;

    private RetrofitClient() {

    }

    /**
     * 创建日志拦截器
     *
     * @return log拦截器
     */
    private HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("RxRetrofit", "Retrofit====Message:" + message);
            }
        });
        logging.setLevel(level);
        return logging;
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    /**
     * The order of the operators matters: retryWhen sits above subscribeOn, so retries also run on
     * the io scheduler, while map(dto) comes after observeOn and so runs on the main thread.
     */
    public void execute(BaseApi dto) {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .eventListenerFactory(OkHttpListener.get())
                .addNetworkInterceptor(new OkHttpInterceptor());

        // The request's connect timeout is read as seconds.
        okHttpClientBuilder.connectTimeout(dto.getConnectTimeout(), TimeUnit.SECONDS);
        okHttpClientBuilder.addInterceptor(new ResponseCacheInterceptor(dto.isCache(), dto.getUrl()));
        okHttpClientBuilder.addInterceptor(createLoggingInterceptor());
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClientBuilder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(dto.getBaseUrl())
                .build();
        DialogDownloadObserver subscriber = new DialogDownloadObserver<>(dto);
        Observable observable = dto.getObservable(retrofit)
                .retryWhen(new RetryWithDelay(dto.getRetryCount(), dto.getRetryDelay(), dto.getRetryDelayStep()))  //失败重拾机制
                .compose(dto.getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.PAUSE))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())        //请求完成后在主线程中执行
                .map(dto);
        // The listener is held softly and may already be cleared, so both the reference and its
        // referent are checked before it is given the observable.
        SoftReference onNextListener = dto.getListener();
        if (onNextListener != null && onNextListener.get() != null)
            ((OnNextListener) onNextListener.get()).onSubscribe(observable);
        // Subscription happens only after the listener has seen the observable, so the request
        // starts last.
        observable.subscribe(subscriber);
    }
}
