/*
 * Supplies a reusable transformer that runs subscription and upstream work on the RxJava io
 * scheduler and delivers results on the Android main thread.
 */
package com.bokecc.ccsskt.example.mnclass.core.net;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * RxJava 统一线程控制
 */
public class RxSchedulers {
    /**
     * Use via observable.compose(RxSchedulers.<T>compose()); each call returns a new transformer,
     * and observeOn means subscribers get their callbacks on the main thread.
     */
    public static <T> ObservableTransformer<T, T> compose(){
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
