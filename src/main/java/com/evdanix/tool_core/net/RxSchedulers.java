/*
 * Supplies a reusable ObservableTransformer, so callers can apply the same scheduler setup with
 * observable.compose(RxSchedulers.compose()) instead of repeating subscribeOn and observeOn on
 * each call site.
 */
package com.evdanix.tool_core.net;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

public class RxSchedulers {
    /**
     * RxJava2.0 compose完成线程切换
     */
    public static <T> ObservableTransformer<T, T> compose() {
        // A new transformer is created on each call, and T is inferred at the compose site, so one
        // method serves every element type.
        ObservableTransformer<T, T> tFlowableTransformer = new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // The upstream subscription runs on Schedulers.io() and results arrive on the
                // Android main thread; the doOnSubscribe hook deliberately does nothing.
                return observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // 订阅时无需处理
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
        return tFlowableTransformer;
    }


}
